/*
 * Runs the email step of login, using an AuthViewModel shared with the hosting activity. A text
 * watcher checks the address as it is typed and styles the continue button active or inactive to
 * match. The continue button sends the trimmed address to the view model. Results come back
 * through uiState: EmailFound navigates to the password screen, while EmailNotFound shows an error
 * and disables continuing. The host must be OnBoardingStartActivity, which the code casts to
 * directly.
 */
package com.selvatec.authentication.LoginResetPassProcess.login

import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.appcompat.content.res.AppCompatResources
import app.auth.AuthScreen
import app.auth.AuthViewModel
import app.auth.ResetEvent
import app.onboarding.IdResources
import app.onboarding.LayoutResources
import com.welledor.sdk.R
import com.selvatec.android.extension.ValidationRegex
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.ui.safeNavigation.BaseNavHostFragment
import com.selvatec.authentication.OnBoardingStartActivity
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class LoginPage: BaseNavHostFragment() {
    /**
     * The view model is scoped to the activity's viewModelStore, so every fragment in the same
     * activity sees the same AuthViewModel and its state.
     */
    private val viewModel: AuthViewModel by activityViewModel()
    private lateinit var continueButton: TextView
    private lateinit var emailEdit: EditText
    private lateinit var errorText: TextView
    private lateinit var label: TextView
    private lateinit var resetButton: TextView
    /**
     * Kept as a field so onDestroyView can detach the same watcher instance that was attached.
     */
    private var emailWatcher: TextWatcher? = null

    /**
     * Shared by every path that blocks continuing: it sets the gray pill, the inactive text style
     * and disabled clicks.
     */
    private fun applyInactiveContinueStyle() {
        continueButton.setTextAppearance(R.style.ButtonInactive)
        continueButton.background =
            AppCompatResources.getDrawable(requireContext(), R.drawable.pill_gray_button)
        continueButton.isEnabled = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(LayoutResources.fragment_login_page,container,false)
    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the watcher here stops the EditText from keeping it, and the widgets it writes
        // to, after the view is destroyed.
        emailEdit.removeTextChangedListener(emailWatcher)
        emailWatcher = null
    }

    /**
     * Runs on every resume, not only the first, so the activity's image and video are hidden again
     * whenever this screen comes back.
     */
    override fun onResume() {
        super.onResume()
        (context as OnBoardingStartActivity).hideImageScreen()
        (activity as OnBoardingStartActivity).videoPlayerView.hide()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

        requireActivity().window.statusBarColor =
            ContextCompat.getColor(requireActivity().applicationContext, R.color.white)

        viewModel.popScreen(AuthScreen.LoginEmail)

        (activity as OnBoardingStartActivity).showGoBackButton()
        continueButton = view.findViewById(IdResources.login_mail_continue_btn)
        emailEdit = view.findViewById(R.id.edit_text)
        emailEdit.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        errorText = view.findViewById(R.id.error_message)
        label = view.findViewById(R.id.text_label)
        label.text = requireContext().getString(R.string.email_address)
        resetButton = view.findViewById(IdResources.forgotPasswordTv_login)
        // Clears only the underline bit and leaves the other paint flags as they were.
        emailEdit.paintFlags = emailEdit.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
        emailWatcher = object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) = Unit
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                var rc = s.toString()
                // Text events that arrive after the fragment is detached are ignored, because the
                // styling below needs the fragment's context.
                if (!isAdded) return
                // The button is enabled only here, for text of six or more characters that matches
                // EMAIL. For example, a matching five-character address gets its error cleared by
                // the chain below, but the button stays as it was.
                if (rc.length >= 6) {
                    if (ValidationRegex.EMAIL.matches(rc)) {
                        errorText.text = ""
                        continueButton.setTextAppearance(R.style.ButtonActive)
                        context?.let {
                            continueButton.background =
                                AppCompatResources.getDrawable(
                                    it,
                                    R.drawable.ocean_pill_button
                                )
                        }
                        continueButton.isEnabled = true
                    } else {
                        errorText.text =
                            context?.resources?.getString(R.string.sign_up_new_error_email)
                        applyInactiveContinueStyle()
                    }
                }
                // This chain runs for every length and sets the final error text. Empty text shows
                // the not-empty message and disables continuing, a non-matching value shows the
                // invalid-email message, and a match clears the error.
                if (rc.isEmpty()) {
                    errorText.text =
                        context?.resources?.getString(R.string.error_email_not_empty)
                    applyInactiveContinueStyle()
                } else if (rc.isNotEmpty() && !ValidationRegex.EMAIL.matches(rc)) {
                    errorText.text =
                        context?.resources?.getString(R.string.sign_up_new_error_email)
                } else {
                    errorText.text = ""
                }
            }
        }
        emailEdit.addTextChangedListener(emailWatcher)
        resetButton.setSafeOnClickListener {
          val direction = LoginEmailNavigation.toResetPasswordEmailView()
            safeNavigation(direction)
        }

        // Events are observed for the view's lifecycle, so observation stops when the view is
        // destroyed and starts again with a new subscription when it is recreated.
        viewModel.uiState.subscribeToState(viewLifecycleOwner) {
           val event = it.eventName
            val emailFound = event == ResetEvent.EmailFound
            if (emailFound) {
                    safeNavigation(IdResources.loginPassword)
            } else if (event == ResetEvent.EmailNotFound) {
                errorText.text =
                    resources.getString(R.string.log_in_error_email_doesnt_exist)
                applyInactiveContinueStyle()
                }
            }

            // The text is trimmed before it is sent, so surrounding spaces never reach the view
            // model. The outcome arrives as an event in the subscription above.
            continueButton.setOnClickListener {
                viewModel.setEmail(emailEdit.text.toString().trim())
            }
        }

    }
