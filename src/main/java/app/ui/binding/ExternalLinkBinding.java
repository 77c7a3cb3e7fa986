/*
 * Binds eight views of a form-style screen layout, among them an EditText, an error TextView, a
 * save control and a NestedScrollView, under a RelativeLayout root. inflate creates the layout
 * detached, optionally adds it to a parent, then calls bind. bind resolves each id in order and
 * either returns an instance with all views or throws, naming the first missing id. The root is
 * exposed through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.welledor.sdk.AppResources;
import androidx.viewbinding.ViewBindings;

public final class ExternalLinkBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView backButtonExternal;

    @NonNull
    public final TextView errorMessage;

    @NonNull
    public final EditText externalLinkEt;

    @NonNull
    public final TextView externalLinkTitle;

    /**
     * This is a RelativeLayout found among the descendants of the root, distinct from rootView
     * itself.
     */
    @NonNull
    public final RelativeLayout navbarExternalLink;

    @NonNull
    public final TextView saveButton;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView textLabel;

    private ExternalLinkBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView backButtonExternal, @NonNull TextView errorMessage,
            @NonNull EditText externalLinkEt, @NonNull TextView externalLinkTitle,
            @NonNull RelativeLayout navbarExternalLink, @NonNull TextView saveButton,
            @NonNull NestedScrollView scrollView, @NonNull TextView textLabel) {
        this.rootView = rootView;
        this.backButtonExternal = backButtonExternal;
        this.errorMessage = errorMessage;
        this.externalLinkEt = externalLinkEt;
        this.externalLinkTitle = externalLinkTitle;
        this.navbarExternalLink = navbarExternalLink;
        this.saveButton = saveButton;
        this.scrollView = scrollView;
        this.textLabel = textLabel;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Only the three-argument form exists, so callers must always state a parent (possibly null)
     * and an attach flag.
     */
    @NonNull
    public static ExternalLinkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, parent only supplies layout parameters for the root, and the
        // root is not added yet.
        View root = inflater.inflate(AppResources.layout.a_external_link, parent, false);
        if (attachToParent) {
            // Attaching is done here when requested; a null parent combined with attachToParent
            // true throws a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExternalLinkBinding bind(@NonNull View rootView) {
        // Resolves each required child in turn; on the first missing one, breaks out with its id.
        int id;
        // A break leaves the block with id holding the failing lookup's id, which the throw after
        // the block reports.
        missingId: {
            id = AppResources.ViewIds.back_button_external;
            ImageView backButtonExternal = ViewBindings.findChildViewById(rootView, id);
            if (backButtonExternal == null) {
                break missingId;
            }

            id = AppResources.ViewIds.errorMessage;
            TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
            if (errorMessage == null) {
                break missingId;
            }

            id = AppResources.ViewIds.externalLinkEt;
            EditText externalLinkEt = ViewBindings.findChildViewById(rootView, id);
            if (externalLinkEt == null) {
                break missingId;
            }

            id = AppResources.ViewIds.external_link_title;
            TextView externalLinkTitle = ViewBindings.findChildViewById(rootView, id);
            if (externalLinkTitle == null) {
                break missingId;
            }

            // The id navbar_external_Link is used exactly as written, mixed case included.
            id = AppResources.ViewIds.navbar_external_Link;
            RelativeLayout navbarExternalLink = ViewBindings.findChildViewById(rootView, id);
            if (navbarExternalLink == null) {
                break missingId;
            }

            id = AppResources.ViewIds.save_button;
            TextView saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = AppResources.ViewIds.scrollView;
            // The generic result is cast to NestedScrollView; a different view class with this id
            // throws ClassCastException.
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.text_label;
            TextView textLabel = ViewBindings.findChildViewById(rootView, id);
            if (textLabel == null) {
                break missingId;
            }

            // Casting rootView to RelativeLayout throws ClassCastException for any other root
            // type. Four TextView arguments share a type, so their order must match the
            // constructor or views land in the wrong fields without a compile error.
            return new ExternalLinkBinding((RelativeLayout) rootView, backButtonExternal,
                    errorMessage, externalLinkEt, externalLinkTitle, navbarExternalLink,
                    saveButton, scrollView, textLabel);
        }
        // Only the first absent view is reported, named by getResourceName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
