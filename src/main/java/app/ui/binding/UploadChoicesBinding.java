/*
 * Binds the twelve child views of the upload_choices_for_post_component layout: linear layouts,
 * frame layouts, text views and two toggle buttons. It has no root view of its own. inflate puts
 * the layout's content into a container the caller supplies and then binds that container, so
 * every lookup starts from the parent. bind can also be called on any view that already holds
 * these children.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;

import com.welledor.sdk.AppResources;

public final class UploadChoicesBinding {
    /**
     * Holds whatever view was passed to bind. After inflate this is the caller's parent container,
     * not a view created from the layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout addExternalLinkBtn;

    @NonNull
    public final FrameLayout norviTecLayout;

    @NonNull
    public final TextView norviTecText;

    @NonNull
    public final ToggleButton norviTecToggleBtn;

    @NonNull
    public final TextView externalLinkTextSubtile;

    @NonNull
    public final FrameLayout friendsLayout;

    @NonNull
    public final TextView friendsText;

    @NonNull
    public final ToggleButton friendsToggleBtn;

    @NonNull
    public final TextView privateTextSub;

    @NonNull
    public final TextView publicTextSub;

    @NonNull
    public final LinearLayout whoCanSeePostBtn;

    @NonNull
    public final LinearLayout whoCanSeeThisLayout;

    /**
     * Private; only bind calls it. It receives rootView unchanged and uncast, so any View type is
     * accepted as the root.
     */
    private UploadChoicesBinding(@NonNull View rootView,
            @NonNull LinearLayout addExternalLinkBtn, @NonNull FrameLayout norviTecLayout,
            @NonNull TextView norviTecText, @NonNull ToggleButton norviTecToggleBtn,
            @NonNull TextView externalLinkTextSubtile, @NonNull FrameLayout friendsLayout,
            @NonNull TextView friendsText, @NonNull ToggleButton friendsToggleBtn,
            @NonNull TextView privateTextSub, @NonNull TextView publicTextSub,
            @NonNull LinearLayout whoCanSeePostBtn, @NonNull LinearLayout whoCanSeeThisLayout) {
        this.rootView = rootView;
        this.addExternalLinkBtn = addExternalLinkBtn;
        this.norviTecLayout = norviTecLayout;
        this.norviTecText = norviTecText;
        this.norviTecToggleBtn = norviTecToggleBtn;
        this.externalLinkTextSubtile = externalLinkTextSubtile;
        this.friendsLayout = friendsLayout;
        this.friendsText = friendsText;
        this.friendsToggleBtn = friendsToggleBtn;
        this.privateTextSub = privateTextSub;
        this.publicTextSub = publicTextSub;
        this.whoCanSeePostBtn = whoCanSeePostBtn;
        this.whoCanSeeThisLayout = whoCanSeeThisLayout;
    }

    /**
     * parent is required because the layout's content is placed directly into it; the binding then
     * wraps parent itself.
     */
    @NonNull
    public static UploadChoicesBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent fails here with the message "parent" before any inflation happens. The
        // @NonNull annotation alone does not stop a null at run time.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated content to parent when parent is non-null
        // and returns parent, so the return value is not needed here.
        inflater.inflate(AppResources.layout.upload_choices_for_post_component, parent);
        // Binds parent rather than a freshly inflated view, so the binding's root is the caller's
        // container.
        return bind(parent);
    }

    @NonNull
    public static UploadChoicesBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out with its id.
        int id;
        // The twelve checks run in field order. If friends_text is absent, the first six succeed,
        // id is left at friends_text, and the break skips the remaining checks and the
        // constructor.
        missingId: {
            id = AppResources.ViewIds.add_external_link_btn;
            LinearLayout addExternalLinkBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (addExternalLinkBtn == null) {
                break missingId;
            }

            id = AppResources.ViewIds.eight_stage_layout;
            FrameLayout norviTecLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (norviTecLayout == null) {
                break missingId;
            }

            id = AppResources.ViewIds.eight_stage_text;
            TextView norviTecText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (norviTecText == null) {
                break missingId;
            }

            id = AppResources.ViewIds.eight_stage_toggle_btn;
            // Each cast must match the class the layout declares. A view found under this id but
            // of another class throws ClassCastException rather than the missing-view message.
            ToggleButton norviTecToggleBtn = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
            if (norviTecToggleBtn == null) {
                break missingId;
            }

            id = AppResources.ViewIds.externalLinkTextSubtile;
            TextView externalLinkTextSubtile = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (externalLinkTextSubtile == null) {
                break missingId;
            }

            id = AppResources.ViewIds.friends_layout;
            FrameLayout friendsLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (friendsLayout == null) {
                break missingId;
            }

            id = AppResources.ViewIds.friends_text;
            TextView friendsText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (friendsText == null) {
                break missingId;
            }

            id = AppResources.ViewIds.friends_toggle_btn;
            ToggleButton friendsToggleBtn = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
            if (friendsToggleBtn == null) {
                break missingId;
            }

            id = AppResources.ViewIds.privateTextSub;
            TextView privateTextSub = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (privateTextSub == null) {
                break missingId;
            }

            id = AppResources.ViewIds.publicTextSub;
            TextView publicTextSub = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (publicTextSub == null) {
                break missingId;
            }

            id = AppResources.ViewIds.who_can_see_post_btn;
            LinearLayout whoCanSeePostBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (whoCanSeePostBtn == null) {
                break missingId;
            }

            id = AppResources.ViewIds.who_can_see_this_layout;
            LinearLayout whoCanSeeThisLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (whoCanSeeThisLayout == null) {
                break missingId;
            }

            // Reached only when all twelve results were non-null, so every public field is set.
            return new UploadChoicesBinding(rootView, addExternalLinkBtn, norviTecLayout,
                    norviTecText, norviTecToggleBtn, externalLinkTextSubtile, friendsLayout,
                    friendsText, friendsToggleBtn, privateTextSub, publicTextSub, whoCanSeePostBtn,
                    whoCanSeeThisLayout);
        }
        // Reached only through a break. The message names the failed id as a full package:id/entry
        // resource name. An id unknown to the resources makes getResourceName throw
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
