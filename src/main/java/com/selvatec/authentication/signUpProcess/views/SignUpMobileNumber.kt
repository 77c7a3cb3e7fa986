/*
 * Collects the mobile number during sign-up, hands it to the shared SignUpViewModel for checking,
 * then moves on to the verification-code screen. The view is inflated in onCreateView and wired in
 * onViewCreated, where the state subscription is registered before the title, button and phone
 * field are set up. A tap on the send button calls setPhoneNumber and shows progress. The
 * outcome comes back as an eventName on the view model state, which the subscriber acts on and
 * mostly clears with resetState. The phone field enables or disables the button on every edit, and
 * the country picker refreshes the field's prefix.
 */
package com.selvatec.authentication.signUpProcess.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.onboarding.IdResources
import app.onboarding2.SignUpViewModel
import app.onboarding3.OnboardingEvent
import app.onboarding3.OnboardingScreen
import app.onboarding3.OnboardingStep
import app.signup.binding.SignUpPhoneNumberBinding
import analytics.ScreenTimeTracker
import com.welledor.sdk.AppResources
import com.selvatec.android.analytics.events.OnboardingWalkthroughEvent
import com.selvatec.android.data.AllTorreFenItem
import com.selvatec.android.data.PhoneNumberDto
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.subscribeToStateG
import com.selvatec.android.ui.TorreFenSheet.TorreFenAdapter
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.safeNavigation.BaseNavHostFragment
import com.selvatec.android.utils.OTPTimestampHelper
import com.selvatec.android.utils.OTPTimestampScreenEnum
import com.selvatec.authentication.OnBoardingStartActivity
import torrefen.ui.TorreFenDialogFragment
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Implements CountryPickerListener so the bottom-sheet picker can call countryPicked on this
 * fragment.
 */
class SignUpMobileNumber : BaseNavHostFragment(),
    TorreFenAdapter.CountryPickerListener {

    /**
     * Scoped to the activity, so this screen shares one instance with the host activity's other
     * screens, including the phoneNumber, dialCode and countryCode values read below.
     */
    private val viewModel: SignUpViewModel by activityViewModel()
    private var binding by ResettableReference<SignUpPhoneNumberBinding>(ref)

    /**
     * Reached on two paths: a PhoneValidationSucceeded event, and a PhoneNumberChecked event that
     * passes the timer and same-number check.
     */
    private fun navigateToVerificationCode() {
        safeNavigation(
            resId = IdResources.action_signUpMobileNumber_to_signUpVerificationCode
        )
    }

    private val screenTracker = ScreenTimeTracker()

    /**
     * The listener is wrapped in a WeakReference, so the dialog does not keep this fragment
     * reachable through it; the tag names the sheet in the activity's fragment manager.
     */
    private fun showCountryPicker() {
        TorreFenDialogFragment().apply {
            showBottomSheet(this@SignUpMobileNumber.requireActivity().supportFragmentManager, "TorreFenBottomSheet")
            setCountryPickerListener(WeakReference(this@SignUpMobileNumber))
        }
    }

    /**
     *  Override Methods
     */

    override fun countryPicked(country: AllTorreFenItem) {
        // Builds the prefix from the view model rather than from the picked country, so it shows
        // whatever the view model holds at call time; for example phoneNumber "X" and dialCode
        // "44" give "X +44".
        binding.editTextPhoneNumber.setCountryCodePrefixText(viewModel.state.value.updatedRegionCode + " +" + viewModel.getCountryCode())
    }

    /**
     * Lifecycle methods
     */

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.navigateToScreen(screen = OnboardingStep.MobileNumber, onboarding = true)
        // subscribeToStateG is bound to viewLifecycleOwner, so it can only run once the view
        // exists, which is why it is called here.
        setUpViewModel()
        setUpUI()
    }

    fun trackScreen(screenName: OnboardingStep) {
        screenTracker.startScreen(screenName)
    }

    fun untrackScreen() {
        screenTracker.endScreen()
    }

    override fun onPause() {
        untrackScreen()
        super.onPause()
    }

    /**
     * Overrides
     */

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned root to the
        // container itself.
        binding = SignUpPhoneNumberBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Time tracking starts here and ends in onPause through untrackScreen.
        trackScreen(OnboardingStep.MobileNumber)
        // Both casts assume the host is OnBoardingStartActivity; any other host throws
        // ClassCastException here.
        val activitySignUp = this.context as OnBoardingStartActivity
        activitySignUp.hideImageScreen()
        (activity as OnBoardingStartActivity).videoPlayerView.hide()
    }

    /**
     * Private methods
     */

    private fun getErrorMessage(errorCode: Int?): String {
        // Turns the numeric code from the view model state into a message; a null or unlisted code
        // falls through to phone_generic_error.
        return when (errorCode) {
            6 -> {
                this.getString(AppResources.string.enter_phone_number)
            }

            10 -> {
                // Only this branch hides the progress indicator as a side effect; the
                // PhoneValidationFailed caller hides it too, so the second call is harmless.
                this.hideProgress()
                this.getString(AppResources.string.new_error_phone_number)
            }

            53 -> {
                // A null errorMessage is treated as an empty string, so it never matches and the
                // first-limit text is shown.
                if ((viewModel.state.value.errorMessage
                        ?: "").contains("Please try in 60 seconds")
                ) {
                    this.getString(AppResources.string.on_boarding_error_try_60_seconds_later)
                } else {
                    this.getString(AppResources.string.on_boarding_description_first_limit_reached)
                }
            }

            55 -> {
                this.getString(AppResources.string.alert_virtual_phone_number)
            }

            // Both codes share one message.
            56, 57 -> {
                this.getString(AppResources.string.on_boarding_description_first_already_verified)
            }

            70 -> {
                this.getString(AppResources.string.on_boarding_phone_verification_title_number_in_use)
            }

            else -> {
                this.getString(AppResources.string.phone_generic_error)
            }
        }
    }

    private fun disableButton() {
        binding.continueButton.setActiveInactiveButton(false)
    }

    private fun setUpSendCodeButton() {
        binding.continueButton.run {
            setBtnText(this@SignUpMobileNumber.getString(AppResources.string.send_code))
            setButtonOnClickListener {
                // The analytics call runs on an IO coroutine in a new scope not tied to the
                // fragment, so the click handler does not wait for it.
                CoroutineScope(Dispatchers.IO).launch {
                    OnboardingWalkthroughEvent.trackNextButtonClicked(screen = "mobile_phone")
                }
                // The result arrives later through the state subscription in setUpViewModel, whose
                // failure and checked branches hide the progress shown next.
                viewModel.setPhoneNumber(binding.editTextPhoneNumber.getTextOfEditText())
                this@SignUpMobileNumber.showProgress(AppResources.string.please_wait)
            }
        }
    }

    private fun setUpPhoneField() {
        binding.editTextPhoneNumber.apply {
            setHint(this@SignUpMobileNumber.getString(AppResources.string.phone_number))
            showCountryCodeBtn()
            // When the view model already holds a phoneNumber, the prefix is rebuilt from it and
            // dialCode, and a non-empty countryCode goes back into the text field with the button
            // enabled; otherwise the UK default prefix is shown and the button stays disabled
            // until text is typed.
            if (viewModel.state.value.updatedRegionCode != "") {
                setCountryCodePrefixText("${viewModel.state.value.updatedRegionCode} +${viewModel.getCountryCode()}")
                if (viewModel.getPhoneNumber().isNotEmpty()) {
                    setActiveButton()
                    setTextOfEditText(viewModel.getPhoneNumber())
                } else {
                    disableButton()
                }
            } else {
                setCountryCodePrefixText(this@SignUpMobileNumber.getString(AppResources.string.country_code_uk))
                disableButton()
            }
            // Each edit clears the previous error before revalidating the new text, so a stale
            // message never outlives a change.
            setAfterTextChanged { phoneNumberInserted ->
                this.setErrorMessage("")
                validatePhoneNumber(phoneNumberInserted)
            }
            this.setOnClickListenerCountryCodeBtn {
                showCountryPicker()
            }
        }
    }

    private fun setUpTitleSection() {
        binding.run {
            upBar.run {
                this.setTextTitle(this@SignUpMobileNumber.getString(AppResources.string.join_the_8community))
                hideBackButton()
            }

            titleSubtitle.run {
                this.setTitle(title = this@SignUpMobileNumber.getString(AppResources.string.mobile_number_what))
                val subtitle = this@SignUpMobileNumber.getString(AppResources.string.phone_number_info)
                val actionText = this@SignUpMobileNumber.getString(AppResources.string.learn_more)

                // The link click is routed to the view model through onLearnMoreClicked rather
                // than handled in this fragment.
                this.setSubtitleWithLink(
                    subtitle = subtitle,
                    linkText = actionText,
                    linkColor = AppResources.color.ocean,
                    boldLink = false,
                    underlineLink = true,
                    onClick = {
                        this@SignUpMobileNumber.viewModel.onLearnMoreClicked()
                    }
                )
            }
        }
    }

    /**
     * The default argument reads the field directly, which lets the RevalidatePhoneNumber event
     * call this with no argument.
     */
    private fun validatePhoneNumber(
        phoneNumberInserted: String = binding.editTextPhoneNumber.getTextOfEditText()
    ) {
        // Lengths 1 to 17 enable the button; any other length shows an error and disables it. The
        // else branch rereads the field and compares with 18, so 0 or 18 characters get
        // phone_generic_error, while 19 or more get phone_new_error.
        when (phoneNumberInserted.length) {
            in IntRange(1, 17) -> {
                setActiveButton()
            }

            else -> {
                val errorMessage =
                    if (this@SignUpMobileNumber.binding.editTextPhoneNumber.getTextOfEditText().length > 18) {
                        this@SignUpMobileNumber.getString(AppResources.string.phone_new_error)
                    } else {
                        this@SignUpMobileNumber.getString(AppResources.string.phone_generic_error)
                    }
                this@SignUpMobileNumber.binding.editTextPhoneNumber.setErrorMessage(errorMessage)
                disableButton()
            }
        }
    }

    private fun setActiveButton() {
        binding.continueButton.setActiveInactiveButton(true)
    }

    private fun setUpUI() {
        setUpTitleSection()
        setUpSendCodeButton()
        setUpPhoneField()
    }

    private fun setUpViewModel() {
        // Most branches call resetState first, so a later emission of the same state does not
        // repeat the action; the subscription ends when the view's lifecycle does.
        viewModel.state.subscribeToStateG(viewLifecycleOwner) { state ->
            when (state.eventName) {
                OnboardingScreen.PhoneValidationSucceeded -> {
                    CoroutineScope(Dispatchers.IO).launch {
                        OnboardingWalkthroughEvent.trackActionSucceded(screen = "mobile_phone_screen_phone_validation")
                    }
                    OTPTimestampHelper.setInitializeSignUpVerificationCode()
                    this@SignUpMobileNumber.binding.editTextPhoneNumber.setErrorMessage("")
                    this@SignUpMobileNumber.navigateToVerificationCode()
                }

                // Loading is only cleared; the progress shown by the send button stays until a
                // result event arrives.
                OnboardingScreen.Loading -> {
                    viewModel.resetState()
                }

                OnboardingScreen.PhoneValidationFailed -> {
                    CoroutineScope(Dispatchers.IO).launch {
                        OnboardingWalkthroughEvent.trackActionFailed(screen = "mobile_phone_screen_phone_validation")
                    }
                    viewModel.resetState()
                    this@SignUpMobileNumber.hideProgress()
                    this@SignUpMobileNumber.disableButton()
                    OTPTimestampHelper.setInitializeSignUpVerificationCode()
                    this@SignUpMobileNumber.binding.editTextPhoneNumber.setErrorMessage(
                        this@SignUpMobileNumber.getErrorMessage(
                            state.errorCode
                        )
                    )
                }

                OnboardingScreen.PhoneNumberChecked -> {
                    viewModel.resetState()
                    // Combines the view model's phoneNumber and dialCode with the typed text; the
                    // dial code gains a plus sign, so "44" becomes "+44".
                    val objEmailPhone = PhoneNumberDto(
                        regionCode = viewModel.state.value.updatedRegionCode,
                        countryCode = "+${viewModel.getCountryCode()}",
                        number = binding.editTextPhoneNumber.getTextOfEditText()
                    )
                    // The button stays disabled on both branches below, and progress is hidden
                    // after either one.
                    disableButton()
                    // A running code timer for the same number means the code was already sent
                    if (OTPTimestampHelper.actionsAboutTimestampOnActiveView(
                            OTPTimestampScreenEnum.SignUpVerificationCode
                        ).toInt() != 60000 &&
                        binding.editTextPhoneNumber.getTextOfEditText() == state.mobileNumber
                    ) {
                        // Skips sending a new code and goes straight to verification.
                        navigateToVerificationCode()
                    } else {
                        // Otherwise the DTO is sent to the view model as a SetUpPhoneNumber event.
                        viewModel.handleEvent(OnboardingEvent.SetUpPhoneNumber(objEmailPhone))
                    }
                    hideProgress()
                }

                OnboardingScreen.RevalidatePhoneNumber -> {
                    viewModel.resetState()
                    this@SignUpMobileNumber.binding.editTextPhoneNumber.setErrorMessage("")
                    // Uses the default argument, so the current field text is checked again after
                    // the error is cleared.
                    validatePhoneNumber()
                }

                OnboardingScreen.ScreenTapped -> {
                    viewModel.resetState()
                    // tapCoords holds x at index 0 and y at index 1; they become Float here and
                    // Int again for the hit test.
                    val x = state.tapCoords[0].toFloat()
                    val y = state.tapCoords[1].toFloat()
                    (requireActivity() as? OnBoardingStartActivity)?.run {
                        val nestScroll = this@SignUpMobileNumber.binding.nestScroll
                        val peopleViewAux = this.findShownViewAt(nestScroll, x.toInt(), y.toInt())
                        // A tap that lands on nothing, or on anything but an EditText inside
                        // nestScroll, hides the keyboard and drops focus; the safe cast skips all
                        // of this if the host is not OnBoardingStartActivity.
                        if (peopleViewAux == null || peopleViewAux !is EditText) {
                            this@SignUpMobileNumber.hideKeyboard(this@SignUpMobileNumber.binding.root)
                            this@SignUpMobileNumber.binding.root.clearFocus()
                        }
                    }
                }

                else -> {}
            }
        }
    }

    companion object
}
