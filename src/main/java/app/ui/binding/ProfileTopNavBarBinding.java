/*
 * Binds the seven views of a top navigation bar layout to typed fields. inflate attaches
 * profile_top_nav_bar_component under a parent and passes that parent to bind. bind looks up each
 * child by id in order and stops at the first missing one, throwing a NullPointerException that
 * names its resource. A binding is only ever built with all seven views present.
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

import androidx.viewbinding.ViewBindings;

import com.welledor.sdk.AppResources;

public final class ProfileTopNavBarBinding {
    /**
     * backButton is a FrameLayout and topRightActionButton a LinearLayout, so these are containers
     * rather than image views. All fields are non-null once a binding exists.
     */
    public final FrameLayout backButton;
    public final ImageView moreButton;
    public final RelativeLayout navbarTop;
    public final RelativeLayout navbarTopContainer;
    /**
     * Several fields are named differently from their ids: settingsButton comes from settings_btn,
     * titleText from titleTv and topRightActionButton from top_right_action_btn. Searching the
     * layout for the field name will not find the view.
     */
    public final ImageView settingsButton;
    public final TextView titleText;
    public final LinearLayout topRightActionButton;
    private final View rootView;
    private ProfileTopNavBarBinding(
            View rootView,
            FrameLayout backButton,
            ImageView moreButton,
            RelativeLayout navbarTop,
            RelativeLayout navbarTopContainer,
            ImageView settingsButton,
            TextView titleText,
            LinearLayout topRightActionButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.moreButton = moreButton;
        this.navbarTop = navbarTop;
        this.navbarTopContainer = navbarTopContainer;
        this.settingsButton = settingsButton;
        this.titleText = titleText;
        this.topRightActionButton = topRightActionButton;
    }

    /**
     * Lookups follow the order the fields are declared in. If both moreButton and titleTv are
     * absent, only moreButton is reported, because the break skips the rest.
     */
    public static ProfileTopNavBarBinding bind(View rootView) {
        int id;
        // Left with id set to the first view that could not be found.
        missingId: {
            id = AppResources.ViewIds.backButton;
            FrameLayout backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = AppResources.ViewIds.moreButton;
            ImageView moreButton = ViewBindings.findChildViewById(rootView, id);
            if (moreButton == null) {
                break missingId;
            }

            id = AppResources.ViewIds.navbar_top;
            RelativeLayout navbarTop = ViewBindings.findChildViewById(rootView, id);
            if (navbarTop == null) {
                break missingId;
            }

            id = AppResources.ViewIds.navbar_top_container;
            RelativeLayout navbarTopContainer = ViewBindings.findChildViewById(rootView, id);
            if (navbarTopContainer == null) {
                break missingId;
            }

            id = AppResources.ViewIds.settings_btn;
            ImageView settingsButton = ViewBindings.findChildViewById(rootView, id);
            if (settingsButton == null) {
                break missingId;
            }

            id = AppResources.ViewIds.titleTv;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = AppResources.ViewIds.top_right_action_btn;
            LinearLayout topRightActionButton = ViewBindings.findChildViewById(rootView, id);
            if (topRightActionButton == null) {
                break missingId;
            }

            return new ProfileTopNavBarBinding(
                    rootView,
                    backButton,
                    moreButton,
                    navbarTop,
                    navbarTopContainer,
                    settingsButton,
                    titleText,
                    topRightActionButton
            );
        }
        // Converts the failing id still held in id into its resource name for the message, e.g.
        // package:id/navbar_top.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ProfileTopNavBarBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaches the inflated bar to parent. bind then searches parent's children, so the
        // returned binding's root is parent itself.
        inflater.inflate(AppResources.layout.profile_top_nav_bar_component, parent);
        return bind(parent);
    }
}
