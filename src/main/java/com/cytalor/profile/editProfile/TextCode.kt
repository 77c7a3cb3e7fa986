/*
 * Screen where the user types a six-digit code to verify a phone number while editing a profile.
 * It reads the number from the shared EditProfileViewModel and starts a 60-second countdown when
 * the view is created and on every CodeSent event. While the countdown runs, filling all digits
 * swaps the resend area for a verify button. Verify sends the number and the code to the view
 * model, whose uiState events drive the progress display, error text and the return to the
 * edit-profile destination. Back and cancel both stop the timer, finish the activity and start
 * EditProfileActivity again.
 */
package com.cytalor.profile.editProfile

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import com.mirerio.profile.R
import com.welledor.sdk.R as AppResources
import com.selvatec.android.app.delegations.otpField.IOtpFieldContainer
import com.selvatec.android.app.delegations.otpField.OtpFieldContainerImpl
import com.selvatec.android.data.PhoneNumberDto
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.extension.show
import com.selvatec.android.ui.activities.BaseFragment
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.utils.ButtonActiveInactive
import app.ui.binding.TextCodeBinding
import app.editprofile.EditProfileViewModel
import app.editprofile.Mode
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.lang.ref.WeakReference

class TextCode : BaseFragment(), IOtpFieldContainer by OtpFieldContainerImpl() {
    private var phoneNumberDto: PhoneNumberDto? = null
    private var binding: TextCodeBinding by ResettableReference(ref)
    /**
     * Seconds left on the countdown, truncated. Zero means the countdown has expired or has not
     * ticked yet. The verify layout is shown only while this is above zero.
     */
    private var timerSeconds: Long = 0

    private val viewModel: EditProfileViewModel by sharedViewModel()

    private var phoneNumber: String = ""
    private var countryCode: String = ""
    private var regionCode: String = ""

    /**
     * Does nothing when the fragment has no activity. Otherwise it styles the resend button as
     * active or inactive.
     */
    private fun setResendButtonState(isActive: Boolean) {
        activity?.let {
            when {
                isActive -> ButtonActiveInactive.setUiActiveButton(binding.resendBtn, WeakReference(it))
                !isActive -> ButtonActiveInactive.setUiInactiveButton(binding.resendBtn, WeakReference(it))
            }
        }
    }

    private fun disableVerifyButtonNow() {
        ButtonActiveInactive.setUiInactiveButton(binding.verifyButton, WeakReference(requireActivity()))
    }

    private fun showVerifyLayoutNow() {
        binding.verifyButtonLayout.show()
        binding.resendCodeLayout.hide()
        ButtonActiveInactive.setUiActiveButton(binding.verifyButton, WeakReference(requireActivity()))
    }

    /**
     * The !! calls throw if the view model has no phone number, so one must be stored before this
     * screen opens. Missing parts become empty strings, and the verify click sends those cached
     * strings. The subscription follows viewLifecycleOwner.
     */
    private fun observeUiState() {
        phoneNumberDto = viewModel.getPhoneNumber()
        phoneNumber = phoneNumberDto!!.number ?: ""
        countryCode = phoneNumberDto!!.countryCode ?: ""
        regionCode = phoneNumberDto!!.regionCode ?: ""

        viewModel.uiState.subscribeToState(viewLifecycleOwner) { editState ->
            when {
                editState.eventName == Mode.Loading -> showProgress(AppResources.string.please_wait)
                editState.eventName == Mode.CodeSent -> startTimer()
                editState.eventName == Mode.Verified -> {
                    hideKeyboard(view)
                    // Navigation runs only while the fragment is visible. The pop keeps
                    // AEditProfile on the stack, because its inclusive flag is false.
                    if (isVisible) {
                        findNavController().popBackStack(R.id.AEditProfile, false)
                    }
                }
                editState.eventName == Mode.Error -> {
                    hideProgress()
                    // The verify button stays disabled until typing completes the digits again and
                    // showVerifyLayoutNow re-enables it.
                    disableVerifyButtonNow()
                    binding.errorMessageCode.setText(
                            when (editState.errorCode) {
                                380 -> getString(AppResources.string.alert_wrong_verification_code)
                                53 -> getString(AppResources.string.on_boarding_description_first_limit_reached)
                                else -> getString(AppResources.string.phone_new_error)
                            }
                    )
                }
            }
        }
    }

    private fun setUpOtpFields() {
        registerOtpFieldContainerActions(
                fields = WeakReference(
                        listOf(
                                binding.codeInput0,
                                binding.codeInput1,
                                binding.codeInput2,
                                binding.codeInput3,
                                binding.codeInput4,
                                binding.codeInput5
                        )
                ),
                afterTextChanged = {
                    val inputComplete = checkIfAllDigitsAreInserted() && timerSeconds > 0

                    when {
                        // Input counts as complete only with all digits filled and time remaining.
                        // For example, six digits with timerSeconds at 0 still show the resend
                        // area, with the resend button active and the no-time label.
                        inputComplete -> showVerifyLayoutNow()
                        !inputComplete -> {
                            showResendTimerText()

                            when {
                                timerSeconds > 0 -> {
                                    binding.resendBtn.text = getString(AppResources.string.resend_code_otp, timerSeconds)
                                    setResendButtonState(false)
                                }
                                else -> {
                                    setResendButtonState(true)
                                    binding.resendBtn.setText(getString(AppResources.string.resend_code_no_time))
                                }
                            }
                        }
                    }
                }
        )
    }

    /**
     * Always writes 60 into the label before swapping the verify layout for the resend layout.
     * Callers that know the real remaining time overwrite the label afterwards.
     */
    private fun showResendTimerText() {
        binding.resendBtn.text = getString(AppResources.string.resend_code_otp, 60)
        binding.verifyButtonLayout.hide()
        binding.resendCodeLayout.show()
    }

    private fun setUpClickListeners() {
        binding.cancelButton.setSafeOnClickListener {
            // The countdown is stopped first, so no tick or finish callback updates this view
            // after the activity is replaced.
            timer.cancel()
            activity?.finish()
            startActivity(EditProfileActivity.createIntent(requireContext(), false))
        }

        binding.resendBtn.setSafeOnClickListener {
            viewModel.sendPhoneVerificationAgain()
        }

        binding.verifyButton.setSafeOnClickListener {
            binding.errorMessageCode.text = null
            // Rebuilds the number from the fields cached in observeUiState. The button is disabled
            // right after the request, so repeated taps send nothing more.
            val phone = PhoneNumberDto(regionCode, countryCode, phoneNumber)
            viewModel.verifyPhoneNumber(phone, getOtpAsString())
            disableVerifyButtonNow()
        }
    }

    // Counts down 60 seconds before a new code can be requested
    private val timer by lazy {
        // Runs 60000 ms with 1000 ms ticks. Each tick divides by 1000 with integer division, so
        // 59400 ms remaining gives 59.
        object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                timerSeconds = millisUntilFinished / 1000
                setResendButtonState(false)
                binding.resendBtn.text = getString(AppResources.string.resend_code_otp, timerSeconds)
            }

            /**
             * Reaching zero hides the verify layout even if every digit is filled, so an expired
             * code cannot be submitted.
             */
            override fun onFinish() {
                timerSeconds = 0
                showResendTimerText()
                setResendButtonState(true)
                binding.resendBtn.text = getString(AppResources.string.resend_code_no_time)
            }
        }
    }

    private fun startTimer() {
        // Resetting to zero keeps the verify layout hidden until the first tick sets the real
        // remaining time.
        timerSeconds = 0
        showResendTimerText()
        setResendButtonState(false)
        timer.start()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding must be assigned here, because startTimer and the callbacks below read it.
        binding = TextCodeBinding.inflate(inflater)

        // Replaces the default back action with the same cancel-and-restart flow as the cancel
        // button. The callback is bound to the view lifecycle.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                timer.cancel()
                activity?.finish()
                startActivity(EditProfileActivity.createIntent(requireContext(), false))
            }
        })

        startTimer()

        return binding.root
    }

    override fun onDestroy() {
        // Stops the countdown, so its callbacks cannot touch the binding once the fragment is
        // gone.
        timer.cancel()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // observeUiState must run before any verify tap, because it caches the phone fields that
        // the click builds its request from.
        observeUiState()
        setUpClickListeners()
        setUpOtpFields()
    }

    companion object
}
