/*
 * Binds the share_my_profile layout, whose root is a ConstraintLayout, to typed fields for a QR
 * code view, its buttons component, a RelativeLayout and an up bar with back button and title. The
 * inflate overloads build the tree and pass it to bind. bind treats the root as headerHolder, then
 * looks up four children by id and throws a NullPointerException for the first one it cannot find.
 */
package com.mirerio.profile.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mirerio.profile.R;
import com.selvatec.android.ui.components.qrCode.CustomQRCodeButtonsComponent;
import com.selvatec.android.ui.components.qrCode.CustomQRCodeComponent;
import com.selvatec.android.ui.components.upBarBackButtonCases.CustomUpBarBackButtonTitle;

public final class ShareMyProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root view itself rather than a child, so headerHolder and getRoot() return the same
   * object.
   */
  @NonNull
  public final ConstraintLayout headerHolder;

  @NonNull
  public final CustomQRCodeButtonsComponent qrCodeButtonsComponent;

  @NonNull
  public final CustomQRCodeComponent qrcodeComponent;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final CustomUpBarBackButtonTitle upBar;

  private ShareMyProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout headerHolder,
      @NonNull CustomQRCodeButtonsComponent qrCodeButtonsComponent,
      @NonNull CustomQRCodeComponent qrcodeComponent, @NonNull RelativeLayout relativeLayout,
      @NonNull CustomUpBarBackButtonTitle upBar) {
    this.rootView = rootView;
    this.headerHolder = headerHolder;
    this.qrCodeButtonsComponent = qrCodeButtonsComponent;
    this.qrcodeComponent = qrcodeComponent;
    this.relativeLayout = relativeLayout;
    this.upBar = upBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached; when attachToParent is true, the following addView
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.share_my_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareMyProfileBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its id.
    int id;
    missingId: {
      // This cast comes before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any id is checked. id is assigned before every break, so the
      // failure path always reports a real id.
      ConstraintLayout headerHolder = (ConstraintLayout) rootView;

      id = R.id.qr_code_buttons_component;
      CustomQRCodeButtonsComponent qrCodeButtonsComponent = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeButtonsComponent == null) {
        break missingId;
      }

      id = R.id.qrcode_component;
      CustomQRCodeComponent qrcodeComponent = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeComponent == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.upBar;
      CustomUpBarBackButtonTitle upBar = ViewBindings.findChildViewById(rootView, id);
      if (upBar == null) {
        break missingId;
      }

      // Reached only when all four id lookups have succeeded; rootView and headerHolder are the
      // same view, passed twice.
      return new ShareMyProfileBinding((ConstraintLayout) rootView, headerHolder,
          qrCodeButtonsComponent, qrcodeComponent, relativeLayout, upBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
