/*
 * Runs a screen where the user types a new password twice and submits it. Text watchers on both
 * fields check length and format, compare the two entries, and switch the create button between
 * active and inactive styles. Eye icons switch each field between hidden and plain text. Pressing
 * the button passes the first field's text to the view model, whose state stream reports success
 * or error back. Success returns RESULT_OK to the caller and closes the screen; the view model's
 * dependency module is loaded in onCreate and unloaded in onDestroy.
 */
package com.selvatec.android.ui.newPassword

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.content.res.AppCompatResources
import com.welledor.sdk.R
import app.ui.binding.ChangePasswordBinding
import com.selvatec.android.extension.ValidationRegex
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.ui.activities.BaseActivity
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.newPassword.di.newPasswordModule
import com.selvatec.android.utils.OTPTimestampHelper
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules

class NewPasswordActivity : BaseActivity() {

    companion object {
        fun newIntent(context: Context): Intent =
            Intent(context, NewPasswordActivity::class.java)
    }

    /**
     * Code reported to the caller when leaving by back press; nothing here reassigns it, and
     * success sets RESULT_OK directly rather than through this field.
     */
    private var result = Activity.RESULT_CANCELED

    /**
     * Resolved lazily on first use, so the module loaded in onCreate must be registered before
     * setUpViewModel or a button click first touches it.
     */
    private val viewModel: NewPassWordViewModel by viewModel()

    /**
     * Track whether each field currently shows plain text; each is replaced by the return value of
     * passwordClickListener on every eye tap.
     */
    private var showPassword = false
    private var showPassword2 = false

    /**
     * Assigned in onCreate before anything reads it; the private setter keeps assignment inside
     * this class.
     */
    internal var binding: ChangePasswordBinding by ResettableReference(getRef())
        private set


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated before setContentView and setUpPasswordUI, because both read the binding.
        binding = ChangePasswordBinding.inflate(layoutInflater)
        loadKoinModules(newPasswordModule)
        val configuration = resources.configuration
        adjustFontScale(configuration)
        setContentView(binding.root)
        setTransitionAnimation()
        OTPTimestampHelper.setInitializeOTPEditSetPassword()
        // Back press reports the stored result code and then closes, so the caller gets a cancel
        // unless success has already finished the screen.
        val backPressedDispatcherCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                this@NewPasswordActivity.setResult(result)
                finish()
            }
        }

        // The toolbar's back arrow closes the screen without calling setResult.
        binding.upBar.setClickListenerGoBack {
            finish()
        }

        setUpPasswordUI()
        binding.upBar.setTextTitle(getString(R.string.create_weare8_password))
        onBackPressedDispatcher.addCallback(this, backPressedDispatcherCallback)
        setUpViewModel()
    }

    override fun onDestroy() {
        hideProgress()
        // Pairs with the load in onCreate so the module does not stay registered after the screen
        // is gone.
        unloadKoinModules(newPasswordModule)
        super.onDestroy()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setUpPasswordUI() {

        binding.passwordEyeIcon.setSafeOnClickListener {
            showPassword = passwordClickListener(
                showPassword,
                binding.passwordEyeIcon,
                binding.password1Field
            )
        }
        binding.passwordEye2Icon.setSafeOnClickListener {
            showPassword2 = passwordClickListener(
                showPassword2,
                binding.passwordEye2Icon,
                binding.password2Field
            )
        }
        binding.password1Field.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, where: Int, before: Int, after: Int) {
                //Left unused but required
            }

            @SuppressLint("ResourceAsColor")
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                //Left unused but required
            }

            override fun afterTextChanged(text: Editable?) {
                val pass = text.toString()
                // Below six characters the error text keeps whatever it showed and the button
                // turns inactive; typing five characters disables it.
                passwordBiggerThanSixCharacters(pass) {
                    if (ValidationRegex.PASSWORD.matches(pass)) {
                        binding.errorMessage.text = ""
                        // Re-checks the match only once a confirmation exists, so editing the
                        // first field after the second can enable or disable the button again.
                        if (binding.password2Field.text.toString().isNotEmpty()) {
                            checkErrorForPassword(binding.password2Field, pass)
                        }
                    } else {
                        // A failed format check shows the error and greys out and disables the
                        // button, whatever the confirmation field holds.
                        binding.errorMessage.text = resources.getString(R.string.password_8_characters)
                        binding.createPassText.setTextAppearance(R.style.ButtonInactive)
                        binding.createPassText.background =
                            AppCompatResources.getDrawable(this@NewPasswordActivity, R.drawable.pill_gray_button)
                        binding.createPassText.isEnabled = false
                    }
                }
            }
        })
        binding.password2Field.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, where: Int, before: Int, after: Int) {
                //Left unused but required
            }

            @SuppressLint("ResourceAsColor")
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                //Left unused but required
            }

            override fun afterTextChanged(text: Editable?) {
                val pass = text.toString()
                passwordBiggerThanSixCharacters(pass) {
                    // Compares the confirmation with the first field. Equal texts clear
                    // errorMessage2 and enable the button if they pass the password format;
                    // otherwise the mismatch message appears and the button is disabled.
                    checkErrorForPassword(binding.password1Field, pass)
                    if (pass.isEmpty()) {
                        binding.errorMessage2.text = ""
                        binding.createPassText.setTextAppearance(R.style.ButtonInactive)
                        binding.createPassText.background =
                            AppCompatResources.getDrawable(this@NewPasswordActivity, R.drawable.pill_gray_button)
                        binding.createPassText.isEnabled = false
                    }
                }
            }
        })
        binding.createPassText.setOnClickListener {
            // Submits only the first field; in this code the button is enabled only by
            // checkErrorForPassword after both fields matched.
            viewModel.setNewPassword(binding.password1Field.text.toString())
        }
    }

    private fun setUpViewModel() {
        // Events other than Error and PasswordSuccess, such as None, leave the screen unchanged.
        viewModel.stateWrapper.subscribeToState(this) { state ->
            when (state.event) {
                NewPasswordEvents.Error -> {
                    // The failure message reuses the confirmation field's error line.
                    binding.errorMessage2.text = getString(R.string.error_something_wrong)
                }
                NewPasswordEvents.PasswordSuccess -> {
                    // Set before finish so the caller receives RESULT_OK.
                    this.setResult(Activity.RESULT_OK)
                    finish()
                }
                else -> {}
            }
        }
    }

    /**
     * Runs actions only when pass has at least six characters; length 6 runs it, length 5 turns
     * the button inactive instead.
     */
    fun passwordBiggerThanSixCharacters(pass: String, actions: () -> Unit) {
        if (pass.length >= 6) {
            actions.invoke()
        } else {
            binding.createPassText.setTextAppearance(R.style.ButtonInactive)
            binding.createPassText.background =
                AppCompatResources.getDrawable(this, R.drawable.pill_gray_button)
            binding.createPassText.isEnabled = false
        }
    }

    @SuppressLint("ResourceAsColor", "ClickableViewAccessibility")
    fun passwordClickListener(
        showPassword: Boolean,
        passwordEye: ImageView,
        passwordText: EditText
    ): Boolean {
        // Returns the new visibility state for the caller to store. Visible text becomes hidden
        // and false is returned; hidden text becomes plain and true is returned.
        return if (showPassword) {
            passwordEye.background = AppCompatResources.getDrawable(this, R.drawable.ic_visibility_on)
            passwordText.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            // Moves the cursor to the end after the input type changes.
            passwordText.setSelection(passwordText.text.length)
            false
        } else {
            passwordEye.background = AppCompatResources.getDrawable(this, R.drawable.ic_visibility_off)
            passwordText.inputType =
                InputType.TYPE_CLASS_TEXT
            passwordText.setSelection(passwordText.text.length)
            true
        }
    }

    /**
     * Compares the content of text with pass; both watchers pass the other field here, so an edit
     * in either field re-evaluates the match.
     */
    fun checkErrorForPassword(text: EditText, pass: String) {
        if (text.text.toString() == pass) {
            val isTextCorrect: Boolean = ValidationRegex.PASSWORD.matches(pass)
            binding.errorMessage2.text = ""
            binding.createPassText.setTextAppearance(if (isTextCorrect) R.style.ButtonActive else R.style.ButtonInactive)
            binding.createPassText.background =
                AppCompatResources.getDrawable(this, if (isTextCorrect) R.drawable.ocean_pill_button else R.drawable.pill_gray_button)
            binding.createPassText.isEnabled = isTextCorrect
        } else {
            binding.errorMessage2.text =
                resources.getString(R.string.sign_up_error_confirm_password_not_match)
            binding.createPassText.setTextAppearance(R.style.ButtonInactive)
            binding.createPassText.background =
                AppCompatResources.getDrawable(this, R.drawable.pill_gray_button)
            binding.createPassText.isEnabled = false
        }
    }
}
