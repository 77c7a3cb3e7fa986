/*
 * Binds the three text views of a pop-up layout that is inflated straight into a parent view
 * group. inflate attaches the layout's views to the parent and then binds against the parent. bind
 * either returns all three views or throws, naming the first absent id in the order button,
 * message, title.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.welledor.sdk.AppResources;

public final class CustomSignUpPopUpBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView button;

    @NonNull
    public final TextView message;

    @NonNull
    public final TextView title;

    private CustomSignUpPopUpBinding(@NonNull View rootView, @NonNull TextView button,
            @NonNull TextView message, @NonNull TextView title) {
        this.rootView = rootView;
        this.button = button;
        this.message = message;
        this.title = title;
    }

    @NonNull
    public static CustomSignUpPopUpBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {

        // A null parent fails here with message "parent", because the @NonNull annotation is not
        // checked at runtime.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Passing parent as the root attaches the inflated views to it; the return value is
        // discarded because bind searches from parent.
        inflater.inflate(AppResources.layout.custom_sign_up_pop_up_component, parent);
        return bind(parent);
    }

    @NonNull
    public static CustomSignUpPopUpBinding bind(@NonNull View rootView) {
        // Resolves each required child in turn; on the first missing one, breaks out with its id.
        int id;
        missingId: {
            // Each id is stored before its lookup so the throw after the block reports the view
            // that failed: if button and message exist but title does not, the message names
            // title's resource.
            id = AppResources.ViewIds.button;
            TextView button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = AppResources.ViewIds.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = AppResources.ViewIds.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new CustomSignUpPopUpBinding(rootView, button, message, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
