/*
 * Binds the mutual_connectons_layout view tree, whose root is a LinearLayout, to typed fields for
 * its back button, compose placeholder, title and top bar. The inflate overloads inflate the
 * layout and hand it to bind. bind resolves four children by id and reuses the root for
 * friendsListFragment. If any lookup fails, it throws a NullPointerException naming the missing
 * id.
 */
package com.mirerio.profile.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;

import com.mirerio.profile.R;

public final class MutualConnectonsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final ComposeView composePlaceHolder;

  /**
   * The same object as the root view, not a separate child, so this field and getRoot() always
   * refer to one view.
   */
  @NonNull
  public final LinearLayout friendsListFragment;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout topLayout;

  /**
   * Private, so every instance has passed the null checks in bind.
   */
  private MutualConnectonsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout btnBack, @NonNull ComposeView composePlaceHolder,
      @NonNull LinearLayout friendsListFragment, @NonNull TextView title,
      @NonNull RelativeLayout topLayout) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.composePlaceHolder = composePlaceHolder;
    this.friendsListFragment = friendsListFragment;
    this.title = title;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MutualConnectonsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MutualConnectonsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned root is the layout itself; attaching is done only by
    // the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.mutual_connectons_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MutualConnectonsLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.btn_back;
      FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.composePlaceHolder;
      ComposeView composePlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (composePlaceHolder == null) {
        break missingId;
      }

      // Not looked up by id: the root is cast directly, so this step can throw ClassCastException
      // if the root is not a LinearLayout, but it can never cause the missing-id exit.
      LinearLayout friendsListFragment = (LinearLayout) rootView;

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

      // Reached only when btn_back, composePlaceHolder, title and top_layout were all found; the
      // root is passed twice, as rootView and as friendsListFragment.
      return new MutualConnectonsLayoutBinding((LinearLayout) rootView, btnBack, composePlaceHolder,
          friendsListFragment, title, topLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
