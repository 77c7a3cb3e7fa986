/*
 * Binds sign_up_verification_code: the phone-code step of sign-up.
 */
package app.signup.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.onboarding.LayoutResources;
import com.selvatec.android.ui.components.componentSignUp.SignupOtpComponent;
import com.selvatec.android.ui.components.newButtons.components.CustomButtonSignUpComponent;
import com.selvatec.android.ui.components.titleSubtitle.CustomTitleSubtitleComponent;
import com.selvatec.android.ui.components.upBarBackButtonCases.CustomUpBarBackButtonTitle;
import com.welledor.sdk.AppResources;
import com.welledor.sdk.R;

/**
 * Binds the code step's root and six views, among them otpInput, errorMessageCode and nextButton.
 */
public final class SignUpVerificationCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView errorMessageCode;

  @NonNull
  public final CustomTitleSubtitleComponent headerContainer;

  @NonNull
  public final NestedScrollView nestScroll;

  @NonNull
  public final CustomButtonSignUpComponent nextButton;

  @NonNull
  public final SignupOtpComponent otpInput;

  /**
   * topBar, otpInput, nextButton and headerContainer are custom view classes. bind receives
   * whatever class sits under each id, and a mismatch throws ClassCastException there.
   */
  @NonNull
  public final CustomUpBarBackButtonTitle topBar;

  /**
   * Private. The argument order follows the order of the lookups in bind.
   */
  private SignUpVerificationCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView errorMessageCode, @NonNull CustomTitleSubtitleComponent headerContainer,
      @NonNull NestedScrollView nestScroll, @NonNull CustomButtonSignUpComponent nextButton,
      @NonNull SignupOtpComponent otpInput, @NonNull CustomUpBarBackButtonTitle topBar) {
    this.rootView = rootView;
    this.errorMessageCode = errorMessageCode;
    this.headerContainer = headerContainer;
    this.nestScroll = nestScroll;
    this.nextButton = nextButton;
    this.otpInput = otpInput;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // getRoot satisfies ViewBinding, so code typed against ViewBinding can reach this root.
    return rootView;
  }

  @NonNull
  public static SignUpVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The root's LayoutParams from the XML are lost
    // until the view is added with params of its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignUpVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must not be null, because parent.addView runs on it. bind
    // still receives the inflated root, not the parent.
    View root = inflater.inflate(LayoutResources.sign_up_verification_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignUpVerificationCodeBinding bind(@NonNull View rootView) {
    int id;
    // The ids come from two sources, AppResources.ViewIds and R.id. Each only has to resolve to a
    // view inside this layout, whichever class defines the constant.
    missingId: {
      id = AppResources.ViewIds.error_message_code;
      TextView errorMessageCode = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageCode == null) {
        break missingId;
      }

      // header_container and otp_input are read from R.id, unlike the other four ids.
      id = R.id.header_container;
      CustomTitleSubtitleComponent headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.nestScroll;
      NestedScrollView nestScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestScroll == null) {
        break missingId;
      }

      id = AppResources.ViewIds.next_button;
      CustomButtonSignUpComponent nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.otp_input;
      SignupOtpComponent otpInput = ViewBindings.findChildViewById(rootView, id);
      if (otpInput == null) {
        break missingId;
      }

      id = AppResources.ViewIds.topBar;
      CustomUpBarBackButtonTitle topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // All six lookups passed, so no field is null.
      return new SignUpVerificationCodeBinding((RelativeLayout) rootView, errorMessageCode,
          headerContainer, nestScroll, nextButton, otpInput, topBar);
    }
    // If errorMessageCode is missing, this runs with id equal to error_message_code, and the
    // exception names that resource. Nothing after it is searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
