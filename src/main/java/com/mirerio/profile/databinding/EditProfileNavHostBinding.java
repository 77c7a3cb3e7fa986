/*
 * Binds edit_profile_nav_host into an object that holds its fragment container and its root
 * RelativeLayout. inflate inflates the layout detached, optionally adds it to a parent and calls
 * bind. bind requires only nav_host_fragment_profile and throws if that view is missing.
 */
package com.mirerio.profile.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.mirerio.profile.R;

public final class EditProfileNavHostBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FragmentContainerView navHostFragmentProfile;

  /**
   * The same object as rootView, because bind casts the root rather than looking it up.
   */
  @NonNull
  public final RelativeLayout parent;

  private EditProfileNavHostBinding(@NonNull RelativeLayout rootView,
      @NonNull FragmentContainerView navHostFragmentProfile, @NonNull RelativeLayout parent) {
    this.rootView = rootView;
    this.navHostFragmentProfile = navHostFragmentProfile;
    this.parent = parent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditProfileNavHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditProfileNavHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout's root, which bind needs; the parent
    // supplies only layout params.
    View root = inflater.inflate(R.layout.edit_profile_nav_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditProfileNavHostBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that the code after the block can name it if the lookup
    // fails.
    int id;
    missingId: {
      id = R.id.nav_host_fragment_profile;
      FragmentContainerView navHostFragmentProfile = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentProfile == null) {
        break missingId;
      }

      // No lookup is needed, because the root is used directly. A root that is not a
      // RelativeLayout throws ClassCastException here.
      RelativeLayout parent = (RelativeLayout) rootView;

      return new EditProfileNavHostBinding((RelativeLayout) rootView, navHostFragmentProfile,
          parent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
