/*
 * The text field of the sign-up steps: a boxed edit field with an error line under it, and, when a
 * step asks for them, a country-code button in front (phone number) or an eye icon that shows and
 * hides a password.
 */
package com.selvatec.android.ui.components.componentSignUp

import android.content.Context
import android.text.InputType
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.widget.doAfterTextChanged
import app.ui.binding.SignUpEditTextBinding
import com.welledor.sdk.AppResources

class CustomSignUpEditTextComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {

    private val binding = SignUpEditTextBinding.inflate(LayoutInflater.from(context), this)

    /** True while the password is shown in clear text. */
    var ifPressedEyeIcon = false
        private set

    fun setHint(hint: String) {
        binding.editField.hint = hint
    }

    fun setTextOfEditText(text: String) {
        binding.editField.setText(text)
        binding.editField.setSelection(binding.editField.length())
    }

    fun getTextOfEditText(): String = binding.editField.text.toString()

    /** An empty message hides the error line. */
    fun setErrorMessage(message: String) {
        binding.errorMessage.text = message
        binding.errorMessage.visibility = if (message.isEmpty()) View.GONE else View.VISIBLE
    }

    fun setAfterTextChanged(action: (String) -> Unit) {
        binding.editField.doAfterTextChanged { action(it?.toString().orEmpty()) }
    }

    fun setCapitalTheFirstWordOfEditText() {
        binding.editField.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
    }

    fun showCountryCodeBtn() {
        binding.countryCodeButton.visibility = View.VISIBLE
        binding.editField.inputType = InputType.TYPE_CLASS_PHONE
    }

    fun setCountryCodePrefixText(text: String) {
        binding.countryCodePrefix.text = text
    }

    fun setOnClickListenerCountryCodeBtn(action: () -> Unit) {
        binding.countryCodeButton.setOnClickListener { action() }
    }

    fun showPasswordEyeIcon() {
        binding.passwordEyeContainer.visibility = View.VISIBLE
    }

    fun setInputTypeForPassword() {
        binding.editField.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        showPassword(false)
    }

    /** Restores whether the password was shown when the step was left. */
    fun initializeUiPassword(shown: Boolean) {
        showPassword(shown)
    }

    fun setOnClickListenerEyeIcon() {
        binding.passwordEyeContainer.setOnClickListener { showPassword(!ifPressedEyeIcon) }
    }

    private fun showPassword(shown: Boolean) {
        ifPressedEyeIcon = shown
        binding.editField.transformationMethod =
            if (shown) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
        binding.passwordEyeIcon.setImageResource(
            if (shown) AppResources.drawable.ic_visibility_on else AppResources.drawable.ic_visibility_off
        )
        binding.editField.setSelection(binding.editField.length())
    }
}
