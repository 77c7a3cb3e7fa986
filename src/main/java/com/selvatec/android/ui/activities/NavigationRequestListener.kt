/*
 * Callbacks a screen uses to ask its host to go back, start an activity or show a dialog.
 */
package com.selvatec.android.ui.activities

import android.content.Intent
import com.selvatec.android.ui.components.dialogs.BaseDialogFragment

interface NavigationRequestListener {

    fun onGoBack()

    fun onStartActivity(intent: Intent)

    fun showDialogFragment(dialogFragment: BaseDialogFragment)

}
