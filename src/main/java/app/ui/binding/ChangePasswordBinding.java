/*
 * Gathers typed references to the views of change_create_password_layout: two password fields,
 * their eye icons, labels, error texts and the up bar. The inflate overloads inflate the layout
 * and hand its root to bind, and bind also accepts a root inflated elsewhere. bind checks fifteen
 * IDs in a fixed order and throws a NullPointerException naming the first absent one. Only after
 * every ID is found does it cast the root to RelativeLayout and build the immutable binding.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.welledor.sdk.AppResources;
import com.selvatec.android.ui.components.upBarBackButtonCases.CustomUpBarBackButtonTitle;

public final class ChangePasswordBinding {
    /**
     * Private and exposed only through getRoot. Unlike TextCodeBinding and CommentsViewBinding,
     * this class has no public field that duplicates the root.
     */
    private final RelativeLayout rootView;
    public final TextView alreadyExistsText;
    public final TextView createPassText;
    public final TextView errorMessage;
    public final TextView errorMessage2;
    public final TextView infoSubTitle;
    /**
     * Bound from the ID named layout, not from an ID matching the field name. Search the layout
     * file by ID when changing it.
     */
    public final LinearLayout contentLayout;
    public final NestedScrollView scrollView;
    public final EditText password1Field;
    public final EditText password2Field;
    /**
     * The eye icons come from IDs password_eye and password_eye2. Nothing in this class links
     * either icon to a password field, so any such link is made by the caller.
     */
    public final ImageView passwordEyeIcon;
    public final ImageView passwordEye2Icon;
    public final RelativeLayout secondPassLayout;
    public final TextView textLabel;
    public final TextView textLabel2;
    public final CustomUpBarBackButtonTitle upBar;

    /**
     * Sixteen parameters, many of the same TextView or EditText type, so a mismatch with the
     * argument order in bind compiles silently. When adding a view, update the field, this list
     * and the call together.
     */
    private ChangePasswordBinding(RelativeLayout rootView, TextView alreadyExistsText, TextView createPassText,
                                   TextView errorMessage, TextView errorMessage2, TextView infoSubTitle,
                                   LinearLayout contentLayout, NestedScrollView scrollView, EditText password1Field,
                                   EditText password2Field, ImageView passwordEyeIcon, ImageView passwordEye2Icon,
                                   RelativeLayout secondPassLayout, TextView textLabel, TextView textLabel2,
                                   CustomUpBarBackButtonTitle upBar) {
        this.rootView = rootView;
        this.alreadyExistsText = alreadyExistsText;
        this.createPassText = createPassText;
        this.errorMessage = errorMessage;
        this.errorMessage2 = errorMessage2;
        this.infoSubTitle = infoSubTitle;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.password1Field = password1Field;
        this.password2Field = password2Field;
        this.passwordEyeIcon = passwordEyeIcon;
        this.passwordEye2Icon = passwordEye2Icon;
        this.secondPassLayout = secondPassLayout;
        this.textLabel = textLabel;
        this.textLabel2 = textLabel2;
        this.upBar = upBar;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the root gets no parent layout params until the
     * caller adds it.
     */
    public static ChangePasswordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching is never left to the inflater; it returns the layout root, and addView attaches it
     * afterwards when asked. With attachToParent true, parent must not be null, or addView throws
     * a NullPointerException.
     */
    public static ChangePasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.layout.change_create_password_layout, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * The lookups run top to bottom, each with its own null check, so if both password2 and upBar
     * are missing only password2 is reported.
     */
    public static ChangePasswordBinding bind(View rootView) {
        TextView alreadyExistsText = ViewBindings.findChildViewById(rootView, AppResources.ViewIds.alreadyExists);
        if (alreadyExistsText == null) throw missingId(rootView, AppResources.ViewIds.alreadyExists);

        TextView createPassText = ViewBindings.findChildViewById(rootView, AppResources.ViewIds.createPass);
        if (createPassText == null) throw missingId(rootView, AppResources.ViewIds.createPass);

        TextView errorMessage = ViewBindings.findChildViewById(rootView, AppResources.ViewIds.error_message);
        if (errorMessage == null) throw missingId(rootView, AppResources.ViewIds.error_message);

        TextView errorMessage2 = ViewBindings.findChildViewById(rootView, AppResources.ViewIds.error_message2);
        if (errorMessage2 == null) throw missingId(rootView, AppResources.ViewIds.error_message2);

        TextView infoSubTitle = ViewBindings.findChildViewById(rootView, AppResources.ViewIds.infoSubTitle);
        if (infoSubTitle == null) throw missingId(rootView, AppResources.ViewIds.infoSubTitle);

        LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, AppResources.ViewIds.layout);
        if (contentLayout == null) throw missingId(rootView, AppResources.ViewIds.layout);

        // The scroll view here uses ID nestScroll2, not the nestScroll used by TextCodeBinding.
        NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, AppResources.ViewIds.nestScroll2);
        if (scrollView == null) throw missingId(rootView, AppResources.ViewIds.nestScroll2);

        EditText password1Field = ViewBindings.findChildViewById(rootView, AppResources.ViewIds.password1);
        if (password1Field == null) throw missingId(rootView, AppResources.ViewIds.password1);

        EditText password2Field = ViewBindings.findChildViewById(rootView, AppResources.ViewIds.password2);
        if (password2Field == null) throw missingId(rootView, AppResources.ViewIds.password2);

        ImageView passwordEyeIcon = ViewBindings.findChildViewById(rootView, AppResources.ViewIds.password_eye);
        if (passwordEyeIcon == null) throw missingId(rootView, AppResources.ViewIds.password_eye);

        ImageView passwordEye2Icon = ViewBindings.findChildViewById(rootView, AppResources.ViewIds.password_eye2);
        if (passwordEye2Icon == null) throw missingId(rootView, AppResources.ViewIds.password_eye2);

        RelativeLayout secondPassLayout = ViewBindings.findChildViewById(rootView, AppResources.ViewIds.second_pass);
        if (secondPassLayout == null) throw missingId(rootView, AppResources.ViewIds.second_pass);

        TextView textLabel = ViewBindings.findChildViewById(rootView, AppResources.ViewIds.text_label);
        if (textLabel == null) throw missingId(rootView, AppResources.ViewIds.text_label);

        TextView textLabel2 = ViewBindings.findChildViewById(rootView, AppResources.ViewIds.text_label2);
        if (textLabel2 == null) throw missingId(rootView, AppResources.ViewIds.text_label2);

        CustomUpBarBackButtonTitle upBar = ViewBindings.findChildViewById(rootView, AppResources.ViewIds.upBar);
        if (upBar == null) throw missingId(rootView, AppResources.ViewIds.upBar);

        // The cast comes after every lookup, so a root that is not a RelativeLayout fails with
        // ClassCastException only once all fifteen IDs have been found.
        return new ChangePasswordBinding((RelativeLayout) rootView, alreadyExistsText, createPassText,
                errorMessage, errorMessage2, infoSubTitle, contentLayout, scrollView, password1Field,
                password2Field, passwordEyeIcon, passwordEye2Icon, secondPassLayout, textLabel, textLabel2, upBar);
    }

    /**
     * Returns rather than throws, so bind can write throw missingId(...). If getResourceName
     * cannot resolve the ID, it throws Resources.NotFoundException before this exception is built.
     */
    private static NullPointerException missingId(View rootView, int id) {
        String name = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
