/*
 * Holds typed references to the views of the gender bottom-sheet layout. inflate creates the view
 * tree, and bind resolves five children by resource ID, throwing with the name of the first one
 * absent. The root RelativeLayout also serves as rootContainer.
 */
package app.signup.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvatec.android.ui.components.RoundedImageView;

import app.onboarding.IdResources;
import app.onboarding.LayoutResources;

public final class SignUpGenderBottomSheetBinding {

  @androidx.annotation.NonNull
  private final RelativeLayout rootView;

  /**
   * bind finds this view under animation_container_of_gender; the field name and the ID differ, so
   * search the layout by the ID.
   */
  @androidx.annotation.NonNull
  public final RoundedImageView animationContainer;

  @androidx.annotation.NonNull
  public final RelativeLayout rootContainer;

  @androidx.annotation.NonNull
  public final FrameLayout btnSave;

  @androidx.annotation.NonNull
  public final TextView closeButton;

  @androidx.annotation.NonNull
  public final TextView title;

  /**
   * Here this is a plain RelativeLayout, unlike the CustomUpBarBackButtonTitle bound under an ID
   * of the same name in the other sign-up bindings.
   */
  @androidx.annotation.NonNull
  public final RelativeLayout upBar;

  private SignUpGenderBottomSheetBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull RoundedImageView animationContainer,
      @androidx.annotation.NonNull RelativeLayout rootContainer,
      @androidx.annotation.NonNull FrameLayout btnSave,
      @androidx.annotation.NonNull TextView closeButton, @androidx.annotation.NonNull TextView title,
      @androidx.annotation.NonNull RelativeLayout upBar) {
    this.rootView = rootView;
    this.animationContainer = animationContainer;
    this.rootContainer = rootContainer;
    this.btnSave = btnSave;
    this.closeButton = closeButton;
    this.title = title;
    this.upBar = upBar;
  }

  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static SignUpGenderBottomSheetBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    // This shortcut passes a null parent and false, so the root is neither attached nor given
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static SignUpGenderBottomSheetBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutResources.sign_up_gender_bottom_sheet, parent, false);
    // When this flag is true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static SignUpGenderBottomSheetBinding bind(@androidx.annotation.NonNull
      View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = IdResources.animation_container_of_gender;
      RoundedImageView animationContainer = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (animationContainer == null) {
        break missingId;
      }

      // The root is read here without assigning id, so only the casts of the root itself can fail,
      // with ClassCastException, for a root that is not a RelativeLayout.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = IdResources.btn_save;
      FrameLayout btnSave = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = IdResources.closeButton;
      // The cast accepts any TextView subclass; a different widget type under closeButton fails
      // with ClassCastException.
      TextView closeButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = IdResources.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = IdResources.upBar;
      RelativeLayout upBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (upBar == null) {
        break missingId;
      }

      // rootView and rootContainer receive the same object.
      return new SignUpGenderBottomSheetBinding((RelativeLayout) rootView, animationContainer,
          rootContainer, btnSave, closeButton, title, upBar);
    }
    // id still holds the last ID assigned; for example, it is title if that lookup returned null.
    // getResourceName turns it into package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
