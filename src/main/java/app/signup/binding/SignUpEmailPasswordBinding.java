/*
 * Gives typed access to the views of the email and password sign-up layout. inflate creates the
 * view tree and passes its root to bind, which resolves eight children by resource ID and wraps
 * them with the root in one immutable holder. If any child is absent, bind throws an exception
 * naming that child's resource, so a returned instance always has every field set. rootView and
 * rootContainer refer to the same RelativeLayout, which getRoot returns.
 */
package app.signup.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.onboarding.IdResources;
import app.onboarding.LayoutResources;

import com.selvatec.android.ui.components.componentSignUp.CustomSignUpEditTextComponent;
import com.selvatec.android.ui.components.newButtons.components.CustomButtonSignUpComponent;
import com.selvatec.android.ui.components.titleSubtitle.CustomTitleSubtitleComponent;
import com.selvatec.android.ui.components.upBarBackButtonCases.CustomUpBarBackButtonTitle;

public final class SignUpEmailPasswordBinding {

  @androidx.annotation.NonNull
  private final RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final FrameLayout continueBtnContainer;

  @androidx.annotation.NonNull
  public final CustomButtonSignUpComponent continueButton;

  /**
   * The email and password fields share CustomSignUpEditTextComponent, so only their IDs in bind
   * distinguish them; swapping the IDs would compile and run silently.
   */
  @androidx.annotation.NonNull
  public final CustomSignUpEditTextComponent editTextEmail;

  @androidx.annotation.NonNull
  public final CustomSignUpEditTextComponent editTextPassword;

  @androidx.annotation.NonNull
  public final NestedScrollView nestScroll;

  /**
   * bind sets this from the root view itself rather than from a child lookup, so it always equals
   * getRoot().
   */
  @androidx.annotation.NonNull
  public final RelativeLayout rootContainer;

  @androidx.annotation.NonNull
  public final TextView passwordSubtext;

  @androidx.annotation.NonNull
  public final CustomTitleSubtitleComponent titleSubtitle;

  @androidx.annotation.NonNull
  public final CustomUpBarBackButtonTitle upBar;

  /**
   * The seventh parameter is named rootContainer1 but is stored in rootContainer; bind passes here
   * the same object it passes as rootView.
   */
  private SignUpEmailPasswordBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull FrameLayout continueBtnContainer,
      @androidx.annotation.NonNull CustomButtonSignUpComponent continueButton,
      @androidx.annotation.NonNull CustomSignUpEditTextComponent editTextEmail,
      @androidx.annotation.NonNull CustomSignUpEditTextComponent editTextPassword,
      @androidx.annotation.NonNull NestedScrollView nestScroll,
      @androidx.annotation.NonNull RelativeLayout rootContainer1,
      @androidx.annotation.NonNull TextView passwordSubtext,
      @androidx.annotation.NonNull CustomTitleSubtitleComponent titleSubtitle,
      @androidx.annotation.NonNull CustomUpBarBackButtonTitle upBar) {
    this.rootView = rootView;
    this.continueBtnContainer = continueBtnContainer;
    this.continueButton = continueButton;
    this.editTextEmail = editTextEmail;
    this.editTextPassword = editTextPassword;
    this.nestScroll = nestScroll;
    this.rootContainer = rootContainer1;
    this.passwordSubtext = passwordSubtext;
    this.titleSubtitle = titleSubtitle;
    this.upBar = upBar;
  }

  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static SignUpEmailPasswordBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets LayoutInflater build the root's layout
    // parameters from parent without adding the root to it.
    View root = inflater.inflate(LayoutResources.sign_up_email_password, parent, false);
    // When this flag is true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static SignUpEmailPasswordBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its ID.
    int id;
    // Example: if only password_subtext is absent, the five earlier lookups succeed. id is then
    // set to password_subtext and its lookup yields null. The break leaves id on that ID for the
    // message below.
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

      id = IdResources.editTextEmailComponent;
      CustomSignUpEditTextComponent editTextEmail =
          (CustomSignUpEditTextComponent) ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = IdResources.editTextPasswordComponent;
      CustomSignUpEditTextComponent editTextPassword =
          (CustomSignUpEditTextComponent) ViewBindings.findChildViewById(rootView, id);
      if (editTextPassword == null) {
        break missingId;
      }

      id = IdResources.nestScroll;
      NestedScrollView nestScroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestScroll == null) {
        break missingId;
      }

      // This step assigns no ID, so it never triggers the missing-view path. A root that is not a
      // RelativeLayout throws ClassCastException here instead.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = IdResources.password_subtext;
      // This is a plain TextView, unlike the custom components around it. Any TextView subclass
      // under this ID passes the cast; other view types throw ClassCastException.
      TextView passwordSubtext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (passwordSubtext == null) {
        break missingId;
      }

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

      // Execution reaches this line only when all eight lookups returned non-null.
      return new SignUpEmailPasswordBinding((RelativeLayout) rootView, continueBtnContainer,
          continueButton, editTextEmail, editTextPassword, nestScroll, rootContainer,
          passwordSubtext, titleSubtitle, upBar);
    }
    // Resources.getResourceName renders the failed ID in package:type/entry form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
