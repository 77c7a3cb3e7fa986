/*
 * Binds the input views of a six-digit code entry: six FrameLayout boxes and six EditText fields,
 * numbered 0 to 5. The layout is inflated into a caller-supplied parent, and the binding is taken
 * from that parent. bind requires all twelve ids to be present before it constructs the object. It
 * throws on the first absent one, naming it by resource name.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.welledor.sdk.AppResources;

public final class SignupOtpBinding {
  @NonNull
  private final View rootView;

  /**
   * boxCode0 to boxCode5 and codeInput0 to codeInput5 pair by index; a change to the digit count
   * needs matching fields, lookups and constructor parameters.
   */
  @NonNull
  public final FrameLayout boxCode0;

  @NonNull
  public final FrameLayout boxCode1;

  @NonNull
  public final FrameLayout boxCode2;

  @NonNull
  public final FrameLayout boxCode3;

  @NonNull
  public final FrameLayout boxCode4;

  @NonNull
  public final FrameLayout boxCode5;

  @NonNull
  public final EditText codeInput0;

  @NonNull
  public final EditText codeInput1;

  @NonNull
  public final EditText codeInput2;

  @NonNull
  public final EditText codeInput3;

  @NonNull
  public final EditText codeInput4;

  @NonNull
  public final EditText codeInput5;

  /**
   * Only bind calls this, after all twelve lookups returned non-null, so every box and input field
   * is set.
   */
  private SignupOtpBinding(@NonNull View rootView, @NonNull FrameLayout boxCode0,
      @NonNull FrameLayout boxCode1, @NonNull FrameLayout boxCode2, @NonNull FrameLayout boxCode3,
      @NonNull FrameLayout boxCode4, @NonNull FrameLayout boxCode5, @NonNull EditText codeInput0,
      @NonNull EditText codeInput1, @NonNull EditText codeInput2, @NonNull EditText codeInput3,
      @NonNull EditText codeInput4, @NonNull EditText codeInput5) {
    this.rootView = rootView;
    this.boxCode0 = boxCode0;
    this.boxCode1 = boxCode1;
    this.boxCode2 = boxCode2;
    this.boxCode3 = boxCode3;
    this.boxCode4 = boxCode4;
    this.boxCode5 = boxCode5;
    this.codeInput0 = codeInput0;
    this.codeInput1 = codeInput1;
    this.codeInput2 = codeInput2;
    this.codeInput3 = codeInput3;
    this.codeInput4 = codeInput4;
    this.codeInput5 = codeInput5;
  }

  @NonNull
  public static SignupOtpBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not checked at runtime, so this throws a NullPointerException naming
    // parent before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the code layout to it directly.
    inflater.inflate(AppResources.layout.signup_otp_component, parent);
    // Binding runs against parent, so the returned binding treats the container as its root.
    return bind(parent);
  }

  @NonNull
  public static SignupOtpBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one is reported by its resource name.
    int id;
    // All six boxes are looked up before any input, so with box_code3 and code0 both absent the
    // error names box_code3, not code0.
    missingId: {
      id = AppResources.ViewIds.box_code0;
      FrameLayout boxCode0 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (boxCode0 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.box_code1;
      FrameLayout boxCode1 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (boxCode1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.box_code2;
      FrameLayout boxCode2 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (boxCode2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.box_code3;
      FrameLayout boxCode3 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (boxCode3 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.box_code4;
      FrameLayout boxCode4 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (boxCode4 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.box_code5;
      FrameLayout boxCode5 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (boxCode5 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.code0;
      // Input lookups start only after every box was found; a wrong-typed view here throws
      // ClassCastException instead of reaching the null check.
      EditText codeInput0 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (codeInput0 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.code1;
      EditText codeInput1 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (codeInput1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.code2;
      EditText codeInput2 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (codeInput2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.code3;
      EditText codeInput3 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (codeInput3 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.code4;
      EditText codeInput4 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (codeInput4 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.code5;
      EditText codeInput5 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (codeInput5 == null) {
        break missingId;
      }

      // Arguments follow constructor order, boxes 0 to 5 then inputs 0 to 5; swapping two would
      // bind a digit to the wrong field without any error.
      return new SignupOtpBinding(rootView, boxCode0, boxCode1, boxCode2, boxCode3, boxCode4, boxCode5, codeInput0, codeInput1, codeInput2, codeInput3, codeInput4, codeInput5);
    }
    // id still names the first absent view, whose resource name becomes part of the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
