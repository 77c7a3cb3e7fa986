/*
 * Shows a confirm/cancel prompt whose message and icon come from the fragment arguments, read with
 * Weare8Dialog's keys. Setters store values before the dialog is built. onCreateDialog then reads
 * them, inflates the message layout and wires both buttons to the click methods. Each click method
 * dismisses the fragment and then calls the matching listener.
 */
package com.selvatec.android.ui.components.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.welledor.sdk.R

class ConfirmDialog: BaseDialogFragment() {
    private var messageTextView: TextView? = null

    interface OnPositiveButtonClickListener {
        fun onPositiveBtnClick(dialog: DialogInterface, which: Int)
    }

    fun interface OnDismissListener {
        fun onDialogDismissed(dialog: DialogInterface)
    }

    /**
     * The listeners are instance fields, not arguments, so after the fragment is recreated from
     * its arguments they are null and a button press only dismisses.
     */
    private var positiveButtonClickListener: OnPositiveButtonClickListener? = null
    private var negativeButtonClickListener: OnPositiveButtonClickListener? = null
    fun setOnPositiveButtonClickListener(listener: OnPositiveButtonClickListener){
        this.positiveButtonClickListener = listener
    }

    fun setOnNegativeButtonClickListener(listener: OnPositiveButtonClickListener){
        this.negativeButtonClickListener = listener
    }

    fun onPositiveBtnClick(dialog: DialogInterface, which: Int) {
        dismiss()
        positiveButtonClickListener?.onPositiveBtnClick(dialog, which)
    }

    fun onNegativeBtnClick(dialog: DialogInterface, which: Int) {
        dismiss()
        negativeButtonClickListener?.onPositiveBtnClick(dialog, which)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireArguments throws when no arguments were set, so setAlertMessage must be called
        // before the dialog is shown.
        val bundle = requireArguments()
        val message = bundle.getString(Weare8Dialog.KEY_ALERT_MSG, "")
        // No setter in this class writes the icon key, so ic_dialog_info is used unless the
        // arguments were filled some other way.
        val drawable = bundle.getInt(Weare8Dialog.KEY_ALERT_ICON_ID, android.R.drawable.ic_dialog_info)

        val inflater = LayoutInflater.from(context)
        val inflatedView:View = inflater.inflate(R.layout.confirm_dialog_layout, null)
        messageTextView = inflatedView.findViewById(R.id.message)
        messageTextView?.text = message

        val alertDialogBuilder = AlertDialog.Builder(activity)
            .setIcon(drawable)
            .setView(inflatedView)
            .setCancelable(true)
            .setPositiveButton(R.string.confirm_action) { dialog, which -> onPositiveBtnClick(dialog, which) }
            .setNegativeButton(R.string.cancel_action) { dialog, which -> onNegativeBtnClick(dialog, which) }
        return alertDialogBuilder.create()
    }

    fun setAlertMessage(msg: String) {
        getOrCreateArguments().putString(Weare8Dialog.KEY_ALERT_MSG, msg)
    }
}
