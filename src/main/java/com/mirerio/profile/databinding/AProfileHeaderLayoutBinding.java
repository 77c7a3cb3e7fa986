/*
 * Binds the views of a_profile_header_layout, whose root is a ConstraintLayout, into one object of
 * typed references. inflate inflates the layout detached, optionally adds it to the given parent
 * and passes the root to bind. bind checks each required id in order and either builds the
 * instance or throws, naming the first id it could not find. The references are final and are set
 * only by the private constructor.
 */
package com.mirerio.profile.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mirerio.profile.R;
import com.selvatec.android.ui.components.BottomNavigationBar;
import com.selvatec.android.ui.components.profileHeader.CustomProfileTopNavBarComponent;
import com.selvatec.android.ui.components.stickyBanners.ContactsSyncStickyBanner;
import com.selvatec.android.ui.components.uploadTile.CustomComponentUploadTile;

public final class AProfileHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationBar bottomNavigationBar;

  @NonNull
  public final ContactsSyncStickyBanner contactsBanner;

  /**
   * Holds the same object as rootView, because bind casts the root instead of looking up a child.
   */
  @NonNull
  public final ConstraintLayout profileContainer;

  @NonNull
  public final ComposeView profileHeader;

  /**
   * The stub is a required view that bind looks up by stub_profile, so it must still be in the
   * hierarchy when bind runs.
   */
  @NonNull
  public final ViewStub stubProfile;

  @NonNull
  public final CustomProfileTopNavBarComponent topNavBar;

  @NonNull
  public final CustomComponentUploadTile uploadContainerComponent;

  private AProfileHeaderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationBar bottomNavigationBar,
      @NonNull ContactsSyncStickyBanner contactsBanner,
      @NonNull ConstraintLayout profileContainer, @NonNull ComposeView profileHeader,
      @NonNull ViewStub stubProfile, @NonNull CustomProfileTopNavBarComponent topNavBar,
      @NonNull CustomComponentUploadTile uploadContainerComponent) {
    this.rootView = rootView;
    this.bottomNavigationBar = bottomNavigationBar;
    this.contactsBanner = contactsBanner;
    this.profileContainer = profileContainer;
    this.profileHeader = profileHeader;
    this.stubProfile = stubProfile;
    this.topNavBar = topNavBar;
    this.uploadContainerComponent = uploadContainerComponent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AProfileHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the caller must place getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AProfileHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's root, which bind needs. The
    // parent only provides layout params.
    View root = inflater.inflate(R.layout.a_profile_header_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AProfileHeaderLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run in the order of the steps below. For example, if both contacts_banner and
    // top_nav_bar are absent, only contacts_banner is reported, because the block is left at the
    // first null.
    missingId: {
      id = R.id.bottom_navigation_bar;
      BottomNavigationBar bottomNavigationBar = (BottomNavigationBar) ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationBar == null) {
        break missingId;
      }

      id = R.id.contacts_banner;
      ContactsSyncStickyBanner contactsBanner = (ContactsSyncStickyBanner) ViewBindings.findChildViewById(rootView, id);
      if (contactsBanner == null) {
        break missingId;
      }

      // The cast happens before profile_header is looked up, so a root of another type throws
      // ClassCastException here.
      ConstraintLayout profileContainer = (ConstraintLayout) rootView;

      id = R.id.profile_header;
      ComposeView profileHeader = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (profileHeader == null) {
        break missingId;
      }

      id = R.id.stub_profile;
      ViewStub stubProfile = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (stubProfile == null) {
        break missingId;
      }

      id = R.id.top_nav_bar;
      CustomProfileTopNavBarComponent topNavBar = (CustomProfileTopNavBarComponent) ViewBindings.findChildViewById(rootView, id);
      if (topNavBar == null) {
        break missingId;
      }

      id = R.id.upload_container_component;
      CustomComponentUploadTile uploadContainerComponent = (CustomComponentUploadTile) ViewBindings.findChildViewById(rootView, id);
      if (uploadContainerComponent == null) {
        break missingId;
      }

      // Reached only when all five looked-up views are non-null.
      return new AProfileHeaderLayoutBinding((ConstraintLayout) rootView, bottomNavigationBar,
          contactsBanner, profileContainer, profileHeader, stubProfile, topNavBar,
          uploadContainerComponent);
    }
    // Turns the id left by the break into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
