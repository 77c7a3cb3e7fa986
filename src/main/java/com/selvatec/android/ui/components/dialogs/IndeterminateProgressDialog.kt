/*
 * Shows a fixed please-wait message in a loading layout on top of the base dialog. It reads no
 * arguments, so unlike the other dialogs here it needs no setup before being shown.
 */
package com.selvatec.android.ui.components.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import com.welledor.sdk.R

class IndeterminateProgressDialog : BaseDialogFragment() {

    private var messageTextView: TextView? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val dialogView = LayoutInflater.from(context).inflate(R.layout.layout_loading_dialog, null)
        messageTextView = dialogView.findViewById(R.id.message)
        // The text is the please_wait resource on every creation, and nothing else in the class
        // changes it.
        messageTextView?.text = getString(R.string.please_wait)
        dialog.setCanceledOnTouchOutside(false)
        isCancelable = false
        dialog.setContentView(dialogView)
        return dialog
    }
}
