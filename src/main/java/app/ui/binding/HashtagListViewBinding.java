/*
 * Wraps one inflated hashtag list layout and holds typed references to its seventeen required
 * child views, so callers use fields instead of repeated lookups. Callers get an instance from
 * inflate, which creates the layout and passes its root to bind, or call bind directly on a root
 * they already have. bind looks up each child by ID in a fixed order and builds the binding only
 * once every lookup has returned a view. If any lookup fails, no instance is produced and a
 * NullPointerException names the first missing ID. Every field is final and set once in the
 * private constructor, so a binding never changes after bind returns.
 */
package app.ui.binding;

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
import androidx.viewpager2.widget.ViewPager2;

import com.welledor.sdk.AppResources;

import androidx.viewbinding.ViewBindings;

/**
 * Binding for layout resource {@code AppResources.layout.hashtag_list_view}.
 */
public final class HashtagListViewBinding {
  /**
   * The layout's own root view, cast to FrameLayout in bind; it is private and reachable only
   * through getRoot.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final RelativeLayout commentInputLayout;

  @NonNull
  public final RelativeLayout containerGrayOfUpBar;

  @NonNull
  public final ConstraintLayout contentContainer;

  /**
   * This field is filled from the contentRecycler ID, not from an ID named pager, so a rename on
   * either side must keep the lookup in bind in step.
   */
  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final FrameLayout etComment;

  /**
   * Filled from the ID hashtag_post_refreshser, spelled exactly as it appears in the resources.
   */
  @NonNull
  public final SwipeRefreshLayout hashtagPostRefresher;

  @NonNull
  public final TextView hashtagTextList;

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
  public final TextView textComment;

  @NonNull
  public final View view5;

  private HashtagListViewBinding(@NonNull FrameLayout root, @NonNull LinearLayout bottomLayout,
      @NonNull FrameLayout btnBack, @NonNull RelativeLayout commentInputLayout,
      @NonNull RelativeLayout containerGrayOfUpBar, @NonNull ConstraintLayout contentContainer,
      @NonNull ViewPager2 pager, @NonNull FrameLayout etComment,
      @NonNull SwipeRefreshLayout hashtagPostRefresher, @NonNull TextView hashtagTextList,
      @NonNull ImageView heartEmoji, @NonNull LinearLayout heartEmojiLinear,
      @NonNull ImageView hiFiveEmoji, @NonNull LinearLayout hiFiveEmojiLinear,
      @NonNull FrameLayout postCommentClickArea, @NonNull ImageView postCommentEmoji,
      @NonNull TextView textComment, @NonNull View view5) {
    this.root = root;
    this.bottomLayout = bottomLayout;
    this.btnBack = btnBack;
    this.commentInputLayout = commentInputLayout;
    this.containerGrayOfUpBar = containerGrayOfUpBar;
    this.contentContainer = contentContainer;
    this.pager = pager;
    this.etComment = etComment;
    this.hashtagPostRefresher = hashtagPostRefresher;
    this.hashtagTextList = hashtagTextList;
    this.heartEmoji = heartEmoji;
    this.heartEmojiLinear = heartEmojiLinear;
    this.hiFiveEmoji = hiFiveEmoji;
    this.hiFiveEmojiLinear = hiFiveEmojiLinear;
    this.postCommentClickArea = postCommentClickArea;
    this.postCommentEmoji = postCommentEmoji;
    this.textComment = textComment;
    this.view5 = view5;
  }

  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static HashtagListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params without adding
    // the view. Attaching separately below means bind always gets the layout's own root; with
    // attachToRoot true, inflate would return the parent instead.
    View root = inflater.inflate(AppResources.layout.hashtag_list_view, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HashtagListViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // A failed lookup breaks out of this labeled block and skips the return. id is left holding
    // the ID that failed, and the code after the block uses it for the error message.
    missingId: {
      id = AppResources.ViewIds.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btn_back;
      FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.comment_input_layout;
      RelativeLayout commentInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentInputLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.containerGrayOfUpBar;
      RelativeLayout containerGrayOfUpBar = ViewBindings.findChildViewById(rootView, id);
      if (containerGrayOfUpBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.contentContainer;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.contentRecycler;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = AppResources.ViewIds.et_comment;
      FrameLayout etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = AppResources.ViewIds.hashtag_post_refreshser;
      SwipeRefreshLayout hashtagPostRefresher = ViewBindings.findChildViewById(rootView, id);
      if (hashtagPostRefresher == null) {
        break missingId;
      }

      id = AppResources.ViewIds.hashtag_text_list;
      TextView hashtagTextList = ViewBindings.findChildViewById(rootView, id);
      if (hashtagTextList == null) {
        break missingId;
      }

      // For example, if every earlier lookup succeeds and heart_emoji is absent, id equals
      // heart_emoji at the break, and the message names that entry.
      id = AppResources.ViewIds.heart_emoji;
      ImageView heartEmoji = ViewBindings.findChildViewById(rootView, id);
      if (heartEmoji == null) {
        break missingId;
      }

      id = AppResources.ViewIds.heart_emoji_linear;
      LinearLayout heartEmojiLinear = ViewBindings.findChildViewById(rootView, id);
      if (heartEmojiLinear == null) {
        break missingId;
      }

      id = AppResources.ViewIds.hi_five_emoji;
      ImageView hiFiveEmoji = ViewBindings.findChildViewById(rootView, id);
      if (hiFiveEmoji == null) {
        break missingId;
      }

      id = AppResources.ViewIds.hi_five_emoji_linear;
      LinearLayout hiFiveEmojiLinear = ViewBindings.findChildViewById(rootView, id);
      if (hiFiveEmojiLinear == null) {
        break missingId;
      }

      id = AppResources.ViewIds.post_comment_click_area;
      FrameLayout postCommentClickArea = ViewBindings.findChildViewById(rootView, id);
      if (postCommentClickArea == null) {
        break missingId;
      }

      id = AppResources.ViewIds.post_comment_emoji;
      ImageView postCommentEmoji = ViewBindings.findChildViewById(rootView, id);
      if (postCommentEmoji == null) {
        break missingId;
      }

      id = AppResources.ViewIds.text_comment;
      TextView textComment = ViewBindings.findChildViewById(rootView, id);
      if (textComment == null) {
        break missingId;
      }

      id = AppResources.ViewIds.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      // The root of the layout must be a FrameLayout. Any other type throws ClassCastException
      // here, even after all seventeen children were found.
      return new HashtagListViewBinding((FrameLayout) rootView, bottomLayout, btnBack,
          commentInputLayout, containerGrayOfUpBar, contentContainer, pager, etComment,
          hashtagPostRefresher, hashtagTextList, heartEmoji, heartEmojiLinear, hiFiveEmoji,
          hiFiveEmojiLinear, postCommentClickArea, postCommentEmoji, textComment, view5);
    }
    // getResourceName returns the qualified "package:type/entry" form, so the message reads
    // "Missing required view with ID: <package>:id/<entry>". Callers that handle binding failures
    // must catch NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
