/*
 * Builds a configurable alert from values kept in the fragment arguments. Each setter writes one
 * key, newInstance seeds the message, and onCreateDialog reads every key with a default before
 * assembling an AlertDialog. Button presses go through onPositiveBtnClick and onNegativeBtnClick,
 * which dismiss first and then notify the stored listener. Every dismissal reaches onDismiss and
 * the dismiss listener. ConfirmDialog reads the same companion keys.
 */
package com.selvatec.android.ui.components.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.welledor.sdk.R

class Weare8Dialog: BaseDialogFragment() {

    interface OnPositiveButtonClickListener {
        fun onPositiveBtnClick(dialog: DialogInterface, which: Int)
    }

    fun interface OnDismissListener {
        fun onDialogDismissed(dialog: DialogInterface)
    }

    /**
     * Listeners are instance fields, not arguments, so they are lost when the fragment is
     * recreated. The dialog content survives because it is rebuilt from the arguments.
     */
    private var positiveButtonClickListener: OnPositiveButtonClickListener? = null
    private var negativeButtonClickListener: OnPositiveButtonClickListener? = null
    private var dismissListener: OnDismissListener? = null
    fun setOnPositiveButtonClickListener(listener: OnPositiveButtonClickListener){
        this.positiveButtonClickListener = listener
    }

    fun setOnNegativeButtonClickListener(listener: OnPositiveButtonClickListener){
        this.negativeButtonClickListener = listener
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs for every dismissal, whether from a button, a cancel or dismiss(), and the listener
        // is notified before the fragment's own handling.
        this.dismissListener?.onDialogDismissed(dialog)
        super.onDismiss(dialog)
    }

    fun onPositiveBtnClick(dialog: DialogInterface, which: Int) {
        // The fragment is dismissed before the click listener runs, so a button press also leads
        // to onDismiss and the dismiss listener.
        this.dismiss()
        positiveButtonClickListener?.onPositiveBtnClick(dialog, which)
    }

    fun onNegativeBtnClick(dialog: DialogInterface, which: Int) {
        this.dismiss()
        negativeButtonClickListener?.onPositiveBtnClick(dialog, which)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bundle = requireArguments()

        val message = bundle.getString(KEY_ALERT_MSG, "")
        // Bundle.getString returns the default only when the key is absent or null, so a title
        // explicitly set to empty stays empty instead of falling back to the information caption.
        val title = bundle.getString(KEY_ALERT_TITLE, getString(R.string.native_dialog_information_caption))
        val drawable = bundle.getInt(KEY_ALERT_ICON_ID, android.R.drawable.ic_dialog_info)
        // By default only the positive button appears and the dialog can be cancelled.
        val showNegativeBtn = bundle.getBoolean(KEY_SHOW_NEGATIVE_BTN, false)
        // Button texts are string resource ids, not text; for example, with no setPositiveText
        // call the button reads android.R.string.ok.
        val positiveBtnTextRes = bundle.getInt(KEY_POSITIVE_TEXT, android.R.string.ok)
        val negativeBtnTextRes = bundle.getInt(KEY_NEGATIVE_TEXT, android.R.string.cancel)
        val isCancelable = bundle.getBoolean(KEY_IS_CANCELABLE, true)
        setCancelable(isCancelable)

        val messageTextView = TextView(this.context)
        messageTextView.text = message
        messageTextView.movementMethod = LinkMovementMethod.getInstance()

        val alertDialogBuilder = AlertDialog.Builder(activity)
            .setIcon(drawable)
            .setTitle(title)
            .setView(messageTextView)
            .setCancelable(isCancelable)
            .setPositiveButton(positiveBtnTextRes) { dialog, which -> onPositiveBtnClick(dialog, which) }

        if (showNegativeBtn)
            alertDialogBuilder.setNegativeButton(negativeBtnTextRes) { dialog, which -> onNegativeBtnClick(dialog, which) }

        return alertDialogBuilder.create()
    }

    fun showNegativeBtn(shouldShowButton: Boolean) {
        getOrCreateArguments().putBoolean(KEY_SHOW_NEGATIVE_BTN, shouldShowButton)
    }

    fun setAlertMessage(msg: String) {
        getOrCreateArguments().putString(KEY_ALERT_MSG, msg)
    }


    fun setAlertTitle(title: String) {
        val arguments = getOrCreateArguments()
        arguments.putString(KEY_ALERT_TITLE, title)
    }

    fun setAlertIconId(@DrawableRes drawableRes: Int) {
        val arguments = getOrCreateArguments()
        arguments.putInt(KEY_ALERT_ICON_ID, drawableRes)
    }

    fun setPositiveText(@StringRes stringRes: Int) {
        val arguments = getOrCreateArguments()
        arguments.putInt(KEY_POSITIVE_TEXT, stringRes)
    }

    fun setNegativeText(@StringRes stringRes: Int) {
        val arguments = getOrCreateArguments()
        arguments.putInt(KEY_NEGATIVE_TEXT, stringRes)
    }

    fun setIsCancelable(isCancelable: Boolean) {
        val arguments = getOrCreateArguments()
        arguments.putBoolean(KEY_IS_CANCELABLE, isCancelable)
    }

    fun setSupportLine(supportLine: String) {
        val arguments = getOrCreateArguments()
        arguments.putString(KEY_SUPPORT_LINE, supportLine)
    }

    fun setOnDismissListener(listener: OnDismissListener) {
        this.dismissListener = listener
    }

    companion object {
        val KEY_ALERT_MSG = "alert_message"
        val KEY_ALERT_TITLE = "alert_title"
        val KEY_ALERT_ICON_ID = "alert_icon_id"
        val KEY_SHOW_NEGATIVE_BTN = "show_negative_btn"
        val KEY_POSITIVE_TEXT = "positive_text"
        val KEY_NEGATIVE_TEXT = "negative_text"
        val KEY_IS_CANCELABLE = "is_cancelable"
        val KEY_SUPPORT_LINE = "support_line"

        /**
         * Seeds only the message; the other setters can still be called on the returned fragment
         * before it is shown.
         */
        fun newInstance(msg: String): Weare8Dialog {
            val f = Weare8Dialog()
            val args = Bundle()
            args.putString(KEY_ALERT_MSG, msg)
            f.arguments = args
            return f
        }
    }
}
