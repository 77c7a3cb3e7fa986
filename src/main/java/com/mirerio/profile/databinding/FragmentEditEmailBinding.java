/*
 * Inflates or wraps the edit-email layout and exposes its views as typed, non-null public fields.
 * Callers get an instance either from inflate, which builds the view tree from
 * R.layout.fragment_edit_email and then delegates to bind, or by calling bind directly on a tree
 * they already have. bind looks up each required child by id in a fixed order and stops at the
 * first one it cannot find, throwing with that id's resource name. The resulting object holds no
 * state beyond these final references.
 */
package com.mirerio.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirerio.profile.R;

public final class FragmentEditEmailBinding implements ViewBinding {
  /**
   * Holds the view given to bind; getRoot returns it, and containerView refers to this same
   * object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView blueLinkText;

  @NonNull
  public final FrameLayout btnCancel;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final RelativeLayout containerView;

  @NonNull
  public final RelativeLayout containerbutton;

  @NonNull
  public final TextView emailErrorTv;

  @NonNull
  public final EditText emailEt;

  @NonNull
  public final LinearLayout emailText;

  @NonNull
  public final TextView linkText;

  @NonNull
  public final TextView note;

  @NonNull
  public final RelativeLayout phoneNumberDetails;

  @NonNull
  public final TextView sendEmailBtn;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView topMessage;

  /**
   * Private, so instances come only from bind, which has already confirmed that every view exists.
   */
  private FragmentEditEmailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView blueLinkText, @NonNull FrameLayout btnCancel, @NonNull TextView cancelText,
      @NonNull RelativeLayout containerView, @NonNull RelativeLayout containerbutton,
      @NonNull TextView emailErrorTv, @NonNull EditText emailEt, @NonNull LinearLayout emailText,
      @NonNull TextView linkText, @NonNull TextView note,
      @NonNull RelativeLayout phoneNumberDetails, @NonNull TextView sendEmailBtn,
      @NonNull TextView title, @NonNull RelativeLayout topLayout,
      @NonNull TextView topMessage) {
    this.rootView = rootView;
    this.blueLinkText = blueLinkText;
    this.btnCancel = btnCancel;
    this.cancelText = cancelText;
    this.containerView = containerView;
    this.containerbutton = containerbutton;
    this.emailErrorTv = emailErrorTv;
    this.emailEt = emailEt;
    this.emailText = emailText;
    this.linkText = linkText;
    this.note = note;
    this.phoneNumberDetails = phoneNumberDetails;
    this.sendEmailBtn = sendEmailBtn;
    this.title = title;
    this.topLayout = topLayout;
    this.topMessage = topMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container and is left detached.
   */
  @NonNull
  public static FragmentEditEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the root stays the returned view; parent still
    // supplies layout params. If attachToParent is true with a null parent, parent.addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_edit_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditEmailBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that, after a break, it still holds the id of
    // the lookup that failed.
    int id;
    // Each step sets id before searching and breaks on null, so only the first missing view in
    // this order is reported and later views are never checked.
    missingId: {
      id = R.id.blueLinkText;
      // The result type is inferred from the variable. A view with this id but of another class
      // throws ClassCastException here instead of taking the missing-view path.
      TextView blueLinkText = ViewBindings.findChildViewById(rootView, id);
      if (blueLinkText == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      FrameLayout btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.cancel_text;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      // containerView is not searched for: it is the root itself, cast to RelativeLayout, so
      // containerView and getRoot() are the same object. A root of another class fails here with
      // ClassCastException, after the first three lookups have succeeded.
      RelativeLayout containerView = (RelativeLayout) rootView;

      id = R.id.containerbutton;
      RelativeLayout containerbutton = ViewBindings.findChildViewById(rootView, id);
      if (containerbutton == null) {
        break missingId;
      }

      id = R.id.email_error_tv;
      TextView emailErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (emailErrorTv == null) {
        break missingId;
      }

      id = R.id.email_et;
      EditText emailEt = ViewBindings.findChildViewById(rootView, id);
      if (emailEt == null) {
        break missingId;
      }

      id = R.id.emailText;
      LinearLayout emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.linkText;
      TextView linkText = ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.phone_number_details;
      RelativeLayout phoneNumberDetails = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberDetails == null) {
        break missingId;
      }

      id = R.id.send_email_btn;
      TextView sendEmailBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendEmailBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.top_message;
      TextView topMessage = ViewBindings.findChildViewById(rootView, id);
      if (topMessage == null) {
        break missingId;
      }

      return new FragmentEditEmailBinding((RelativeLayout) rootView, blueLinkText, btnCancel,
          cancelText, containerView, containerbutton, emailErrorTv, emailEt, emailText, linkText,
          note, phoneNumberDetails, sendEmailBtn, title, topLayout, topMessage);
    }
    // Reached only through a break. Example: if blueLinkText, btn_cancel and cancel_text are found
    // but containerbutton is not, id equals R.id.containerbutton, and getResourceName turns it
    // into its "package:type/entry" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
