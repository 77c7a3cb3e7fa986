/*
 * Binds the a_pay_pal layout. inflate builds the view tree and passes its root to bind, which
 * looks up fourteen child views by ID in a fixed order and stores them, together with the root, in
 * public final fields. The root is stored twice: as the private rootView returned by getRoot and
 * as the public llEditText field. A lookup that comes back null ends the search and throws, naming
 * the missing ID; otherwise the holder is built and keeps no further state.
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
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.welledor.sdk.R;

import androidx.viewbinding.ViewBindings;

public final class PayPalBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView btnGoBack;

    @NonNull
    public final RelativeLayout connectedPaypalAccount;

    @NonNull
    public final TextView dcPaypal;

    /**
     * This field is always the same object as rootView, not a child view, so calls on llEditText
     * act on the whole tree.
     */
    @NonNull
    public final RelativeLayout llEditText;

    /**
     * This name differs from llEditText only in letter case, but it is a separate LinearLayout
     * found under ll_edittext inside the tree.
     */
    @NonNull
    public final LinearLayout llEdittext;

    @NonNull
    public final TextView paypalAccountTv;

    @NonNull
    public final TextView paypalDescription;

    @NonNull
    public final TextView paypalEmail;

    /**
     * This field is typed as AppCompatImageView rather than ImageView. The cast in bind succeeds
     * only if the view under paypal_logo is that class or a subclass.
     */
    @NonNull
    public final AppCompatImageView paypalLogo;

    @NonNull
    public final RelativeLayout paypalSignIn;

    @NonNull
    public final RelativeLayout paypalSignOut;

    @NonNull
    public final TextView paypalTv;

    @NonNull
    public final TextView paypalWarning;

    @NonNull
    public final ImageView ppIcon;

    @NonNull
    public final RelativeLayout topLayout;

    /**
     * Arguments are positional, and several RelativeLayout and TextView arguments share a type. A
     * swap in bind's call would still compile, so keep both orders in step.
     */
    private PayPalBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnGoBack,
                          @NonNull RelativeLayout connectedPaypalAccount, @NonNull TextView dcPaypal,
                          @NonNull RelativeLayout llEditText, @NonNull LinearLayout llEdittext,
                          @NonNull TextView paypalAccountTv, @NonNull TextView paypalDescription,
                          @NonNull TextView paypalEmail, @NonNull AppCompatImageView paypalLogo,
                          @NonNull RelativeLayout paypalSignIn,
                          @NonNull RelativeLayout paypalSignOut, @NonNull TextView paypalTv,
                          @NonNull TextView paypalWarning, @NonNull ImageView ppIcon,
                          @NonNull RelativeLayout topLayout) {
        this.rootView = rootView;
        this.btnGoBack = btnGoBack;
        this.connectedPaypalAccount = connectedPaypalAccount;
        this.dcPaypal = dcPaypal;
        this.llEditText = llEditText;
        this.llEdittext = llEdittext;
        this.paypalAccountTv = paypalAccountTv;
        this.paypalDescription = paypalDescription;
        this.paypalEmail = paypalEmail;
        this.paypalLogo = paypalLogo;
        this.paypalSignIn = paypalSignIn;
        this.paypalSignOut = paypalSignOut;
        this.paypalTv = paypalTv;
        this.paypalWarning = paypalWarning;
        this.ppIcon = ppIcon;
        this.topLayout = topLayout;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PayPalBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload passes no parent and does no attaching. The root then gets no layout
        // params from its XML, and a container that later adds it uses its own defaults.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PayPalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                        boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the inflated root instead of parent.
        // bind needs the root, and any attaching happens in the next step.
        View root = inflater.inflate(R.layout.a_pay_pal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PayPalBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.btn_goBack;
            ImageView btnGoBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnGoBack == null) {
                break missingId;
            }

            id = R.id.connected_paypal_account;
            RelativeLayout connectedPaypalAccount = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (connectedPaypalAccount == null) {
                break missingId;
            }

            id = R.id.dcPaypal;
            TextView dcPaypal = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dcPaypal == null) {
                break missingId;
            }

            // The root view itself fills this field
            RelativeLayout llEditText = (RelativeLayout) rootView;

            // The root assignment above leaves id unchanged and cannot fail the null check. If
            // that cast fails, it throws ClassCastException before the missing-view message is
            // reached.
            id = R.id.ll_edittext;
            LinearLayout llEdittext = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llEdittext == null) {
                break missingId;
            }

            id = R.id.paypal_account_tv;
            TextView paypalAccountTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (paypalAccountTv == null) {
                break missingId;
            }

            id = R.id.paypalDescription;
            TextView paypalDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (paypalDescription == null) {
                break missingId;
            }

            id = R.id.paypal_email;
            TextView paypalEmail = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (paypalEmail == null) {
                break missingId;
            }

            id = R.id.paypal_logo;
            AppCompatImageView paypalLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (paypalLogo == null) {
                break missingId;
            }

            id = R.id.paypal_sign_in;
            RelativeLayout paypalSignIn = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (paypalSignIn == null) {
                break missingId;
            }

            id = R.id.paypal_sign_out;
            RelativeLayout paypalSignOut = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (paypalSignOut == null) {
                break missingId;
            }

            id = R.id.paypal_tv;
            TextView paypalTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (paypalTv == null) {
                break missingId;
            }

            id = R.id.paypalWarning;
            TextView paypalWarning = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (paypalWarning == null) {
                break missingId;
            }

            id = R.id.pp_icon;
            ImageView ppIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ppIcon == null) {
                break missingId;
            }

            id = R.id.top_layout;
            RelativeLayout topLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            // This line is reached only when all fourteen lookups succeed. rootView appears here
            // both as the first argument and, through llEditText, as the fifth.
            return new PayPalBinding((RelativeLayout) rootView, btnGoBack, connectedPaypalAccount, dcPaypal,
                    llEditText, llEdittext, paypalAccountTv, paypalDescription, paypalEmail, paypalLogo,
                    paypalSignIn, paypalSignOut, paypalTv, paypalWarning, ppIcon, topLayout);
        }
        // id was last set by the failed lookup. For example, a layout that lacks pp_icon but holds
        // every earlier view produces a message naming pp_icon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
