/*
 * Binds the upload_flow_post layout: a RelativeLayout root and twelve children, among them an
 * EditText, a ScrollView, a ConstraintLayout, a FrameLayout, a TextView, a
 * CustomAvatar48dpComponent and six ComposeView hosts. inflate inflates without attaching, adds to
 * a parent if asked, and hands off to bind, which returns a binding only once all twelve checks
 * succeed. The ComposeView fields are plain view references; nothing here sets content on them.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welledor.sdk.AppResources;
import com.selvatec.android.ui.components.avatar.avatar_48dp.CustomAvatar48dpComponent;

public final class UploadRalreRixBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as CustomAvatar48dpComponent, so the view under the avatar id must be that class or a
     * subclass, or the cast in bind fails.
     */
    @NonNull
    public final CustomAvatar48dpComponent avatar;

    @NonNull
    public final TextView charText;

    @NonNull
    public final ConstraintLayout constraintLayout;

    /**
     * One of six ComposeView fields. bind only finds and casts them; it sets no composition.
     */
    @NonNull
    public final ComposeView externalLinkTooltipComposeView;

    @NonNull
    public final ScrollView flowScrollView;

    @NonNull
    public final ComposeView hashtagOrMentionComposeView;

    @NonNull
    public final EditText input;

    @NonNull
    public final ComposeView linkPreviewComposeView;

    @NonNull
    public final ComposeView replyingTo;

    /**
     * The title id is cast to FrameLayout here but to TextView in OtpVerificationBinding and
     * SuggestedFriendsBinding, so the class behind the id depends on the layout.
     */
    @NonNull
    public final FrameLayout title;

    @NonNull
    public final ComposeView tooltipComposeView;

    @NonNull
    public final ComposeView topBar;

    /**
     * Private; only bind calls it, after every check has succeeded.
     */
    private UploadRalreRixBinding(@NonNull RelativeLayout rootView,
            @NonNull CustomAvatar48dpComponent avatar, @NonNull TextView charText,
            @NonNull ConstraintLayout constraintLayout,
            @NonNull ComposeView externalLinkTooltipComposeView, @NonNull ScrollView flowScrollView,
            @NonNull ComposeView hashtagOrMentionComposeView, @NonNull EditText input,
            @NonNull ComposeView linkPreviewComposeView, @NonNull ComposeView replyingTo,
            @NonNull FrameLayout title, @NonNull ComposeView tooltipComposeView,
            @NonNull ComposeView topBar) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.charText = charText;
        this.constraintLayout = constraintLayout;
        this.externalLinkTooltipComposeView = externalLinkTooltipComposeView;
        this.flowScrollView = flowScrollView;
        this.hashtagOrMentionComposeView = hashtagOrMentionComposeView;
        this.input = input;
        this.linkPreviewComposeView = linkPreviewComposeView;
        this.replyingTo = replyingTo;
        this.title = title;
        this.tooltipComposeView = tooltipComposeView;
        this.topBar = topBar;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UploadRalreRixBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UploadRalreRixBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root that bind casts.
        // Attaching happens only through addView, which then needs a non-null parent.
        View root = inflater.inflate(AppResources.layout.upload_flow_post, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UploadRalreRixBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out with its id.
        int id;
        // The checks follow field order. If both input and top_bar are missing, input is checked
        // seventh, so the error names input and top_bar is never reached.
        missingId: {
            id = AppResources.ViewIds.avatar;
            CustomAvatar48dpComponent avatar = (CustomAvatar48dpComponent) ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = AppResources.ViewIds.char_text;
            TextView charText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (charText == null) {
                break missingId;
            }

            id = AppResources.ViewIds.constraintLayout;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = AppResources.ViewIds.externalLinkTooltipComposeView;
            ComposeView externalLinkTooltipComposeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
            if (externalLinkTooltipComposeView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.flowScrollView;
            ScrollView flowScrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (flowScrollView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.hashtagOrMentionComposeView;
            ComposeView hashtagOrMentionComposeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
            if (hashtagOrMentionComposeView == null) {
                break missingId;
            }

            // Must be an EditText or subclass. A plain TextView under this id fails the cast with
            // ClassCastException.
            id = AppResources.ViewIds.input;
            EditText input = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }

            id = AppResources.ViewIds.linkPreviewComposeView;
            ComposeView linkPreviewComposeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
            if (linkPreviewComposeView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.replying_to;
            ComposeView replyingTo = (ComposeView) ViewBindings.findChildViewById(rootView, id);
            if (replyingTo == null) {
                break missingId;
            }

            id = AppResources.ViewIds.title;
            FrameLayout title = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = AppResources.ViewIds.tooltipComposeView;
            ComposeView tooltipComposeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
            if (tooltipComposeView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.top_bar;
            ComposeView topBar = (ComposeView) ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            // The root is cast only after all twelve children are found. A root of another class
            // fails here with ClassCastException, not the missing-view message.
            return new UploadRalreRixBinding((RelativeLayout) rootView, avatar, charText,
                    constraintLayout, externalLinkTooltipComposeView, flowScrollView,
                    hashtagOrMentionComposeView, input, linkPreviewComposeView, replyingTo, title,
                    tooltipComposeView, topBar);
        }
        // Reached only through a break. The message gives the failed id's package:id/entry name;
        // an id unknown to the resources makes getResourceName throw Resources.NotFoundException
        // instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
