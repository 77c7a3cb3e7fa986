/*
 * Binds the loved_post_settings layout by inflating it, or by taking an existing RelativeLayout
 * root, and resolving eight required children into public final fields. The no-parent inflate
 * overload delegates to the three-argument form, which inflates, attaches the root only if asked,
 * and then calls bind. bind checks each ID in a fixed order, so a binding is built only when every
 * view exists. Otherwise a NullPointerException names the first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welledor.sdk.AppResources;

import androidx.viewbinding.ViewBindings;

/**
 * Binding for layout resource {@code AppResources.layout.loved_post_settings}.
 */
public final class LovedPostSettingsBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RelativeLayout anyoneArea;

  @NonNull
  public final TextView anyoneText;

  @NonNull
  public final ToggleButton anyoneToggleButton;

  /**
   * backButton is read from the ID mBackButton.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RelativeLayout onlyMeArea;

  @NonNull
  public final TextView onlyMeText;

  @NonNull
  public final ToggleButton onlyMeToggleButton;

  @NonNull
  public final LinearLayout upbar;

  /**
   * Private, so instances come only from bind with every reference already checked as non-null.
   */
  private LovedPostSettingsBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout anyoneArea,
      @NonNull TextView anyoneText, @NonNull ToggleButton anyoneToggleButton,
      @NonNull ImageView backButton, @NonNull RelativeLayout onlyMeArea,
      @NonNull TextView onlyMeText, @NonNull ToggleButton onlyMeToggleButton,
      @NonNull LinearLayout upbar) {
    this.root = root;
    this.anyoneArea = anyoneArea;
    this.anyoneText = anyoneText;
    this.anyoneToggleButton = anyoneToggleButton;
    this.backButton = backButton;
    this.onlyMeArea = onlyMeArea;
    this.onlyMeText = onlyMeText;
    this.onlyMeToggleButton = onlyMeToggleButton;
    this.upbar = upbar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LovedPostSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false skips the addView branch, so the root is left detached and has no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LovedPostSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root, which bind then casts to
    // RelativeLayout.
    View root = inflater.inflate(AppResources.layout.loved_post_settings, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LovedPostSettingsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // Any null lookup breaks past the return, with id still holding the ID that failed.
    missingId: {
      id = AppResources.ViewIds.anyone_area;
      RelativeLayout anyoneArea = ViewBindings.findChildViewById(rootView, id);
      if (anyoneArea == null) {
        break missingId;
      }

      id = AppResources.ViewIds.anyone_text;
      TextView anyoneText = ViewBindings.findChildViewById(rootView, id);
      if (anyoneText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.anyoneToggleButton;
      ToggleButton anyoneToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (anyoneToggleButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.mBackButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.only_me_area;
      RelativeLayout onlyMeArea = ViewBindings.findChildViewById(rootView, id);
      if (onlyMeArea == null) {
        break missingId;
      }

      id = AppResources.ViewIds.only_me_text;
      TextView onlyMeText = ViewBindings.findChildViewById(rootView, id);
      if (onlyMeText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.onlyMeToggleButton;
      ToggleButton onlyMeToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (onlyMeToggleButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.upbar;
      LinearLayout upbar = ViewBindings.findChildViewById(rootView, id);
      if (upbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout, or ClassCastException is
      // thrown here.
      return new LovedPostSettingsBinding((RelativeLayout) rootView, anyoneArea, anyoneText,
          anyoneToggleButton, backButton, onlyMeArea, onlyMeText, onlyMeToggleButton, upbar);
    }
    // The message uses the full resource name, such as "<package>:id/upbar" when every lookup but
    // the last succeeds.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
