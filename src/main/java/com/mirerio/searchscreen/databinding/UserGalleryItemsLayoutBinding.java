/*
 * Binds the user_gallery_items_layout layout to a ComposeView host and an emptyGallery TextView
 * under a RelativeLayout root. The inflate overloads produce the root view and pass it to bind,
 * which requires both children and checks composePlaceHolder first. On success the binding holds
 * all three views. On failure bind throws a NullPointerException whose message ends with the
 * missing child's resource name.
 */
package com.mirerio.searchscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirerio.searchscreen.R;

public final class UserGalleryItemsLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ComposeView composePlaceHolder;

  @NonNull
  public final TextView emptyGallery;

  private UserGalleryItemsLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ComposeView composePlaceHolder, @NonNull TextView emptyGallery) {
    this.rootView = rootView;
    this.composePlaceHolder = composePlaceHolder;
    this.emptyGallery = emptyGallery;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserGalleryItemsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because the root is added with parent.addView
   * after inflation rather than by the inflater.
   */
  @NonNull
  public static UserGalleryItemsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_gallery_items_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserGalleryItemsLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.composePlaceHolder;
      ComposeView composePlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (composePlaceHolder == null) {
        break missingId;
      }

      id = R.id.empty_gallery;
      TextView emptyGallery = ViewBindings.findChildViewById(rootView, id);
      if (emptyGallery == null) {
        break missingId;
      }

      return new UserGalleryItemsLayoutBinding((RelativeLayout) rootView, composePlaceHolder,
          emptyGallery);
    }
    // getResourceName turns the numeric ID into its full name; for example, when that TextView is
    // absent, the name carries the package, the id type and the empty_gallery entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
