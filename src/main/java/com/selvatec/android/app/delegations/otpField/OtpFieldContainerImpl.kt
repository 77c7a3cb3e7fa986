/*
 * Turns a list of one-character EditTexts into a single code entry. Registering the list stores it
 * and its size, then gives each field a text watcher and a delete-key listener that are linked to
 * the fields on either side. Typing moves focus forward, delete clears the field and steps back,
 * and a full-length paste into any field is spread one character per field. pasteInProgress is set
 * while the paste writes the fields, so the watchers ignore those nested edits. Nothing works
 * until registerOtpFieldContainerActions has been called.
 */
package com.selvatec.android.app.delegations.otpField

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.widget.EditText
import java.lang.ref.WeakReference

class OtpFieldContainerImpl : IOtpFieldContainer {
    private var afterTextChanged: () -> Unit = {}
    private var fields: List<EditText>? = null
    override var pasteInProgress: Boolean = false

    /**
     * Number of fields, taken from the registered list. It stays null until registration, and
     * while it is null the paste handling does nothing.
     */
    private var count: Int? = null

    /**
     * Set by each paste: true when it lands after the field's existing digit. The text then starts
     * with that old digit, and handlePasteFromClipboard drops it.
     */
    var pasteTextWhileCursorAfterDigit = false

    private fun getTextWatcher(currentEdit: EditText, forwardEdit: EditText?): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            /**
             * Keeps each field to one character. When the field holds two characters, a
             * selectionStart of 2 means the new one was typed after the old one, so the last
             * character is kept; otherwise the first is kept. For example, if the field holds 3
             * and the user types 7 after it, 37 becomes 7.
             */
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (pasteInProgress) return
                // Only an insertion of several characters (a paste) sets the flag, so the
                // one-character setText below does not reset it.
                if (count > 1) pasteTextWhileCursorAfterDigit = start > 0

                s.let {
                    val text = it ?: ""
                    currentEdit.let { edit ->
                        forwardEdit.let { nextEditText ->
                            when {
                                text.length == 1 -> {
                                    if (nextEditText != null) nextEditText.requestFocus()
                                }
                                text.length > 1 -> {
                                    if (edit.selectionStart == 2)
                                        edit.setText(text.last().toString())
                                    else
                                        edit.setText(text.first().toString())

                                    if (nextEditText != null) {
                                        nextEditText.requestFocus()
                                    } else {
                                        // The last field has no next field to move to, so the
                                        // cursor is placed after its single digit.
                                        edit.setSelection(1)
                                    }
                                }
                            }
                        }
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
                handlePasteFromClipboard(s)
                afterTextChanged()
            }
        }
    }

    /**
     * Only text at least as long as the field count is treated as a paste. For example, with six
     * fields, a field holding 5 with the cursor after it, and a paste of 123456, the text is
     * 5123456 and the flag is set, so removing the first character gives 123456. Without the flag,
     * slice keeps the first seven characters and the loop below writes only the first six.
     */
    private fun handlePasteFromClipboard(editable: Editable?) {
        count?.let { otpSize ->
            val digitString = editable?.toString()
            if (digitString.isNullOrEmpty() || digitString.length < otpSize) return@let
            val finalValue = when {
                digitString.length > otpSize -> {
                    val edited = if (pasteTextWhileCursorAfterDigit) {
                        pasteTextWhileCursorAfterDigit = false
                        digitString.removeRange(0, 1)
                    } else {
                        digitString.slice(0..otpSize)
                    }

                    edited
                }
                else -> {
                    digitString
                }
            }

            // Guards the watchers: each setText below fires them again, and they must not move
            // focus or reshape text in the middle of the paste.
            pasteInProgress = true
            finalValue.mapIndexed { index, c ->
                if (index < otpSize) {
                    fields?.get(index)?.setText(c.toString())
                }
            }
            // Focus ends on the last field with the cursor after its digit; any exception thrown
            // here is swallowed.
            try {
                fields?.get(otpSize - 1)?.requestFocus()
                fields?.get(otpSize - 1)?.setSelection(1)
            } catch (e: Exception) {
            }

            pasteInProgress = false
        }
    }

    /**
     * Links each field to its previous and next field. Only counts of 6 and 4 get listeners; a
     * list of any other size is left unwired.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setUpTextCodes() {
        // TODO, evaluate a more dynamic strategy (a for cycle could do?)
        fields?.let { otpFields ->
            count?.let {
                if (it == 6) {
                    val first = otpFields[0]
                    val second = otpFields[1]
                    val third = otpFields[2]
                    val fourth = otpFields[3]
                    val fifth = otpFields[4]
                    val sixth = otpFields[5]

                    setUpTextCodeForEditText(null, first, second)
                    setUpTextCodeForEditText(first, second, third)
                    setUpTextCodeForEditText(second, third, fourth)
                    setUpTextCodeForEditText(third, fourth, fifth)
                    setUpTextCodeForEditText(fourth, fifth, sixth)
                    setUpTextCodeForEditText(fifth, sixth, null)
                    return
                }
            }
        }
        fields?.let { otpFields ->
            count?.let {
                if (it == 4) {
                    val first = otpFields[0]
                    val second = otpFields[1]
                    val third = otpFields[2]
                    val fourth = otpFields[3]
                    setUpTextCodeForEditText(null, first, second)
                    setUpTextCodeForEditText(first, second, third)
                    setUpTextCodeForEditText(second, third, fourth)
                    setUpTextCodeForEditText(third, fourth, null)
                } else return
            }
        }
    }

    /**
     * True only when fields are registered and none of them is empty. An empty list passes all()
     * and also yields true.
     */
    override fun checkIfAllDigitsAreInserted(): Boolean {
        fields?.let { possibleFields ->
            return if (!possibleFields.all { it.text.isNullOrEmpty().not() }) false
            else true
        } ?: return false
    }

    /**
     * Joins the fields' text in list order; the result is empty when nothing is registered.
     */
    override val otpAsString: String get() {
        var string = ""
        fields?.forEach {
            string += it.text.toString()
        }
        return string
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setUpTextCodeForEditText(backwardEdit: EditText?, currentEt: EditText, forwardEdit: EditText?) {
        currentEt.addTextChangedListener(getTextWatcher(currentEt, forwardEdit))
        // Delete on the focused field clears it (unless a paste is running) and consumes the
        // event. After 10 ms, focus moves to the previous field with the cursor after its digit.
        // The first field has no previous field, so it is only cleared.
        currentEt.setOnKeyListener { _, keyCode, event ->
            return@setOnKeyListener when {
                keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN && currentEt.hasFocus() -> {
                    if (!pasteInProgress) currentEt.text?.clear()
                    backwardEdit?.postDelayed({
                        backwardEdit.requestFocus()
                        backwardEdit.text?.let {
                            if (it.length >= 1) backwardEdit.setSelection(1)
                        }
                    }, 10)
                    true
                }
                else -> {
                    false
                }
            }
        }
    }

    /**
     * Reads the weak reference once and keeps a strong reference to the list. If the reference was
     * already cleared, fields and count become null and nothing is wired.
     */
    override fun registerOtpFieldContainerActions(fields: WeakReference<List<EditText>>, afterTextChanged: () -> Unit) {
        this.fields = fields.get()
        this.afterTextChanged = afterTextChanged
        count = fields.get()?.size
        setUpTextCodes()
    }
}
