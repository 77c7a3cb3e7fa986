/*
 * Binds the settings_invite layout. inflate creates the view tree and passes its root to bind,
 * which takes the ConstraintLayout root as rootLayout and then looks up three child components by
 * ID. The first lookup that comes back null ends the search and throws with that ID's name.
 * Otherwise the holder is built with the root stored in both rootView and rootLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welledor.sdk.R;
import com.selvatec.android.ui.components.qrCode.CustomQRCodeButtonsComponent;
import com.selvatec.android.ui.components.qrCode.CustomQRCodeComponent;
import com.selvatec.android.ui.components.upBarBackButtonCases.CustomUpBarBackButtonTitle;

import androidx.viewbinding.ViewBindings;

public final class SettingsInviteBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CustomQRCodeButtonsComponent qrCodeButtonsComponent;

  @NonNull
  public final CustomQRCodeComponent qrCodeComponent;

  @NonNull
  public final CustomUpBarBackButtonTitle upBar;

  private SettingsInviteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout,
      @NonNull CustomQRCodeButtonsComponent qrCodeButtonsComponent,
      @NonNull CustomQRCodeComponent qrCodeComponent, @NonNull CustomUpBarBackButtonTitle upBar) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.qrCodeButtonsComponent = qrCodeButtonsComponent;
    this.qrCodeComponent = qrCodeComponent;
    this.upBar = upBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent and does no attaching, so the root gets no layout params from
    // its XML until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.settings_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsInviteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before id is first assigned, but no break can happen until after that
      // assignment, so id is always set when the message code runs. A root of another type throws
      // ClassCastException here.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.qr_code_buttons_component;
      CustomQRCodeButtonsComponent qrCodeButtonsComponent = (CustomQRCodeButtonsComponent) ViewBindings.findChildViewById(rootView, id);
      if (qrCodeButtonsComponent == null) {
        break missingId;
      }

      id = R.id.qrcode_component;
      CustomQRCodeComponent qrCodeComponent = (CustomQRCodeComponent) ViewBindings.findChildViewById(rootView, id);
      if (qrCodeComponent == null) {
        break missingId;
      }

      id = R.id.upBar;
      CustomUpBarBackButtonTitle upBar = (CustomUpBarBackButtonTitle) ViewBindings.findChildViewById(rootView, id);
      if (upBar == null) {
        break missingId;
      }

      // The same ConstraintLayout fills both the private root and the public rootLayout field, so
      // getRoot() and rootLayout return one object.
      return new SettingsInviteBinding(rootLayout, rootLayout, qrCodeButtonsComponent,
          qrCodeComponent, upBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
