/*
 * Binds a layout containing a LinearLayout panel, two text views, a button text, a back ImageView,
 * a RelativeLayout, a FrameLayout and a ConstraintLayout. inflate builds the tree and passes its
 * root to bind. bind finds eight required children by id, casts the root to RelativeLayout and
 * hands everything to the private constructor. A missing id ends bind with a NullPointerException
 * naming that id, so a returned binding has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.welledor.sdk.AppResources;

public final class GetInTouchSuccessBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView emptyEmojiText;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Set from rootView in the constructor, so getRoot and container return one and the same object.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView backButton;

  /**
   * Bound as a ConstraintLayout. The lookup's target type decides the check, so a view of another
   * class under this id makes bind throw ClassCastException.
   */
  @NonNull
  public final ConstraintLayout profileScroll;

  @NonNull
  public final TextView sendAnotherButton;

  @NonNull
  public final RelativeLayout sendMessageLine;

  @NonNull
  public final LinearLayout successView;

  @NonNull
  public final TextView thanksText;

  private GetInTouchSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView emptyEmojiText, @NonNull FrameLayout frameLayout,
      @NonNull ImageView backButton, @NonNull ConstraintLayout profileScroll,
      @NonNull TextView sendAnotherButton, @NonNull RelativeLayout sendMessageLine,
      @NonNull LinearLayout successView, @NonNull TextView thanksText) {
    this.rootView = rootView;
    this.emptyEmojiText = emptyEmojiText;
    this.frameLayout = frameLayout;
    this.container = rootView;
    this.backButton = backButton;
    this.profileScroll = profileScroll;
    this.sendAnotherButton = sendAnotherButton;
    this.sendMessageLine = sendMessageLine;
    this.successView = successView;
    this.thanksText = thanksText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GetInTouchSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters during inflation. The root is attached by addView
    // when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.get_in_touch_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GetInTouchSuccessBinding bind(@NonNull View rootView) {
    // On a missing view, 'id' still holds its id for the exception message.
    int id;
    missingId: {
      id = AppResources.ViewIds.empty_emoji;
      TextView emptyEmojiText = ViewBindings.findChildViewById(rootView, id);
      if (emptyEmojiText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // The cast runs after the first two lookups. If either of them is missing, the
      // NullPointerException is thrown instead of any ClassCastException from a non-RelativeLayout
      // root.
      RelativeLayout container = (RelativeLayout) rootView;

      id = AppResources.ViewIds.mBackButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.profileScrollview;
      ConstraintLayout profileScroll = ViewBindings.findChildViewById(rootView, id);
      if (profileScroll == null) {
        break missingId;
      }

      id = AppResources.ViewIds.sendAnotherButton;
      TextView sendAnotherButton = ViewBindings.findChildViewById(rootView, id);
      if (sendAnotherButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.sendMessage;
      RelativeLayout sendMessageLine = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageLine == null) {
        break missingId;
      }

      id = AppResources.ViewIds.successView;
      LinearLayout successView = ViewBindings.findChildViewById(rootView, id);
      if (successView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.thanksTv;
      TextView thanksText = ViewBindings.findChildViewById(rootView, id);
      if (thanksText == null) {
        break missingId;
      }

      // container, the cast root, is passed as rootView, and the constructor copies it into the
      // container field as well.
      return new GetInTouchSuccessBinding(container, emptyEmojiText, frameLayout,
          backButton, profileScroll, sendAnotherButton, sendMessageLine, successView, thanksText);
    }
    // getResourceName receives the last id assigned. For example, a missing thanksTv is the one
    // reported even when all seven earlier views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
