/*
 * Binds the edit-full-name layout, R.layout.fragment_edit_full_name. It exposes first-name and
 * last-name EditText fields with their error TextViews, cancel and save FrameLayouts, a save
 * TextView, a title and a top layout. Both inflate overloads produce a view tree and pass it to
 * bind. bind resolves ten children in a fixed order and either returns a complete binding or
 * throws, naming the first id it failed to find.
 */
package com.mirerio.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirerio.profile.R;

public final class FragmentEditFullNameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout btnCancel;

  @NonNull
  public final FrameLayout btnSave;

  @NonNull
  public final FrameLayout firstNameContainer;

  @NonNull
  public final TextView firstnameErrorTv;

  @NonNull
  public final EditText firstnameEt;

  @NonNull
  public final TextView lastnameErrorTv;

  @NonNull
  public final EditText lastnameEt;

  @NonNull
  public final TextView saveOption;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout topLayout;

  /**
   * Private, so only bind constructs instances, after confirming that every argument is non-null.
   */
  private FragmentEditFullNameBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout btnCancel, @NonNull FrameLayout btnSave,
      @NonNull FrameLayout firstNameContainer, @NonNull TextView firstnameErrorTv,
      @NonNull EditText firstnameEt, @NonNull TextView lastnameErrorTv,
      @NonNull EditText lastnameEt, @NonNull TextView saveOption, @NonNull TextView title,
      @NonNull RelativeLayout topLayout) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.firstNameContainer = firstNameContainer;
    this.firstnameErrorTv = firstnameErrorTv;
    this.firstnameEt = firstnameEt;
    this.lastnameErrorTv = lastnameErrorTv;
    this.lastnameEt = lastnameEt;
    this.saveOption = saveOption;
    this.title = title;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the root carries no parent-derived layout
   * params.
   */
  @NonNull
  public static FragmentEditFullNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditFullNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. The root is added to parent afterwards when asked,
    // and bind receives it either way. parent must be non-null whenever attachToParent is true, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_edit_full_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditFullNameBinding bind(@NonNull View rootView) {
    int id;
    // Each check assigns id first and then breaks on null. The code after this block therefore
    // knows which lookup failed, and only the first missing view is reported.
    missingId: {
      id = R.id.btn_cancel;
      FrameLayout btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      FrameLayout btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.first_name_container;
      FrameLayout firstNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstNameContainer == null) {
        break missingId;
      }

      id = R.id.firstname_error_tv;
      TextView firstnameErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (firstnameErrorTv == null) {
        break missingId;
      }

      id = R.id.firstname_et;
      // Both EditText lookups depend on the inferred type. A view of a different class with this
      // id throws ClassCastException here.
      EditText firstnameEt = ViewBindings.findChildViewById(rootView, id);
      if (firstnameEt == null) {
        break missingId;
      }

      id = R.id.lastname_error_tv;
      TextView lastnameErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (lastnameErrorTv == null) {
        break missingId;
      }

      id = R.id.lastname_et;
      EditText lastnameEt = ViewBindings.findChildViewById(rootView, id);
      if (lastnameEt == null) {
        break missingId;
      }

      id = R.id.save_option;
      TextView saveOption = ViewBindings.findChildViewById(rootView, id);
      if (saveOption == null) {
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

      // Reached only when all ten lookups returned views. The root must also be a RelativeLayout,
      // or this cast throws ClassCastException.
      return new FragmentEditFullNameBinding((RelativeLayout) rootView, btnCancel, btnSave,
          firstNameContainer, firstnameErrorTv, firstnameEt, lastnameErrorTv, lastnameEt,
          saveOption, title, topLayout);
    }
    // Example: if btn_cancel, btn_save and first_name_container are present but firstname_error_tv
    // is not, id holds R.id.firstname_error_tv, and its full resource name is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
