/*
 * Binds the activity_otp_verification_screen layout: a RelativeLayout root, six EditText fields
 * taken from ids code0 through code5, and the text views and layouts around them. inflate inflates
 * the layout without attaching it, adds it to a parent if asked, and calls bind. bind checks
 * sixteen child ids in a fixed order and constructs the binding only when all are present. The
 * root is stored twice: as the private rootView that getRoot returns, and as the public rootLayout
 * field.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welledor.sdk.AppResources;

public final class OtpVerificationBinding {
    /**
     * Always the same object as rootLayout; bind sets both from one cast.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout btnCancel;

    /**
     * The six digit fields come from ids code0 to code5 in that order, so otpDigit0 is code0 and
     * otpDigit5 is code5.
     */
    @NonNull
    public final EditText otpDigit0;

    @NonNull
    public final EditText otpDigit1;

    @NonNull
    public final EditText otpDigit2;

    @NonNull
    public final EditText otpDigit3;

    @NonNull
    public final EditText otpDigit4;

    @NonNull
    public final EditText otpDigit5;

    @NonNull
    public final TextView codeHint;

    @NonNull
    public final LinearLayout enterCode;

    @NonNull
    public final TextView errorMessageCode;

    @NonNull
    public final TextView resendBtn;

    @NonNull
    public final RelativeLayout resendCodeLayout;

    @NonNull
    public final TextView title;

    @NonNull
    public final RelativeLayout topLayout;

    @NonNull
    public final TextView topMessage;

    @NonNull
    public final TextView verifyBtn;

    @NonNull
    public final RelativeLayout verifyButtonLayout;

    /**
     * Not a child view. bind passes the cast root for both this field and rootView, so rootLayout
     * and getRoot() are the same object in every instance.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Private; only bind calls it, passing the same RelativeLayout as the first and the last
     * argument.
     */
    private OtpVerificationBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout btnCancel, @NonNull EditText otpDigit0,
            @NonNull EditText otpDigit1, @NonNull EditText otpDigit2, @NonNull EditText otpDigit3,
            @NonNull EditText otpDigit4, @NonNull EditText otpDigit5, @NonNull TextView codeHint,
            @NonNull LinearLayout enterCode, @NonNull TextView errorMessageCode,
            @NonNull TextView resendBtn, @NonNull RelativeLayout resendCodeLayout,
            @NonNull TextView title, @NonNull RelativeLayout topLayout, @NonNull TextView topMessage,
            @NonNull TextView verifyBtn, @NonNull RelativeLayout verifyButtonLayout,
            @NonNull RelativeLayout rootLayout) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.otpDigit0 = otpDigit0;
        this.otpDigit1 = otpDigit1;
        this.otpDigit2 = otpDigit2;
        this.otpDigit3 = otpDigit3;
        this.otpDigit4 = otpDigit4;
        this.otpDigit5 = otpDigit5;
        this.codeHint = codeHint;
        this.enterCode = enterCode;
        this.errorMessageCode = errorMessageCode;
        this.resendBtn = resendBtn;
        this.resendCodeLayout = resendCodeLayout;
        this.title = title;
        this.topLayout = topLayout;
        this.topMessage = topMessage;
        this.verifyBtn = verifyBtn;
        this.verifyButtonLayout = verifyButtonLayout;
        this.rootLayout = rootLayout;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, no container supplies the root's layout params, and because attachToParent
     * is false nothing is attached.
     */
    @NonNull
    public static OtpVerificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OtpVerificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the returned view is the layout root, which bind casts
        // to RelativeLayout. With true the call would return parent instead.
        View root = inflater.inflate(AppResources.layout.activity_otp_verification_screen, parent, false);
        // attachToParent true needs a non-null parent; the root is appended as parent's last
        // child.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OtpVerificationBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out with its id.
        int id;
        // The sixteen checks run in constructor order. If code3 is missing, btn_cancel and code0
        // to code2 succeed, id stays at code3, and nothing after it is checked.
        missingId: {
            id = AppResources.ViewIds.btn_cancel;
            FrameLayout btnCancel = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            // The digit ids are checked in ascending order, so if code2 and code4 are both absent
            // the error names code2.
            id = AppResources.ViewIds.code0;
            EditText otpDigit0 = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (otpDigit0 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.code1;
            EditText otpDigit1 = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (otpDigit1 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.code2;
            EditText otpDigit2 = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (otpDigit2 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.code3;
            EditText otpDigit3 = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (otpDigit3 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.code4;
            EditText otpDigit4 = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (otpDigit4 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.code5;
            EditText otpDigit5 = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (otpDigit5 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.code_hint;
            TextView codeHint = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (codeHint == null) {
                break missingId;
            }

            id = AppResources.ViewIds.enter_code;
            LinearLayout enterCode = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (enterCode == null) {
                break missingId;
            }

            id = AppResources.ViewIds.error_message_code;
            TextView errorMessageCode = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (errorMessageCode == null) {
                break missingId;
            }

            id = AppResources.ViewIds.resend_btn;
            TextView resendBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (resendBtn == null) {
                break missingId;
            }

            id = AppResources.ViewIds.resend_code_layout;
            RelativeLayout resendCodeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (resendCodeLayout == null) {
                break missingId;
            }

            id = AppResources.ViewIds.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = AppResources.ViewIds.top_layout;
            RelativeLayout topLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = AppResources.ViewIds.top_message;
            TextView topMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (topMessage == null) {
                break missingId;
            }

            id = AppResources.ViewIds.verify_btn;
            TextView verifyBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (verifyBtn == null) {
                break missingId;
            }

            id = AppResources.ViewIds.verify_button_layout;
            RelativeLayout verifyButtonLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (verifyButtonLayout == null) {
                break missingId;
            }

            // The root is cast only after every child is found, so a missing child is reported
            // before a wrong root type. A root that is not a RelativeLayout but has all children
            // fails here with ClassCastException.
            RelativeLayout rootLayout = (RelativeLayout) rootView;
            return new OtpVerificationBinding(rootLayout, btnCancel, otpDigit0,
                    otpDigit1, otpDigit2, otpDigit3, otpDigit4, otpDigit5, codeHint, enterCode,
                    errorMessageCode, resendBtn, resendCodeLayout, title, topLayout, topMessage,
                    verifyBtn, verifyButtonLayout, rootLayout);
        }
        // Reached only through a break, with id naming the first child that failed. The message
        // carries its package:id/entry name; an id unknown to the resources makes getResourceName
        // throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
