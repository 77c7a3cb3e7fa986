/*
 * Gives typed access to the views of the sign-up screen that collects first name, last name and
 * username. inflate creates the view tree from the layout resource and passes its root to bind.
 * bind resolves twelve children by resource ID and throws with the name of the first one absent,
 * so a returned instance is always complete. Fields are final and set once. The root
 * RelativeLayout is held as both the private rootView and the public rootContainer.
 */
package app.signup.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.onboarding.IdResources;
import app.onboarding.LayoutResources;

import com.selvatec.android.ui.components.componentSignUp.CustomSignUpEditTextComponent;
import com.selvatec.android.ui.components.newButtons.components.CustomButtonSignUpComponent;
import com.selvatec.android.ui.components.titleSubtitle.CustomTitleSubtitleComponent;
import com.selvatec.android.ui.components.upBarBackButtonCases.CustomUpBarBackButtonTitle;

public final class SignUpFirstLastNameBinding {

  @androidx.annotation.NonNull
  private final RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final FrameLayout continueBtnContainer;

  @androidx.annotation.NonNull
  public final CustomButtonSignUpComponent continueButton;

  @androidx.annotation.NonNull
  public final CustomSignUpEditTextComponent editTextFirstName;

  @androidx.annotation.NonNull
  public final CustomSignUpEditTextComponent editTextLastName;

  @androidx.annotation.NonNull
  public final CustomSignUpEditTextComponent editTextUsername;

  /**
   * The generate-username control is typed as a RelativeLayout, not a button widget; its icon and
   * label are bound as separate fields, so each can be changed on its own.
   */
  @androidx.annotation.NonNull
  public final RelativeLayout generateUsernameBtn;

  @androidx.annotation.NonNull
  public final ImageView generateUsernameIcon;

  @androidx.annotation.NonNull
  public final TextView generateUsernameText;

  @androidx.annotation.NonNull
  public final NestedScrollView nestScroll;

  @androidx.annotation.NonNull
  public final RelativeLayout rootContainer;

  @androidx.annotation.NonNull
  public final CustomTitleSubtitleComponent titleSubtitle;

  @androidx.annotation.NonNull
  public final CustomUpBarBackButtonTitle upBar;

  /**
   * bind requires this view like every other field, so the layout must always contain it, even
   * while no error is shown.
   */
  @androidx.annotation.NonNull
  public final TextView usernameErrorMessage;

  private SignUpFirstLastNameBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull FrameLayout continueBtnContainer,
      @androidx.annotation.NonNull CustomButtonSignUpComponent continueButton,
      @androidx.annotation.NonNull CustomSignUpEditTextComponent editTextFirstName,
      @androidx.annotation.NonNull CustomSignUpEditTextComponent editTextLastName,
      @androidx.annotation.NonNull CustomSignUpEditTextComponent editTextUsername,
      @androidx.annotation.NonNull RelativeLayout generateUsernameBtn,
      @androidx.annotation.NonNull ImageView generateUsernameIcon,
      @androidx.annotation.NonNull TextView generateUsernameText,
      @androidx.annotation.NonNull NestedScrollView nestScroll,
      @androidx.annotation.NonNull RelativeLayout rootContainer,
      @androidx.annotation.NonNull CustomTitleSubtitleComponent titleSubtitle,
      @androidx.annotation.NonNull CustomUpBarBackButtonTitle upBar,
      @androidx.annotation.NonNull TextView usernameErrorMessage) {
    this.rootView = rootView;
    this.continueBtnContainer = continueBtnContainer;
    this.continueButton = continueButton;
    this.editTextFirstName = editTextFirstName;
    this.editTextLastName = editTextLastName;
    this.editTextUsername = editTextUsername;
    this.generateUsernameBtn = generateUsernameBtn;
    this.generateUsernameIcon = generateUsernameIcon;
    this.generateUsernameText = generateUsernameText;
    this.nestScroll = nestScroll;
    this.rootContainer = rootContainer;
    this.titleSubtitle = titleSubtitle;
    this.upBar = upBar;
    this.usernameErrorMessage = usernameErrorMessage;
  }

  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * This shortcut passes a null parent and no attach, so the root gets no parent-derived layout
   * parameters at inflation time.
   */
  @androidx.annotation.NonNull
  public static SignUpFirstLastNameBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static SignUpFirstLastNameBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false in this call; a given parent only supplies layout parameters,
    // and attaching happens in the next step.
    View root = inflater.inflate(LayoutResources.sign_up_first_lastname, parent, false);
    // When this flag is true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a failed bind leaves root already added to parent.
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static SignUpFirstLastNameBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its ID.
    int id;
    // Example: if generate_username_icon is absent, id holds that ID when its lookup yields null.
    // generate_username_text and the later children are never looked up, and the message names the
    // icon.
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

      id = IdResources.editTextFirstNameComponent;
      CustomSignUpEditTextComponent editTextFirstName =
          (CustomSignUpEditTextComponent) ViewBindings.findChildViewById(rootView, id);
      if (editTextFirstName == null) {
        break missingId;
      }

      id = IdResources.editTextLastNameComponent;
      CustomSignUpEditTextComponent editTextLastName =
          (CustomSignUpEditTextComponent) ViewBindings.findChildViewById(rootView, id);
      if (editTextLastName == null) {
        break missingId;
      }

      id = IdResources.editTextUsernameComponent;
      CustomSignUpEditTextComponent editTextUsername =
          (CustomSignUpEditTextComponent) ViewBindings.findChildViewById(rootView, id);
      if (editTextUsername == null) {
        break missingId;
      }

      id = IdResources.generate_username_btn;
      RelativeLayout generateUsernameBtn = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (generateUsernameBtn == null) {
        break missingId;
      }

      id = IdResources.generate_username_icon;
      // Any ImageView subclass passes this cast. A view of another type under this ID throws
      // ClassCastException instead of the missing-view exception.
      ImageView generateUsernameIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (generateUsernameIcon == null) {
        break missingId;
      }

      id = IdResources.generate_username_text;
      TextView generateUsernameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (generateUsernameText == null) {
        break missingId;
      }

      id = IdResources.nestScroll;
      NestedScrollView nestScroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestScroll == null) {
        break missingId;
      }

      // This step uses the root directly and leaves id unchanged, so it never leads to the
      // missing-view message. A root that is not a RelativeLayout throws ClassCastException here.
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

      id = IdResources.username_error_message;
      // This is the last lookup. Because it runs after upBar, a layout lacking both views reports
      // upBar, not username_error_message.
      TextView usernameErrorMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (usernameErrorMessage == null) {
        break missingId;
      }

      // The root is cast a second time here and passed both as rootView and as rootContainer.
      return new SignUpFirstLastNameBinding((RelativeLayout) rootView, continueBtnContainer,
          continueButton, editTextFirstName, editTextLastName, editTextUsername, generateUsernameBtn,
          generateUsernameIcon, generateUsernameText, nestScroll, rootContainer, titleSubtitle, upBar,
          usernameErrorMessage);
    }
    // getResourceName converts the ID that failed into its package:type/entry resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
