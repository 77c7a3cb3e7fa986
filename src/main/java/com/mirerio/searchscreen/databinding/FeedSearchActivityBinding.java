/*
 * Binds the feed_search_activity layout. inflate builds the tree from
 * Resources2.layout.feed_search_activity, and bind requires the single FragmentContainerView with
 * id nav_host_feed_Search, throwing a NullPointerException with that id's resource name if it is
 * absent.
 */
package com.mirerio.searchscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirerio.searchscreen.Resources2;

public final class FeedSearchActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView navHostFeedSearch;

  private FeedSearchActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView navHostFeedSearch) {
    this.rootView = rootView;
    this.navHostFeedSearch = navHostFeedSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedSearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedSearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the inflated root, never the parent, because attaching is done
    // separately below, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(Resources2.layout.feed_search_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedSearchActivityBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which names it in the error.
    int id;
    missingId: {
      id = Resources2.Ids.nav_host_feed_Search;
      FragmentContainerView navHostFeedSearch = ViewBindings.findChildViewById(rootView, id);
      if (navHostFeedSearch == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, so a root of another type throws
      // ClassCastException even though the child was found.
      return new FeedSearchActivityBinding((ConstraintLayout) rootView, navHostFeedSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
