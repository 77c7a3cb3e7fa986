/*
 * Binds the external-links bottom sheet layout, a LinearLayout root holding an image at the top
 * and a custom link-list component. inflate and bind follow the same path as the other bindings,
 * but only two children need a lookup.
 */
package com.mirerio.profile.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mirerio.profile.R;
import com.selvatec.android.ui.components.extLinksList.CustomExternalLinkListComponent;

public final class FragmentExternalLinksBottomSheetBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final CustomExternalLinkListComponent externalLinkList;

  /**
   * Under the shared id top_layout this layout holds an ImageView, while the edit screens bind the
   * same id as a RelativeLayout. Each binding casts to its own layout's type.
   */
  @NonNull
  public final ImageView topLayout;

  private FragmentExternalLinksBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomLayout,
      @NonNull CustomExternalLinkListComponent externalLinkList, @NonNull ImageView topLayout) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.externalLinkList = externalLinkList;
    this.topLayout = topLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExternalLinksBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExternalLinksBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_external_links_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExternalLinksBottomSheetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // bottomLayout is the root itself, taken by cast before any lookup, so getRoot and
      // bottomLayout return the same LinearLayout. A root of another type throws
      // ClassCastException here.
      LinearLayout bottomLayout = (LinearLayout) rootView;

      id = R.id.external_link_list;
      CustomExternalLinkListComponent externalLinkList =
          (CustomExternalLinkListComponent) ViewBindings.findChildViewById(rootView, id);
      if (externalLinkList == null) {
        break missingId;
      }

      id = R.id.top_layout;
      ImageView topLayout = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      return new FragmentExternalLinksBottomSheetBinding((LinearLayout) rootView, bottomLayout,
          externalLinkList, topLayout);
    }
    // If external_link_list is found and top_layout is missing, id still holds R.id.top_layout and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
