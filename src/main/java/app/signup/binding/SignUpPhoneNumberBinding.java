/*
 * Gives typed access to the views of the phone-number sign-up layout. inflate creates the view
 * tree and forwards its root to bind. bind resolves six children by resource ID in constructor
 * order and throws with the name of the first one absent, so every returned instance is fully
 * populated. The root RelativeLayout is stored twice: as the private rootView behind getRoot and
 * as the public rootContainer.
 */
package app.signup.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;

import app.onboarding.IdResources;
import app.onboarding.LayoutResources;

import com.selvatec.android.ui.components.componentSignUp.CustomSignUpEditTextComponent;
import com.selvatec.android.ui.components.newButtons.components.CustomButtonSignUpComponent;
import com.selvatec.android.ui.components.titleSubtitle.CustomTitleSubtitleComponent;
import com.selvatec.android.ui.components.upBarBackButtonCases.CustomUpBarBackButtonTitle;

public final class SignUpPhoneNumberBinding {

  @androidx.annotation.NonNull
  private final RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final FrameLayout continueBtnContainer;

  @androidx.annotation.NonNull
  public final CustomButtonSignUpComponent continueButton;

  /**
   * bind looks this field up under editTextPhoneNumberComponent; the ID and the field name differ.
   */
  @androidx.annotation.NonNull
  public final CustomSignUpEditTextComponent editTextPhoneNumber;

  @androidx.annotation.NonNull
  public final NestedScrollView nestScroll;

  @androidx.annotation.NonNull
  public final RelativeLayout rootContainer;

  @androidx.annotation.NonNull
  public final CustomTitleSubtitleComponent titleSubtitle;

  @androidx.annotation.NonNull
  public final CustomUpBarBackButtonTitle upBar;

  /**
   * Arguments are stored unchecked, because bind, the only caller, has already rejected null
   * children.
   */
  private SignUpPhoneNumberBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull FrameLayout continueBtnContainer,
      @androidx.annotation.NonNull CustomButtonSignUpComponent continueButton,
      @androidx.annotation.NonNull CustomSignUpEditTextComponent editTextPhoneNumber,
      @androidx.annotation.NonNull NestedScrollView nestScroll,
      @androidx.annotation.NonNull RelativeLayout rootContainer,
      @androidx.annotation.NonNull CustomTitleSubtitleComponent titleSubtitle,
      @androidx.annotation.NonNull CustomUpBarBackButtonTitle upBar) {
    this.rootView = rootView;
    this.continueBtnContainer = continueBtnContainer;
    this.continueButton = continueButton;
    this.editTextPhoneNumber = editTextPhoneNumber;
    this.nestScroll = nestScroll;
    this.rootContainer = rootContainer;
    this.titleSubtitle = titleSubtitle;
    this.upBar = upBar;
  }

  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static SignUpPhoneNumberBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToParent false, so parent only informs its layout
    // parameters. No single-argument inflate exists here, so callers pass parent and the flag
    // explicitly.
    View root = inflater.inflate(LayoutResources.sign_up_phone_number, parent, false);
    // When this flag is true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static SignUpPhoneNumberBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its ID.
    int id;
    // Example: with continue_button_component absent, continue_btn_container passes and id is then
    // set to continue_button_component. Its lookup yields null, and the message names
    // continue_button_component.
    missingId: {
      id = IdResources.continue_btn_container;
      FrameLayout continueBtnContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (continueBtnContainer == null) {
        break missingId;
      }

      id = IdResources.continue_button_component;
      CustomButtonSignUpComponent continueButton =
          (CustomButtonSignUpComponent) ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = IdResources.editTextPhoneNumberComponent;
      CustomSignUpEditTextComponent editTextPhoneNumber =
          (CustomSignUpEditTextComponent) ViewBindings.findChildViewById(rootView, id);
      if (editTextPhoneNumber == null) {
        break missingId;
      }

      id = IdResources.nestScroll;
      NestedScrollView nestScroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestScroll == null) {
        break missingId;
      }

      // This step takes the root without a lookup, so it leaves id unchanged and cannot trigger
      // the missing-view exception. A root that is not a RelativeLayout throws ClassCastException
      // here.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = IdResources.titleSubtitleComponent;
      CustomTitleSubtitleComponent titleSubtitle =
          (CustomTitleSubtitleComponent) ViewBindings.findChildViewById(rootView, id);
      if (titleSubtitle == null) {
        break missingId;
      }

      id = IdResources.upBar;
      CustomUpBarBackButtonTitle upBar = (CustomUpBarBackButtonTitle) ViewBindings.findChildViewById(rootView, id);
      if (upBar == null) {
        break missingId;
      }

      // Execution reaches this line only after all six lookups return non-null.
      return new SignUpPhoneNumberBinding((RelativeLayout) rootView, continueBtnContainer,
          continueButton, editTextPhoneNumber, nestScroll, rootContainer, titleSubtitle, upBar);
    }
    // getResourceName gives the package:type/entry name of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
