/*
 * Wraps the views of the following_followers layout in one object with a typed, final field per
 * required view. Both inflate overloads create the view tree and hand its root to bind, which
 * looks up each child by resource ID in a fixed order and only then calls the private constructor.
 * A binding therefore either holds every view or is never built: the first ID not found stops the
 * lookups with a NullPointerException naming that ID.
 */
package com.mirerio.profile.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.mirerio.profile.R;
import com.google.android.material.tabs.TabLayout;
import com.selvatec.android.ui.components.newButtons.components.SearchBarComponent;

/**
 * A view binding for following_followers.xml layout file
 * This class uses the ViewBinding library to associate views with the
 * following_followers layout file. More simply, it makes it easier to refer to
 * views in this layout
 */
public final class FollowingFollowersBinding {
  /**
   * Root of the tree, returned by getRoot; bind casts the view it is given to RelativeLayout, so a
   * root of any other class fails with a ClassCastException before any field is set.
   */
  @NonNull
  private final RelativeLayout rootView;

  /** Back button in following_followers.xml */
  @NonNull
  public final ImageView buttonBack;

  /** Following and Followers Nav Tab */
  @NonNull
  public final TabLayout followingFollowersTab;

  @NonNull
  public final LinearLayout justFollowers;

  /** Gray line */
  @NonNull
  public final View linegray;

  @NonNull
  public final ViewPager2 pager;

  /** Search bar for the following/follower list */
  @NonNull
  public final SearchBarComponent searchBarComponent;

  /**
   * The search_results ID is bound as a TextView here but as a LinearLayout in
   * FragmentEditAnthemBinding; each binding's field type follows its own layout.
   */
  @NonNull
  public final TextView searchResults;

  /** Top nav bar */
  @NonNull
  public final RelativeLayout shNavBar;

  /** Top nav bar title text */
  @NonNull
  public final TextView titleText;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already passed its
   * null check there.
   */
  private FollowingFollowersBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView buttonBack, @NonNull TabLayout followingFollowersTab,
      @NonNull LinearLayout justFollowers, @NonNull View linegray, @NonNull ViewPager2 pager,
      @NonNull SearchBarComponent searchBarComponent, @NonNull TextView searchResults,
      @NonNull RelativeLayout shNavBar, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.followingFollowersTab = followingFollowersTab;
    this.justFollowers = justFollowers;
    this.linegray = linegray;
    this.pager = pager;
    this.searchBarComponent = searchBarComponent;
    this.searchResults = searchResults;
    this.shNavBar = shNavBar;
    this.titleText = titleText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowingFollowersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to turn them into layout
    // params, and the root is not attached; the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FollowingFollowersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, while attach is
    // always false; attaching by hand below keeps the inflated root as the value given to bind,
    // where inflating with attach set would return the parent instead.
    View root = inflater.inflate(R.layout.following_followers, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowingFollowersBinding bind(@NonNull View rootView) {
    // Keeps the ID of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // A null lookup breaks out of this labeled block and skips the return, so reaching the code
    // after the block always means a required view is missing.
    missingId: {
      id = R.id.button_back;
      ImageView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.following_followers_tab;
      TabLayout followingFollowersTab = ViewBindings.findChildViewById(rootView, id);
      if (followingFollowersTab == null) {
        break missingId;
      }

      id = R.id.just_followers;
      LinearLayout justFollowers = ViewBindings.findChildViewById(rootView, id);
      if (justFollowers == null) {
        break missingId;
      }

      id = R.id.linegray;
      View linegray = ViewBindings.findChildViewById(rootView, id);
      if (linegray == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.searchBarComponent;
      SearchBarComponent searchBarComponent = ViewBindings.findChildViewById(rootView, id);
      if (searchBarComponent == null) {
        break missingId;
      }

      id = R.id.search_results;
      TextView searchResults = ViewBindings.findChildViewById(rootView, id);
      if (searchResults == null) {
        break missingId;
      }

      id = R.id.sh_nav_bar;
      RelativeLayout shNavBar = ViewBindings.findChildViewById(rootView, id);
      if (shNavBar == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new FollowingFollowersBinding((RelativeLayout) rootView, buttonBack,
          followingFollowersTab, justFollowers, linegray, pager, searchBarComponent, searchResults,
          shNavBar, titleText);
    }
    // getResourceName returns the package:type/entry form; for example, a missing back button
    // gives the message "Missing required view with ID: <package>:id/button_back".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
