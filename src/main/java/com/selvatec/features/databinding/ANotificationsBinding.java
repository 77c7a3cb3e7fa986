/*
 * Binds a_notifications: the notification tabs with the contact-sync banner and the bottom
 * navigation bar.
 */
package com.selvatec.features.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import app.res2.Id;
import app.res2.Layout2;
import com.google.android.material.tabs.TabLayout;
import com.selvatec.android.ui.components.BottomNavigationBar;
import com.selvatec.android.ui.components.stickyBanners.ContactsSyncStickyBanner;
import com.welledor.sdk.AppResources;
import com.welledor.sdk.R;

/**
 * Keeps direct references to the six required views of a_notifications and to its RelativeLayout
 * root; the fields never change after construction.
 */
public final class ANotificationsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomNavigationBar bottomNavigationBar;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ContactsSyncStickyBanner syncBanner;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, and reached only through bind once every view has been found.
   */
  private ANotificationsBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomNavigationBar bottomNavigationBar, @NonNull LinearLayout contentLayout,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull ContactsSyncStickyBanner syncBanner,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bottomNavigationBar = bottomNavigationBar;
    this.contentLayout = contentLayout;
    this.swipeRefresh = swipeRefresh;
    this.syncBanner = syncBanner;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ANotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root carries no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ANotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false and the view is added by hand instead, so the returned root
    // is always the a_notifications layout itself rather than the parent. If attachToParent is
    // true and the parent is null, addView fails with NullPointerException.
    View root = inflater.inflate(Layout2.a_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ANotificationsBinding bind(@NonNull View rootView) {
    // Lookups run in field order and stop at the first miss. id is reassigned before each one so
    // that the message built below can name the missing resource.
    int id;
    missingId: {
      // findChildViewById searches the root's descendants, so each id here must belong to a view
      // inside the layout, not to the root itself.
      id = AppResources.ViewIds.bottom_navigation_bar;
      BottomNavigationBar bottomNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationBar == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = Id.sync_banner;
      ContactsSyncStickyBanner syncBanner = ViewBindings.findChildViewById(rootView, id);
      if (syncBanner == null) {
        break missingId;
      }

      id = Id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null. The root cast fails if bind is handed
      // a view that is not a RelativeLayout.
      return new ANotificationsBinding((RelativeLayout) rootView, bottomNavigationBar,
          contentLayout, swipeRefresh, syncBanner, tabLayout, viewPager);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, for
    // example the view_pager entry when only the pager is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
