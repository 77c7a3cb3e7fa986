/*
 * Inflates the fragment_edit_passions layout and holds typed references to its root and five
 * views, one of them a ComposeView. Both inflate overloads pass the inflated root to bind. bind
 * checks each required child in order and throws with the resource name of the first one absent.
 */
package com.mirerio.profile.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;

import com.mirerio.profile.R;

public final class FragmentBelriRexBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final ComposeView passions;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView topMessage;

  private FragmentBelriRexBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout btnBack, @NonNull RelativeLayout parentLayout,
      @NonNull ComposeView passions, @NonNull TextView title, @NonNull RelativeLayout topLayout,
      @NonNull TextView topMessage) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.parentLayout = parentLayout;
    this.passions = passions;
    this.title = title;
    this.topLayout = topLayout;
    this.topMessage = topMessage;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBelriRexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBelriRexBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so attaching happens only through the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_edit_passions, parent, false);
    // A true attachToParent with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBelriRexBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_back;
      FrameLayout btnBack = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // parentLayout is not looked up; it is the root itself, so it can never be missing. It is
      // the same object that getRoot returns. A root that is not a RelativeLayout throws
      // ClassCastException here, after btn_back has already been checked.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.passions;
      ComposeView passions = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (passions == null) {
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

      // The root is cast a second time for the private rootView field; both fields end up
      // referring to one view.
      return new FragmentBelriRexBinding((RelativeLayout) rootView, btnBack, parentLayout,
          passions, title, topLayout, topMessage);
    }
    // id still holds the last id tried, e.g. R.id.title when btn_back and passions were found but
    // title was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
