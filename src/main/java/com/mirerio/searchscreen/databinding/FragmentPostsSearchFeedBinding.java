/*
 * Binds the views of the fragment_posts_search_feed layout to typed, non-null fields so callers
 * can reach them without their own lookups. A caller either inflates the layout through an inflate
 * overload or hands an already inflated root to bind. Both paths end in bind, which finds sixteen
 * children by ID under the root and passes them, with the root, to the private constructor. The
 * constructor is reached only after every lookup succeeds, so a returned instance never holds a
 * null view. If any child is absent, bind throws a NullPointerException naming that child's
 * resource and builds nothing.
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

import com.mirerio.searchscreen.R;

public final class FragmentPostsSearchFeedBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, as the ViewBinding interface requires; its type is
   * FrameLayout because bind casts the root to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout backButton;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RelativeLayout commentInputLayout;

  /**
   * Typed as ViewPager2, so it offers the ViewPager2 paging API even though its ID names a
   * recycler.
   */
  @NonNull
  public final ViewPager2 contentRecycler;

  @NonNull
  public final SwipeRefreshLayout contentRefresher;

  /**
   * Typed as FrameLayout, not as an editable text view, so this field has no text API of its own.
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

  @NonNull
  public final View view5;

  /**
   * Only stores references and checks nothing, so it stays private and is reached solely through
   * bind, which has already found every argument.
   */
  private FragmentPostsSearchFeedBinding(@NonNull FrameLayout rootView,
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

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * anywhere until the caller adds it.
   */
  @NonNull
  public static FragmentPostsSearchFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is then called on
   * it directly.
   */
  @NonNull
  public static FragmentPostsSearchFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params from the
    // parent while still returning the layout's own root, so bind receives that root rather than
    // the parent.
    View root = inflater.inflate(R.layout.fragment_posts_search_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated view whose tree matches the layout; the root must be a
   * FrameLayout, or the cast before construction throws ClassCastException.
   */
  @NonNull
  public static FragmentPostsSearchFeedBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return; id still holds the
    // ID just tried, and the code after the block reports it.
    missingId: {
      // Lookups run in this fixed order, so when several children are missing only the first in
      // this sequence is named.
      id = R.id.backButton;
      FrameLayout backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.comment_input_layout;
      RelativeLayout commentInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentInputLayout == null) {
        break missingId;
      }

      id = R.id.contentRecycler;
      ViewPager2 contentRecycler = ViewBindings.findChildViewById(rootView, id);
      if (contentRecycler == null) {
        break missingId;
      }

      id = R.id.contentRefresher;
      SwipeRefreshLayout contentRefresher = ViewBindings.findChildViewById(rootView, id);
      if (contentRefresher == null) {
        break missingId;
      }

      id = R.id.et_comment;
      FrameLayout etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.heart_emoji;
      ImageView heartEmoji = ViewBindings.findChildViewById(rootView, id);
      if (heartEmoji == null) {
        break missingId;
      }

      id = R.id.heart_emoji_linear;
      LinearLayout heartEmojiLinear = ViewBindings.findChildViewById(rootView, id);
      if (heartEmojiLinear == null) {
        break missingId;
      }

      id = R.id.hi_five_emoji;
      ImageView hiFiveEmoji = ViewBindings.findChildViewById(rootView, id);
      if (hiFiveEmoji == null) {
        break missingId;
      }

      id = R.id.hi_five_emoji_linear;
      LinearLayout hiFiveEmojiLinear = ViewBindings.findChildViewById(rootView, id);
      if (hiFiveEmojiLinear == null) {
        break missingId;
      }

      id = R.id.post_comment_click_area;
      FrameLayout postCommentClickArea = ViewBindings.findChildViewById(rootView, id);
      if (postCommentClickArea == null) {
        break missingId;
      }

      id = R.id.post_comment_emoji;
      ImageView postCommentEmoji = ViewBindings.findChildViewById(rootView, id);
      if (postCommentEmoji == null) {
        break missingId;
      }

      id = R.id.relativeLayout_bar;
      RelativeLayout relativeLayoutBar = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutBar == null) {
        break missingId;
      }

      id = R.id.text_comment;
      TextView textComment = ViewBindings.findChildViewById(rootView, id);
      if (textComment == null) {
        break missingId;
      }

      id = R.id.username_posts;
      TextView usernamePosts = ViewBindings.findChildViewById(rootView, id);
      if (usernamePosts == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      return new FragmentPostsSearchFeedBinding((FrameLayout) rootView, backButton, bottomLayout,
          commentInputLayout, contentRecycler, contentRefresher, etComment, heartEmoji,
          heartEmojiLinear, hiFiveEmoji, hiFiveEmojiLinear, postCommentClickArea, postCommentEmoji,
          relativeLayoutBar, textComment, usernamePosts, view5);
    }
    // For example, if bottom_layout is missing, id still equals R.id.bottom_layout, and the
    // message ends with that ID's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
