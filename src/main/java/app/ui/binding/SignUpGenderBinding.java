/*
 * Binds a container, a TextView and a ToggleButton from custom_sign_up_gender to fields. inflate
 * attaches that layout under a parent and binds the parent. bind looks the three views up by id
 * and throws a NullPointerException naming the first one not found, so any returned binding holds
 * all three.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.viewbinding.ViewBindings;

import com.welledor.sdk.AppResources;

public final class SignUpGenderBinding {
    public final LinearLayout box;
    public final TextView textView;
    public final ToggleButton toggleButton;
    private final View rootView;
    private SignUpGenderBinding(View rootView, LinearLayout box, TextView textView, ToggleButton toggleButton) {
        this.rootView = rootView;
        this.box = box;
        this.textView = textView;
        this.toggleButton = toggleButton;
    }

    public static SignUpGenderBinding bind(View rootView) {
        int id;
        // Left with id set to the first view that could not be found.
        missingId: {
            id = AppResources.ViewIds.box;
            LinearLayout box = ViewBindings.findChildViewById(rootView, id);
            if (box == null) {
                break missingId;
            }

            id = AppResources.ViewIds.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // A view with id toggleButton that is not a ToggleButton would make this assignment
            // throw ClassCastException, not the missing-view error below.
            id = AppResources.ViewIds.toggleButton;
            ToggleButton toggleButton = ViewBindings.findChildViewById(rootView, id);
            if (toggleButton == null) {
                break missingId;
            }

            return new SignUpGenderBinding(rootView, box, textView, toggleButton);
        }
        // getResourceName gives the full name, e.g. package:id/textView when box is found and
        // textView is not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static SignUpGenderBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(AppResources.layout.custom_sign_up_gender, parent);
        // The inflated views become children of parent, and bind searches parent's children for
        // them.
        return bind(parent);
    }
}
