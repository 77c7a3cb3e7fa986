/*
 * Gives typed access to the views of the fragment_user_profile_block_bottom_sheet layout. An
 * inflate overload builds the view tree from that layout and passes its root to bind, or a caller
 * hands an existing root to bind directly. bind resolves every required child by id before it
 * calls the private constructor, so each public field of a returned instance is non-null and
 * belongs to the tree returned by getRoot.
 */
package com.mirerio.profile.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.mirerio.profile.R;

public final class FragmentUserProfileBlockBottomSheetBinding {
  /**
   * Root of the tree. bind casts the view it receives to CoordinatorLayout only after all seven
   * lookups succeed, so a root of another type fails with ClassCastException at the very end, not
   * with the missing-view exception.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView blockTv;

  @NonNull
  public final TextView blockUsernameTv;

  @NonNull
  public final RelativeLayout bottomSheetLayout;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final View spacingLine;

  @NonNull
  public final TextView textTv;

  @NonNull
  public final ImageView topLayout;

  private FragmentUserProfileBlockBottomSheetBinding(
      @NonNull CoordinatorLayout rootView, @NonNull TextView blockTv,
      @NonNull TextView blockUsernameTv, @NonNull RelativeLayout bottomSheetLayout,
      @NonNull TextView cancelTv, @NonNull View spacingLine, @NonNull TextView textTv,
      @NonNull ImageView topLayout) {
    this.rootView = rootView;
    this.blockTv = blockTv;
    this.blockUsernameTv = blockUsernameTv;
    this.bottomSheetLayout = bottomSheetLayout;
    this.cancelTv = cancelTv;
    this.spacingLine = spacingLine;
    this.textTv = textTv;
    this.topLayout = topLayout;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserProfileBlockBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's top view gets no layout params from a container and
    // is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserProfileBlockBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because attachToRoot stays false. Attaching is
    // done by hand below, so root is always the layout's own top view, which is what bind expects.
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_user_profile_block_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserProfileBlockBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id to id before the lookup runs. When a lookup returns null, the break
    // therefore leaves id naming exactly that view. Lookups run in field order, so the first
    // absent view is the one reported.
    missingId: {
      id = R.id.block_tv;
      TextView blockTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (blockTv == null) {
        break missingId;
      }

      id = R.id.block_username_tv;
      TextView blockUsernameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (blockUsernameTv == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_layout;
      RelativeLayout bottomSheetLayout =
          (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetLayout == null) {
        break missingId;
      }

      id = R.id.cancel_tv;
      TextView cancelTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.spacing_line;
      View spacingLine = ViewBindings.findChildViewById(rootView, id);
      if (spacingLine == null) {
        break missingId;
      }

      id = R.id.text_tv;
      TextView textTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTv == null) {
        break missingId;
      }

      id = R.id.top_layout;
      ImageView topLayout = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      return new FragmentUserProfileBlockBottomSheetBinding((CoordinatorLayout) rootView, blockTv,
          blockUsernameTv, bottomSheetLayout, cancelTv, spacingLine, textTv, topLayout);
    }
    // Example: if cancel_tv is absent, id still holds R.id.cancel_tv, and the message ends with a
    // resource name of the form package:id/cancel_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
