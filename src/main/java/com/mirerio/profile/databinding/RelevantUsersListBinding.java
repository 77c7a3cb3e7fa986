/*
 * Maps the relevant_users_list layout, whose root is a ConstraintLayout, to typed fields: a bottom
 * navigation bar, a back button, a ComposeView, a title and a top layout. The inflate overloads
 * inflate the layout and call bind. bind looks up five children in a fixed order and stops at the
 * first one that is missing, throwing a NullPointerException that names it. When all are found,
 * bind builds the binding, reusing the root as friendsListFragment.
 */
package com.mirerio.profile.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mirerio.profile.R;
import com.selvatec.android.ui.components.BottomNavigationBar;

public final class RelevantUsersListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationBar bottomNavigationBar;

  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final ComposeView composeRelevantUsers;

  /**
   * The root itself, cast to ConstraintLayout; this field and getRoot() are one object.
   */
  @NonNull
  public final ConstraintLayout friendsListFragment;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout topLayout;

  private RelevantUsersListBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationBar bottomNavigationBar, @NonNull FrameLayout btnBack,
      @NonNull ComposeView composeRelevantUsers, @NonNull ConstraintLayout friendsListFragment,
      @NonNull TextView title, @NonNull RelativeLayout topLayout) {
    this.rootView = rootView;
    this.bottomNavigationBar = bottomNavigationBar;
    this.btnBack = btnBack;
    this.composeRelevantUsers = composeRelevantUsers;
    this.friendsListFragment = friendsListFragment;
    this.title = title;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelevantUsersListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelevantUsersListBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout root is what comes back; attachToParent true then
    // calls addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.relevant_users_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelevantUsersListBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.bottom_navigation_bar;
      BottomNavigationBar bottomNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationBar == null) {
        break missingId;
      }

      id = R.id.btn_back;
      FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.composeRelevantUsers;
      ComposeView composeRelevantUsers = ViewBindings.findChildViewById(rootView, id);
      if (composeRelevantUsers == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, so it adds no id check. The order of lookups
      // still decides which id is reported: if both btn_back and title are missing, btn_back is
      // named.
      ConstraintLayout friendsListFragment = (ConstraintLayout) rootView;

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

      // Only runs once all five id lookups have succeeded; the cast of rootView matches the
      // earlier cast, so a root of the wrong type has already failed at the friendsListFragment
      // step.
      return new RelevantUsersListBinding((ConstraintLayout) rootView, bottomNavigationBar, btnBack,
          composeRelevantUsers, friendsListFragment, title, topLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
