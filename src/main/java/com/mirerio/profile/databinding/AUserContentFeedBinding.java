/*
 * Binds the views of a_user_content_feed, whose root is a FrameLayout, into one object of typed
 * references. The inflate overloads inflate the layout detached, optionally add it to a parent and
 * hand the root to bind. bind checks eighteen ids in a fixed order and casts the root for one more
 * field. It returns the instance only when every view was found; otherwise it throws with the name
 * of the first id that was missing. All references are final, and the private constructor sets
 * each of them once.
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
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.mirerio.profile.R;

public final class AUserContentFeedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout backButton;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RelativeLayout commentInputLayout;

  /**
   * The same object as rootView, because bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final ViewPager2 contentRecycler;

  @NonNull
  public final SwipeRefreshLayout contentRefresher;

  @NonNull
  public final TextView emptyPlaceholder;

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
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView textComment;

  @NonNull
  public final TextView usernamePosts;

  /**
   * Typed as plain View, so bind needs no cast for it and accepts a view of any type with this id.
   */
  @NonNull
  public final View view5;

  /**
   * Private, so only bind creates instances, after it has checked each argument for null.
   */
  private AUserContentFeedBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout backButton,
      @NonNull LinearLayout bottomLayout, @NonNull RelativeLayout commentInputLayout,
      @NonNull FrameLayout container, @NonNull ConstraintLayout contentContainer,
      @NonNull ViewPager2 contentRecycler, @NonNull SwipeRefreshLayout contentRefresher,
      @NonNull TextView emptyPlaceholder, @NonNull FrameLayout etComment,
      @NonNull ImageView heartEmoji, @NonNull LinearLayout heartEmojiLinear,
      @NonNull ImageView hiFiveEmoji, @NonNull LinearLayout hiFiveEmojiLinear,
      @NonNull FrameLayout postCommentClickArea, @NonNull ImageView postCommentEmoji,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView textComment,
      @NonNull TextView usernamePosts, @NonNull View view5) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bottomLayout = bottomLayout;
    this.commentInputLayout = commentInputLayout;
    this.container = container;
    this.contentContainer = contentContainer;
    this.contentRecycler = contentRecycler;
    this.contentRefresher = contentRefresher;
    this.emptyPlaceholder = emptyPlaceholder;
    this.etComment = etComment;
    this.heartEmoji = heartEmoji;
    this.heartEmojiLinear = heartEmojiLinear;
    this.hiFiveEmoji = hiFiveEmoji;
    this.hiFiveEmojiLinear = hiFiveEmojiLinear;
    this.postCommentClickArea = postCommentClickArea;
    this.postCommentEmoji = postCommentEmoji;
    this.relativeLayout = relativeLayout;
    this.textComment = textComment;
    this.usernamePosts = usernamePosts;
    this.view5 = view5;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AUserContentFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false. The root then has no parent layout
    // params, and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AUserContentFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the returned view is the layout's root rather than the
    // parent. That root is what bind casts and searches.
    View root = inflater.inflate(R.layout.a_user_content_feed, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AUserContentFeedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each id is assigned before its lookup, so on a break id still names the failed view.
    // Example: if backButton and bottom_layout are found but comment_input_layout is not, id is
    // R.id.comment_input_layout, and no later id is tried.
    missingId: {
      id = R.id.backButton;
      // Each lookup result is cast to the field's type, so an id that is bound to a view of
      // another type throws ClassCastException instead of the missing-view exception.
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
      RelativeLayout commentInputLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (commentInputLayout == null) {
        break missingId;
      }

      // The root is cast here, before contentContainer is looked up. A root that is not a
      // FrameLayout therefore fails with ClassCastException at this step.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.contentContainer;
      ConstraintLayout contentContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.contentRecycler;
      ViewPager2 contentRecycler = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (contentRecycler == null) {
        break missingId;
      }

      id = R.id.contentRefresher;
      SwipeRefreshLayout contentRefresher = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentRefresher == null) {
        break missingId;
      }

      id = R.id.empty_placeholder;
      TextView emptyPlaceholder = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyPlaceholder == null) {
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
      LinearLayout hiFiveEmojiLinear = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (hiFiveEmojiLinear == null) {
        break missingId;
      }

      id = R.id.post_comment_click_area;
      FrameLayout postCommentClickArea = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (postCommentClickArea == null) {
        break missingId;
      }

      id = R.id.post_comment_emoji;
      ImageView postCommentEmoji = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (postCommentEmoji == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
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
      // This is the only lookup without a cast, matching the plain View type of the field.
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null. The root is cast again for
      // rootView, and container is that same object.
      return new AUserContentFeedBinding((FrameLayout) rootView, backButton, bottomLayout,
          commentInputLayout, container, contentContainer, contentRecycler, contentRefresher,
          emptyPlaceholder, etComment, heartEmoji, heartEmojiLinear, hiFiveEmoji, hiFiveEmojiLinear,
          postCommentClickArea, postCommentEmoji, relativeLayout, textComment, usernamePosts, view5);
    }
    // Converts the id that was left by the break into its package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the first missing view as a NullPointerException. In the comment_input_layout
    // example, the message ends with that id's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
