/*
 * Gives typed access to the views of the birthday and gender sign-up layout, so callers reach them
 * without repeated lookups. inflate builds the view tree with LayoutInflater, optionally attaches
 * it to a parent, and hands the root to bind. bind resolves every required child by resource ID
 * and either returns a fully populated instance or throws. All fields are final and set once in
 * the private constructor, so an instance never holds a partly bound layout. The root
 * RelativeLayout is kept twice: as the private rootView behind getRoot and as the public
 * rootContainer.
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

import com.selvatec.android.ui.components.birthday.SignUpBirthdayPicker;
import com.selvatec.android.ui.components.componentSignUp.CustomSignUpGenderComponent;
import com.selvatec.android.ui.components.newButtons.components.CustomButtonSignUpComponent;
import com.selvatec.android.ui.components.titleSubtitle.CustomTitleSubtitleComponent;
import com.selvatec.android.ui.components.upBarBackButtonCases.CustomUpBarBackButtonTitle;

/**
 * Instances come only from inflate or bind, because the constructor is private and bind is its
 * sole caller.
 */
public final class SignUpBirthdayBinding {

  /**
   * This is the same object as rootContainer, and it is reachable from outside only through
   * getRoot.
   */
  @androidx.annotation.NonNull
  private final RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final SignUpBirthdayPicker birthdayPicker;

  @androidx.annotation.NonNull
  public final CustomTitleSubtitleComponent birthdayTitleSubtitle;

  @androidx.annotation.NonNull
  public final FrameLayout continueBtnContainer;

  @androidx.annotation.NonNull
  public final CustomButtonSignUpComponent continueButton;

  /**
   * The four CustomSignUpGenderComponent fields share one type, so only the resource IDs used in
   * bind keep them from being swapped.
   */
  @androidx.annotation.NonNull
  public final CustomSignUpGenderComponent femaleOption;

  @androidx.annotation.NonNull
  public final CustomTitleSubtitleComponent genderTitleSubtitle;

  @androidx.annotation.NonNull
  public final CustomSignUpGenderComponent maleOption;

  @androidx.annotation.NonNull
  public final NestedScrollView nestScroll;

  @androidx.annotation.NonNull
  public final CustomSignUpGenderComponent nonBinaryOption;

  /**
   * This field is not looked up by ID; bind casts the root view itself, so it is the same object
   * that getRoot returns.
   */
  @androidx.annotation.NonNull
  public final RelativeLayout rootContainer;

  @androidx.annotation.NonNull
  public final CustomSignUpGenderComponent ratherNotSayOption;

  @androidx.annotation.NonNull
  public final CustomUpBarBackButtonTitle upBar;

  /**
   * Arguments are stored as given with no checks, because bind has already rejected every null
   * child before calling here.
   */
  private SignUpBirthdayBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull SignUpBirthdayPicker birthdayPicker,
      @androidx.annotation.NonNull CustomTitleSubtitleComponent birthdayTitleSubtitle,
      @androidx.annotation.NonNull FrameLayout continueBtnContainer,
      @androidx.annotation.NonNull CustomButtonSignUpComponent continueButton,
      @androidx.annotation.NonNull CustomSignUpGenderComponent femaleOption,
      @androidx.annotation.NonNull CustomTitleSubtitleComponent genderTitleSubtitle,
      @androidx.annotation.NonNull CustomSignUpGenderComponent maleOption,
      @androidx.annotation.NonNull NestedScrollView nestScroll,
      @androidx.annotation.NonNull CustomSignUpGenderComponent nonBinaryOption,
      @androidx.annotation.NonNull RelativeLayout rootContainer,
      @androidx.annotation.NonNull CustomSignUpGenderComponent ratherNotSayOption,
      @androidx.annotation.NonNull CustomUpBarBackButtonTitle upBar) {
    this.rootView = rootView;
    this.birthdayPicker = birthdayPicker;
    this.birthdayTitleSubtitle = birthdayTitleSubtitle;
    this.continueBtnContainer = continueBtnContainer;
    this.continueButton = continueButton;
    this.femaleOption = femaleOption;
    this.genderTitleSubtitle = genderTitleSubtitle;
    this.maleOption = maleOption;
    this.nestScroll = nestScroll;
    this.nonBinaryOption = nonBinaryOption;
    this.rootContainer = rootContainer;
    this.ratherNotSayOption = ratherNotSayOption;
    this.upBar = upBar;
  }

  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static SignUpBirthdayBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false even when parent is given, so LayoutInflater uses parent
    // only to build the root's layout parameters; attaching is done in the next step.
    View root = inflater.inflate(LayoutResources.sign_up_birthday, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a child is absent the exception comes after root has
    // already been added to parent.
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static SignUpBirthdayBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its ID.
    int id;
    // The labeled block gives one exit. Any null lookup breaks out with id still holding the ID
    // that failed, and only a complete set of views reaches the return.
    missingId: {
      id = IdResources.birthdayPickerComponent;
      // A view under this ID that has another type raises ClassCastException here, not the
      // missing-view exception below; casting a null result succeeds.
      SignUpBirthdayPicker birthdayPicker = (SignUpBirthdayPicker) ViewBindings.findChildViewById(rootView, id);
      if (birthdayPicker == null) {
        break missingId;
      }

      id = IdResources.birthdayTitleSubtitleComponent;
      CustomTitleSubtitleComponent birthdayTitleSubtitle =
          (CustomTitleSubtitleComponent) ViewBindings.findChildViewById(rootView, id);
      if (birthdayTitleSubtitle == null) {
        break missingId;
      }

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

      id = IdResources.female_option;
      CustomSignUpGenderComponent femaleOption =
          (CustomSignUpGenderComponent) ViewBindings.findChildViewById(rootView, id);
      if (femaleOption == null) {
        break missingId;
      }

      id = IdResources.genderTitleSubtitleComponent;
      CustomTitleSubtitleComponent genderTitleSubtitle =
          (CustomTitleSubtitleComponent) ViewBindings.findChildViewById(rootView, id);
      if (genderTitleSubtitle == null) {
        break missingId;
      }

      // Lookups run in constructor order, so if both male_option and upBar were absent, the
      // message would name male_option because it is checked first.
      id = IdResources.male_option;
      CustomSignUpGenderComponent maleOption = (CustomSignUpGenderComponent) ViewBindings.findChildViewById(rootView, id);
      if (maleOption == null) {
        break missingId;
      }

      id = IdResources.nestScroll;
      NestedScrollView nestScroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestScroll == null) {
        break missingId;
      }

      id = IdResources.non_binary_option;
      CustomSignUpGenderComponent nonBinaryOption =
          (CustomSignUpGenderComponent) ViewBindings.findChildViewById(rootView, id);
      if (nonBinaryOption == null) {
        break missingId;
      }

      // This step takes the root directly and does not assign id, so it can never lead to the
      // missing-view exception. A root that is not a RelativeLayout fails here with
      // ClassCastException.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = IdResources.rather_not_say_option;
      CustomSignUpGenderComponent ratherNotSayOption =
          (CustomSignUpGenderComponent) ViewBindings.findChildViewById(rootView, id);
      if (ratherNotSayOption == null) {
        break missingId;
      }

      id = IdResources.upBar;
      CustomUpBarBackButtonTitle upBar = (CustomUpBarBackButtonTitle) ViewBindings.findChildViewById(rootView, id);
      if (upBar == null) {
        break missingId;
      }

      // Execution reaches this line only when all eleven lookups returned non-null; rootView and
      // rootContainer receive the same object.
      return new SignUpBirthdayBinding((RelativeLayout) rootView, birthdayPicker,
          birthdayTitleSubtitle, continueBtnContainer, continueButton, femaleOption,
          genderTitleSubtitle, maleOption, nestScroll, nonBinaryOption, rootContainer,
          ratherNotSayOption, upBar);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message shows
    // a readable resource name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on this path; the caller gets this exception with the resource name
    // appended.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
