/*
 * Binds seven views of a pop-up layout, including a Compose host and a CustomTopToastComponent,
 * after inflating that layout straight into a caller's parent. inflate attaches the views to the
 * parent and binds against it. bind checks each id in order and either returns an instance with
 * every view or throws a NullPointerException naming the first one it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;

import com.welledor.sdk.AppResources;
import com.selvatec.android.ui.components.topToast.CustomTopToastComponent;
import androidx.viewbinding.ViewBindings;

public final class CustomSuggestionsPopUpBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView cancelButton;

    @NonNull
    public final LinearLayout containerTitleSubtitle;

    /**
     * A ComposeView is an ordinary View that hosts Compose content; only the host view is bound
     * here.
     */
    @NonNull
    public final ComposeView listComposeView;

    @NonNull
    public final RelativeLayout popupBackground;

    @NonNull
    public final TextView subTitle;

    @NonNull
    public final TextView title;

    /**
     * Typed as CustomTopToastComponent, so the lookup for topToast casts to that class.
     */
    @NonNull
    public final CustomTopToastComponent topToast;

    private CustomSuggestionsPopUpBinding(@NonNull View rootView, @NonNull ImageView cancelButton,
            @NonNull LinearLayout containerTitleSubtitle, @NonNull ComposeView listComposeView,
            @NonNull RelativeLayout popupBackground, @NonNull TextView subTitle,
            @NonNull TextView title, @NonNull CustomTopToastComponent topToast) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.containerTitleSubtitle = containerTitleSubtitle;
        this.listComposeView = listComposeView;
        this.popupBackground = popupBackground;
        this.subTitle = subTitle;
        this.title = title;
        this.topToast = topToast;
    }

    @NonNull
    public static CustomSuggestionsPopUpBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {

        // The explicit null check gives a clear "parent" message, since the @NonNull annotation
        // does not prevent a null at runtime.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The inflated views are attached under parent, so parent is the view bind searches.
        inflater.inflate(AppResources.layout.custom_suggestions_pop_up_component, parent);
        return bind(parent);
    }

    @NonNull
    public static CustomSuggestionsPopUpBinding bind(@NonNull View rootView) {
        // Resolves each required child in turn; on the first missing one, breaks out with its id.
        int id;
        // Any break leaves the block for the throw below with id set to the lookup that just
        // failed.
        missingId: {
            id = AppResources.ViewIds.cancelButton;
            ImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = AppResources.ViewIds.container_title_subtitle;
            LinearLayout containerTitleSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (containerTitleSubtitle == null) {
                break missingId;
            }

            id = AppResources.ViewIds.listComposeView;
            ComposeView listComposeView = ViewBindings.findChildViewById(rootView, id);
            if (listComposeView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.popup_background;
            RelativeLayout popupBackground = ViewBindings.findChildViewById(rootView, id);
            if (popupBackground == null) {
                break missingId;
            }

            id = AppResources.ViewIds.subTitle;
            TextView subTitle = ViewBindings.findChildViewById(rootView, id);
            if (subTitle == null) {
                break missingId;
            }

            // The id title appears in other bindings too; each search is limited to this rootView,
            // so identical id names in other layouts do not interfere.
            id = AppResources.ViewIds.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = AppResources.ViewIds.topToast;
            // The assignment casts the found view to CustomTopToastComponent; a different view
            // class with this id throws ClassCastException.
            CustomTopToastComponent topToast = ViewBindings.findChildViewById(rootView, id);
            if (topToast == null) {
                break missingId;
            }

            // Both TextViews, subTitle and title, must be passed in constructor order; swapping
            // them would compile without complaint.
            return new CustomSuggestionsPopUpBinding(rootView, cancelButton, containerTitleSubtitle,
                    listComposeView, popupBackground, subTitle, title, topToast);
        }
        // The error names only the first missing view, using getResourceName to convert its
        // numeric id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
