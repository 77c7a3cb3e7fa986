/*
 * Runs the step of a password reset where the user types a new password twice, checks both entries
 * as they are typed, sends the new password through the AuthViewModel and navigates when a reset
 * event comes back. onViewCreated binds the views, attaches the eye toggles and two text watchers,
 * and subscribes to the view model's state. onResume reports the screen and hides the host
 * activity's image and video each time the fragment returns. The watchers and the state handler
 * all act on the same reset button: they change its enabled flag, text style and background, so
 * whichever ran last decides how it looks.
 */
package com.selvatec.authentication.LoginResetPassProcess.resetPassword

import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import app.auth.AuthScreen
import app.auth.AuthViewModel
import app.auth.ResetEvent
import app.onboarding.IdResources
import app.onboarding.LayoutResources
import com.welledor.sdk.R as R2
import com.selvatec.android.extension.ValidationRegex
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.extension.show
import com.selvatec.android.ui.safeNavigation.BaseNavHostFragment
import com.selvatec.authentication.OnBoardingStartActivity
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ResetNewPasswordView : BaseNavHostFragment() {

    /**
     * Koin's sharedViewModel scopes the view model to the host activity, so other fragments in the
     * same activity see this state and its pending events.
     */
    private val viewModel: AuthViewModel by activityViewModel()
    private lateinit var backToLogin: TextView
    private lateinit var resetButton: TextView
    private lateinit var passwordEditText: EditText
    private lateinit var confirmPasswordEditText: EditText
    private lateinit var secondPasswordField: RelativeLayout
    private lateinit var label: TextView
    private lateinit var errorText: TextView
    private lateinit var confirmPasswordErrorText: TextView
    private lateinit var password_eye: ImageView
    private lateinit var password_eye2: ImageView
    /**
     * These flags start false to match the hidden password input type set in onViewCreated. They
     * change only through the value passwordClickListener returns.
     */
    private var isPasswordVisible: Boolean = false
    private var isConfirmPasswordVisible: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            LayoutResources.fragment_reset_new_password_view,
            container,
            false
        )
        return view
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only on first creation. Both casts below assume the host is
        // OnBoardingStartActivity; any other host throws a ClassCastException.
        viewModel.pushScreen(AuthScreen.ResetPassword)
        (this.context as OnBoardingStartActivity).hideImageScreen()
        (this.activity as OnBoardingStartActivity).videoPlayerView.hide()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().window.statusBarColor =
            ContextCompat.getColor(requireContext(), R2.color.white)

        passwordEditText = view.findViewById(R2.id.edit_text)
        // Class text with the password variation masks the typed characters.
        passwordEditText.inputType =
            InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
        errorText = view.findViewById(R2.id.error_message)
        secondPasswordField = view.findViewById(R2.id.second_pass)
        label = view.findViewById(R2.id.text_label)
        label.text = this.requireContext().getString(R2.string.new_password)

        password_eye = view.findViewById(R2.id.password_eye)
        password_eye.show()

        backToLogin = view.findViewById(IdResources.back_login)
        resetButton = view.findViewById(IdResources.reset_continue_btn)

        secondPasswordField.show()
        confirmPasswordErrorText = view.findViewById(R2.id.error_message2)
        confirmPasswordEditText = view.findViewById(R2.id.edit_text2)
        confirmPasswordEditText.inputType =
            InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
        password_eye2 = view.findViewById(R2.id.password_eye2)
        password_eye2.show()

        // ANDing with the inverted flag clears only the underline bit and keeps every other paint
        // flag.
        passwordEditText.paintFlags = passwordEditText.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
        confirmPasswordEditText.paintFlags = confirmPasswordEditText.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()

        // The returned state is written back to the flag, so the next tap flips the field the
        // other way.
        password_eye.setSafeOnClickListener {
            isPasswordVisible =
                passwordClickListener(isPasswordVisible, password_eye, passwordEditText)
        }

        password_eye2.setOnClickListener {
            isConfirmPasswordVisible = passwordClickListener(
                isConfirmPasswordVisible,
                password_eye2,
                confirmPasswordEditText
            )
        }

        // Disabling the button right away blocks repeated taps while the request runs. It is
        // turned back on by ResetPasswordError or by a failed navigation. Only the first field is sent,
        // trimmed; the confirm field only controls the button.
        resetButton.setOnClickListener {
            it.isEnabled = false
            viewModel.sendNewPassword(passwordEditText.text.toString().trim())
        }

        // This only clears the view model's error state. The listener itself does not navigate.
        backToLogin.setOnClickListener {
            viewModel.clearError()
        }

        passwordEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Below 8 characters the messages stay as they were and the button turns inactive.
            // For example, after "abc" the button cannot be tapped.
            override fun afterTextChanged(s: Editable?) {
                val passwordText = s.toString()

                if (passwordText.length >= 8) {
                    // At 8 or more characters the text must also pass ValidationRegex.PASSWORD.
                    // Otherwise the eight-character message appears and the button switches to the
                    // inactive look.
                    val isTextCorrect: Boolean = ValidationRegex.PASSWORD.matches(passwordText)
                    if (isTextCorrect) {
                        errorText.text = ""
                        // While the confirm field is empty, a valid first password clears its own
                        // error but leaves the button alone until a confirmation is typed.
                        if (confirmPasswordEditText.text.toString().isNotEmpty()) {
                            // The comparison uses untrimmed text, but the send trims. "secret123 "
                            // and "secret123" therefore count as a mismatch here.
                            if (confirmPasswordEditText.text.toString() == passwordText) {
                                confirmPasswordErrorText.text = ""
                                resetButton.setTextAppearance(R2.style.ButtonActive)
                                resetButton.background =
                                    AppCompatResources.getDrawable(requireContext(), R2.drawable.ocean_pill_button)
                                resetButton.isEnabled = true
                            } else {
                                confirmPasswordErrorText.text = resources.getString(R2.string.sign_up_error_confirm_password_not_match)
                                resetButton.setTextAppearance(R2.style.ButtonInactive)
                                resetButton.background =
                                    AppCompatResources.getDrawable(
                                        requireContext(),
                                        R2.drawable.pill_gray_button
                                    )
                                resetButton.isEnabled = false
                            }
                        }
                    } else {
                        errorText.text = resources.getString(R2.string.password_8_characters)
                        resetButton.setTextAppearance(R2.style.ButtonInactive)
                        resetButton.background =
                            AppCompatResources.getDrawable(
                                requireContext(),
                                R2.drawable.pill_gray_button
                            )
                        resetButton.isEnabled = false
                    }
                } else {
                    resetButton.setTextAppearance(R2.style.ButtonInactive)
                    resetButton.background =
                        AppCompatResources.getDrawable(
                            requireContext(),
                            R2.drawable.pill_gray_button
                        )
                    resetButton.isEnabled = false
                }
            }

        })

        confirmPasswordEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val confirmPasswordText = s.toString()

                // This watcher checks length, equality with the first field and the password
                // regex. A short confirmation, for example 7 characters, turns the button inactive.
                if (confirmPasswordText.length >= 8) {
                    if (passwordEditText.text.toString() == confirmPasswordText) {
                        val isTextCorrect: Boolean = ValidationRegex.PASSWORD.matches(confirmPasswordText)
                        confirmPasswordErrorText.text = ""
                        resetButton.setTextAppearance(if (isTextCorrect) R2.style.ButtonActive else R2.style.ButtonInactive)
                        resetButton.background =
                            AppCompatResources.getDrawable(
                                requireActivity().applicationContext,
                                if (isTextCorrect) R2.drawable.pill_button_blue else R2.drawable.pill_gray_button
                            )
                        resetButton.isEnabled = isTextCorrect
                    } else {
                        confirmPasswordErrorText.text =
                            resources.getString(R2.string.sign_up_error_confirm_password_not_match)
                        resetButton.setTextAppearance(R2.style.ButtonInactive)
                        resetButton.background =
                            AppCompatResources.getDrawable(
                                requireContext(),
                                R2.drawable.pill_gray_button
                            )
                        resetButton.isEnabled = false
                    }
                } else {
                    if (confirmPasswordText.length < 8) {
                        confirmPasswordErrorText.text = ""
                        resetButton.setTextAppearance(R2.style.ButtonInactive)
                        resetButton.background =
                            AppCompatResources.getDrawable(
                                requireContext(),
                                R2.drawable.pill_gray_button
                            )
                        resetButton.isEnabled = false
                    }
                }
            }
        })

        // Using viewLifecycleOwner ties the subscription to the fragment's view, so updates stop
        // when the view is destroyed.
        viewModel.uiState.subscribeToState(viewLifecycleOwner) { uiState ->
            when (uiState.eventName) {
                ResetEvent.ResetPasswordError -> {
                    // Turning the button back on lets the user retry with the same text.
                    resetButton.isEnabled = true
                }
                ResetEvent.PasswordReset -> {
                    // The event is reset before navigating so that a later emission of the same
                    // state does not trigger this branch again.
                    viewModel.setEventToNone()
                    val direction = ResetNewPasswordViewDirections.actionToResetSuccess()
                    try {
                        // Any exception from navigation is caught and the button is turned back
                        // on, so the user stays on this screen and can try again.
                        safeNavigation(direction)
                    } catch (e: Exception) {
                        resetButton.isEnabled = true
                    }
                }
                ResetEvent.InvalidCode -> {
                    viewModel.setEventToNone()
                    // Uses the directions of ResetPasswordEmailView with expiredLink set to true
                    // to report the expired link to the destination.
                    val direction = ResetPasswordEmailViewDirections.actionToCheckEmail(
                        didPassExpire = true
                    )
                    try {
                        safeNavigation(direction)
                    } catch (e: Exception) {
                        resetButton.isEnabled = true
                    }
                }
                else -> {
                    // Do nothing
                }
            }
        }
    }

    // Toggles the field between hidden and plain text and returns the new visibility state.
    fun passwordClickListener(
        showPassword: Boolean,
        passwordEye: ImageView,
        passwordText: EditText
    ): Boolean {

        val isPasswordVisible: Boolean
        // A true showPassword means the field is currently plain text. Tapping hides it again: it
        // gets the masked input type and the visibility-on icon, and the method returns false.
        // Otherwise it gets plain TYPE_CLASS_TEXT and the visibility-off icon, and the method
        // returns true.
        if (showPassword) {
            passwordEye.background =
                AppCompatResources.getDrawable(requireContext(), R2.drawable.ic_visibility_on)
            passwordText.inputType =
                InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
            // Moves the cursor to the end of the current text after the input type changes, so
            // typing continues where it left off.
            passwordText.setSelection(passwordText.text.length)
            isPasswordVisible = false
        } else {
            passwordEye.background =
                AppCompatResources.getDrawable(requireContext(), R2.drawable.ic_visibility_off)
            passwordText.inputType =
                InputType.TYPE_CLASS_TEXT
            passwordText.setSelection(passwordText.text.length)
            isPasswordVisible = true
        }
        return isPasswordVisible
    }
}
