/*
 * Binds the discovery_fragment layout to typed fields. inflate builds the view tree from
 * Resources2.layout.discovery_fragment and hands its root to bind. bind looks up four required
 * children by their Resources2.Ids values and throws a NullPointerException naming the first one
 * that is absent. The root is cast to ConstraintLayout, so bind needs a tree with a root of that
 * type, and the fields never change after construction.
 */
package com.mirerio.searchscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirerio.searchscreen.Resources2;
import com.selvatec.android.ui.components.BottomNavigationBar;
import com.selvatec.android.ui.components.newButtons.components.SearchBarComponent;

public final class DiscoveryFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationBar bottomNavigationBar;

  @NonNull
  public final ComposeView composeDiscoveryGrid;

  @NonNull
  public final SearchBarComponent searchBar;

  @NonNull
  public final FrameLayout topToastContainer;

  private DiscoveryFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationBar bottomNavigationBar, @NonNull ComposeView composeDiscoveryGrid,
      @NonNull SearchBarComponent searchBar, @NonNull FrameLayout topToastContainer) {
    this.rootView = rootView;
    this.bottomNavigationBar = bottomNavigationBar;
    this.composeDiscoveryGrid = composeDiscoveryGrid;
    this.searchBar = searchBar;
    this.topToastContainer = topToastContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoveryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build the root's layout params,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoveryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the inflater only borrows the parent's
    // layout params and returns the inflated root instead of the parent; the addView below does
    // any attaching.
    View root = inflater.inflate(Resources2.layout.discovery_fragment, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because parent is used here without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoveryFragmentBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which names it in the error.
    int id;
    missingId: {
      id = Resources2.Ids.bottom_navigation_bar;
      BottomNavigationBar bottomNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationBar == null) {
        break missingId;
      }

      id = Resources2.Ids.composeDiscoveryGrid;
      ComposeView composeDiscoveryGrid = ViewBindings.findChildViewById(rootView, id);
      if (composeDiscoveryGrid == null) {
        break missingId;
      }

      id = Resources2.Ids.search_bar;
      SearchBarComponent searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = Resources2.Ids.top_toast_container;
      FrameLayout topToastContainer = ViewBindings.findChildViewById(rootView, id);
      if (topToastContainer == null) {
        break missingId;
      }

      // This is reached only when all four lookups found a view, and the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new DiscoveryFragmentBinding((ConstraintLayout) rootView, bottomNavigationBar,
          composeDiscoveryGrid, searchBar, topToastContainer);
    }
    // getResourceName turns the failed id into its full package:type/entry name, so the message
    // names the view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
