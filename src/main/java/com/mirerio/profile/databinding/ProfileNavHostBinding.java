/*
 * Wraps the profile_nav_host layout, whose root is a RelativeLayout, and exposes its single
 * FragmentContainerView together with the root. inflate creates the tree and calls bind, which
 * requires nav_host_fragment_my_profile. If that child is missing, bind throws a
 * NullPointerException naming its id.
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

public final class ProfileNavHostBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FragmentContainerView navHostFragmentMyProfile;

  /**
   * Holds the root view itself, so parent and getRoot() return the same object.
   */
  @NonNull
  public final RelativeLayout parent;

  private ProfileNavHostBinding(@NonNull RelativeLayout rootView,
      @NonNull FragmentContainerView navHostFragmentMyProfile, @NonNull RelativeLayout parent) {
    this.rootView = rootView;
    this.navHostFragmentMyProfile = navHostFragmentMyProfile;
    this.parent = parent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileNavHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileNavHostBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, and added to parent only when attachToParent is true; a
    // null parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.profile_nav_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileNavHostBinding bind(@NonNull View rootView) {
    // Looks up the required child view; if it is missing, it is reported by its id.
    int id;
    missingId: {
      id = R.id.nav_host_fragment_my_profile;
      FragmentContainerView navHostFragmentMyProfile = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentMyProfile == null) {
        break missingId;
      }

      // A cast rather than a lookup: it cannot hit the missing-id path, but a root that is not a
      // RelativeLayout throws ClassCastException here.
      RelativeLayout parent = (RelativeLayout) rootView;

      return new ProfileNavHostBinding((RelativeLayout) rootView, navHostFragmentMyProfile, parent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
