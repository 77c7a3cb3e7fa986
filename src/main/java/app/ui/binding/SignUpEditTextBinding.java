/*
 * Binds the parts of a sign-up text input layout to typed fields: the field, its error text, a
 * country code button with its prefix, and a password eye toggle. inflate attaches
 * custom_sign_up_edit_text_component under a parent and passes the parent to bind. bind looks up
 * eight views by id in order and throws a NullPointerException naming the first absent one. Every
 * view is required, and lookup ignores visibility, so a view set to GONE still counts as found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.welledor.sdk.AppResources;

public final class SignUpEditTextBinding {
    public final LinearLayout box;
    public final RelativeLayout container;
    /**
     * Bound from country_code_btn. passwordEyeContainer and passwordEyeIcon come from
     * password_eye_container and password_eye_icon, and the rest share their id names.
     */
    public final LinearLayout countryCodeButton;
    public final TextView countryCodePrefix;
    public final EditText editField;
    public final TextView errorMessage;
    public final FrameLayout passwordEyeContainer;
    public final ImageView passwordEyeIcon;
    private final View rootView;
    private SignUpEditTextBinding(
            View rootView,
            LinearLayout box,
            RelativeLayout container,
            LinearLayout countryCodeButton,
            TextView countryCodePrefix,
            EditText editField,
            TextView errorMessage,
            FrameLayout passwordEyeContainer,
            ImageView passwordEyeIcon) {
        this.rootView = rootView;
        this.box = box;
        this.container = container;
        this.countryCodeButton = countryCodeButton;
        this.countryCodePrefix = countryCodePrefix;
        this.editField = editField;
        this.errorMessage = errorMessage;
        this.passwordEyeContainer = passwordEyeContainer;
        this.passwordEyeIcon = passwordEyeIcon;
    }

    /**
     * Lookup order follows the constructor order. If edit_field and error_message are both
     * missing, the error names edit_field and error_message is never searched.
     */
    public static SignUpEditTextBinding bind(View rootView) {
        int id;
        // Left with id set to the first view that could not be found.
        missingId: {
            // SignUpGenderBinding looks up the id box as well. Each binding searches only beneath
            // its own rootView, so the shared id name across layouts does not clash.
            id = AppResources.ViewIds.box;
            LinearLayout box = ViewBindings.findChildViewById(rootView, id);
            if (box == null) {
                break missingId;
            }

            id = AppResources.ViewIds.container;
            RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = AppResources.ViewIds.country_code_btn;
            LinearLayout countryCodeButton = ViewBindings.findChildViewById(rootView, id);
            if (countryCodeButton == null) {
                break missingId;
            }

            id = AppResources.ViewIds.country_code_prefix;
            TextView countryCodePrefix = ViewBindings.findChildViewById(rootView, id);
            if (countryCodePrefix == null) {
                break missingId;
            }

            id = AppResources.ViewIds.edit_field;
            EditText editField = ViewBindings.findChildViewById(rootView, id);
            if (editField == null) {
                break missingId;
            }

            id = AppResources.ViewIds.error_message;
            TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
            if (errorMessage == null) {
                break missingId;
            }

            id = AppResources.ViewIds.password_eye_container;
            FrameLayout passwordEyeContainer = ViewBindings.findChildViewById(rootView, id);
            if (passwordEyeContainer == null) {
                break missingId;
            }

            id = AppResources.ViewIds.password_eye_icon;
            ImageView passwordEyeIcon = ViewBindings.findChildViewById(rootView, id);
            if (passwordEyeIcon == null) {
                break missingId;
            }

            return new SignUpEditTextBinding(
                    rootView,
                    box,
                    container,
                    countryCodeButton,
                    countryCodePrefix,
                    editField,
                    errorMessage,
                    passwordEyeContainer,
                    passwordEyeIcon
            );
        }
        // Reached only through a break, so id holds the last id assigned, the one whose lookup
        // returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static SignUpEditTextBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaches the input layout's views to parent, so the returned binding's rootView is
        // parent.
        inflater.inflate(AppResources.layout.custom_sign_up_edit_text_component, parent);
        return bind(parent);
    }
}
