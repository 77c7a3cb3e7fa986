/*
 * Binds the hashtags_result layout: a RelativeLayout root holding two ComposeView children,
 * popularHashtagComposeView and searchHashtagComposeView. bind treats the root itself as the
 * container field, then finds both ComposeViews by ID. The binding is built only when both exist;
 * otherwise a NullPointerException names the first one missing.
 */
package com.mirerio.searchscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirerio.searchscreen.R;

public final class HashtagsResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the root view; bind assigns the same object here and to rootView.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ComposeView popularHashtagComposeView;

  @NonNull
  public final ComposeView searchHashtagComposeView;

  private HashtagsResultBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
      @NonNull ComposeView popularHashtagComposeView,
      @NonNull ComposeView searchHashtagComposeView) {
    this.rootView = rootView;
    this.container = container;
    this.popularHashtagComposeView = popularHashtagComposeView;
    this.searchHashtagComposeView = searchHashtagComposeView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HashtagsResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HashtagsResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hashtags_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HashtagsResultBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException before any missing-ID check.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.popularHashtagComposeView;
      ComposeView popularHashtagComposeView = ViewBindings.findChildViewById(rootView, id);
      if (popularHashtagComposeView == null) {
        break missingId;
      }

      // Reached only if popularHashtagComposeView was found. If both views are missing, the
      // exception names popularHashtagComposeView, because the first break ends the block.
      id = R.id.searchHashtagComposeView;
      ComposeView searchHashtagComposeView = ViewBindings.findChildViewById(rootView, id);
      if (searchHashtagComposeView == null) {
        break missingId;
      }

      return new HashtagsResultBinding((RelativeLayout) rootView, container,
          popularHashtagComposeView, searchHashtagComposeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
