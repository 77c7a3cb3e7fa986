/*
 * Lets the user change the profile email address. The field is rechecked on every edit, the send
 * button submits through a view model shared with the host activity, and that model's state events
 * drive the progress indicator, the error messages and the launch of an OTP verification screen.
 * onViewCreated sets everything up in a fixed order: the state subscription, the UI, the field,
 * the listeners, then the activity-result registration. When the stored email is unverified,
 * editing is disabled, the help links are hidden, and the send button asks for the verification email
 * again.
 */
package com.cytalor.profile.editProfile.screens

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import app.editprofile.EditProfileState
import app.editprofile.EditProfileViewModel
import app.editprofile.Mode
import com.mirerio.profile.databinding.FragmentEditEmailBinding
import com.welledor.sdk.R.string
import com.welledor.sdk.R.style
import com.selvatec.android.extension.ValidationRegex
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.extension.setTextWithUnderline
import com.selvatec.android.extension.show
import com.selvatec.android.navigationManager.NavigationData
import com.selvatec.android.navigationManager.NavigationToGetInTouch
import com.selvatec.android.sdk.internal.SDKInternal
import com.selvatec.android.ui.activities.BaseFragment
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.otpVerification.OtpVerificationScreen
import com.selvatec.android.utils.ButtonActiveInactive
import com.selvatec.android.utils.OTPTimestampHelper
import com.selvatec.android.utils.OTPTimestampScreenEnum
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import java.lang.ref.WeakReference

internal class EditEmail : BaseFragment() {

    /**
     * The binding property below delegates reads and writes to this resettable reference, which is
     * built from the base fragment's ref.
     */
    private val bindingReference = ResettableReference<FragmentEditEmailBinding>(ref)
    private var binding: FragmentEditEmailBinding by bindingReference

    private val viewModel: EditProfileViewModel by activityViewModel()

    /**
     * Assigned in onViewCreated and cleared in onDestroy; the EmailSent handler uses a safe
     * call, so nothing is launched while this is null.
     */
    private var verificationLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Holds the latest field text, but submitEmail and the verification screen read the field
     * directly.
     */
    private var email = ""
    /**
     * Becomes true once a UI_LOADED event has been handled.
     */
    private var emailSent = false

    companion object

    private fun validateEmail(email: String) {
        if (!ValidationRegex.EMAIL.matches(email) || email.length < 6) {
            binding.emailErrorTv.setText(getString(string.sign_up_new_error_email))
            showEmailError()
            ButtonActiveInactive.setUiInactiveButton(
                binding.sendEmailBtn,
                WeakReference(requireContext())
            )
        } else {
            if (viewModel.isEmailVerified()) {
                binding.emailErrorTv.setText(null)
                hideEmailError()
            } else {
                binding.emailErrorTv.setText(getString(string.sign_up_error_email_unverified))
                showEmailError()
            }
            ButtonActiveInactive.setUiActiveButton(
                binding.sendEmailBtn,
                WeakReference(requireContext())
            )
        }
    }

    fun hideEmailError() {
        binding.emailErrorTv.hide()
    }

    fun showEmailError() {
        binding.emailErrorTv.show()
    }

    /**
     * Submission results come back as EditProfileState events handled in setUpViewModel, not as a
     * return value.
     */
    private fun submitEmail() {
        if (!viewModel.isEmailVerified()) {
            viewModel.resendVerificationEmail()
        } else {
            binding.topMessage.hide()
            viewModel.sendEmailVerification(
                binding.emailEt.text.toString()
            )
        }
    }

    private fun setUpEmailField() {
        binding.emailEt.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        binding.emailEt.setText(viewModel.getEmailAddress())
        // Validating the stored address, or an empty string when it is null, sets the button and
        // label before any typing. The setText above runs before the watcher is attached, so it
        // does not trigger afterTextChanged.
        validateEmail(viewModel.getEmailAddress() ?: "")

        binding.emailEt.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit


            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) = Unit

            // Runs after each edit: it resets the text style, revalidates, then records the text.
            override fun afterTextChanged(s: Editable?) {
                binding.emailEt.setTextAppearance(style.TitleMedium)
                validateEmail(s.toString())
                email = s.toString()
            }
        })

    }

    private fun setUpClickListeners() {
        binding.btnCancel.setSafeOnClickListener {
            viewModel.goBack()
        }

        binding.sendEmailBtn.setSafeOnClickListener {
            submitEmail()
        }

        // Both links open the same get-in-touch destination and differ only in accountVerificationForGetInTouch. If
        // navigate yields null, no activity is started.
        binding.linkText.setSafeOnClickListener {
            SDKInternal.navigate(
                NavigationToGetInTouch(),
                WeakReference(context),
                NavigationData(accountVerificationForGetInTouch = false)
            )?.let { startActivity(it) }
        }

        binding.blueLinkText.setSafeOnClickListener {
            SDKInternal.navigate(
                NavigationToGetInTouch(),
                WeakReference(context),
                NavigationData(accountVerificationForGetInTouch = true)
            )?.let { startActivity(it) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEditEmailBinding.inflate(layoutInflater)

        // Dropping the no-limits flag and using adjust-resize lets the soft keyboard shrink the
        // window instead of covering the field.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // The toast offset comes from the insets in the current UI state and falls back to 0 when
        // they are absent.
        registerTopToast(binding.root, viewModel.uiState.stateCurrentValue.insets?.top ?: 0)
        // Back presses go through viewModel.goBack instead of the default pop. Binding the
        // callback to viewLifecycleOwner removes it when the view is destroyed.
        activity?.onBackPressedDispatcher?.let {
            it.addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        viewModel.goBack()
                    }
                }
            )
        }
        return binding.root
    }

    private fun setUpUi() {
        binding.blueLinkText.setTextWithUnderline(getString(string.get_in_touch_underline))
    }

    override fun onDestroy() {
        verificationLauncher = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resets the email OTP timestamp on each view creation; the result callback below resets
        // it again after a successful verification.
        OTPTimestampHelper.setInitializeOTPEmail()
        setUpViewModel()
        setUpUi()
        setUpEmailField()
        setUpClickListeners()
        // Only RESULT_OK is handled: it shows a success toast, hides progress and goes back. Any
        // other result leaves the screen unchanged.
        verificationLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val resultCode = result.resultCode
            if (resultCode == Activity.RESULT_OK) {
                OTPTimestampHelper.setInitializeOTPEmail()
                showTopToast(false, getString(string.email_verification_success))
                hideProgress()
                viewModel.goBack()
            }
        }

        // This runs after setUpClickListeners, so the hidden links keep their listeners, but the
        // user cannot reach them.
        if (!viewModel.isEmailVerified()) {
            binding.emailEt.setEnabled(false)
            binding.topMessage.hide()
            binding.linkText.hide()
            binding.blueLinkText.hide()
        }
    }

    private fun setUpViewModel() {
        // The subscription is tied to viewLifecycleOwner, so events stop arriving when the view is
        // destroyed.
        viewModel.uiState.subscribeToState(
            viewLifecycleOwner,
            actions = { state: EditProfileState ->
                when (state.eventName) {
                    Mode.GoBack -> {
                        viewModel.goBack()
                    }

                    Mode.Loading -> {
                        showProgress(string.please_wait)
                    }

                    // After a send, the button is relabelled and made inactive. Any later valid
                    // edit reactivates it through validateEmail.
                    Mode.CloseProgress -> {
                        hideProgress()
                        binding.sendEmailBtn.setText(getString(string.email_sent))
                        ButtonActiveInactive.setUiInactiveButton(
                            binding.sendEmailBtn,
                            WeakReference(requireContext())
                        )
                        emailSent = true
                    }

                    Mode.Error -> {
                        hideProgress()
                        // error code 50: the e-mail address is already in use
                        when (state.errorCode) {
                            50 -> {
                                showTopToast(
                                    success = true,
                                    message = getString(string.email_exists)
                                )
                            }

                            else -> {
                                showTopToast(
                                    success = true,
                                    message = getString(string.email_update_failed)
                                )
                            }
                        }
                    }

                    Mode.EmailSent -> {
                        // The limit flag for the EditEmail screen is passed to the OTP screen
                        // together with the current field text and the screen enum's name.
                        val emailLimitReached =
                            OTPTimestampHelper.actionsAboutTimestampOnActiveView(
                                OTPTimestampScreenEnum.EditEmail
                            )
                        verificationLauncher?.launch(
                            OtpVerificationScreen.newInstance(
                                requireContext(),
                                "change-email",
                                "via email",
                                binding.emailEt.text.toString(),
                                emailLimitReached,
                                OTPTimestampScreenEnum.EditEmail.name
                            )
                        )
                    }

                    // Uses the same code-50 mapping as ERROR but writes the message to the inline
                    // label instead of showing a toast.
                    Mode.FORM_ERROR -> {
                        binding.emailErrorTv.setText(
                            when (state.errorCode) {
                                50 -> string.email_exists
                                else -> string.email_update_failed
                            }
                        )
                        showEmailError()
                    }

                    Mode.NavigateBack -> {
                        findNavController().popBackStack()
                    }

                    else -> Unit
                }
            })
    }


}
