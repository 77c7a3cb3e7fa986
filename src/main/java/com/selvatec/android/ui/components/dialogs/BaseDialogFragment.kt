/*
 * Base of the app's dialogs: a DialogFragment whose setters write into its arguments, created on
 * first use so that a dialog can be configured before it is shown.
 */
package com.selvatec.android.ui.components.dialogs

import android.os.Bundle
import androidx.fragment.app.DialogFragment

open class BaseDialogFragment : DialogFragment() {

    fun getOrCreateArguments(): Bundle = arguments ?: Bundle().also { arguments = it }
}
