/*
 * Binds single_flow_post_activity: one flow post with its replies and the reply box.
 */
package com.selvatec.features.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res2.Id;
import app.res2.Layout2;
import app.resources.ResourceIds;
import com.selvatec.android.ui.components.upBarBackButtonCases.CustomUpBarBackButtonTitle;
import com.welledor.sdk.AppResources;
import com.welledor.sdk.R;

/**
 * Binds nine required views of single_flow_post_activity plus the root. Two of them are
 * ComposeView hosts, which this binding only finds and does not give any content.
 */
public final class SingleRalreRixActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ImageView ivHands;

  @NonNull
  public final ImageView ivHeart;

  @NonNull
  public final ImageView ivSend;

  /**
   * A second ComposeView, separate from composeView; both must exist for bind to succeed.
   */
  @NonNull
  public final ComposeView mentionComposeView;

  @NonNull
  public final FrameLayout postCommentClickArea;

  @NonNull
  public final EditText textComment;

  @NonNull
  public final CustomUpBarBackButtonTitle toolbar;

  /**
   * Private so that a binding exists only after bind has found every view.
   */
  private SingleRalreRixActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull ComposeView composeView,
      @NonNull ImageView ivHands, @NonNull ImageView ivHeart, @NonNull ImageView ivSend,
      @NonNull ComposeView mentionComposeView, @NonNull FrameLayout postCommentClickArea,
      @NonNull EditText textComment, @NonNull CustomUpBarBackButtonTitle toolbar) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.composeView = composeView;
    this.ivHands = ivHands;
    this.ivHeart = ivHeart;
    this.ivSend = ivSend;
    this.mentionComposeView = mentionComposeView;
    this.postCommentClickArea = postCommentClickArea;
    this.textComment = textComment;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleRalreRixActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, which leaves the root without parent-generated layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleRalreRixActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root. When asked, the root is
    // added to parent afterwards, and parent must then be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(Layout2.single_flow_post_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleRalreRixActivityBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, once a lookup returns null and the block is left, id names
    // that view. For example, if ivHeart is missing, ivHands was the last view found, the message
    // names iv_heart, and ivSend onward are never searched.
    int id;
    missingId: {
      id = AppResources.ViewIds.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = Id.compose_view;
      // Each assignment casts the found view to its declared type, so a view with this id but
      // another class throws ClassCastException.
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.iv_hands;
      ImageView ivHands = ViewBindings.findChildViewById(rootView, id);
      if (ivHands == null) {
        break missingId;
      }

      id = R.id.iv_heart;
      ImageView ivHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivHeart == null) {
        break missingId;
      }

      id = R.id.iv_send;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = AppResources.ViewIds.mentionComposeView;
      ComposeView mentionComposeView = ViewBindings.findChildViewById(rootView, id);
      if (mentionComposeView == null) {
        break missingId;
      }

      // a_single_post's binding uses the same post_comment_click_area id; here it is looked up in
      // this layout's own tree.
      id = AppResources.ViewIds.post_comment_click_area;
      FrameLayout postCommentClickArea = ViewBindings.findChildViewById(rootView, id);
      if (postCommentClickArea == null) {
        break missingId;
      }

      id = AppResources.ViewIds.text_comment;
      EditText textComment = ViewBindings.findChildViewById(rootView, id);
      if (textComment == null) {
        break missingId;
      }

      // The toolbar is a custom component. Its id comes from yet another resource class but is
      // found in the same tree.
      id = ResourceIds.toolbar;
      CustomUpBarBackButtonTitle toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Built only after all nine lookups succeed. The root cast throws ClassCastException for a
      // root that is not a RelativeLayout.
      return new SingleRalreRixActivityBinding((RelativeLayout) rootView, bottomLayout, composeView,
          ivHands, ivHeart, ivSend, mentionComposeView, postCommentClickArea, textComment, toolbar);
    }
    // Converts the failing id to its resource name for the NullPointerException thrown below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
