/*
 * Inflates the fragment_edit_phone_number layout and keeps typed, final references to its root and
 * seventeen views, from the country-code row to the verify text. The one-argument inflate forwards
 * to the three-argument one. That overload inflates without attaching, optionally adds the root to
 * the parent itself and then calls bind. bind checks each required child in a fixed order and
 * either returns a fully populated binding or throws, naming the first absent id. Nothing is
 * written after construction.
 */
package com.mirerio.profile.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mirerio.profile.R;

public final class FragmentEditPhoneNumberBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout btnCancel;

  /**
   * Typed as RelativeLayout because bind casts the view under R.id.btn_edit_fullname to that type;
   * the personal-statement binding has a field of the same name typed as FrameLayout.
   */
  @NonNull
  public final RelativeLayout btnEditFullname;

  @NonNull
  public final LinearLayout containerField;

  @NonNull
  public final LinearLayout countryCodeBtn;

  @NonNull
  public final TextView countryCodePrefix;

  @NonNull
  public final ImageView dropDownIcon;

  @NonNull
  public final RelativeLayout paddingVerify;

  /**
   * Not a separate child: bind stores the root view here, so this field and getRoot return the
   * same object.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final TextView phoneErrorTv;

  @NonNull
  public final RelativeLayout phoneNumberDetails;

  @NonNull
  public final EditText phoneNumberEt;

  @NonNull
  public final LinearLayout phoneNumberLayout;

  @NonNull
  public final TextView phoneNumberText;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView topMessage;

  @NonNull
  public final TextView verifyBtn;

  /**
   * Private; bind is the only caller, and it passes the root twice, once as rootView and once as
   * parentLayout.
   */
  private FragmentEditPhoneNumberBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout btnCancel, @NonNull RelativeLayout btnEditFullname,
      @NonNull LinearLayout containerField, @NonNull LinearLayout countryCodeBtn,
      @NonNull TextView countryCodePrefix, @NonNull ImageView dropDownIcon,
      @NonNull RelativeLayout paddingVerify, @NonNull RelativeLayout parentLayout,
      @NonNull TextView phoneErrorTv, @NonNull RelativeLayout phoneNumberDetails,
      @NonNull EditText phoneNumberEt, @NonNull LinearLayout phoneNumberLayout,
      @NonNull TextView phoneNumberText, @NonNull TextView title, @NonNull RelativeLayout topLayout,
      @NonNull TextView topMessage, @NonNull TextView verifyBtn) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnEditFullname = btnEditFullname;
    this.containerField = containerField;
    this.countryCodeBtn = countryCodeBtn;
    this.countryCodePrefix = countryCodePrefix;
    this.dropDownIcon = dropDownIcon;
    this.paddingVerify = paddingVerify;
    this.parentLayout = parentLayout;
    this.phoneErrorTv = phoneErrorTv;
    this.phoneNumberDetails = phoneNumberDetails;
    this.phoneNumberEt = phoneNumberEt;
    this.phoneNumberLayout = phoneNumberLayout;
    this.phoneNumberText = phoneNumberText;
    this.title = title;
    this.topLayout = topLayout;
    this.topMessage = topMessage;
    this.verifyBtn = verifyBtn;
  }

  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view given to bind, which is the freshly inflated layout when the binding came
    // from inflate.
    return rootView;
  }

  @NonNull
  public static FragmentEditPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false); the root is left unattached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that the inflater returns the layout root itself, which
    // bind expects, instead of the parent.
    View root = inflater.inflate(R.layout.fragment_edit_phone_number, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, because addView is called on
      // it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditPhoneNumberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each id is stored before its lookup, so a break leaves id on the failing view; e.g. with the
    // first six views present and paddingVerify absent, id is R.id.paddingVerify.
    missingId: {
      id = R.id.btn_cancel;
      FrameLayout btnCancel = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_edit_fullname;
      RelativeLayout btnEditFullname = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnEditFullname == null) {
        break missingId;
      }

      id = R.id.container_field;
      LinearLayout containerField = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerField == null) {
        break missingId;
      }

      id = R.id.country_code_btn;
      LinearLayout countryCodeBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (countryCodeBtn == null) {
        break missingId;
      }

      id = R.id.country_code_prefix;
      TextView countryCodePrefix = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countryCodePrefix == null) {
        break missingId;
      }

      id = R.id.drop_down_icon;
      ImageView dropDownIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dropDownIcon == null) {
        break missingId;
      }

      id = R.id.paddingVerify;
      RelativeLayout paddingVerify = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (paddingVerify == null) {
        break missingId;
      }

      // This cast comes after seven lookups, so a root of another type passes those checks and
      // then throws ClassCastException here, before phone_error_tv is tried.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.phone_error_tv;
      TextView phoneErrorTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (phoneErrorTv == null) {
        break missingId;
      }

      id = R.id.phone_number_details;
      RelativeLayout phoneNumberDetails = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberDetails == null) {
        break missingId;
      }

      id = R.id.phone_number_et;
      EditText phoneNumberEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEt == null) {
        break missingId;
      }

      id = R.id.phone_number_layout;
      LinearLayout phoneNumberLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberLayout == null) {
        break missingId;
      }

      id = R.id.phone_number_text;
      TextView phoneNumberText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.top_message;
      TextView topMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (topMessage == null) {
        break missingId;
      }

      id = R.id.verify_btn;
      TextView verifyBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (verifyBtn == null) {
        break missingId;
      }

      // Reached only when all sixteen looked-up views are non-null.
      return new FragmentEditPhoneNumberBinding((RelativeLayout) rootView, btnCancel,
          btnEditFullname, containerField, countryCodeBtn, countryCodePrefix, dropDownIcon,
          paddingVerify, parentLayout, phoneErrorTv, phoneNumberDetails, phoneNumberEt,
          phoneNumberLayout, phoneNumberText, title, topLayout, topMessage, verifyBtn);
    }
    // getResourceName maps the failing id to its readable resource name for the message; the error
    // is raised as NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
