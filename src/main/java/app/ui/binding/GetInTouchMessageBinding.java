/*
 * Binds a form layout with name and email text views and their titles, two divider views, an
 * EditText, an error text, a send button, a back ImageView, a frame layout and a RelativeLayout,
 * all inside a NestedScrollView. inflate builds the tree and passes its root to bind. bind finds
 * fourteen required children by id in a fixed order and builds the binding through the private
 * constructor. The first id it cannot find ends bind with a NullPointerException naming it, so
 * every field of a returned binding is set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.welledor.sdk.AppResources;

public final class GetInTouchMessageBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView canHelpTitle;

  /**
   * Not a separate lookup: the constructor fills it from rootView, so container and getRoot always
   * give the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout container;

  /**
   * Bound as TextView, while messageInput is bound as EditText. Because EditText extends TextView,
   * either class in the layout satisfies this field, but EditText-only methods need a cast.
   */
  @NonNull
  public final TextView emailInput;

  @NonNull
  public final TextView emailTitle;

  @NonNull
  public final TextView errorText;

  /**
   * A plain View: the binding asks nothing of its class, so any view with this id is accepted, and
   * the same holds for nameLine.
   */
  @NonNull
  public final View emailLine;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final View nameLine;

  @NonNull
  public final EditText messageInput;

  @NonNull
  public final TextView nameInput;

  @NonNull
  public final TextView nameTitle;

  @NonNull
  public final TextView sendTicketButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RelativeLayout sendMessageLine;

  /**
   * There is no container parameter; the constructor reuses rootView for that field.
   */
  private GetInTouchMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView canHelpTitle, @NonNull TextView emailInput, @NonNull TextView emailTitle,
      @NonNull TextView errorText, @NonNull View emailLine, @NonNull FrameLayout frameLayout,
      @NonNull ImageView backButton, @NonNull View nameLine, @NonNull EditText messageInput,
      @NonNull TextView nameInput, @NonNull TextView nameTitle,
      @NonNull TextView sendTicketButton, @NonNull NestedScrollView scrollView,
      @NonNull RelativeLayout sendMessageLine) {
    this.rootView = rootView;
    this.canHelpTitle = canHelpTitle;
    this.container = rootView;
    this.emailInput = emailInput;
    this.emailTitle = emailTitle;
    this.errorText = errorText;
    this.emailLine = emailLine;
    this.frameLayout = frameLayout;
    this.backButton = backButton;
    this.nameLine = nameLine;
    this.messageInput = messageInput;
    this.nameInput = nameInput;
    this.nameTitle = nameTitle;
    this.sendTicketButton = sendTicketButton;
    this.scrollView = scrollView;
    this.sendMessageLine = sendMessageLine;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GetInTouchMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so root is the layout's own root, then adds it to parent only
    // when asked. If attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(AppResources.layout.get_in_touch_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GetInTouchMessageBinding bind(@NonNull View rootView) {
    // On a missing view, 'id' still holds its id for the exception message.
    int id;
    missingId: {
      // Scrollview is checked first and the other ids follow in a fixed order; only the first
      // missing one is reported.
      id = AppResources.ViewIds.Scrollview;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.can_help_you_title;
      TextView canHelpTitle = ViewBindings.findChildViewById(rootView, id);
      if (canHelpTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.emailEt;
      TextView emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = AppResources.ViewIds.email_title;
      TextView emailTitle = ViewBindings.findChildViewById(rootView, id);
      if (emailTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.error_t;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.lineEmail;
      View emailLine = ViewBindings.findChildViewById(rootView, id);
      if (emailLine == null) {
        break missingId;
      }

      id = AppResources.ViewIds.lineName;
      View nameLine = ViewBindings.findChildViewById(rootView, id);
      if (nameLine == null) {
        break missingId;
      }

      id = AppResources.ViewIds.mBackButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.messageEt;
      // The generic lookup is typed by its assignment target. A view with this id that is not an
      // EditText therefore fails with ClassCastException, not with the missing-view error.
      EditText messageInput = ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      id = AppResources.ViewIds.nameEt;
      TextView nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = AppResources.ViewIds.name_title;
      TextView nameTitle = ViewBindings.findChildViewById(rootView, id);
      if (nameTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.sendMessage;
      RelativeLayout sendMessageLine = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageLine == null) {
        break missingId;
      }

      id = AppResources.ViewIds.sendTicketButton;
      TextView sendTicketButton = ViewBindings.findChildViewById(rootView, id);
      if (sendTicketButton == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout root. That root becomes the constructor's rootView
      // and, through it, the container field.
      return new GetInTouchMessageBinding((RelativeLayout) rootView, canHelpTitle, emailInput,
          emailTitle, errorText, emailLine, frameLayout, backButton, nameLine, messageInput,
          nameInput, nameTitle, sendTicketButton, scrollView, sendMessageLine);
    }
    // id holds the value set just before the failed lookup, so the message names that view's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
