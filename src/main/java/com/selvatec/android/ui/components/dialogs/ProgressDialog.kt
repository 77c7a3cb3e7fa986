/*
 * Wraps the platform indeterminate progress dialog in a fragment. setTitle and setMessage store
 * the title and message as arguments, and onCreateDialog reads them back.
 */
package com.selvatec.android.ui.components.dialogs

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils

class ProgressDialog: BaseDialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting this on the fragment stops back presses and outside taps from dismissing it, so
        // the caller has to dismiss it.
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val title = requireArguments().getString(KEY_DIALOG_TITLE, "")
        val message = requireArguments().getString(KEY_DIALOG_MSG, "")
        val dialog = android.app.ProgressDialog(activity, theme)
        dialog.isIndeterminate = true
        // A missing key yields the empty default, so the title or message is left unset rather
        // than shown blank.
        if(!TextUtils.isEmpty(title)) dialog.setTitle(title)
        if(!TextUtils.isEmpty(message)) dialog.setMessage(message)
        return dialog
    }

    fun setTitle(msg: String) {
        getOrCreateArguments().putString(KEY_DIALOG_TITLE, msg)
    }

    fun setMessage(msg: String) {
        getOrCreateArguments().putString(KEY_DIALOG_MSG, msg)
    }

    companion object {
        val KEY_DIALOG_TITLE = "dialog_title"
        val KEY_DIALOG_MSG = "dialog_message"
    }
}
