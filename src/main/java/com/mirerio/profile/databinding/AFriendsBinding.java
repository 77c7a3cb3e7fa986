/*
 * Binds the views of the a_friends layout into one object that holds a typed reference to each
 * required view. A caller either uses inflate, which inflates the layout detached, optionally adds
 * it to the parent and then calls bind, or calls bind on a root that is already inflated. bind
 * resolves each required id in a fixed order and builds the instance only when every lookup
 * succeeded. Otherwise it throws, naming the first id that was not found. All fields are final and
 * set once by the private constructor, so an instance never changes which views it points to.
 */
package com.mirerio.profile.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.mirerio.profile.R;
import com.google.android.material.tabs.TabLayout;

public final class AFriendsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView buttonBack;

  @NonNull
  public final ImageView cleanIcon;

  @NonNull
  public final ComposeView composePlaceHolder;

  @NonNull
  public final ViewPager2 friendPager;

  @NonNull
  public final TabLayout friendsTabLayout;

  @NonNull
  public final FrameLayout pagerHolder;

  /**
   * This is the same object as rootView, not a child that was looked up: bind fills it by casting
   * the root.
   */
  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final LinearLayout resultsTv;

  @NonNull
  public final LinearLayout searchBar;

  @NonNull
  public final RelativeLayout searchBarHeader;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final RelativeLayout searchHolder;

  @NonNull
  public final RelativeLayout shNavBar;

  @NonNull
  public final TextView usernameTv;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private AFriendsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView buttonBack,
      @NonNull ImageView cleanIcon, @NonNull ComposeView composePlaceHolder,
      @NonNull ViewPager2 friendPager, @NonNull TabLayout friendsTabLayout,
      @NonNull FrameLayout pagerHolder, @NonNull RelativeLayout parent,
      @NonNull LinearLayout resultsTv, @NonNull LinearLayout searchBar,
      @NonNull RelativeLayout searchBarHeader, @NonNull ImageView searchButton,
      @NonNull EditText searchEt, @NonNull RelativeLayout searchHolder,
      @NonNull RelativeLayout shNavBar, @NonNull TextView usernameTv) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.cleanIcon = cleanIcon;
    this.composePlaceHolder = composePlaceHolder;
    this.friendPager = friendPager;
    this.friendsTabLayout = friendsTabLayout;
    this.pagerHolder = pagerHolder;
    this.parent = parent;
    this.resultsTv = resultsTv;
    this.searchBar = searchBar;
    this.searchBarHeader = searchBarHeader;
    this.searchButton = searchButton;
    this.searchEt = searchEt;
    this.searchHolder = searchHolder;
    this.shNavBar = shNavBar;
    this.usernameTv = usernameTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated view gets no layout params from a parent and
    // stays detached; the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false, so LayoutInflater returns the layout's own root rather than
    // the parent; here the parent only supplies layout params.
    View root = inflater.inflate(R.layout.a_friends, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AFriendsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before the lookup, so a break leaves id naming exactly the view that
    // was not found, and later ids are never checked. Example: if button_back is present but
    // cleanIcon is not, id holds R.id.cleanIcon when the block is left.
    missingId: {
      id = R.id.button_back;
      // The result is cast, so a view that has this id but a different type throws
      // ClassCastException instead of the missing-view exception.
      ImageView buttonBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.cleanIcon;
      ImageView cleanIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cleanIcon == null) {
        break missingId;
      }

      id = R.id.composePlaceHolder;
      ComposeView composePlaceHolder = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composePlaceHolder == null) {
        break missingId;
      }

      id = R.id.friendPager;
      ViewPager2 friendPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (friendPager == null) {
        break missingId;
      }

      id = R.id.friendsTabLayout;
      TabLayout friendsTabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (friendsTabLayout == null) {
        break missingId;
      }

      id = R.id.pagerHolder;
      FrameLayout pagerHolder = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (pagerHolder == null) {
        break missingId;
      }

      // No lookup is done here, because the root itself is used. A root that is not a
      // RelativeLayout fails at this point with ClassCastException.
      RelativeLayout parent = (RelativeLayout) rootView;

      id = R.id.resultsTv;
      LinearLayout resultsTv = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (resultsTv == null) {
        break missingId;
      }

      id = R.id.searchBar;
      LinearLayout searchBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.search_bar_header;
      RelativeLayout searchBarHeader = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchBarHeader == null) {
        break missingId;
      }

      id = R.id.searchButton;
      ImageView searchButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.searchEt;
      EditText searchEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.searchHolder;
      RelativeLayout searchHolder = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchHolder == null) {
        break missingId;
      }

      id = R.id.sh_nav_bar;
      RelativeLayout shNavBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (shNavBar == null) {
        break missingId;
      }

      id = R.id.usernameTv;
      TextView usernameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (usernameTv == null) {
        break missingId;
      }

      // This line is reached only when all fourteen lookups returned non-null views.
      return new AFriendsBinding((RelativeLayout) rootView, buttonBack, cleanIcon, composePlaceHolder,
          friendPager, friendsTabLayout, pagerHolder, parent, resultsTv, searchBar, searchBarHeader,
          searchButton, searchEt, searchHolder, shNavBar, usernameTv);
    }
    // getResourceName turns the numeric id into its full name, in the form package:type/entry, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException. For the cleanIcon example, the message
    // is "Missing required view with ID: " followed by cleanIcon's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
