/*
 * Binds the fragment_dynamic_post layout to sixteen typed child fields on a FrameLayout root.
 * inflate builds the tree from Resources2.layout.fragment_dynamic_post and passes the root to
 * bind. bind looks up every child in a fixed order, stops at the first one missing and reports
 * that id's resource name in a NullPointerException. Every child is required, so a layout that
 * drops any of them, even the untyped view5, cannot be bound.
 */
package com.mirerio.searchscreen.databinding;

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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.mirerio.searchscreen.Resources2;

public final class FragmentDynamicPostBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up with Resources2.Ids.backButton, not back_button, and typed as FrameLayout, not the
   * ImageView that FragmentFeedSearchBinding uses.
   */
  @NonNull
  public final FrameLayout backButton;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RelativeLayout commentInputLayout;

  /**
   * Named contentRecycler but typed ViewPager2, so the layout element with this id must be a
   * ViewPager2 or a subclass of it.
   */
  @NonNull
  public final ViewPager2 contentRecycler;

  @NonNull
  public final SwipeRefreshLayout contentRefresher;

  /**
   * Typed as FrameLayout, so this field exposes no text-editing API.
   */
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
   * Bound as a plain View, so an element of any type with id view5 satisfies the lookup, and only
   * its presence is checked.
   */
  @NonNull
  public final View view5;

  /**
   * Stores references only; bind is its only caller and has already checked that every argument is
   * non-null.
   */
  private FragmentDynamicPostBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout backButton, @NonNull LinearLayout bottomLayout,
      @NonNull RelativeLayout commentInputLayout, @NonNull ViewPager2 contentRecycler,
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

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDynamicPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDynamicPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params, while attachToRoot false
    // keeps the inflated FrameLayout as the return value that bind casts; the addView below
    // attaches it afterwards.
    View root = inflater.inflate(Resources2.layout.fragment_dynamic_post, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDynamicPostBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which names it in the error.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing only the first is reported;
      // for example, with both bottom_layout and view5 absent, the error names bottom_layout.
      id = Resources2.Ids.backButton;
      FrameLayout backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = Resources2.Ids.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = Resources2.Ids.comment_input_layout;
      RelativeLayout commentInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentInputLayout == null) {
        break missingId;
      }

      id = Resources2.Ids.contentRecycler;
      // findChildViewById returns the view cast to the declared type, so an element of another
      // class fails with ClassCastException and not with the missing-view error.
      ViewPager2 contentRecycler = ViewBindings.findChildViewById(rootView, id);
      if (contentRecycler == null) {
        break missingId;
      }

      id = Resources2.Ids.contentRefresher;
      SwipeRefreshLayout contentRefresher = ViewBindings.findChildViewById(rootView, id);
      if (contentRefresher == null) {
        break missingId;
      }

      id = Resources2.Ids.et_comment;
      FrameLayout etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = Resources2.Ids.heart_emoji;
      ImageView heartEmoji = ViewBindings.findChildViewById(rootView, id);
      if (heartEmoji == null) {
        break missingId;
      }

      id = Resources2.Ids.heart_emoji_linear;
      LinearLayout heartEmojiLinear = ViewBindings.findChildViewById(rootView, id);
      if (heartEmojiLinear == null) {
        break missingId;
      }

      id = Resources2.Ids.hi_five_emoji;
      ImageView hiFiveEmoji = ViewBindings.findChildViewById(rootView, id);
      if (hiFiveEmoji == null) {
        break missingId;
      }

      id = Resources2.Ids.hi_five_emoji_linear;
      LinearLayout hiFiveEmojiLinear = ViewBindings.findChildViewById(rootView, id);
      if (hiFiveEmojiLinear == null) {
        break missingId;
      }

      id = Resources2.Ids.post_comment_click_area;
      FrameLayout postCommentClickArea = ViewBindings.findChildViewById(rootView, id);
      if (postCommentClickArea == null) {
        break missingId;
      }

      id = Resources2.Ids.post_comment_emoji;
      ImageView postCommentEmoji = ViewBindings.findChildViewById(rootView, id);
      if (postCommentEmoji == null) {
        break missingId;
      }

      id = Resources2.Ids.relativeLayout_bar;
      RelativeLayout relativeLayoutBar = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutBar == null) {
        break missingId;
      }

      id = Resources2.Ids.text_comment;
      TextView textComment = ViewBindings.findChildViewById(rootView, id);
      if (textComment == null) {
        break missingId;
      }

      id = Resources2.Ids.username_posts;
      TextView usernamePosts = ViewBindings.findChildViewById(rootView, id);
      if (usernamePosts == null) {
        break missingId;
      }

      id = Resources2.Ids.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed, and the cast makes the root's type a
      // requirement as well.
      return new FragmentDynamicPostBinding((FrameLayout) rootView, backButton, bottomLayout,
          commentInputLayout, contentRecycler, contentRefresher, etComment, heartEmoji,
          heartEmojiLinear, hiFiveEmoji, hiFiveEmojiLinear, postCommentClickArea,
          postCommentEmoji, relativeLayoutBar, textComment, usernamePosts, view5);
    }
    // id still holds the value from the lookup that failed, because each step assigns it before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
