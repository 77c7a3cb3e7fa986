/*
 * Collects typed references to thirteen views of a layout that is inflated directly into a
 * caller's parent, which then acts as the root. inflate attaches the layout and delegates to bind.
 * bind looks the views up by id in a fixed order and either returns an instance holding all of
 * them or throws a NullPointerException naming the first missing id. Several fields have names
 * that differ from their ids, so searching the layout by field name will not always find the
 * matching view.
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
import androidx.viewbinding.ViewBindings;

import com.welledor.sdk.AppResources;

public final class QrCodeBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout areaAfterProfile;

    @NonNull
    public final FrameLayout avatarFrame;

    @NonNull
    public final TextView fakeWhiteBackground;

    @NonNull
    public final FrameLayout frameWhiteUnderProfile;

    /**
     * Bound from the id idIVQrcode, not from an id matching the field name.
     */
    @NonNull
    public final ImageView qrCodeImage;

    @NonNull
    public final TextView info;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final TextView mainTitle;

    /**
     * profileImage and profileImageView are separate ids, and both are required.
     */
    @NonNull
    public final ImageView profileImage;

    @NonNull
    public final ImageView profileImageView;

    @NonNull
    public final RelativeLayout profilePicFrame;

    /**
     * Bound from the id qrqode_frame.
     */
    @NonNull
    public final FrameLayout qrCodeFrame;

    @NonNull
    public final FrameLayout yellowFrameForProfile;

    /**
     * Private and reached only from bind once all thirteen lookups have succeeded, so every field
     * is non-null.
     */
    private QrCodeBinding(@NonNull View rootView, @NonNull LinearLayout areaAfterProfile,
            @NonNull FrameLayout avatarFrame, @NonNull TextView fakeWhiteBackground,
            @NonNull FrameLayout frameWhiteUnderProfile, @NonNull ImageView qrCodeImage,
            @NonNull TextView info, @NonNull ImageView logo, @NonNull TextView mainTitle,
            @NonNull ImageView profileImage, @NonNull ImageView profileImageView,
            @NonNull RelativeLayout profilePicFrame, @NonNull FrameLayout qrCodeFrame,
            @NonNull FrameLayout yellowFrameForProfile) {
        this.rootView = rootView;
        this.areaAfterProfile = areaAfterProfile;
        this.avatarFrame = avatarFrame;
        this.fakeWhiteBackground = fakeWhiteBackground;
        this.frameWhiteUnderProfile = frameWhiteUnderProfile;
        this.qrCodeImage = qrCodeImage;
        this.info = info;
        this.logo = logo;
        this.mainTitle = mainTitle;
        this.profileImage = profileImage;
        this.profileImageView = profileImageView;
        this.profilePicFrame = profilePicFrame;
        this.qrCodeFrame = qrCodeFrame;
        this.yellowFrameForProfile = yellowFrameForProfile;
    }

    @NonNull
    public static QrCodeBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {

        // @NonNull does not stop a null at runtime, so this check raises a NullPointerException
        // with message "parent" before inflating.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Supplying parent as the root attaches the layout's views to it, which is why the
        // returned view can be ignored.
        inflater.inflate(AppResources.layout.qr_code_component, parent);
        // The views are searched for beneath parent, so any earlier children of parent are part of
        // the same search.
        return bind(parent);
    }

    @NonNull
    public static QrCodeBinding bind(@NonNull View rootView) {
        // Resolves each required child in turn; on the first missing one, breaks out with its id.
        int id;
        // A break exits to the throw below with id holding the failing lookup's id; only a full
        // pass reaches the return inside.
        missingId: {
            id = AppResources.ViewIds.area_after_profile;
            LinearLayout areaAfterProfile = ViewBindings.findChildViewById(rootView, id);
            if (areaAfterProfile == null) {
                break missingId;
            }

            // If area_after_profile resolves but avatarFrame does not, id holds avatarFrame when
            // the break fires, and the message names that resource.
            id = AppResources.ViewIds.avatarFrame;
            // The generic lookup casts to FrameLayout on assignment, so a view of another class
            // with this id throws ClassCastException rather than breaking out.
            FrameLayout avatarFrame = ViewBindings.findChildViewById(rootView, id);
            if (avatarFrame == null) {
                break missingId;
            }

            id = AppResources.ViewIds.fake_white_background;
            TextView fakeWhiteBackground = ViewBindings.findChildViewById(rootView, id);
            if (fakeWhiteBackground == null) {
                break missingId;
            }

            id = AppResources.ViewIds.frame_white_under_profile;
            FrameLayout frameWhiteUnderProfile = ViewBindings.findChildViewById(rootView, id);
            if (frameWhiteUnderProfile == null) {
                break missingId;
            }

            id = AppResources.ViewIds.idIVQrcode;
            ImageView qrCodeImage = ViewBindings.findChildViewById(rootView, id);
            if (qrCodeImage == null) {
                break missingId;
            }

            id = AppResources.ViewIds.info;
            TextView info = ViewBindings.findChildViewById(rootView, id);
            if (info == null) {
                break missingId;
            }

            id = AppResources.ViewIds.logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = AppResources.ViewIds.mainTitle;
            TextView mainTitle = ViewBindings.findChildViewById(rootView, id);
            if (mainTitle == null) {
                break missingId;
            }

            id = AppResources.ViewIds.profileImage;
            ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
            if (profileImage == null) {
                break missingId;
            }

            id = AppResources.ViewIds.profileImageView;
            ImageView profileImageView = ViewBindings.findChildViewById(rootView, id);
            if (profileImageView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.profilePicFrame;
            RelativeLayout profilePicFrame = ViewBindings.findChildViewById(rootView, id);
            if (profilePicFrame == null) {
                break missingId;
            }

            id = AppResources.ViewIds.qrqode_frame;
            FrameLayout qrCodeFrame = ViewBindings.findChildViewById(rootView, id);
            if (qrCodeFrame == null) {
                break missingId;
            }

            id = AppResources.ViewIds.yellowFrameForProfile;
            FrameLayout yellowFrameForProfile = ViewBindings.findChildViewById(rootView, id);
            if (yellowFrameForProfile == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. Argument order must match the constructor
            // because many parameters share types, with four FrameLayouts and four ImageViews: a
            // swap would still compile but would put views in the wrong fields.
            return new QrCodeBinding(rootView, areaAfterProfile, avatarFrame, fakeWhiteBackground,
                    frameWhiteUnderProfile, qrCodeImage, info, logo, mainTitle, profileImage,
                    profileImageView, profilePicFrame, qrCodeFrame, yellowFrameForProfile);
        }
        // Only the first missing id is reported, converted to its full resource name by
        // getResourceName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
