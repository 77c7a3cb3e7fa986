/*
 * Holds typed references to every view of the fragment_text_code layout, so callers can reach them
 * without further lookups. A caller either uses an inflate overload, which always ends in bind, or
 * passes an already inflated root to bind directly. bind checks each required ID in a fixed order
 * and stops at the first absent one with a NullPointerException naming it. If every ID is present,
 * bind passes all the views to the private constructor. All references are final, so the binding
 * never changes after it is built.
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

import androidx.core.widget.NestedScrollView;

import com.welledor.sdk.AppResources;

public final class TextCodeBinding {
    /**
     * Private and reached only through getRoot. bind stores this same RelativeLayout object in the
     * public rootLayout field as well.
     */
    private final RelativeLayout rootView;
    public final FrameLayout cancelButton;
    /**
     * The six code inputs map in order to IDs code0 through code5, so codeInput3 is the view with
     * ID code3.
     */
    public final EditText codeInput0;
    public final EditText codeInput1;
    public final EditText codeInput2;
    public final EditText codeInput3;
    public final EditText codeInput4;
    public final EditText codeInput5;
    public final TextView codeHintText;
    public final LinearLayout enterCodeLayout;
    public final TextView errorMessageCode;
    public final NestedScrollView scrollView;
    public final RelativeLayout rootLayout;
    public final TextView resendButton;
    public final RelativeLayout resendCodeLayout;
    public final TextView titleText;
    public final RelativeLayout topLayout;
    public final TextView topMessage;
    public final TextView verifyButton;
    public final RelativeLayout verifyButtonLayout;

    /**
     * Only bind calls this constructor. Many neighbouring parameters share the EditText, TextView
     * or RelativeLayout type, so swapping two of them would still compile; keep this list and the
     * call in bind in step.
     */
    private TextCodeBinding(RelativeLayout rootView, FrameLayout cancelButton, EditText codeInput0,
                            EditText codeInput1, EditText codeInput2, EditText codeInput3, EditText codeInput4,
                            EditText codeInput5, TextView codeHintText, LinearLayout enterCodeLayout,
                            TextView errorMessageCode, NestedScrollView scrollView, RelativeLayout rootLayout,
                            TextView resendButton, RelativeLayout resendCodeLayout, TextView titleText,
                            RelativeLayout topLayout, TextView topMessage, TextView verifyButton,
                            RelativeLayout verifyButtonLayout) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.codeInput0 = codeInput0;
        this.codeInput1 = codeInput1;
        this.codeInput2 = codeInput2;
        this.codeInput3 = codeInput3;
        this.codeInput4 = codeInput4;
        this.codeInput5 = codeInput5;
        this.codeHintText = codeHintText;
        this.enterCodeLayout = enterCodeLayout;
        this.errorMessageCode = errorMessageCode;
        this.scrollView = scrollView;
        this.rootLayout = rootLayout;
        this.resendButton = resendButton;
        this.resendCodeLayout = resendCodeLayout;
        this.titleText = titleText;
        this.topLayout = topLayout;
        this.topMessage = topMessage;
        this.verifyButton = verifyButton;
        this.verifyButtonLayout = verifyButtonLayout;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent with no attaching, so the inflated root gets no layout params from a
     * parent until the caller adds it somewhere.
     */
    public static TextCodeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater always gets false for attaching, so it returns the layout's own root rather
     * than the parent; attaching, when asked for, is done afterwards with addView. The parent is
     * still passed so the inflater can build layout params that suit it. When attachToParent is
     * true, parent must be non-null, or addView fails with a NullPointerException.
     */
    public static TextCodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.layout.fragment_text_code, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Each lookup is followed at once by its null check, so only the first absent ID in this order
     * is reported. For example, if both code2 and title are missing, the exception names code2 and
     * title is never looked up.
     */
    public static TextCodeBinding bind(View rootView) {
        FrameLayout cancelButton = ViewBindings.findChildViewById(rootView, AppResources.ViewIds.btn_cancel);
        if (cancelButton == null) throw missingId(rootView, AppResources.ViewIds.btn_cancel);

        EditText codeInput0 = ViewBindings.findChildViewById(rootView, AppResources.ViewIds.code0);
        if (codeInput0 == null) throw missingId(rootView, AppResources.ViewIds.code0);

        EditText codeInput1 = ViewBindings.findChildViewById(rootView, AppResources.ViewIds.code1);
        if (codeInput1 == null) throw missingId(rootView, AppResources.ViewIds.code1);

        EditText codeInput2 = ViewBindings.findChildViewById(rootView, AppResources.ViewIds.code2);
        if (codeInput2 == null) throw missingId(rootView, AppResources.ViewIds.code2);

        EditText codeInput3 = ViewBindings.findChildViewById(rootView, AppResources.ViewIds.code3);
        if (codeInput3 == null) throw missingId(rootView, AppResources.ViewIds.code3);

        EditText codeInput4 = ViewBindings.findChildViewById(rootView, AppResources.ViewIds.code4);
        if (codeInput4 == null) throw missingId(rootView, AppResources.ViewIds.code4);

        EditText codeInput5 = ViewBindings.findChildViewById(rootView, AppResources.ViewIds.code5);
        if (codeInput5 == null) throw missingId(rootView, AppResources.ViewIds.code5);

        TextView codeHintText = ViewBindings.findChildViewById(rootView, AppResources.ViewIds.code_hint);
        if (codeHintText == null) throw missingId(rootView, AppResources.ViewIds.code_hint);

        LinearLayout enterCodeLayout = ViewBindings.findChildViewById(rootView, AppResources.ViewIds.enter_code);
        if (enterCodeLayout == null) throw missingId(rootView, AppResources.ViewIds.enter_code);

        TextView errorMessageCode = ViewBindings.findChildViewById(rootView, AppResources.ViewIds.error_message_code);
        if (errorMessageCode == null) throw missingId(rootView, AppResources.ViewIds.error_message_code);

        NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, AppResources.ViewIds.nestScroll);
        if (scrollView == null) throw missingId(rootView, AppResources.ViewIds.nestScroll);

        // The root is cast without a check. A root that is not a RelativeLayout throws
        // ClassCastException here, but only after the lookups above succeed; the IDs below are
        // checked only if the cast passes.
        RelativeLayout root = (RelativeLayout) rootView;

        TextView resendButton = ViewBindings.findChildViewById(rootView, AppResources.ViewIds.resend_btn);
        if (resendButton == null) throw missingId(rootView, AppResources.ViewIds.resend_btn);

        RelativeLayout resendCodeLayout = ViewBindings.findChildViewById(rootView, AppResources.ViewIds.resend_code_layout);
        if (resendCodeLayout == null) throw missingId(rootView, AppResources.ViewIds.resend_code_layout);

        TextView titleText = ViewBindings.findChildViewById(rootView, AppResources.ViewIds.title);
        if (titleText == null) throw missingId(rootView, AppResources.ViewIds.title);

        RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, AppResources.ViewIds.top_layout);
        if (topLayout == null) throw missingId(rootView, AppResources.ViewIds.top_layout);

        TextView topMessage = ViewBindings.findChildViewById(rootView, AppResources.ViewIds.top_message);
        if (topMessage == null) throw missingId(rootView, AppResources.ViewIds.top_message);

        TextView verifyButton = ViewBindings.findChildViewById(rootView, AppResources.ViewIds.verify_btn);
        if (verifyButton == null) throw missingId(rootView, AppResources.ViewIds.verify_btn);

        RelativeLayout verifyButtonLayout = ViewBindings.findChildViewById(rootView, AppResources.ViewIds.verify_button_layout);
        if (verifyButtonLayout == null) throw missingId(rootView, AppResources.ViewIds.verify_button_layout);

        // root is passed twice because the top view fills both the private rootView and the public
        // rootLayout.
        return new TextCodeBinding(root, cancelButton, codeInput0, codeInput1, codeInput2, codeInput3,
                codeInput4, codeInput5, codeHintText, enterCodeLayout, errorMessageCode, scrollView, root,
                resendButton, resendCodeLayout, titleText, topLayout, topMessage, verifyButton, verifyButtonLayout);
    }

    /**
     * Builds the exception but does not throw it, so each caller writes throw missingId(...) and
     * the compiler treats every failed check as ending bind. getResourceName turns the integer ID
     * into its package:type/entry name for the message. If the ID is not a known resource, that
     * call throws Resources.NotFoundException instead.
     */
    private static NullPointerException missingId(View rootView, int id) {
        String name = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
