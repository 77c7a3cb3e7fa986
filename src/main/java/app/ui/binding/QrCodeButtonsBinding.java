/*
 * Holds typed references to the ten child views of a button row layout that is inflated straight
 * into a caller-supplied parent, so the parent itself serves as the root. inflate adds the
 * layout's views to that parent and hands the parent to bind. bind looks up every required child
 * by id in a fixed order and either builds an instance holding all of them or throws a
 * NullPointerException naming the first id it could not find. Instances never change after
 * construction, and a failed lookup is never retried.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.welledor.sdk.AppResources;

public final class QrCodeButtonsBinding {
    /**
     * This is the parent passed to inflate, or whatever view was passed to bind, not a separately
     * inflated view.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout copyLinkButton;

    @NonNull
    public final ImageView copyLinkIcon;

    @NonNull
    public final TextView copyLinkText;

    @NonNull
    public final LinearLayout downloadButton;

    @NonNull
    public final ImageView downloadIcon;

    @NonNull
    public final TextView downloadText;

    @NonNull
    public final LinearLayout frameOptions;

    @NonNull
    public final ImageView shareIcon;

    @NonNull
    public final LinearLayout shareProfileButton;

    @NonNull
    public final TextView shareText;

    /**
     * Only bind calls this, and only after every lookup returned non-null, so no public field of
     * an instance is ever null.
     */
    private QrCodeButtonsBinding(@NonNull View rootView, @NonNull LinearLayout copyLinkButton,
            @NonNull ImageView copyLinkIcon, @NonNull TextView copyLinkText,
            @NonNull LinearLayout downloadButton, @NonNull ImageView downloadIcon,
            @NonNull TextView downloadText, @NonNull LinearLayout frameOptions,
            @NonNull ImageView shareIcon, @NonNull LinearLayout shareProfileButton,
            @NonNull TextView shareText) {
        this.rootView = rootView;
        this.copyLinkButton = copyLinkButton;
        this.copyLinkIcon = copyLinkIcon;
        this.copyLinkText = copyLinkText;
        this.downloadButton = downloadButton;
        this.downloadIcon = downloadIcon;
        this.downloadText = downloadText;
        this.frameOptions = frameOptions;
        this.shareIcon = shareIcon;
        this.shareProfileButton = shareProfileButton;
        this.shareText = shareText;
    }

    @NonNull
    public static QrCodeButtonsBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {

        // @NonNull is not enforced at runtime, so this check turns a null parent into a
        // NullPointerException with message "parent" before the inflater runs.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root and no attach flag, the inflater attaches the layout's views under
        // parent; the view it returns is ignored.
        inflater.inflate(AppResources.layout.qr_code_buttons_component, parent);
        // Binding against parent works because the children now sit beneath it; the search covers
        // all of parent's children, including any views it already held.
        return bind(parent);
    }

    @NonNull
    public static QrCodeButtonsBinding bind(@NonNull View rootView) {
        // Resolves each required child in turn; on the first missing one, breaks out with its id.
        int id;
        // Every break jumps to the throw after this block, and id still holds the id of the lookup
        // that failed; reaching the return skips the throw entirely.
        missingId: {
            // id is reassigned before each lookup so it names exactly the failing view: if
            // copyLinkButton and copyLinkIcon resolve but copy_link_text does not, the error names
            // copy_link_text's resource.
            id = AppResources.ViewIds.copyLinkButton;
            // findChildViewById is generic, so its result is cast to LinearLayout here; a view of
            // another class carrying this id throws ClassCastException instead of reaching the
            // null check.
            LinearLayout copyLinkButton = ViewBindings.findChildViewById(rootView, id);
            if (copyLinkButton == null) {
                break missingId;
            }

            id = AppResources.ViewIds.copy_link_icon;
            ImageView copyLinkIcon = ViewBindings.findChildViewById(rootView, id);
            if (copyLinkIcon == null) {
                break missingId;
            }

            id = AppResources.ViewIds.copy_link_text;
            TextView copyLinkText = ViewBindings.findChildViewById(rootView, id);
            if (copyLinkText == null) {
                break missingId;
            }

            id = AppResources.ViewIds.downloadButton;
            LinearLayout downloadButton = ViewBindings.findChildViewById(rootView, id);
            if (downloadButton == null) {
                break missingId;
            }

            id = AppResources.ViewIds.download_icon;
            ImageView downloadIcon = ViewBindings.findChildViewById(rootView, id);
            if (downloadIcon == null) {
                break missingId;
            }

            id = AppResources.ViewIds.download_text;
            TextView downloadText = ViewBindings.findChildViewById(rootView, id);
            if (downloadText == null) {
                break missingId;
            }

            id = AppResources.ViewIds.frame_options;
            LinearLayout frameOptions = ViewBindings.findChildViewById(rootView, id);
            if (frameOptions == null) {
                break missingId;
            }

            id = AppResources.ViewIds.share_icon;
            ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
            if (shareIcon == null) {
                break missingId;
            }

            id = AppResources.ViewIds.shareProfileButton;
            LinearLayout shareProfileButton = ViewBindings.findChildViewById(rootView, id);
            if (shareProfileButton == null) {
                break missingId;
            }

            id = AppResources.ViewIds.share_text;
            TextView shareText = ViewBindings.findChildViewById(rootView, id);
            if (shareText == null) {
                break missingId;
            }

            return new QrCodeButtonsBinding(rootView, copyLinkButton, copyLinkIcon, copyLinkText,
                    downloadButton, downloadIcon, downloadText, frameOptions, shareIcon,
                    shareProfileButton, shareText);
        }
        // getResourceName turns the numeric id into its full resource name for the message; only
        // the first missing view is reported, even if several are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
