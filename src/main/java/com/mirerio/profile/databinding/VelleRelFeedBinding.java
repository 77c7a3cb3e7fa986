/*
 * Gives typed access to the views of the love_meter_feed layout, which include a ViewPager2 and a
 * SwipeRefreshLayout. inflate builds the tree from that layout and forwards its root to bind, or a
 * caller passes an existing root to bind. bind resolves seventeen children by id in a fixed order
 * and creates the binding only when every one is found. All public fields of a returned instance
 * are therefore non-null and belong to the tree under getRoot. A missing child stops bind with
 * NullPointerException naming that child, and nothing partly bound is returned.
 */
package com.mirerio.profile.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.mirerio.profile.R;

public final class VelleRelFeedBinding {
  /**
   * Root of the tree. Unlike the other bindings that reuse the root as a field, here it is cast to
   * FrameLayout only once, after all lookups pass.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout backButton;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RelativeLayout commentInputLayout;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final ViewPager2 contentRecycler;

  @NonNull
  public final SwipeRefreshLayout contentRefresher;

  @NonNull
  public final FrameLayout etComment;

  @NonNull
  public final ImageView heartEmoji;

  @NonNull
  public final LinearLayout heartEmojiLinear;

  @NonNull
  public final ImageView hiFiveEmoji;

  @NonNull
  public final LinearLayout hiFiveEmojiLinear;

  @NonNull
  public final FrameLayout postCommentClickArea;

  @NonNull
  public final ImageView postCommentEmoji;

  @NonNull
  public final RelativeLayout relativeLayoutBar;

  @NonNull
  public final TextView textComment;

  @NonNull
  public final TextView usernamePosts;

  /**
   * Held as a plain View with no cast in bind, so a view of any type carrying this id satisfies
   * the lookup.
   */
  @NonNull
  public final View view5;

  /**
   * Reached only from bind after all seventeen lookups returned non-null, so no argument is ever
   * null.
   */
  private VelleRelFeedBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout backButton,
      @NonNull LinearLayout bottomLayout, @NonNull RelativeLayout commentInputLayout,
      @NonNull ConstraintLayout contentContainer, @NonNull ViewPager2 contentRecycler,
      @NonNull SwipeRefreshLayout contentRefresher, @NonNull FrameLayout etComment,
      @NonNull ImageView heartEmoji, @NonNull LinearLayout heartEmojiLinear,
      @NonNull ImageView hiFiveEmoji, @NonNull LinearLayout hiFiveEmojiLinear,
      @NonNull FrameLayout postCommentClickArea, @NonNull ImageView postCommentEmoji,
      @NonNull RelativeLayout relativeLayoutBar, @NonNull TextView textComment,
      @NonNull TextView usernamePosts, @NonNull View view5) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bottomLayout = bottomLayout;
    this.commentInputLayout = commentInputLayout;
    this.contentContainer = contentContainer;
    this.contentRecycler = contentRecycler;
    this.contentRefresher = contentRefresher;
    this.etComment = etComment;
    this.heartEmoji = heartEmoji;
    this.heartEmojiLinear = heartEmojiLinear;
    this.hiFiveEmoji = hiFiveEmoji;
    this.hiFiveEmojiLinear = hiFiveEmojiLinear;
    this.postCommentClickArea = postCommentClickArea;
    this.postCommentEmoji = postCommentEmoji;
    this.relativeLayoutBar = relativeLayoutBar;
    this.textComment = textComment;
    this.usernamePosts = usernamePosts;
    this.view5 = view5;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VelleRelFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the top view gets no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VelleRelFeedBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. With attachToRoot false, the returned view is the
    // layout's own top view rather than the parent, which is the view bind must receive.
    View root = inflater.inflate(R.layout.love_meter_feed, parent, false);
    // Attaching is done here by hand. A null parent with attachToParent true throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VelleRelFeedBinding bind(@NonNull View rootView) {
    int id;
    // Every step stores its id before the lookup, so a null result breaks out with id naming
    // exactly that view. Because the order is fixed, if both heart_emoji and view5 are absent,
    // heart_emoji is reported.
    missingId: {
      id = R.id.backButton;
      FrameLayout backButton = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.comment_input_layout;
      RelativeLayout commentInputLayout =
          (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (commentInputLayout == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      ConstraintLayout contentContainer =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.contentRecycler;
      // A view with this id but of another type fails this cast with ClassCastException, which is
      // different from the missing-view path.
      ViewPager2 contentRecycler = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (contentRecycler == null) {
        break missingId;
      }

      id = R.id.contentRefresher;
      SwipeRefreshLayout contentRefresher =
          (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentRefresher == null) {
        break missingId;
      }

      id = R.id.et_comment;
      FrameLayout etComment = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.heart_emoji;
      ImageView heartEmoji = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (heartEmoji == null) {
        break missingId;
      }

      id = R.id.heart_emoji_linear;
      LinearLayout heartEmojiLinear = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (heartEmojiLinear == null) {
        break missingId;
      }

      id = R.id.hi_five_emoji;
      ImageView hiFiveEmoji = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (hiFiveEmoji == null) {
        break missingId;
      }

      id = R.id.hi_five_emoji_linear;
      LinearLayout hiFiveEmojiLinear =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (hiFiveEmojiLinear == null) {
        break missingId;
      }

      id = R.id.post_comment_click_area;
      FrameLayout postCommentClickArea =
          (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (postCommentClickArea == null) {
        break missingId;
      }

      id = R.id.post_comment_emoji;
      ImageView postCommentEmoji = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (postCommentEmoji == null) {
        break missingId;
      }

      id = R.id.relativeLayout_bar;
      RelativeLayout relativeLayoutBar =
          (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutBar == null) {
        break missingId;
      }

      id = R.id.text_comment;
      TextView textComment = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textComment == null) {
        break missingId;
      }

      id = R.id.username_posts;
      TextView usernamePosts = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (usernamePosts == null) {
        break missingId;
      }

      id = R.id.view5;
      // No cast here, matching the field's plain View type.
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      // The root cast happens only at this point, so a root that is not a FrameLayout but contains
      // all seventeen children fails here with ClassCastException.
      return new VelleRelFeedBinding((FrameLayout) rootView, backButton, bottomLayout,
          commentInputLayout, contentContainer, contentRecycler, contentRefresher, etComment,
          heartEmoji, heartEmojiLinear, hiFiveEmoji, hiFiveEmojiLinear, postCommentClickArea,
          postCommentEmoji, relativeLayoutBar, textComment, usernamePosts, view5);
    }
    // Example: if view5 is the only absent view, the first sixteen lookups pass, id holds
    // R.id.view5, and the message ends with a name of the form package:id/view5.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
