/*
 * Runs the sign-up step where the user enters the code sent to their phone, submits it through the
 * shared SignUpViewModel and reacts to the result states that view model publishes. onViewCreated
 * registers the result launcher, subscribes to the state and then builds the UI, whose setup
 * starts a countdown read from OTPTimestampHelper. updateButton derives the single action button
 * from two pieces of shared state, whether every digit is filled and secondsLeft, so the button
 * acts as verify, a disabled resend countdown or an enabled resend. A verified code opens an
 * intermediate screen, and an OK result from it navigates to the birthday step.
 */
package com.selvatec.authentication.signUpProcess.views

import analytics.ScreenTimeTracker
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.welledor.sdk.R as R2
import com.selvatec.android.analytics.events.OnboardingWalkthroughEvent
import com.selvatec.android.data.PhoneNumberDto
import com.selvatec.android.data.VerificationCodeDto
import com.selvatec.android.extension.backgroundTaskNotMain
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.show
import com.selvatec.android.extension.subscribeToStateG
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.safeNavigation.BaseNavHostFragment
import com.selvatec.android.utils.OTPTimestampHelper
import com.selvatec.android.utils.OTPTimestampScreenEnum
import com.selvatec.authentication.OnBoardingStartActivity
import com.selvatec.authentication.R
import app.signup.binding.SignUpVerificationCodeBinding
import com.selvatec.authentication.signUpProcess.SignUpIntermediateScreen
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.onboarding3.OnboardingEvent
import app.onboarding3.OnboardingScreen
import app.onboarding3.OnboardingStep
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.onboarding2.SignUpState
import app.onboarding2.SignUpViewModel

/**
 * Holds no state across recreation except what OTPTimestampHelper and the activity-scoped view
 * model keep, so the countdown is re-read from the helper on each setup.
 */
class SignUpVerificationCode : BaseNavHostFragment() {

    /**
     * Activity-scoped through Koin, so the phone number and dial code entered on earlier sign-up
     * screens are read from the same instance here.
     */
    private val viewModel: SignUpViewModel by activityViewModel()

    /**
     * Assigned in onCreateView; every setup method reads it, so none may run before the view is
     * inflated.
     */
    private var binding: SignUpVerificationCodeBinding by ResettableReference<SignUpVerificationCodeBinding>(ref)

    private var countDownTimer: CountDownTimer? = null
    /**
     * Whole seconds left on the resend countdown; zero means resend is allowed. onTick, onFinish
     * and restartTimer write it, and updateButton reads it.
     */
    private var secondsLeft: Long = 0
    private var endTimeMillis: Long = 0

    /**
     * Assigned in onViewCreated before the state subscription starts, and used only when the code
     * is verified.
     */
    private var activityLauncher: ActivityResultLauncher<Intent>? = null

    private val screenTracker = ScreenTimeTracker()

    /**
     * Runs on every change to the code input: it clears any earlier error, recomputes the button
     * and submits automatically once the code is complete.
     */
    private fun setUpOtpInput() = with(binding.otpInput) {
        initializeData {
            binding.errorMessageCode.hide()
            updateButton()
            if (checkAllDigitsAreInserted()) {
                startVerification()
            }
        }
    }

    /**
     * The dial code gets a "+" prefix here, so a dial code of 44 is sent as "+44" alongside the
     * country code and bare number.
     */
    private fun buildVerificationCodeDto(): VerificationCodeDto {
        return VerificationCodeDto(
            phoneNumber = PhoneNumberDto(
                viewModel.state.value.updatedRegionCode,
                "+${viewModel.getCountryCode()}",
                viewModel.getPhoneNumber()
            ),
            totpCode = binding.otpInput.getOtpAsStrings()
        )
    }

    private fun setUpTitles() {
        binding.topBar.apply {
            setTextTitle(getString(R2.string.join_the_8community))
            hideBackButton()
        }

        binding.headerContainer.apply {
            setTitle(getString(R2.string.on_boarding_phone_verification_title))
            setSubtitle(
                getString(
                    R2.string.six_digit_code,
                    viewModel.getCountryCode(),
                    viewModel.getPhoneNumber(),
                )
            )
        }
    }

    private fun disableSubmitButton() {
        binding.nextButton.setActiveInactiveButton(false)
    }

    private fun setUpUI() {
        // restartTimer runs first so secondsLeft is already set when the final updateButton reads
        // it.
        restartTimer()
        setUpOtpInput()
        setUpTitles()
        updateButton()
    }

    private fun setUpViewModel() {
        // Every handled state except OtpReceived calls resetState, so the same event is not
        // handled twice on a later emission.
        viewModel.state.subscribeToStateG(viewLifecycleOwner) { state ->
            when (state.eventName) {
                OnboardingScreen.CodeVerificationFailed -> {
                    viewModel.resetState()
                    hideProgress()
                    renderState(state)
                }

                OnboardingScreen.CodeRequestFailed -> {
                    renderState(state)
                    viewModel.resetState()
                }

                OnboardingScreen.CodeResent -> {
                    binding.errorMessageCode.text = ""
                    binding.errorMessageCode.hide()
                    binding.otpInput.clearTexts()
                    updateButton()
                    viewModel.resetState()
                }

                OnboardingScreen.OtpReceived -> {
                    // An autofilled code is submitted directly through submitVerificationCode,
                    // which skips the progress indicator and next-button tracking that
                    // startVerification adds.
                    binding.otpInput.setOtp(state.autofilledOtp)
                    CoroutineScope(Dispatchers.IO).launch { OnboardingWalkthroughEvent.trackOtpAutofilled() }
                    submitVerificationCode()
                }

                OnboardingScreen.CodeVerified -> {
                    viewModel.resetState()
                    hideProgress()
                    binding.otpInput.clearTexts()
                    // Opens the intermediate screen; its result is handled by the callback
                    // registered in onViewCreated.
                    activityLauncher?.launch(
                        SignUpIntermediateScreen.createIntent(
                            context = requireContext(),
                            imageResId = R.drawable.step3_completed,
                            subTitle = R.string.nearly_there
                        )
                    )
                }

                OnboardingScreen.ScreenTapped -> {
                    viewModel.resetState()

                    // tapCoords must hold at least two numeric entries, x then y; the casts throw
                    // otherwise.
                    val xCoord = (state.tapCoords[0] as Number).toFloat()
                    val yCoord = (state.tapCoords[1] as Number).toFloat()
                    if (requireActivity() is OnBoardingStartActivity) {
                        val activity = (requireActivity() as OnBoardingStartActivity)

                        // The tap hit no shown view inside the scroll container, so we hide the keyboard
                        if (activity.findShownViewAt(
                                binding.nestScroll,
                                x = xCoord.toInt(),
                                y = yCoord.toInt()
                            ) == null
                        ) {
                            hideKeyboard(binding.root)
                            binding.root.clearFocus()
                        }
                    }
                }

                else -> Unit
            }
        }
    }

    /**
     * Priority is digits first, then timer. With all digits typed and 20 seconds left, the button
     * shows verify and is active; with one digit missing and 20 seconds left, it is inactive and
     * shows the countdown text; at 0 seconds, it is active and offers resend.
     */
    private fun updateButton() {
        val allDigitsInserted = binding.otpInput.checkAllDigitsAreInserted()
        val timerRunning = this.secondsLeft > 0

        binding.nextButton.apply {
            when {
                allDigitsInserted -> {
                    setActiveInactiveButton(true)
                    setBtnText(getString(R2.string.verify))
                }

                timerRunning -> {
                    setActiveInactiveButton(false)
                    setBtnText(getString(R2.string.resend_code_otp, secondsLeft))
                }

                else -> {
                    setActiveInactiveButton(true)
                    setBtnText(getString(R2.string.resend_code))
                }
            }

            // The listener captures allDigitsInserted and timerRunning from this call, so
            // updateButton must run again after any change to them; onTick, onFinish and the input
            // callback do that.
            setButtonOnClickListener {
                when {
                    allDigitsInserted -> {
                        startVerification()
                    }

                    timerRunning -> {
                        // Ignore click, keep timer running
                    }

                    else -> {
                        // Resend triggered
                        CoroutineScope(Dispatchers.IO).launch {
                            OnboardingWalkthroughEvent.trackResendClicked()
                        }
                        // Resend resets the stored timestamp, reads the new countdown into
                        // endTimeMillis, restarts the timer and refreshes the button before asking
                        // the view model to send a new code.
                        OTPTimestampHelper.setInitializeSignUpVerificationCode()
                        endTimeMillis =
                            OTPTimestampHelper.actionsAboutTimestampOnActiveView(OTPTimestampScreenEnum.SignUpVerificationCode)
                        restartTimer()
                        updateButton()
                        viewModel.handleEvent(event = OnboardingEvent.Retry)
                    }
                }
            }
        }
    }

    private fun showError(state: SignUpState) {
        disableSubmitButton()
        binding.errorMessageCode.show()
        // The error codes 70, 50 and 53 get their own messages; any other code, including none,
        // falls back to the generic verification error.
        binding.errorMessageCode.text = when (state.errorCode) {
            70 -> getString(R2.string.on_boarding_phone_verification_title_number_in_use)
            50 -> getString(R2.string.phone_new_error)
            53 -> getString(R2.string.on_boarding_try_again_in)
            else -> getString(R2.string.verification_code_error)
        }
    }

    private fun renderState(state: SignUpState) {
        // Tracking runs off the main thread. showError disables the button, but the following
        // updateButton sets the final state, which is active again whenever all digits are filled
        // or the timer has finished.
        backgroundTaskNotMain {
            OnboardingWalkthroughEvent.trackActionFailed(
                screen = "mobile_phone_verification_code_screen_validation"
            )
        }
        showError(state)
        updateButton()
    }

    private fun submitVerificationCode() {
        viewModel.handleEvent(event = OnboardingEvent.SetVerificationCode(buildVerificationCodeDto()))
    }

    private fun startVerification() {
        // The progress indicator is hidden again only on the CodeVerified or
        // CodeVerificationFailed states.
        showProgress(R2.string.please_wait)
        CoroutineScope(Dispatchers.IO).launch {
            OnboardingWalkthroughEvent.trackNextButtonClicked("mobile_phone_verification_code")
        }
        submitVerificationCode()
    }

    /**
     * Starts a count down if theres one in view
     */
    private fun restartTimer() {
        // The returned value is used as the countdown length in milliseconds. For example, 30000
        // gives secondsLeft 30, and the timer then ticks every 1000 ms.
        val endTime =
            OTPTimestampHelper.actionsAboutTimestampOnActiveView(OTPTimestampScreenEnum.SignUpVerificationCode)

        endTimeMillis = endTime
        secondsLeft = endTime.toSeconds()

        // The old timer is cancelled first, so two timers never update secondsLeft and the button
        // at the same time.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(endTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                secondsLeft = millisUntilFinished.toSeconds()
                updateButton()
            }

            // Setting zero explicitly turns the button into an active resend, because the last
            // tick can leave secondsLeft at 1.
            override fun onFinish() {
                secondsLeft = 0
                updateButton()
            }
        }.start()
    }

    /**
     * Converts a duration in milliseconds to total whole seconds.
     *
     * @return Total number of full seconds.
     */
    private fun Long.toSeconds(): Long = this / 1000

    /**
     * Started in onResume and ended in onPause.
     */
    fun trackScreen(screenName: OnboardingStep) {
        screenTracker.startScreen(screenName)
    }

    fun stopScreenTracking() {
        screenTracker.endScreen()
    }

    private var job: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated here with attachToRoot false, because the fragment returns the root view
        // itself.
        binding = SignUpVerificationCodeBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroy() {
        job = null
        // Cancelling stops onTick from calling updateButton after the fragment is destroyed.
        countDownTimer?.cancel()
        super.onDestroy()
    }

    /**
     * Screen tracking ends here, and the SMS receiver is unregistered to pair with the
     * registerSmsRetriever call in onResume.
     */
    override fun onPause() {
        stopScreenTracking()
        (activity as OnBoardingStartActivity).apply {
            unregisterSmsReceiver()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        trackScreen(OnboardingStep.VerificationCode)
        (context as OnBoardingStartActivity).apply {
            hideImageScreen()
            videoPlayerView.hide()
            registerSmsRetriever()
        }
        // Recomputes the button on return, because the timer and the entered digits may have
        // changed while the fragment was paused.
        updateButton()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.navigateToScreen(OnboardingStep.VerificationCode, true)
        // Registered here, during view creation, so the launcher exists before any CodeVerified
        // state can arrive.
        activityLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    safeNavigation(R.id.signUpBirthday)
                }
            }
        // The subscription is set up before setUpUI, so states emitted during the UI setup are
        // observed.
        setUpViewModel()
        setUpUI()
    }

    companion object

}
