/*
 * Runs the sign-up screen where the user enters a birth date and picks a gender, then confirms
 * their age before submitting the user creation. Lifecycle callbacks inflate the binding and
 * choose the date-field order, and onViewCreated starts screen tracking, subscribes to the shared
 * view model's state and wires the UI. User input goes into the view model through setters. State
 * emissions come back through setUpViewModel, which switches on eventName to redraw the gender
 * toggles, enable the continue button, navigate or report errors. Analytics events are sent on IO
 * coroutines next to each action.
 */
package com.selvatec.authentication.signUpProcess.views

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.onboarding.IdResources
import app.onboarding2.SignUpState
import app.onboarding2.SignUpViewModel
import app.onboarding3.OnboardingScreen
import app.onboarding3.OnboardingStep

import analytics.ScreenTimeTracker

import com.welledor.sdk.R
import com.selvatec.android.analytics.events.OnboardingWalkthroughEvent
import com.selvatec.android.data.Gender
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.subscribeToStateG
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.components.birthday.BirthdayFieldCases
import com.selvatec.android.ui.safeNavigation.BaseNavHostFragment
import com.selvatec.android.utils.DialogBuilder
import com.selvatec.authentication.OnBoardingStartActivity
import app.signup.binding.SignUpBirthdayBinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.activityViewModel

import torrefen.ui.BirthdayInfoBottomSheet

class SignUpBirthdayFragment : BaseNavHostFragment() {

    /**
     * Timer for this screen, started in onViewCreated, ended in onPause and restarted in onResume.
     */
    private val screenTracker = ScreenTimeTracker()
    private var trackingPaused = false
    /**
     * Koin's sharedViewModel gives the activity-scoped instance, so sign-up state entered on
     * earlier screens, like birthDateUi and phoneNumber, is visible here.
     */
    private val viewModel: SignUpViewModel by activityViewModel()

    /**
     * Assigned in onCreateView, so every setup method below must run after it.
     */
    private var binding: SignUpBirthdayBinding by ResettableReference(ref)

    // region Public Tracking Methods

    /**
     * Starts screen tracking for the given onboarding step.
     *
     * @param screenName The current onboarding step.
     */
    fun trackScreenView(screenName: OnboardingStep) {
        screenTracker.startScreen(screenName)
    }

    /**
     * Stops tracking the current screen.
     */
    fun stopScreenTracking() {
        screenTracker.endScreen()
    }
    // endregion

    // region UI Setup Methods
    /**
     * Initializes UI components and listeners.
     */
    private fun setUpUI() {
        // Titles, picker and gender rows are configured before the continue button, which starts
        // deactivated and is enabled only later by adjustContinueButton.
        setUpTitles()
        setUpBirthdayPicker()
        setUpGenderOptions()
        // Terms agreement is set to true on every setup of this screen, with no user action
        // involved.
        viewModel.setAgreedToTerms(true)
        setUpContinueButton()
    }

    /**
     * Sets up the birthday picker callbacks and restores a previously entered birth date.
     */
    private fun setUpBirthdayPicker() = with(binding.birthdayPicker) {
        // The picker calls these back: positive re-evaluates the continue button, negative logs a
        // failure and disables it, and permission defers to isStateValid. The two constant lambdas
        // always answer true and false.
        registerInitialize(
            positive = { adjustContinueButton() },
            negative = {
                CoroutineScope(Dispatchers.IO).launch {
                    OnboardingWalkthroughEvent.trackActionFailed("birthday_screen_birthdate_validation")
                }
                deactivateContinueButton()
            },
            permission = { isStateValid() },
            isBirthdayEditable = { true },
            cameFromEditBirthdate = { false },
            sendAnalyticsWhenExistError = {
                CoroutineScope(Dispatchers.IO).launch {
                    OnboardingWalkthroughEvent.trackActionFailed("birthday_screen_birthdate_validation")
                }
            },
            sendAnalyticsWhenNotExistError = {
                CoroutineScope(Dispatchers.IO).launch {
                    OnboardingWalkthroughEvent.trackActionSucceded("birthday_screen_birthdate_validation")
                }
            }
        )

        // Restores a date kept in the view model, for example after returning to this screen. An
        // empty value leaves the picker untouched.
        val birthDate = viewModel.state.value.birthDateUi
        if (birthDate.isNotEmpty()) {
            setBirthdate(birthDate)
        }

    }

    /**
     * Sets up continue button listener.
     */
    private fun setUpContinueButton() = with(binding.continueButton) {
        // The button starts inactive, and only adjustContinueButton turns it on.
        deactivateContinueButton()
        setButtonOnClickListener {
            // One click logs next-button events under three names, birthday, gender and consent,
            // before the date is checked.
            CoroutineScope(Dispatchers.IO).launch {
                OnboardingWalkthroughEvent.trackNextButtonClicked("birthday")
                OnboardingWalkthroughEvent.trackNextButtonClicked("gender")
                OnboardingWalkthroughEvent.trackNextButtonClicked("consent")
            }

            // The date is checked again at click time, because the button state may be stale. On
            // success the error text is cleared, the raw day, month and year field texts are
            // stored in the view model, and the age dialog is shown. Otherwise the picker shows
            // its invalid-date message and nothing is stored.
            if (binding.birthdayPicker.isDateOkay()) {
                binding.birthdayPicker.setErrorText("")
                viewModel.setDateOfBirth(
                    binding.birthdayPicker.dayText,
                    binding.birthdayPicker.monthText,
                    binding.birthdayPicker.yearsText
                )

                showConfirmDialog()
            } else {
                binding.birthdayPicker.invalidDateShowMessage()
            }
        }
    }

    /**
     * Sets up gender selection options.
     */
    private fun setUpGenderOptions() {
        // Each row only logs and calls viewModel.setGender on click. The checked toggle is drawn
        // by selectGender, which runs only from the Step10 branch of the state subscription.
        setUpFemaleOption()
        setUpMaleOption()
        setUpNonBinaryOption()
        setUpPreferNotToSayOption()
    }

    /**
     * Configures male gender option.
     */
    private fun setUpMaleOption() = with(binding.maleOption) {
        setTextOfTextView(getString(R.string.on_boarding_gender_type_male))
        setOnClickListenerParentContainer {
            CoroutineScope(Dispatchers.IO).launch {
                OnboardingWalkthroughEvent.trackChooseOnGender("male")
            }
            viewModel.setGender(Gender.MALE)
        }
    }

    /**
     * Configures female gender option.
     */
    private fun setUpFemaleOption() = with(binding.femaleOption) {
        setTextOfTextView(getString(R.string.on_boarding_gender_type_female))
        setOnClickListenerParentContainer {
            CoroutineScope(Dispatchers.IO).launch {
                OnboardingWalkthroughEvent.trackChooseOnGender("female")
            }
            viewModel.setGender(Gender.FEMALE)
        }
    }

    /**
     * Configures non-binary gender option.
     */
    private fun setUpNonBinaryOption() = with(binding.nonBinaryOption) {
        setTextOfTextView(getString(R.string.on_boarding_gender_type_non_binary))
        setOnClickListenerParentContainer {
            CoroutineScope(Dispatchers.IO).launch {
                OnboardingWalkthroughEvent.trackChooseOnGender("nonBinary")
            }
            viewModel.setGender(Gender.NON_BINARY)
        }
    }

    /**
     * Configures "Prefer not to say" gender option.
     */
    private fun setUpPreferNotToSayOption() = with(binding.ratherNotSayOption) {
        setTextOfTextView(getString(R.string.on_boarding_gender_type_not_say))
        setOnClickListenerParentContainer {
            CoroutineScope(Dispatchers.IO).launch {
                OnboardingWalkthroughEvent.trackChooseOnGender("notSay")
            }
            viewModel.setGender(Gender.PREFER_NOT_TO_SAY)
        }
    }

    /**
     * Sets the titles and subtitles for various sections.
     */
    private fun setUpTitles() {

        binding.upBar.setTextTitle(getString(R.string.join_the_8community))
        binding.upBar.hideBackButton()

        binding.genderTitleSubtitle.setTitle(getString(R.string.how_do_you_identify))
        // The link part of the subtitle opens BirthdayInfoBottomSheet on the activity's fragment
        // manager, under the tag "SignUpBirthdayBottomSheet".
        binding.genderTitleSubtitle.setSubtitleWithLink(
            getString(R.string.be_your_biggest),
            getString(R.string.learn_what_this_means),
            R.color.ocean,
            false,
            true
        ) {
            val bottomSheetDialog = BirthdayInfoBottomSheet()
            bottomSheetDialog.showBottomSheet(
                requireActivity().supportFragmentManager,
                "SignUpBirthdayBottomSheet"
            )
        }

        binding.birthdayTitleSubtitle.setTitle(getString(R.string.birthday_what))
        binding.birthdayTitleSubtitle.setSubtitle(getString(R.string.birthday_info))
        // The birthday subtitle is grayed, while the gender subtitle keeps its link styling.
        binding.birthdayTitleSubtitle.setSubtitleTextGray()

    }

    /**
     * Displays a confirmation dialog for birthday verification.
     */
    @SuppressLint("StringFormatInvalid")
    private fun showConfirmDialog() {
        try {
            // The title embeds the age the picker computes, for example "25" for a user aged 25.
            // The first callback submits the user creation, and the second disables the continue
            // button.
            DialogBuilder.showAlertDialog(
                -1,
                requireContext(),
                getString(
                    R.string.birthday_dialog_title,
                    binding.birthdayPicker.returnhowOldIsTheUser().toString()
                ),
                false,
                true,
                requireContext().getString(R.string.birthday_dialog_message_dialog),
                R.string.cancel_action,
                R.string.confirm,
                { showProgressAndSubmit() },
                { deactivateContinueButton() }
            )
        } catch (e: Throwable) {
            // Any error while building or showing the dialog is only printed, so the click handler
            // never throws.
            e.printStackTrace()
        }
    }

    // endregion

    // region Gender Selection

    /**
     * Selects the specified gender and clears previous selections.
     *
     * @param gender The selected gender enum.
     */
    private fun selectGender(gender: Gender) {
        // All four toggles are cleared first, so at most one stays checked. UNKNOWN or any other
        // value leaves all of them unchecked.
        clearGenderSelection()
        when (gender) {
            Gender.MALE -> binding.maleOption.setCheckedToggleButton()
            Gender.FEMALE -> binding.femaleOption.setCheckedToggleButton()
            Gender.NON_BINARY -> binding.nonBinaryOption.setCheckedToggleButton()
            Gender.PREFER_NOT_TO_SAY -> binding.ratherNotSayOption.setCheckedToggleButton()
            else -> { /* No-op */
            }
        }
    }

    /**
     * Clears gender selections
     */
    private fun clearGenderSelection() {
        binding.femaleOption.setUnCheckedToggleButton()
        binding.maleOption.setUnCheckedToggleButton()
        binding.ratherNotSayOption.setUnCheckedToggleButton()
        binding.nonBinaryOption.setUnCheckedToggleButton()
    }
    // endregion

    private fun showProgressAndSubmit() {
        // The progress indicator stays up until a later state emission. The Step09 branch hides it
        // on error.
        showProgress(R.string.please_wait)
        viewModel.submitUserCreation()
    }

    private fun isStateValid(): Boolean {
        // When understandPermission is false, edit mode is cleared before returning false, so a
        // false result always has that side effect.
        if (!viewModel.state.value.understandPermission) {
            viewModel.clearEditMode()
        }
        return viewModel.state.value.understandPermission
    }

    private fun setActiveButton() = binding.continueButton.setActiveInactiveButton(true)

    private fun deactivateContinueButton() =
        binding.continueButton.setActiveInactiveButton(false)

    /**
     * Defaults to the current state value, but the subscription passes the emitted state instead.
     * Example: date okay, gender FEMALE and checkButton false leave the button inactive. All three
     * must hold to activate it.
     */
    private fun adjustContinueButton(state: SignUpState = viewModel.state.value) {
        // Handle button state changes based on input validation
        if (binding.birthdayPicker.isDateOkay() &&
            state.gender != Gender.UNKNOWN &&
            state.checkButton
        ) {
            setActiveButton()
        } else {
            deactivateContinueButton()
        }
    }

    private fun setUpViewModel() {
        // The subscription is tied to viewLifecycleOwner, so it stops when the view is destroyed.
        // Several branches call resetState after acting, so each event is handled once.
        viewModel.state.subscribeToStateG(viewLifecycleOwner) {
            when (it.eventName) {
                OnboardingScreen.Step06 -> {
                    // Re-runs the picker's permission check with a lambda that always answers
                    // true.
                    binding.birthdayPicker.changedPermissionBirthday { true }
                }
                OnboardingScreen.Step10 -> {
                    selectGender(it.gender)
                    adjustContinueButton(it)
                    viewModel.resetState()
                }
                OnboardingScreen.Step02 -> {
                    adjustContinueButton(it)
                    viewModel.resetState()
                }
                OnboardingScreen.Step14 -> safeNavigation(IdResources.action_signUpBirthday_to_signUpFinalStep)
                OnboardingScreen.Step09 -> {
                    hideProgress()
                    showTopToast(true, getString(R.string.error_something_wrong))
                }
                OnboardingScreen.ScreenTapped -> {
                    viewModel.resetState()
                    // The tap position is read from the emitted state `it`, so the resetState call
                    // just above does not affect it. Index 0 is x and index 1 is y.
                    val x = it.tapCoords[0].toFloat()
                    val y = it.tapCoords[1].toFloat()

                    // Only for OnBoardingStartActivity hosts: if no shown view lies under the tap
                    // inside nestScroll, the keyboard is hidden and focus is cleared from the
                    // root.
                    if (requireActivity() is OnBoardingStartActivity) {
                        val viewAtPosition = (requireActivity() as OnBoardingStartActivity)
                            .findShownViewAt(binding.nestScroll, x.toInt(), y.toInt())
                        if (viewAtPosition == null) {
                            hideKeyboard(binding.root)
                            binding.root.clearFocus()
                        }
                    }
                }
                else -> {}
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            SignUpBirthdayBinding.inflate(inflater, container, false)

        // The phone number's region code orders the date fields. "US" is month first,
        // "CA" is year first, and "GB" and every other value, for example "DE", "NZ" or "FR",
        // are day first.
        when(viewModel.state.value.updatedRegionCode){
            "US" -> binding.birthdayPicker.setXmlType(BirthdayFieldCases.MMDDYYYY)
            "CA" -> binding.birthdayPicker.setXmlType(BirthdayFieldCases.YYYYMMDD)
            "GB" -> binding.birthdayPicker.setXmlType(BirthdayFieldCases.DDMMYYYY)
            else -> binding.birthdayPicker.setXmlType(BirthdayFieldCases.DDMMYYYY)
        }
        return binding.root
    }


    override fun onPause() {
        // Tracking stops before super.onPause, so the time on screen is closed whenever the
        // fragment leaves the foreground.
        stopScreenTracking()
        trackingPaused = true
        super.onPause()
    }

    override fun onResume() {

        // Both casts require the host to be OnBoardingStartActivity; any other host throws
        // ClassCastException here. The image screen and video player view are hidden each time the
        // screen resumes.
        super.onResume()
        if (trackingPaused) {
            trackingPaused = false
            trackScreenView(OnboardingStep.Birthday)
        }
        (context as OnBoardingStartActivity).hideImageScreen()

        (activity as OnBoardingStartActivity).videoPlayerView.hide()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val onboardingStepName = OnboardingStep.Birthday
        // Start tracking this onboarding screen
        trackScreenView(onboardingStepName)
        // The view model is told that the Birthday step is current, with the flag true, before the
        // state subscription and UI are set up.
        viewModel.navigateToScreen(onboardingStepName, true)
        // Initialize UI components and listeners
        setUpViewModel()
        // Runs after setUpViewModel, so the picker and button callbacks it registers can already
        // rely on the state subscription.
        setUpUI()
    }

    companion object
}
