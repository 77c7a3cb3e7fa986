/*
 * Binds the views of comments_view_layout: a refreshable comment list, a comment input row with
 * heart and hi-five emoji, a post area, and a ComposeView for mentions. The inflate overloads
 * inflate the layout and pass the root to bind, which can also take an already inflated root. bind
 * checks each required ID in order and throws a NullPointerException naming the first absent one.
 * Partway through, it casts the root to RelativeLayout and then uses that root for both rootView
 * and rootLayout.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welledor.sdk.AppResources;

public final class CommentsViewBinding {
    private final RelativeLayout rootView;
    public final LinearLayout bottomLayout;
    public final RelativeLayout commentInputLayout;
    public final RecyclerView commentsList;
    public final SwipeRefreshLayout commentsRefresher;
    /**
     * Holds the same object as rootView, since bind passes the cast root for both.
     */
    public final RelativeLayout rootLayout;
    /**
     * Although named like an edit field, this is the FrameLayout at ID et_comment. The editable
     * text is commentText, at ID text_comment.
     */
    public final FrameLayout commentEditFrame;
    public final ImageView heartEmoji;
    public final LinearLayout heartEmojiLayout;
    public final ImageView hiFiveEmoji;
    public final LinearLayout hiFiveEmojiLayout;
    public final ComposeView mentionCompose;
    public final FrameLayout postCommentArea;
    public final ImageView postCommentEmoji;
    public final EditText commentText;
    /**
     * This binding types ID top_layout as a LinearLayout, while TextCodeBinding types it as a
     * RelativeLayout. Each binding follows the type in its own layout.
     */
    public final LinearLayout topLayout;
    /**
     * Bound from ID view5 and typed only as View, so callers get no widget-specific methods
     * without a cast.
     */
    public final View divider;

    /**
     * Seventeen parameters with repeated LinearLayout, RelativeLayout and ImageView types. An
     * argument-order slip in bind would compile, so change this list and that call together.
     */
    private CommentsViewBinding(RelativeLayout rootView, LinearLayout bottomLayout,
                                 RelativeLayout commentInputLayout, RecyclerView commentsList,
                                 SwipeRefreshLayout commentsRefresher, RelativeLayout rootLayout,
                                 FrameLayout commentEditFrame, ImageView heartEmoji,
                                 LinearLayout heartEmojiLayout, ImageView hiFiveEmoji,
                                 LinearLayout hiFiveEmojiLayout, ComposeView mentionCompose,
                                 FrameLayout postCommentArea, ImageView postCommentEmoji,
                                 EditText commentText, LinearLayout topLayout, View divider) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.commentInputLayout = commentInputLayout;
        this.commentsList = commentsList;
        this.commentsRefresher = commentsRefresher;
        this.rootLayout = rootLayout;
        this.commentEditFrame = commentEditFrame;
        this.heartEmoji = heartEmoji;
        this.heartEmojiLayout = heartEmojiLayout;
        this.hiFiveEmoji = hiFiveEmoji;
        this.hiFiveEmojiLayout = hiFiveEmojiLayout;
        this.mentionCompose = mentionCompose;
        this.postCommentArea = postCommentArea;
        this.postCommentEmoji = postCommentEmoji;
        this.commentText = commentText;
        this.topLayout = topLayout;
        this.divider = divider;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent and no attaching, leaving the root without parent layout params
     * until it is added somewhere.
     */
    public static CommentsViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets false for attaching and so returns the layout root; addView attaches it
     * afterwards only when asked. A null parent with attachToParent true makes addView throw a
     * NullPointerException.
     */
    public static CommentsViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.layout.comments_view_layout, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Checks run in declaration order, so if both heart_emoji and view5 are missing, only
     * heart_emoji is reported.
     */
    public static CommentsViewBinding bind(View rootView) {
        LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, AppResources.ViewIds.bottom_layout);
        if (bottomLayout == null) throw missingId(rootView, AppResources.ViewIds.bottom_layout);

        RelativeLayout commentInputLayout = ViewBindings.findChildViewById(rootView, AppResources.ViewIds.comment_input_layout);
        if (commentInputLayout == null) throw missingId(rootView, AppResources.ViewIds.comment_input_layout);

        RecyclerView commentsList = ViewBindings.findChildViewById(rootView, AppResources.ViewIds.comments_list_view);
        if (commentsList == null) throw missingId(rootView, AppResources.ViewIds.comments_list_view);

        SwipeRefreshLayout commentsRefresher = ViewBindings.findChildViewById(rootView, AppResources.ViewIds.comments_refresher);
        if (commentsRefresher == null) throw missingId(rootView, AppResources.ViewIds.comments_refresher);

        // Cast after the first four lookups. A root of another type throws ClassCastException
        // here, and the IDs below are never checked.
        RelativeLayout root = (RelativeLayout) rootView;

        FrameLayout commentEditFrame = ViewBindings.findChildViewById(rootView, AppResources.ViewIds.et_comment);
        if (commentEditFrame == null) throw missingId(rootView, AppResources.ViewIds.et_comment);

        ImageView heartEmoji = ViewBindings.findChildViewById(rootView, AppResources.ViewIds.heart_emoji);
        if (heartEmoji == null) throw missingId(rootView, AppResources.ViewIds.heart_emoji);

        LinearLayout heartEmojiLayout = ViewBindings.findChildViewById(rootView, AppResources.ViewIds.heart_emoji_linear);
        if (heartEmojiLayout == null) throw missingId(rootView, AppResources.ViewIds.heart_emoji_linear);

        ImageView hiFiveEmoji = ViewBindings.findChildViewById(rootView, AppResources.ViewIds.hi_five_emoji);
        if (hiFiveEmoji == null) throw missingId(rootView, AppResources.ViewIds.hi_five_emoji);

        LinearLayout hiFiveEmojiLayout = ViewBindings.findChildViewById(rootView, AppResources.ViewIds.hi_five_emoji_linear);
        if (hiFiveEmojiLayout == null) throw missingId(rootView, AppResources.ViewIds.hi_five_emoji_linear);

        ComposeView mentionCompose = ViewBindings.findChildViewById(rootView, AppResources.ViewIds.mentionComposeView);
        if (mentionCompose == null) throw missingId(rootView, AppResources.ViewIds.mentionComposeView);

        FrameLayout postCommentArea = ViewBindings.findChildViewById(rootView, AppResources.ViewIds.post_comment_click_area);
        if (postCommentArea == null) throw missingId(rootView, AppResources.ViewIds.post_comment_click_area);

        ImageView postCommentEmoji = ViewBindings.findChildViewById(rootView, AppResources.ViewIds.post_comment_emoji);
        if (postCommentEmoji == null) throw missingId(rootView, AppResources.ViewIds.post_comment_emoji);

        EditText commentText = ViewBindings.findChildViewById(rootView, AppResources.ViewIds.text_comment);
        if (commentText == null) throw missingId(rootView, AppResources.ViewIds.text_comment);

        LinearLayout topLayout = ViewBindings.findChildViewById(rootView, AppResources.ViewIds.top_layout);
        if (topLayout == null) throw missingId(rootView, AppResources.ViewIds.top_layout);

        View divider = ViewBindings.findChildViewById(rootView, AppResources.ViewIds.view5);
        if (divider == null) throw missingId(rootView, AppResources.ViewIds.view5);

        // root is passed twice, filling both the private rootView and the public rootLayout.
        return new CommentsViewBinding(root, bottomLayout, commentInputLayout, commentsList,
                commentsRefresher, root, commentEditFrame, heartEmoji, heartEmojiLayout,
                hiFiveEmoji, hiFiveEmojiLayout, mentionCompose, postCommentArea,
                postCommentEmoji, commentText, topLayout, divider);
    }

    /**
     * Returns the exception so bind can throw it inline. getResourceName throws
     * Resources.NotFoundException instead if the ID does not resolve.
     */
    private static NullPointerException missingId(View rootView, int id) {
        String name = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
