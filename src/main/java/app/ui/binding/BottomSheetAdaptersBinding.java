/*
 * Binds the fragment_bottom_sheet_for_adapters layout: a RelativeLayout root and nine children,
 * among them three text views under the request and status ids, an ImageView status icon, two
 * LinearLayouts, a FrameLayout under progress_bar and an ImageView under top_layout. inflate
 * inflates without attaching, adds to a parent if asked, then calls bind, which checks every child
 * before constructing. The root is kept twice, privately for getRoot and publicly as rootLayout.
 */
package app.ui.binding;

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

import com.welledor.sdk.AppResources;

public final class BottomSheetAdaptersBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout acceptDecline;

    @NonNull
    public final TextView acceptRequest;

    /**
     * The root itself, the same object as rootView, not a child found by id.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView declineRequest;

    @NonNull
    public final TextView friendStatus;

    @NonNull
    public final ImageView friendStatusIcon;

    @NonNull
    public final LinearLayout friendUnfriend;

    /**
     * Bound as a FrameLayout, so callers get only FrameLayout and ViewGroup methods through this
     * field.
     */
    @NonNull
    public final FrameLayout progressBar;

    @NonNull
    public final TextView showProgressText;

    /**
     * Cast to ImageView here, while OtpVerificationBinding casts the same top_layout id to
     * RelativeLayout. Each layout decides which class sits behind the id.
     */
    @NonNull
    public final ImageView topLayout;

    /**
     * Private; only bind calls it, passing one RelativeLayout as both rootView and rootLayout.
     */
    private BottomSheetAdaptersBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout acceptDecline, @NonNull TextView acceptRequest,
            @NonNull RelativeLayout rootLayout, @NonNull TextView declineRequest,
            @NonNull TextView friendStatus, @NonNull ImageView friendStatusIcon,
            @NonNull LinearLayout friendUnfriend, @NonNull FrameLayout progressBar,
            @NonNull TextView showProgressText, @NonNull ImageView topLayout) {
        this.rootView = rootView;
        this.acceptDecline = acceptDecline;
        this.acceptRequest = acceptRequest;
        this.rootLayout = rootLayout;
        this.declineRequest = declineRequest;
        this.friendStatus = friendStatus;
        this.friendStatusIcon = friendStatusIcon;
        this.friendUnfriend = friendUnfriend;
        this.progressBar = progressBar;
        this.showProgressText = showProgressText;
        this.topLayout = topLayout;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetAdaptersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetAdaptersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the layout root comes back, not parent; attachToParent true
        // then needs a non-null parent.
        View root = inflater.inflate(AppResources.layout.fragment_bottom_sheet_for_adapters, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetAdaptersBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out with its id.
        int id;
        missingId: {
            id = AppResources.ViewIds.acceptDecline;
            LinearLayout acceptDecline = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (acceptDecline == null) {
                break missingId;
            }

            id = AppResources.ViewIds.acceptRequest;
            TextView acceptRequest = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (acceptRequest == null) {
                break missingId;
            }

            // The root cast sits between checks. A root that is not a RelativeLayout throws
            // ClassCastException here only if acceptDecline and acceptRequest were both found. If
            // either is absent, the missing-view error comes first.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = AppResources.ViewIds.declineRequest;
            TextView declineRequest = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (declineRequest == null) {
                break missingId;
            }

            id = AppResources.ViewIds.friend_status;
            TextView friendStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (friendStatus == null) {
                break missingId;
            }

            id = AppResources.ViewIds.friend_status_icon;
            ImageView friendStatusIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (friendStatusIcon == null) {
                break missingId;
            }

            id = AppResources.ViewIds.friend_unfriend;
            LinearLayout friendUnfriend = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (friendUnfriend == null) {
                break missingId;
            }

            id = AppResources.ViewIds.progress_bar;
            FrameLayout progressBar = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = AppResources.ViewIds.showProgressText;
            TextView showProgressText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (showProgressText == null) {
                break missingId;
            }

            // The last check. If it passes, all nine children and the root cast have succeeded.
            id = AppResources.ViewIds.top_layout;
            ImageView topLayout = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            return new BottomSheetAdaptersBinding(rootLayout, acceptDecline, acceptRequest,
                    rootLayout, declineRequest, friendStatus, friendStatusIcon, friendUnfriend,
                    progressBar, showProgressText, topLayout);
        }
        // Reached only through a break. The message ends in the failed id's full package:id/entry
        // name, for example id/friend_status when that child is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
