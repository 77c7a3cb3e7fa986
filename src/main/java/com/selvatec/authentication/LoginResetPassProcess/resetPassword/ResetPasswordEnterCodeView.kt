/*
 * Runs the reset-password screen where the user types a four-digit code sent by email. The four
 * fields are handed to the OTP delegate, whose change callback toggles the continue button.
 * Continue sends the joined code to the shared AuthViewModel's verifyCode and disables the button.
 * The button is then driven by the view model's uiState events: CodeVerified moves on to choosing
 * a new password, while InvalidCode and NewCodeRequired show an error and re-enable it. Every
 * handled event is reset to none once it has been acted on.
 */
package com.selvatec.authentication.LoginResetPassProcess.resetPassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.auth.AuthScreen
import app.auth.AuthViewModel
import app.auth.ResetEvent
import com.welledor.sdk.R as R2
import com.selvatec.android.app.delegations.otpField.IOtpFieldContainer
import com.selvatec.android.app.delegations.otpField.OtpFieldContainerImpl
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.ui.activities.BaseActivity
import com.selvatec.android.ui.safeNavigation.BaseNavHostFragment
import com.selvatec.android.utils.DialogBuilder
import com.selvatec.authentication.OnBoardingStartActivity
import onboarding.R
import androidx.navigation.fragment.navArgs
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import auth.resetpassword.ResetPasswordEnterCodeViewArgs
import java.lang.ref.WeakReference

/**
 * IOtpFieldContainer is implemented by delegation to OtpFieldContainerImpl, which supplies
 * registerOtpFieldContainerActions and otpAsString used below.
 */
class ResetPasswordEnterCodeView : BaseNavHostFragment(), IOtpFieldContainer by OtpFieldContainerImpl() {

    /**
     * Koin's sharedViewModel scopes this instance to the host activity, so auth state and events
     * are shared with the other onboarding fragments.
     */
    private val viewModel: AuthViewModel by activityViewModel()
    val navArgs: ResetPasswordEnterCodeViewArgs by navArgs()
    private lateinit var resend: AppCompatTextView
    private lateinit var continueButton: TextView
    private lateinit var errorMessage: TextView
    private lateinit var backToLogin: AppCompatTextView

    /**
     * These are assigned in onViewCreated and must be set before setupCodeFields reads them, or
     * access throws UninitializedPropertyAccessException.
     */
    lateinit var text0: EditText
    lateinit var text1: EditText
    lateinit var text2: EditText
    lateinit var text3: EditText

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_reset_password_check_email_view, container, false)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back to this screen pushes ResetCode again.
        viewModel.pushScreen(AuthScreen.ResetCode)
        // Both casts assume the host is OnBoardingStartActivity; any other host throws
        // ClassCastException here.
        val contex = (this.context as OnBoardingStartActivity)
        contex.hideImageScreen()
        val videoView = (this.activity as OnBoardingStartActivity).videoPlayerView
        videoView.hide()
    }

    // Enables the continue button only once all four code digits are filled in.
    private fun setupCodeFields() {
        // The callback clears any shown error and recomputes the button state. For example, with
        // three of the four fields filled it sets the gray pill and inactive style and disables
        // the button.
        registerOtpFieldContainerActions(
            WeakReference(listOf(text0, text1, text2, text3)),
        ) {
            errorMessage.text = ""
            if (text0.text.isNotEmpty() && text1.text.isNotEmpty() &&
                text2.text.isNotEmpty() && text3.text.isNotEmpty()
            ) {
                continueButton.setTextAppearance(R2.style.ButtonActive)
                context?.let {
                    continueButton.background = AppCompatResources.getDrawable(it, R2.drawable.ocean_pill_button)
                }
                continueButton.isEnabled = true
            } else {
                context?.let {
                    continueButton.background = AppCompatResources.getDrawable(it, R2.drawable.pill_gray_button)
                }
                continueButton.setTextAppearance(R2.style.ButtonInactive)
                continueButton.isEnabled = false
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().window.statusBarColor =
            ContextCompat.getColor(requireContext(), R2.color.white)

        resend = view.findViewById(R.id.resend)
        backToLogin = view.findViewById(R.id.backtologin)
        continueButton = view.findViewById(R.id.code_inserted)
        errorMessage = view.findViewById(R.id.error_message_code)
        text0 = view.findViewById(R.id.code0)
        text1 = view.findViewById(R.id.code1)
        text2 = view.findViewById(R.id.code2)
        text3 = view.findViewById(R.id.code3)

        // This must run after the findViewById assignments above, because the registration reads
        // the lateinit fields.
        setupCodeFields()
        viewModel.uiState.stateCurrentValue.resetCode.take(4).forEachIndexed { i, digit ->
            listOf(text0, text1, text2, text3)[i].setText(digit.toString())
        }

        resend.setSafeOnClickListener {
            viewModel.resendResetEmail()
        }

        continueButton.setSafeOnClickListener {
            // The code is read before the network check, but it is only sent when a network is
            // available; offline, only a toast is shown.
            val code = otpAsString
            if (!(context as BaseActivity).isNetworkAvailable()) {
                (context as OnBoardingStartActivity).showTopToast(
                    true,
                    getString(R2.string.error_common_no_internet_connection),
                )
            } else {
                viewModel.verifyCode(code)
                // The button stays disabled until InvalidCode or NewCodeRequired re-enables it.
                // After CodeVerified the screen navigates away instead.
                continueButton.isEnabled = false
            }
        }

        backToLogin.setSafeOnClickListener {
            // This only clears the view model's error; this handler itself does not navigate.
            viewModel.clearError()
        }

        // Subscribing with viewLifecycleOwner ties the observer to this fragment's view rather
        // than to the fragment itself.
        viewModel.uiState.subscribeToState(this.viewLifecycleOwner) { state ->
            when (state.eventName) {
                ResetEvent.ResetEmailSent -> {
                    showTopToast(false, getString(R2.string.resend_success))
                    viewModel.setEventToNone()
                }

                ResetEvent.CodeVerified -> {
                    // The event is cleared before navigating, the same as for the two error events
                    // below.
                    viewModel.setEventToNone()
                    val action = ResetPasswordCheckEmailViewDirections.actionToNewPassword()
                    safeNavigation(action)
                }

                ResetEvent.InvalidCode -> {
                    errorMessage.text = getString(R2.string.wrong_expired_verification_code)
                    continueButton.isEnabled = true
                    viewModel.setEventToNone()
                }

                ResetEvent.NewCodeRequired -> {
                    errorMessage.text = getString(R2.string.alert_new_verification_code)
                    continueButton.isEnabled = true
                    viewModel.setEventToNone()
                }

                else -> {
                }
            }
        }

        // The alert is shown on every view creation while the navigation argument is set,
        // including after a configuration change, and both of its button callbacks do nothing.
        if (navArgs.didPassExpire) {
            DialogBuilder.showAlertDialog(
                -1,
                requireContext(),
                "",
                false,
                true,
                requireContext().getString(R2.string.code_expired),
                R2.string.cancel_action,
                R2.string.OK,
                {},
                {},
            )
        }
    }

}
