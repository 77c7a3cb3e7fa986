/*
 * Collects an email address to start a password reset. As the user types, the input is checked,
 * and the continue button is enabled only for text of at least six characters that matches the
 * email regex. Pressing the button sends the address to the auth view model, but only if a network
 * is available. The fragment then reacts to the view model's UI state events: it moves to the
 * check-email screen on success, or shows a not-found or verification-code message.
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
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import app.auth.ResetEvent as AuthEvent
import app.auth.AuthScreen
import app.auth.AuthViewModel
import app.onboarding.IdResources
import app.onboarding.LayoutResources
import com.welledor.sdk.R
import com.selvatec.android.extension.ValidationRegex
import com.selvatec.android.extension.hide
import com.selvatec.android.ui.activities.BaseActivity
import com.selvatec.android.ui.safeNavigation.BaseNavHostFragment
import com.selvatec.authentication.OnBoardingStartActivity
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ResetPasswordEmailView : BaseNavHostFragment() {


    /**
     * Scoped to the activity through Koin, so this instance and its state are shared with the
     * other auth screens and outlive this fragment.
     */
    private val viewModel: AuthViewModel by activityViewModel()

    private lateinit var continueButton: TextView
    private lateinit var emailEdit: EditText
    private lateinit var  errorText: TextView
    private lateinit var label: TextView




    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(LayoutResources.fragment_reset_password_email_view, container,false)
    }
    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the screen is registered again whenever the user comes back to
        // it.
        viewModel.pushScreen(AuthScreen.ResetPasswordEmail)
        (context as OnBoardingStartActivity).hideImageScreen()
        (activity as OnBoardingStartActivity).videoPlayerView.hide()

    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity().window.statusBarColor =
            ContextCompat.getColor(requireContext(), R.color.white)

        continueButton = view.findViewById(IdResources.reset_mail_continue_btn) as TextView
        emailEdit =         (view.findViewById(R.id.edit_text) as EditText)
                        // text input with email address variation
                        emailEdit.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        errorText = view.findViewById(R.id.error_message) as TextView
        label = view.findViewById(R.id.text_label) as TextView

        label.text = requireContext().getString(R.string.email_address)


        // Clears only the underline bit and leaves the other paint flags as they were.
        emailEdit.paintFlags = (emailEdit.paintFlags) and
                (Paint.UNDERLINE_TEXT_FLAG.inv());

        continueButton.setOnClickListener {
            // With no network, only a top toast is shown and no request is sent.
            if ((context as BaseActivity).isNetworkAvailable()){
                viewModel.requestPasswordReset(emailEdit.text.toString())
            }else{
                (context as OnBoardingStartActivity).showTopToast(
                    true,
                    getString(R.string.error_common_no_internet_connection),
                )
            }
        }

        emailEdit.addTextChangedListener(object  : TextWatcher{
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }


            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val  email = s.toString()
                if (email.length >=6){
                    if (ValidationRegex.EMAIL.matches(email)) {
                        errorText.text = ""
                        continueButton.setTextAppearance(R.style.ButtonActive)
                        continueButton.background = AppCompatResources.getDrawable(requireContext() ,R.drawable.ocean_pill_button)
                        continueButton.isEnabled = true
                    }else{
                        disableContinueButton()
                    }
                }else{
                    disableContinueButton()
                }
            }

        })
        // Events that are not listed here are ignored.
        viewModel.uiState.subscribeToState(viewLifecycleOwner) { state->
            when(state.eventName){
                AuthEvent.ResetEmailSent -> {
                    // Resets the event before navigating, so the same ResetEmailSent is not
                    // handled again when the state is delivered later.
                    viewModel.setEventToNone()
                    val action = ResetPasswordEmailViewDirections.actionToCheckEmail()
                    safeNavigation(action)
                }
                AuthEvent.EmailNotFound -> {
                    // The button stays disabled only until the next edit, because any text change
                    // runs the validation again and may re-enable it.
                    errorText.text = resources.getString(R.string.reset_this_email_not_found, emailEdit.text.toString())
                    continueButton.setTextAppearance(R.style.ButtonInactive)
                    continueButton.background = activity?.getDrawable(R.drawable.pill_gray_button)
                    continueButton.isEnabled = false
                }
                AuthEvent.NewCodeRequired -> {
                    errorText.text = getString(R.string.alert_new_verification_code)
                    // Re-enables the button without changing its text style or background.
                    continueButton.isEnabled = true
                }
                else -> Unit
            }
        }

    }

    /**
     * Used by both failure branches of the text watcher, so an input that is too short and one
     * that fails the regex show the same message.
     */
    private fun disableContinueButton(){
        errorText.text = resources.getString(R.string.sign_up_new_error_email)
        continueButton.setTextAppearance(R.style.ButtonInactive)
        continueButton.background = AppCompatResources.getDrawable(requireContext() ,R.drawable.pill_gray_button)
        continueButton.isEnabled = false
    }

}
