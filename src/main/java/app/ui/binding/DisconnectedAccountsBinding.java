/*
 * Gives typed access to the ten views of the disconnect-accounts screen, rooted in a
 * RelativeLayout. A caller inflates the layout through one of the inflate overloads, or hands an
 * existing root to bind. bind checks each required id in a fixed sequence and fails fast on the
 * first absence. Callers can therefore rely on every public field being non-null, including the
 * avatar ComposeView, the password field and its eye icon, and the custom up-bar title.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;

import com.welledor.sdk.AppResources;
import com.selvatec.android.ui.components.upBarBackButtonCases.CustomUpBarBackButtonTitle;

public final class DisconnectedAccountsBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final ComposeView avatarRow;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView disconnectButton;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView passwordEyeIcon;

  @NonNull
  public final TextView securityText;

  @NonNull
  public final CustomUpBarBackButtonTitle upBarTitle;

  /**
   * Only reachable from bind, after all ten lookups succeeded, which is what makes the non-null
   * annotations on the fields hold.
   */
  private DisconnectedAccountsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout actionsLayout, @NonNull ComposeView avatarRow,
      @NonNull TextView cancelButton, @NonNull TextView disconnectButton,
      @NonNull EditText editText, @NonNull TextView errorMessage,
      @NonNull LinearLayout contentLayout, @NonNull ImageView passwordEyeIcon,
      @NonNull TextView securityText, @NonNull CustomUpBarBackButtonTitle upBarTitle) {
    this.rootView = rootView;
    this.actionsLayout = actionsLayout;
    this.avatarRow = avatarRow;
    this.cancelButton = cancelButton;
    this.disconnectButton = disconnectButton;
    this.editText = editText;
    this.errorMessage = errorMessage;
    this.contentLayout = contentLayout;
    this.passwordEyeIcon = passwordEyeIcon;
    this.securityText = securityText;
    this.upBarTitle = upBarTitle;
  }

  /**
   * The RelativeLayout passed to bind; a top element of any other class fails the cast in bind
   * with ClassCastException before a binding exists.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DisconnectedAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching; the root is returned
    // detached and its layout attributes are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DisconnectedAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the inflater reads layout params from parent without
    // adding the root; attaching is decided in the next step.
    View root = inflater.inflate(AppResources.layout.diconnected_accounts, parent, false);
    if (attachToParent) {
      // With attachToParent true a null parent fails here, since addView is called on it without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DisconnectedAccountsBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one is reported by its resource name.
    int id;
    // Lookups run in the order actions, avatarRow, cancel, disconnect, edit_text, error_message,
    // layout, password_eye, securitytext, upBar. The first null result breaks out, so with both
    // cancel and upBar absent the error names cancel.
    missingId: {
      id = AppResources.ViewIds.actions_btns;
      LinearLayout actionsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.avatarRow;
      ComposeView avatarRow = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (avatarRow == null) {
        break missingId;
      }

      id = AppResources.ViewIds.cancel;
      TextView cancelButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.disconnect;
      TextView disconnectButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (disconnectButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.edit_text;
      EditText editText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.error_message;
      TextView errorMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.password_eye;
      ImageView passwordEyeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (passwordEyeIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.securitytext;
      TextView securityText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (securityText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.upBar;
      // The cast succeeds on null, so a wrong-typed view throws ClassCastException here, while an
      // absent one reaches the null check below.
      CustomUpBarBackButtonTitle upBarTitle = (CustomUpBarBackButtonTitle) ViewBindings.findChildViewById(rootView, id);
      if (upBarTitle == null) {
        break missingId;
      }

      // Reached only when all ten views were found; the root cast happens last, after every child
      // lookup has passed.
      return new DisconnectedAccountsBinding((RelativeLayout) rootView, actionsLayout, avatarRow,
          cancelButton, disconnectButton, editText, errorMessage, contentLayout, passwordEyeIcon,
          securityText, upBarTitle);
    }
    // getResourceName yields the package-qualified resource name of the failing id, which goes
    // into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
