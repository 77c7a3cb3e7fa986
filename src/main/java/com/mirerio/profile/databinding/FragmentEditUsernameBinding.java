/*
 * Wraps the inflated edit-username layout in an object holding typed references to its root and
 * eight child views, so callers never search the tree themselves. Both inflate overloads end in
 * bind, which resolves each child by id once and passes them to the private constructor. bind can
 * also be called on a view inflated elsewhere. All fields are final and refer into the tree that
 * getRoot returns.
 */
package com.mirerio.profile.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mirerio.profile.R;

public final class FragmentEditUsernameBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout btnCancel;

  @NonNull
  public final FrameLayout btnSave;

  @NonNull
  public final TextView errorTv;

  @NonNull
  public final TextView saveOption;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final EditText usernameEt;

  /**
   * Private, so instances come only from bind, after every argument has been found non-null.
   */
  private FragmentEditUsernameBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout btnCancel, @NonNull FrameLayout btnSave, @NonNull TextView errorTv,
      @NonNull TextView saveOption, @NonNull TextView text, @NonNull TextView title,
      @NonNull RelativeLayout topLayout, @NonNull EditText usernameEt) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.errorTv = errorTv;
    this.saveOption = saveOption;
    this.text = text;
    this.title = title;
    this.topLayout = topLayout;
    this.usernameEt = usernameEt;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditUsernameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout parameters suited to it. With attachToRoot false,
    // attaching is left to the next step and the layout root is returned rather than the parent.
    View root = inflater.inflate(R.layout.fragment_edit_username, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditUsernameBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks out of this labelled block to the error path below, with id still set
    // to the missing view.
    missingId: {
      id = R.id.btn_cancel;
      FrameLayout btnCancel = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      FrameLayout btnSave = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.error_tv;
      TextView errorTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorTv == null) {
        break missingId;
      }

      id = R.id.save_option;
      TextView saveOption = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (saveOption == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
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

      id = R.id.username_et;
      EditText usernameEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (usernameEt == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout; any other type throws ClassCastException at this
      // cast.
      return new FragmentEditUsernameBinding((RelativeLayout) rootView, btnCancel, btnSave,
          errorTv, saveOption, text, title, topLayout, usernameEt);
    }
    // For example, if btn_cancel and btn_save are found but error_tv is not, id is R.id.error_tv
    // here and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
