/*
 * Binds the fragment_feed_search layout, with eight required children on a ConstraintLayout root.
 * inflate builds the tree from Resources2.layout.fragment_feed_search, and bind resolves the
 * children into final fields, including the TabLayout tabLayoutSearch and the ViewPager2
 * searchPager. Lookups run in declaration order and stop at the first absent view, whose resource
 * name goes into a NullPointerException. bottom_navigation_bar, search_bar and top_toast_container
 * use the same ids and types as DiscoveryFragmentBinding.
 */
package com.mirerio.searchscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.mirerio.searchscreen.Resources2;
import com.google.android.material.tabs.TabLayout;
import com.selvatec.android.ui.components.BottomNavigationBar;
import com.selvatec.android.ui.components.newButtons.components.SearchBarComponent;

public final class FragmentFeedSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound through Resources2.Ids.back_button as an ImageView, while the dynamic post binding uses
   * the separate id backButton.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final BottomNavigationBar bottomNavigationBar;

  @NonNull
  public final SearchBarComponent searchBar;

  @NonNull
  public final RelativeLayout searchBarHeader;

  /**
   * searchPager and tabLayoutSearch are only bound here; this class does not link them to each
   * other.
   */
  @NonNull
  public final ViewPager2 searchPager;

  @NonNull
  public final FrameLayout tabFrame;

  @NonNull
  public final TabLayout tabLayoutSearch;

  @NonNull
  public final FrameLayout topToastContainer;

  /**
   * Private, and bind is its only caller, so every argument arrives already checked for null.
   */
  private FragmentFeedSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull BottomNavigationBar bottomNavigationBar,
      @NonNull SearchBarComponent searchBar, @NonNull RelativeLayout searchBarHeader,
      @NonNull ViewPager2 searchPager, @NonNull FrameLayout tabFrame,
      @NonNull TabLayout tabLayoutSearch, @NonNull FrameLayout topToastContainer) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bottomNavigationBar = bottomNavigationBar;
    this.searchBar = searchBar;
    this.searchBarHeader = searchBarHeader;
    this.searchPager = searchPager;
    this.tabFrame = tabFrame;
    this.tabLayoutSearch = tabLayoutSearch;
    this.topToastContainer = topToastContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the return value even when parent is given,
    // and a true attachToParent then needs a non-null parent for the addView.
    View root = inflater.inflate(Resources2.layout.fragment_feed_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedSearchBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which names it in the error.
    int id;
    missingId: {
      // back_button is looked up first, so if it is among several missing views, it is the one
      // reported.
      id = Resources2.Ids.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = Resources2.Ids.bottom_navigation_bar;
      BottomNavigationBar bottomNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationBar == null) {
        break missingId;
      }

      id = Resources2.Ids.search_bar;
      SearchBarComponent searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = Resources2.Ids.search_bar_header;
      RelativeLayout searchBarHeader = ViewBindings.findChildViewById(rootView, id);
      if (searchBarHeader == null) {
        break missingId;
      }

      id = Resources2.Ids.search_pager;
      ViewPager2 searchPager = ViewBindings.findChildViewById(rootView, id);
      if (searchPager == null) {
        break missingId;
      }

      id = Resources2.Ids.tab_frame;
      FrameLayout tabFrame = ViewBindings.findChildViewById(rootView, id);
      if (tabFrame == null) {
        break missingId;
      }

      id = Resources2.Ids.tabLayout_search;
      // TabLayout comes from the Material Components library, so the layout must declare that
      // class or a subclass under tabLayout_search.
      TabLayout tabLayoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutSearch == null) {
        break missingId;
      }

      id = Resources2.Ids.top_toast_container;
      FrameLayout topToastContainer = ViewBindings.findChildViewById(rootView, id);
      if (topToastContainer == null) {
        break missingId;
      }

      // The root is cast only after all lookups, so a root of the wrong type shows up as
      // ClassCastException only when every child exists.
      return new FragmentFeedSearchBinding((ConstraintLayout) rootView, backButton,
          bottomNavigationBar, searchBar, searchBarHeader, searchPager, tabFrame, tabLayoutSearch,
          topToastContainer);
    }
    // The thrown message is "Missing required view with ID: " followed by the full resource name
    // of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
