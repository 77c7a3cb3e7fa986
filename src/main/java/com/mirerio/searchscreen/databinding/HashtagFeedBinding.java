/*
 * Binds the hashtag_feed layout, giving typed access to a back control, a ComposeView grid, a
 * header layout and the root RelativeLayout. bind looks up the three children by ID in a fixed
 * order, then reuses the root as profileContainer, so the root serves both as getRoot and as that
 * field. A missing child stops the lookups at once and raises a NullPointerException carrying the
 * resource name of the ID tried last.
 */
package com.mirerio.searchscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirerio.searchscreen.R;

public final class HashtagFeedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout backFromHashFeed;

  @NonNull
  public final ComposeView composeGrid;

  @NonNull
  public final RelativeLayout headerLayout;

  /**
   * Never a separate child: it always refers to the same RelativeLayout that getRoot returns.
   */
  @NonNull
  public final RelativeLayout profileContainer;

  private HashtagFeedBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout backFromHashFeed, @NonNull ComposeView composeGrid,
      @NonNull RelativeLayout headerLayout, @NonNull RelativeLayout profileContainer) {
    this.rootView = rootView;
    this.backFromHashFeed = backFromHashFeed;
    this.composeGrid = composeGrid;
    this.headerLayout = headerLayout;
    this.profileContainer = profileContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HashtagFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HashtagFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hashtag_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HashtagFeedBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break leaves this block with id still set to the failed lookup. For instance, a missing
    // headerLayout skips both the profileContainer cast and the return, so the message names
    // headerLayout.
    missingId: {
      id = R.id.back_from_hash_feed;
      FrameLayout backFromHashFeed = ViewBindings.findChildViewById(rootView, id);
      if (backFromHashFeed == null) {
        break missingId;
      }

      id = R.id.composeGrid;
      ComposeView composeGrid = ViewBindings.findChildViewById(rootView, id);
      if (composeGrid == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // This cast runs only after all three lookups succeed; findChildViewById does not look at
      // the root itself, so the root is assigned directly.
      RelativeLayout profileContainer = (RelativeLayout) rootView;

      return new HashtagFeedBinding((RelativeLayout) rootView, backFromHashFeed, composeGrid,
          headerLayout, profileContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
