/*
 * Binds sticker_category_list_view: one category's sticker grid.
 */
package com.selvatec.features.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res2.Layout2;
import com.welledor.sdk.AppResources;

/**
 * Binds the single required view of sticker_category_list_view. Its root is a FrameLayout, whereas
 * every other binding here uses a RelativeLayout root.
 */
public final class StickerCategoryListViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView stickerGallery;

  private StickerCategoryListViewBinding(@NonNull FrameLayout rootView,
      @NonNull ComposeView stickerGallery) {
    this.rootView = rootView;
    this.stickerGallery = stickerGallery;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickerCategoryListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickerCategoryListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added by hand when attachToParent is true; a null parent in that
    // case throws NullPointerException.
    View root = inflater.inflate(Layout2.sticker_category_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickerCategoryListViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one lookup, stickerGallery's id is the only one that can reach the message
      // below. A view of the wrong class with this id throws ClassCastException instead.
      id = AppResources.ViewIds.stickerGallery;
      ComposeView stickerGallery = ViewBindings.findChildViewById(rootView, id);
      if (stickerGallery == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new StickerCategoryListViewBinding((FrameLayout) rootView, stickerGallery);
    }
    // The resource name of the missing view, used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
