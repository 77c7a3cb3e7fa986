/*
 * Six single-digit fields for a one-time code, with the typing behaviour delegated to
 * OtpFieldContainerImpl through IOtpFieldContainer. initializeData must be called once after
 * construction: it registers the fields and the caller's change callback with the delegate, then
 * adds focus listeners. When any field gains focus while all six hold text, every field is
 * cleared, unless the delegate reports a paste in progress.
 */
package com.selvatec.android.ui.components.componentSignUp

import app.ui.binding.SignupOtpBinding
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.selvatec.android.app.delegations.otpField.IOtpFieldContainer
import com.selvatec.android.app.delegations.otpField.OtpFieldContainerImpl
import java.lang.ref.WeakReference

class SignupOtpComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyle, defStyleRes), IOtpFieldContainer by OtpFieldContainerImpl(){

    private var binding: SignupOtpBinding = SignupOtpBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Order matters: index 0 is the first digit, and setOtp writes the whole code into this first
     * field.
     */
    private val fields = listOf(
        binding.codeInput0,
        binding.codeInput1,
        binding.codeInput2,
        binding.codeInput3,
        binding.codeInput4,
        binding.codeInput5,
    )

    private fun clearTextsOnRefocus(){
        if(binding.codeInput0.text.isNotEmpty() &&
                    binding.codeInput1.text.isNotEmpty() &&
                    binding.codeInput2.text.isNotEmpty() &&
                    binding.codeInput3.text.isNotEmpty() &&
                    binding.codeInput4.text.isNotEmpty() &&
                    binding.codeInput5.text.isNotEmpty())
            this.clearTexts()
    }

    private fun resetFieldsOnRefocus() {
        fields.forEach { field ->
            field.setOnFocusChangeListener { _, hasFocus ->
                if(hasFocus)
                    clearTextsOnRefocus()
            }
        }
    }

    fun initializeData(action: () -> Unit) {
        this.registerOtpFieldContainerActions(
            fields = WeakReference(fields),
            afterTextChanged = { action() }
        )
        this.resetFieldsOnRefocus()
    }

    fun getOtpAsStrings() = otpAsString

    fun checkAllDigitsAreInserted() = checkIfAllDigitsAreInserted()

    fun setOtp(otpCode: String): Boolean {
        // Accepts exactly six digits only, so "12345" or "12a456" return false and leave the
        // fields as they were.
        return if (TextUtils.isDigitsOnly(otpCode).not() || otpCode.length != 6) {
            false
        } else {
            fields[0].setText(otpCode)
            true
        }
    }

    fun clearTexts(){
        // pasteInProgress comes from the delegate, so a refocus during a paste does not wipe the
        // digits being filled in.
        if(pasteInProgress)
            return
        this.fields.forEach {
            it.setText("")
        }
    }
}
