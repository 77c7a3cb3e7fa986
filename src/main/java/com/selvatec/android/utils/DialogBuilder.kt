package com.selvatec.android.utils

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Shows one alert dialog at a time. The most recently built dialog is kept in currentDialog, and
 * it is dismissed before a new one is shown.
 */
object DialogBuilder {

    /**
     * Holds the last dialog built, so the next call can close it.
     */
    var currentDialog: AlertDialog? = null

    /**
     * messageRes is an icon resource; -1 means no icon is applied.
     */
    fun showAlertDialog(
        messageRes: Int = -1,
        context: Context,
        titleText: String,
        cancelable: Boolean,
        showNeutralButton: Boolean,
        descriptionText: String,
        neutralButtonRes: Int,
        positiveButtonRes: Int,
        positiveAction: () -> Unit,
        negativeAction: () -> Unit
    ) {
        // Skips showing entirely for an Activity that is finishing or destroyed.
        if (context is Activity && (context.isFinishing || context.isDestroyed))
            return

        currentDialog?.dismiss()

        MaterialAlertDialogBuilder(context)
            .setTitle(titleText)
            .setMessage(descriptionText)
            .setCancelable(cancelable)
            .setPositiveButton(positiveButtonRes) { dialog, _ ->
                positiveAction()
                dialog.dismiss()
            }.apply {
                // The neutral button is added only when requested, and it runs negativeAction
                // before dismissing.
                if (showNeutralButton)
                    setNeutralButton(neutralButtonRes) { dialog, _ ->
                        negativeAction()
                        dialog.dismiss()
                    }
            }.apply {
                if (messageRes != -1) {
                    setIcon(messageRes)
                }
            }.show().also { dialog ->
                currentDialog = dialog
            }
    }

}
