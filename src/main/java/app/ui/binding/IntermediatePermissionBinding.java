/*
 * Holds references to the views of fragment_intermediate_permission_screen under a RelativeLayout
 * root. These are a FrameLayout back button, five TextViews (continue, emoji, message, open
 * settings, title) and two RelativeLayouts stored as screenMessageLayout and topLayout. inflate
 * builds the layout detached, optionally attaches it and passes the root to bind. bind checks the
 * eight ids in a fixed order, casts each result and stops at the first null with an exception
 * naming that id. The root cast comes last, so a binding is built only when every field can be
 * filled.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.welledor.sdk.R;

public final class IntermediatePermissionBinding {
  /**
   * A FrameLayout rather than an image or text view, so callers treat it only as a generic
   * clickable container unless they cast.
   */
  @NonNull
  public final FrameLayout backButton;

  @NonNull
  public final TextView continueButton;

  @NonNull
  public final TextView emojiText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView openSettingsButton;

  @NonNull
  public final RelativeLayout screenMessageLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Filled from the top_layout id, so it is a separate field from the root returned by getRoot().
   */
  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  private final RelativeLayout rootView;

  /**
   * Five of the arguments are TextViews passed by position. Swapping two of them compiles but ties
   * a field to the wrong text.
   */
  private IntermediatePermissionBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout backButton, @NonNull TextView continueButton,
      @NonNull TextView emojiText, @NonNull TextView messageText,
      @NonNull TextView openSettingsButton, @NonNull RelativeLayout screenMessageLayout,
      @NonNull TextView titleText, @NonNull RelativeLayout topLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.continueButton = continueButton;
    this.emojiText = emojiText;
    this.messageText = messageText;
    this.openSettingsButton = openSettingsButton;
    this.screenMessageLayout = screenMessageLayout;
    this.titleText = titleText;
    this.topLayout = topLayout;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntermediatePermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment. The root then gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntermediatePermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_intermediate_permission_screen, parent, false);
    // A true attachToParent needs a non-null parent despite @Nullable, because addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntermediatePermissionBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      // Checks run in this order. If continue_btn and title_tv were both missing, id would hold
      // R.id.continue_btn at the break, and only that id would be named.
      id = R.id.btn_goBack;
      FrameLayout backButton = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.continue_btn;
      TextView continueButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.emoji_tv;
      TextView emojiText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emojiText == null) {
        break missingId;
      }

      id = R.id.message_tv;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.open_settings_btn;
      TextView openSettingsButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (openSettingsButton == null) {
        break missingId;
      }

      id = R.id.screen_message_layout;
      RelativeLayout screenMessageLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (screenMessageLayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Reached only after all eight ids gave non-null views. A root that is not a RelativeLayout
      // throws ClassCastException here rather than the missing-view error.
      return new IntermediatePermissionBinding((RelativeLayout) rootView, backButton,
          continueButton, emojiText, messageText, openSettingsButton, screenMessageLayout,
          titleText, topLayout);
    }
    // getResourceName converts the id left at the break into its package:type/entry name, so the
    // message points at the layout's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
