/*
 * Binds the sign-up button's four views after its layout is merged into a caller-supplied parent.
 * inflate adds the layout's children to that parent and hands the parent itself to bind, so the
 * parent becomes the stored root. bind looks up each required view in a fixed order and stops at
 * the first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welledor.sdk.AppResources;

import androidx.viewbinding.ViewBindings;

public final class SignUpButtonBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout activeButton;

  @NonNull
  public final TextView activeButtonText;

  @NonNull
  public final FrameLayout inactiveButton;

  @NonNull
  public final TextView inactiveButtonText;

  private SignUpButtonBinding(@NonNull View rootView, @NonNull FrameLayout activeButton,
      @NonNull TextView activeButtonText, @NonNull FrameLayout inactiveButton,
      @NonNull TextView inactiveButtonText) {
    this.rootView = rootView;
    this.activeButton = activeButton;
    this.activeButtonText = activeButtonText;
    this.inactiveButton = inactiveButton;
    this.inactiveButtonText = inactiveButtonText;
  }

  @NonNull
  public static SignUpButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here, before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(AppResources.layout.custom_button_sign_up_component, parent);
    return bind(parent);
  }

  @NonNull
  public static SignUpButtonBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on leaving the block it names the view that was missing.
    // For example, with active_btn found but active_btn_text absent, the message names
    // active_btn_text, and the later views are never looked up.
    missingId: {
      id = AppResources.ViewIds.active_btn;
      FrameLayout activeButton = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (activeButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.active_btn_text;
      TextView activeButtonText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (activeButtonText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.inactive_btn;
      FrameLayout inactiveButton = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (inactiveButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.inactive_btn_text;
      TextView inactiveButtonText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (inactiveButtonText == null) {
        break missingId;
      }

      return new SignUpButtonBinding(rootView, activeButton, activeButtonText, inactiveButton,
          inactiveButtonText);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
