/*
 * Wraps the user_profile_nav_host layout, whose root is a RelativeLayout, and exposes its
 * FragmentContainerView and the root. inflate builds the tree and hands it to bind, which requires
 * nav_host_fragment_other_profile. If that child is absent, bind throws a NullPointerException
 * naming its id.
 */
package com.mirerio.profile.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

import com.mirerio.profile.R;

public final class UserProfileNavHostBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FragmentContainerView navHostFragmentOtherProfile;

  /**
   * The same object as the root view, so parent and getRoot() are interchangeable.
   */
  @NonNull
  public final RelativeLayout parent;

  private UserProfileNavHostBinding(@NonNull RelativeLayout rootView,
      @NonNull FragmentContainerView navHostFragmentOtherProfile, @NonNull RelativeLayout parent) {
    this.rootView = rootView;
    this.navHostFragmentOtherProfile = navHostFragmentOtherProfile;
    this.parent = parent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileNavHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfileNavHostBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the root joins parent only through the explicit addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.user_profile_nav_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfileNavHostBinding bind(@NonNull View rootView) {
    // Looks up the required child view; if it is missing, it is reported by its id.
    int id;
    missingId: {
      id = R.id.nav_host_fragment_other_profile;
      FragmentContainerView navHostFragmentOtherProfile = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentOtherProfile == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it cannot take the missing-id path, but a root
      // that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout parent = (RelativeLayout) rootView;

      return new UserProfileNavHostBinding((RelativeLayout) rootView, navHostFragmentOtherProfile,
          parent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
