/*
 * Builds two-button alert dialogs from string resources. The Context is held only through a
 * WeakReference, so if the context has been collected no dialog is shown. contactSupportDialog is
 * a preset of createSimpleDialog: its positive button opens the get-in-touch screen by starting
 * the Intent returned by SDKInternal.navigate.
 */
package com.selvatec.android.utils.widgets

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import android.content.Context
import android.content.Intent
import androidx.annotation.StringRes
import com.welledor.sdk.R
import com.selvatec.android.navigationManager.NavigationData
import com.selvatec.android.navigationManager.NavigationToGetInTouch
import com.selvatec.android.sdk.internal.SDKInternal
import java.lang.ref.WeakReference

fun contactSupportDialog(context: WeakReference<Context>) {
    // The context is resolved once here so the positive action can start the activity through a
    // strong reference; if it is already gone, nothing is shown.
    val currentContext = context.get() ?: return

    createSimpleDialog(context, R.string.account_not_verified, R.string.go_to_get_in_touch, negativeActions = {}, positiveActions = {
        // redirect to Contact Support Page

        val intent: Intent = SDKInternal.navigate(NavigationToGetInTouch(),
            WeakReference(currentContext),
            NavigationData())
        currentContext.startActivity(intent)
    })
}

fun createSimpleDialog(context: WeakReference<Context>,
                       @StringRes titleRes: Int,
                       @StringRes positiveRes: Int,
                       negativeActions: () -> Unit,
                       positiveActions: () -> Unit,
                       @StringRes negativeRes: Int = R.string.cancel) {

    // Returns silently when the referent has been cleared. negativeRes defaults to the cancel
    // string, so callers usually pass only the title and positive texts.
    val c = context.get() ?: return

    MaterialAlertDialogBuilder(c)
        .setTitle(titleRes)
        .setNegativeButton(negativeRes) { _, _ ->
            negativeActions.invoke()
        }
        .setPositiveButton(positiveRes) { _, _ ->
            positiveActions.invoke()
        }.show()
}
