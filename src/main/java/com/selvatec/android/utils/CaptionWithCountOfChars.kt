/*
 * Enforces a caption length limit on typed text. Longer text is cut, written back into the
 * EditText with the cursor placed at the end, and an optional error label shows a cropped message.
 * The counter label then shows the resulting length.
 */
package com.selvatec.android.utils

import android.content.Context
import android.text.Editable
import android.widget.EditText
import android.widget.TextView
import com.welledor.sdk.R
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.show
import java.lang.ref.WeakReference

object CaptionWithCountOfChars {

    fun showErrorIfLengthIsBig(
        context: WeakReference<Context>, s: Editable?,
        editText: EditText,
        textCaptionErrorCurrentNumber: TextView?,
        countChars: TextView,
        lengthOfCaption: Int
    ) {
        var cleanEditable: String = s.toString()
        // For example, with a limit of 10, pasting 14 characters keeps the first 10 and the
        // counter reads 10.
        if (cleanEditable.length > lengthOfCaption) {
            textCaptionErrorCurrentNumber?.let {
                it.show()
                if (context.get() != null) {
                    textCaptionErrorCurrentNumber.text = context.get()!!.getString(R.string.message_cropped)
                }
            }
            cleanEditable = cleanEditable.substring(0 until lengthOfCaption)
            editText.setText(cleanEditable)
            editText.requestFocus()
            editText.setSelection(editText.text.length)
        } else if (cleanEditable.length < lengthOfCaption) {
            textCaptionErrorCurrentNumber?.hide()
        }
        countChars.text = cleanEditable.length.toString()
    }
}
