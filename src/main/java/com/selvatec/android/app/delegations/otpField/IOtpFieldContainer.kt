/*
 * Contract for a row of single-digit input fields that are read as one code and wired up by
 * registering the list of fields.
 */
package com.selvatec.android.app.delegations.otpField

import android.widget.EditText
import java.lang.ref.WeakReference

interface IOtpFieldContainer {
    var pasteInProgress: Boolean
    val otpAsString: String
    fun registerOtpFieldContainerActions(fields: WeakReference<List<EditText>>, afterTextChanged: () -> Unit = {})
    fun checkIfAllDigitsAreInserted(): Boolean
}
