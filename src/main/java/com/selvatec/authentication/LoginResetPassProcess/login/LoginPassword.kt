/*
 * Login password screen of the sign-in flow, which takes the password, sends it to the shared auth
 * view model and reacts to the events that model reports back. onViewCreated binds the views,
 * wires the listeners and subscribes to uiState, and onResume tells the model which screen is
 * current. The continue button is enabled or disabled both by what the user types and by events
 * from the model. The eye icon toggles masking through passwordClickListener, which returns the
 * new visibility state.
 */
package com.selvatec.authentication.LoginResetPassProcess.login

import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.navigation.fragment.navArgs

import app.auth.AuthScreen
import app.auth.AuthViewModel
import app.auth.ResetEvent
import app.login.LoginPasswordArgs
import app.onboarding.IdResources
import app.onboarding.LayoutResources

import com.welledor.sdk.R as R2
import com.selvatec.android.app.Interactors
import com.selvatec.android.commonEnums.StickyBannerStatus
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.extension.show
import com.selvatec.android.ui.safeNavigation.BaseNavHostFragment
import com.selvatec.android.utils.ButtonActiveInactive
import com.selvatec.authentication.OnBoardingStartActivity

import java.lang.ref.WeakReference

import org.koin.androidx.viewmodel.ext.android.activityViewModel

class LoginPassword : BaseNavHostFragment() {

    private lateinit var passwordEditText: EditText
    private lateinit var passwordEye: ImageView
    private lateinit var continueButton: TextView
    private lateinit var errorText: TextView
    private lateinit var labelText: TextView
    private lateinit var resetPasswordButton: TextView
    private lateinit var getInTouchButton: TextView
    private lateinit var getInTouchContainer: LinearLayout
    /**
     * Whether the password is currently unmasked; it starts false, matching the masked input type
     * set in onViewCreated.
     */
    private var passwordShown: Boolean = false

    /**
     * Scoped to the activity through sharedViewModel, so login state and events are shared with
     * the other auth screens.
     */
    private val viewModel: AuthViewModel by activityViewModel()
    val navArgs: LoginPasswordArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutResources.fragment_login_password, container, false)
    }

    override fun onResume() {
        super.onResume()
        // When reached from sign-up this screen is popped from the model's screen stack rather
        // than set as current.
        if (navArgs.cameFromSignUp) {
            viewModel.popScreen(AuthScreen.LoginPassowrd)
        } else {
            viewModel.setCurrentScreen(AuthScreen.LoginPassowrd)
        }
        (context as OnBoardingStartActivity).hideImageScreen()
        ((activity as OnBoardingStartActivity).videoPlayerView).hide()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Interactors.requestsCachePreferences.setStickyBannerStatus(StickyBannerStatus.None)

        continueButton = view.findViewById(IdResources.password_login_continue_btn)
        // The password is trimmed before login; passwordEditText is only assigned below, but the
        // lambda reads it at click time, after onViewCreated has finished.
        continueButton.setSafeOnClickListener { viewModel.login(passwordEditText.text.toString().trim()) }

        passwordEditText = view.findViewById(R2.id.edit_text)
        passwordEye = view.findViewById(R2.id.password_eye)
        passwordEye.show()

        passwordEye.setSafeOnClickListener {
            // The helper returns the new visibility state, so storing it back keeps passwordShown
            // in step with the field.
            passwordShown = passwordClickListener(passwordShown, passwordEye, passwordEditText)
        }

        passwordEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        errorText = view.findViewById(R2.id.error_message)
        labelText = view.findViewById(R2.id.text_label)
        labelText.text = resources.getString(R2.string.password)
        resetPasswordButton = view.findViewById(IdResources.forgotPasswordTv_pass)

        getInTouchButton = view.findViewById(IdResources.get_in_touch_btn)
        getInTouchContainer = view.findViewById(IdResources.get_in_touch_container)

        resetPasswordButton.setSafeOnClickListener {
            safeNavigation(LoginPasswordNavigation.toResetPasswordEmailView())
        }

        passwordEditText.apply {
            // Remove the underline from the password text
            paintFlags = paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()

            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    //Implementation not needed
                }

                override fun beforeTextChanged(
                    sequence: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    //Implementation not needed
                }

                override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                    // Typing "abcdef" (length 6) clears the error and enables the button; clearing
                    // the field disables it; lengths 1 to 5 leave the button as it was.
                    sequence.toString().let {
                        if (it.length >= 6) {
                            errorText.text = ""
                            ButtonActiveInactive.setUiActiveButton(continueButton, WeakReference(activity))
                        }

                        if (it.isBlank()) {
                            errorText.text = ""
                            ButtonActiveInactive.setUiInactiveButton(continueButton, WeakReference(activity))
                        }
                    }
                }
            })
        }
        // Each state emission is matched on its event name, and events other than the three
        // handled here are ignored.
        viewModel.uiState.subscribeToState(viewLifecycleOwner) { authViewModelState ->
            when (authViewModelState.eventName) {
                ResetEvent.LoginFailed -> {
                    errorText.text =
                        resources.getString(R2.string.log_in_error_password_cant_login)
                    ButtonActiveInactive.setUiInactiveButton(continueButton, WeakReference(requireActivity()))
                }
                ResetEvent.NetworkError -> {
                    errorText.text =
                        resources.getString(R2.string.check_internet_try_again)
                    ButtonActiveInactive.setUiInactiveButton(continueButton, WeakReference(requireActivity()))
                    // Resetting the event here means a later emission of the same state will not
                    // show this error again.
                    viewModel.setEventToNone()
                }
                // Shows the activity's login error dialog, reveals the get-in-touch container and
                // makes its button open the support page in a browser.
                ResetEvent.AccountLocked -> {
                    (activity as? OnBoardingStartActivity)?.showLoginErrorDialog()
                    getInTouchContainer.show()
                    getInTouchButton.setSafeOnClickListener {
                        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.support.example/contact"))
                        startActivity(browserIntent)
                    }
                }
                else -> Unit
            }
        }

        // Coming from sign-up, the header text is replaced with the account-exists message.
        if(navArgs.cameFromSignUp) {
            view.findViewById<TextView>(IdResources.alreadyExists).text = getText(R2.string.accounExists)
        }


    }

    // Toggles the password visibility and returns whether the password is now shown
    fun passwordClickListener(
        showPassword: Boolean,
        passwordEye: ImageView,
        passwordText: EditText
    ): Boolean {
        // If the password is shown it is masked again and the visibility-on icon is set; otherwise
        // it is unmasked with the visibility-off icon.
        if (showPassword) {
            passwordEye.background =
                AppCompatResources.getDrawable(requireContext(), R2.drawable.ic_visibility_on)
            passwordText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            // Keeps the cursor at the end of the text after the input type changes.
            passwordText.setSelection(passwordText.text.length)
            return false
        } else {
            passwordEye.background =
                AppCompatResources.getDrawable(requireContext(), R2.drawable.ic_visibility_off)
            passwordText.inputType = InputType.TYPE_CLASS_TEXT
            passwordText.setSelection(passwordText.text.length)
            return true
        }
    }
}
