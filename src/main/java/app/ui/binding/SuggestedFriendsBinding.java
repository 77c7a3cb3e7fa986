/*
 * Binds the activity_suggested_friends_full_list layout: a RelativeLayout root holding a
 * BottomNavigationBar, a FrameLayout, a ComposeView, a TextView and a nested RelativeLayout.
 * inflate inflates without attaching, adds to a parent if asked, then calls bind. bind checks the
 * five children in order and only then casts the root and constructs.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;

import com.welledor.sdk.AppResources;
import com.selvatec.android.ui.components.BottomNavigationBar;

public final class SuggestedFriendsBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as BottomNavigationBar, so the view under bottom_navigation_bar must be that class or
     * a subclass for the cast in bind to pass.
     */
    @NonNull
    public final BottomNavigationBar bottomNavigationBar;

    @NonNull
    public final FrameLayout btnGoBack;

    @NonNull
    public final ComposeView composePlaceHolder;

    @NonNull
    public final TextView title;

    @NonNull
    public final RelativeLayout topLayout;

    /**
     * Private; only bind calls it, after all five checks succeed.
     */
    private SuggestedFriendsBinding(@NonNull RelativeLayout rootView,
            @NonNull BottomNavigationBar bottomNavigationBar, @NonNull FrameLayout btnGoBack,
            @NonNull ComposeView composePlaceHolder, @NonNull TextView title,
            @NonNull RelativeLayout topLayout) {
        this.rootView = rootView;
        this.bottomNavigationBar = bottomNavigationBar;
        this.btnGoBack = btnGoBack;
        this.composePlaceHolder = composePlaceHolder;
        this.title = title;
        this.topLayout = topLayout;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SuggestedFriendsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SuggestedFriendsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the layout root comes back for bind. attachToParent true
        // then needs a non-null parent, and the root becomes its last child.
        View root = inflater.inflate(AppResources.layout.activity_suggested_friends_full_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SuggestedFriendsBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out with its id.
        int id;
        // If composePlaceHolder is absent, the first two checks pass, id stays at
        // composePlaceHolder, and title and top_layout are never checked.
        missingId: {
            id = AppResources.ViewIds.bottom_navigation_bar;
            BottomNavigationBar bottomNavigationBar = (BottomNavigationBar) ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigationBar == null) {
                break missingId;
            }

            id = AppResources.ViewIds.btn_goBack;
            FrameLayout btnGoBack = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnGoBack == null) {
                break missingId;
            }

            id = AppResources.ViewIds.composePlaceHolder;
            ComposeView composePlaceHolder = (ComposeView) ViewBindings.findChildViewById(rootView, id);
            if (composePlaceHolder == null) {
                break missingId;
            }

            id = AppResources.ViewIds.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = AppResources.ViewIds.top_layout;
            RelativeLayout topLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            // The root is cast last. A root of another class fails with ClassCastException only
            // after all five children were found.
            return new SuggestedFriendsBinding((RelativeLayout) rootView, bottomNavigationBar,
                    btnGoBack, composePlaceHolder, title, topLayout);
        }
        // Reached only through a break. The message ends in the failed id's full package:id/entry
        // name; an id unknown to the resources makes getResourceName throw
        // Resources.NotFoundException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
