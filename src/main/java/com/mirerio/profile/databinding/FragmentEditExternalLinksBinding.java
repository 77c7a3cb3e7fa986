/*
 * Binds the edit-external-links layout, R.layout.fragment_edit_external_links, to typed fields: a
 * back control, an add button, an empty-state layout, a custom link-list view, a title and an
 * image. inflate creates the tree and hands it to bind. bind looks up seven children in order and
 * returns a binding only when all of them are present. If any is absent, it throws a
 * NullPointerException naming the first missing id.
 */
package com.mirerio.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirerio.profile.R;
import com.selvatec.android.ui.components.extLinksList.CustomExternalLinkListComponent;

public final class FragmentEditExternalLinksBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout addExternalLinkBtn;

  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final LinearLayout emptyLinksLayout;

  @NonNull
  public final CustomExternalLinkListComponent externalLinkList;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final ImageView yellowArrowIv;

  /**
   * Private, so bind is the only place that creates instances, and only after every lookup has
   * succeeded.
   */
  private FragmentEditExternalLinksBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout addExternalLinkBtn, @NonNull FrameLayout btnBack,
      @NonNull LinearLayout emptyLinksLayout,
      @NonNull CustomExternalLinkListComponent externalLinkList, @NonNull TextView title,
      @NonNull RelativeLayout topLayout, @NonNull ImageView yellowArrowIv) {
    this.rootView = rootView;
    this.addExternalLinkBtn = addExternalLinkBtn;
    this.btnBack = btnBack;
    this.emptyLinksLayout = emptyLinksLayout;
    this.externalLinkList = externalLinkList;
    this.title = title;
    this.topLayout = topLayout;
    this.yellowArrowIv = yellowArrowIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditExternalLinksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditExternalLinksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching, when requested, happens through
    // addView, so the same root object reaches bind in both cases. A null parent combined with
    // attachToParent set to true throws at addView.
    View root = inflater.inflate(R.layout.fragment_edit_external_links, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditExternalLinksBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. A break leaves id set to the failing lookup, which the code
    // after the block reports.
    missingId: {
      id = R.id.add_external_link_btn;
      LinearLayout addExternalLinkBtn = ViewBindings.findChildViewById(rootView, id);
      if (addExternalLinkBtn == null) {
        break missingId;
      }

      id = R.id.btn_back;
      FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.empty_links_layout;
      LinearLayout emptyLinksLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLinksLayout == null) {
        break missingId;
      }

      id = R.id.external_link_list;
      // The inferred type requires the view with this id to be a CustomExternalLinkListComponent.
      // Any other class throws ClassCastException rather than being reported as missing.
      CustomExternalLinkListComponent externalLinkList = ViewBindings.findChildViewById(rootView, id);
      if (externalLinkList == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.yellow_arrow_iv;
      ImageView yellowArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (yellowArrowIv == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all seven children are found, so a root of
      // another class fails here with ClassCastException.
      return new FragmentEditExternalLinksBinding((RelativeLayout) rootView, addExternalLinkBtn,
          btnBack, emptyLinksLayout, externalLinkList, title, topLayout, yellowArrowIv);
    }
    // Example: if add_external_link_btn and btn_back are found but empty_links_layout is not, the
    // message names empty_links_layout and no later view is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
