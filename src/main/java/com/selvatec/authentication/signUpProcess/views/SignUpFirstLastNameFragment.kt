/*
 * Drives the sign-up step where the user enters first name, last name and username, keeping the
 * fields in step with a shared SignUpViewModel. Each text change goes to the view model as an
 * event. The fragment observes the view model's state, branches on its eventName to update error
 * text and the continue button, then calls resetState. The continue button opens
 * SignUpIntermediateScreen through a result launcher registered in onViewCreated, and only a
 * RESULT_OK result moves on: to mobile number for Google users, to email otherwise. Screen time is
 * tracked from onViewCreated until onPause.
 */
package com.selvatec.authentication.signUpProcess.views

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.welledor.sdk.R as AppResources
import com.selvatec.android.analytics.events.OnboardingWalkthroughEvent
import com.selvatec.android.extension.backgroundTaskNotMain
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.rotateOnce
import com.selvatec.android.extension.setBackground
import com.selvatec.android.extension.setColor
import com.selvatec.android.extension.show
import com.selvatec.android.extension.subscribeToStateG
import com.selvatec.android.extension.unshow
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.safeNavigation.BaseNavHostFragment
import com.selvatec.authentication.OnBoardingStartActivity
import com.selvatec.authentication.R
import app.signup.binding.SignUpFirstLastNameBinding
import com.selvatec.authentication.signUpProcess.SignUpIntermediateScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.onboarding3.OnboardingEvent
import app.onboarding3.OnboardingScreen
import app.onboarding3.OnboardingStep
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import analytics.ScreenTimeTracker
import app.onboarding2.SignUpState
import app.onboarding2.SignUpViewModel

/**
 * Must be hosted by OnBoardingStartActivity, because onResume and onViewCreated cast the context
 * and activity to it directly and would throw ClassCastException under any other host.
 */
class SignUpFirstLastNameFragment : BaseNavHostFragment() {

    /**
     * Koin's sharedViewModel scopes the view model to the host activity, so entered values outlive
     * this fragment; that is why the setup methods prefill fields from state.value.
     */
    private val viewModel: SignUpViewModel by activityViewModel()

    /**
     * Stays null until onViewCreated registers it, and the click handler calls launch through ?.,
     * so a click before then does nothing.
     */
    private var activityResultLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Passed as the intermediate screen's duration only for non-Google users; Google users get
     * SignUpIntermediateScreen.defaultDuration instead.
     */
    private val debounceMillis = 5700L
    private val screenTracker = ScreenTimeTracker()
    /**
     * Reads and writes of binding go through this reference, so onCreateView must assign it before
     * any setup method or state handler touches a view.
     */
    private val bindingReference = ResettableReference<SignUpFirstLastNameBinding>(ref)
    private var binding by bindingReference


    /**
     * Called on every username keystroke and on every invalid event, so the button stays inactive
     * until a later valid event runs updateButtonState again.
     */
    private fun disableButton() {
        binding.continueButton.setActiveInactiveButton(false)
    }

    private fun setUpNextButton() {
        val button = binding.continueButton

        // Initial state
        updateButtonState(viewModel.state.value)

        // The button's first state comes from the current view model state, so values restored
        // from a previous visit can leave it active at once.
        button.setButtonOnClickListener {
            // Analytics for both fields run off the main thread, and the intent launch below does
            // not wait for them.
            backgroundTaskNotMain {
                OnboardingWalkthroughEvent.trackNextButtonClicked("name")
                OnboardingWalkthroughEvent.trackNextButtonClicked("username")
            }
            // Chooses every intent argument from one flag. For example, isGoogleUser false gives
            // step_1_completed, you_re_one_step_closer, to_chng_world and 5700, while true gives
            // the step-2 drawable, positive_vibes, coming_your_way and defaultDuration.
            val isGoogleUser = viewModel.state.value.isGoogleUser
            activityResultLauncher?.launch(
                SignUpIntermediateScreen.createIntent(
                    requireContext(),
                    if (isGoogleUser) R.drawable.step_2_completed else AppResources.drawable.step_1_completed,
                    if (isGoogleUser) R.string.positive_vibes else AppResources.string.you_re_one_step_closer,
                    if (isGoogleUser) R.string.coming_your_way else AppResources.string.to_chng_world,
                    if (isGoogleUser) SignUpIntermediateScreen.getDefaultDuration() else debounceMillis
                )
            )
        }
    }


    private fun setUpFirstNameField() {
        val editText = binding.editTextFirstName
        editText.setCapitalTheFirstWordOfEditText()

        editText.setHint(getString(AppResources.string.first_name))
        // Restores a first name already held in shared state, for example after coming back to
        // this step. An empty name leaves the field alone so the hint shows.
        if (viewModel.state.value.firstName.isNotEmpty()) {
            editText.setTextOfEditText(viewModel.state.value.firstName)
        }

        // Validation does not happen here. The result comes back later as FirstNameValid or
        // FirstNameInvalid, which setUpViewModel handles.
        editText.setAfterTextChanged {
            viewModel.handleEvent(OnboardingEvent.SetUpFirstName(it))
        }
    }

    private fun setUpLastNameField() {
        val editText = binding.editTextLastName
        editText.setCapitalTheFirstWordOfEditText()


        editText.setHint(getString(AppResources.string.last_name))
        // Same rule as the first name: only a non-empty stored last name is written back into the
        // field.
        if (viewModel.state.value.lastName.isNotEmpty()) {
            editText.setTextOfEditText(viewModel.state.value.lastName)
        }

        // The outcome returns as LastNameValid or LastNameInvalid through the state observer.
        editText.setAfterTextChanged {
            viewModel.handleEvent(OnboardingEvent.SetUpLastName(it))
        }
    }

    private fun setUpTitle() {
        val title = binding.titleSubtitle
        title.setTitle(getString(AppResources.string.tell_us_about_you))
        title.setSubtitle(getString(AppResources.string.lets_get_started))
    }

    private fun setUpUsernameField() {
        val editText = binding.editTextUsername

        editText.setHint(getString(AppResources.string.user_name))
        // Unlike the name fields, the username is written back even when it is empty.
        binding.editTextUsername.setTextOfEditText(viewModel.state.value.username)

        // The button is disabled before the event is sent, so it cannot be pressed with an
        // unchecked username. Only a later UsernameValid can activate it again, through
        // updateButtonState.
        editText.setAfterTextChanged {
            disableButton()
            viewModel.handleEvent(OnboardingEvent.SetUpUserName(it))
        }

        val generateUsernameBtn = binding.generateUsernameBtn
        // The flag is read once during setup, so a change after the view is created is not picked
        // up until the view is built again.
        val suggestedUsernameFeatureFlag =
            viewModel.preferencesInteractor.suggestedUsernameFeatureFlag

        if (suggestedUsernameFeatureFlag) {
            generateUsernameBtn.show()

            // Submit is sent while the button is in its disabled generating style. In this
            // fragment, only a UsernameGenerated event restores it.
            generateUsernameBtn.setOnClickListener {
                setUsernameGenerating(true)
                viewModel.handleEvent(OnboardingEvent.Submit)
            }
        } else {
            generateUsernameBtn.hide()
        }
    }


    /**
     * Switches between a gray disabled look, with one rotation of the icon, and a blue enabled
     * look. A generate click sets true, and UsernameGenerated sets false.
     */
    private fun setUsernameGenerating(isGenerating: Boolean) {
        if (isGenerating) {
            binding.generateUsernameBtn.setEnabled(false)
            binding.generateUsernameBtn.setBackground(AppResources.drawable.gray_pill_radius_20_button)
            binding.generateUsernameIcon.setBackground(AppResources.drawable.ic_rotating_arrows_gray)
            binding.generateUsernameText.setColor(AppResources.color.new_black_300)

            // Rotate once
            binding.generateUsernameIcon.rotateOnce()

        } else {
            binding.generateUsernameBtn.setEnabled(true)
            binding.generateUsernameBtn.setBackground(AppResources.drawable.ocean_pill_radius_20_button)
            binding.generateUsernameIcon.setBackground(AppResources.drawable.ic_rotating_arrows_blue)
            binding.generateUsernameText.setColor(AppResources.color.ocean)
        }
    }


    /**
     * Active only when all three values are non-empty and all three error ids equal null_error,
     * which serves as the no-error marker. For example, "Ana", "Lee" and an empty username keep
     * the button disabled even with no errors set.
     */
    private fun updateButtonState(state: SignUpState) {
        if (
            state.firstName.isNotEmpty() &&
            state.lastName.isNotEmpty() &&
            state.username.isNotEmpty() &&
            state.errorNameId == AppResources.string.null_error &&
            state.errorLastNameId == AppResources.string.null_error &&
            state.errorUsernameId == AppResources.string.null_error
        ) {
            setActiveButton()
        } else {
            disableButton()
        }
    }


    private fun setActiveButton() {
        binding.continueButton.setActiveInactiveButton(true)
    }


    private fun setUpBar() {
        val topBar = binding.upBar

        topBar.setTextTitle(getString(AppResources.string.join_the_8community))
        topBar.hideBackButton()
    }

    /**
     * Runs after setUpViewModel in onViewCreated, so the state observer is already subscribed when
     * the field listeners start sending events.
     */
    private fun setUpUi() {
        setUpBar()
        setUpTitle()
        setUpNextButton()
        setUpFirstNameField()
        setUpLastNameField()
        setUpUsernameField()
    }

    /**
     * Public so that screen timing can be started from outside as well as from onResume.
     */
    fun startScreenTracking(screenName: OnboardingStep) {
        screenTracker.startScreen(screenName)
    }
    fun stopScreenTracking() {
        screenTracker.endScreen()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Clearing FLAG_LAYOUT_NO_LIMITS keeps this screen's window laid out inside the screen
        // bounds.
        activity?.window?.clearFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        // Inflated with the fragment's own layoutInflater and not attached to container; the
        // fragment framework attaches the returned root.
        binding = SignUpFirstLastNameBinding.inflate(layoutInflater)
        return binding.root
    }



    /**
     * Ends the timing begun by startScreenTracking before the fragment is paused.
     */
    override fun onPause() {
        stopScreenTracking()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        startScreenTracking(OnboardingStep.FirstLastName)
        (context as OnBoardingStartActivity).hideImageScreen()
        (activity as OnBoardingStartActivity).videoPlayerView.hide()
        // Re-checks the button on every resume, including a return from the intermediate screen
        // without RESULT_OK.
        updateButtonState(viewModel.state.value)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tells the shared view model that this step was reached moving forward.
        viewModel.navigateToScreen(
            screen = OnboardingStep.FirstLastName,
            onboarding = true
        )
        (context as OnBoardingStartActivity).hideImageScreen()
        // Registered here, before the fragment reaches STARTED, as the Activity Result API
        // requires. Any result other than RESULT_OK, such as a back press, leaves the user on this
        // screen.
        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == android.app.Activity.RESULT_OK) {
                // Intermediate screen finished; go on to the next step
                if (viewModel.state.value.isGoogleUser) {
                    safeNavigation(R.id.action_signUpFirstLastName_to_signUpMobileNumber)
                } else {
                    safeNavigation(R.id.action_signUpFirstLastName_to_signUpEmail)
                }
            }
        }
        // Subscribes to state before setUpUi wires the listeners that produce events.
        setUpViewModel()
        setUpUi()
    }


    private fun setUpViewModel() {
        // The subscription is tied to viewLifecycleOwner. Every branch reads what it needs from
        // the emitted state it and then calls viewModel.resetState().
        viewModel.state.subscribeToStateG(viewLifecycleOwner) {
            when (it.eventName) {
                OnboardingScreen.FirstNameValid -> {
                    CoroutineScope(Dispatchers.IO).launch {
                        OnboardingWalkthroughEvent.trackActionSucceded("name_screen_firstname_validation")
                    }
                    binding.editTextFirstName.setErrorMessage("")
                    updateButtonState(it)
                    viewModel.resetState()
                }

                OnboardingScreen.LastNameValid -> {
                    CoroutineScope(Dispatchers.IO).launch {
                        OnboardingWalkthroughEvent.trackActionSucceded("name_screen_lastname_validation")
                    }
                    binding.editTextLastName.setErrorMessage("")
                    updateButtonState(it)
                    viewModel.resetState()
                }

                // resetState is called first, but the username is still read from the emitted
                // state passed into this lambda.
                OnboardingScreen.UsernameGenerated -> {
                    viewModel.resetState()
                    setUsernameGenerating(false)
                    binding.editTextUsername.setTextOfEditText(it.username)
                }


                OnboardingScreen.FirstNameInvalid -> {
                    CoroutineScope(Dispatchers.IO).launch {
                        OnboardingWalkthroughEvent.trackActionFailed("name_screen_firstname_validation")
                    }
                    // errorNameId is a string resource id, so it is resolved with getString before
                    // display.
                    binding.editTextFirstName.setErrorMessage(getString(it.errorNameId))
                    disableButton()
                    viewModel.resetState()
                }

                OnboardingScreen.LastNameInvalid -> {
                    CoroutineScope(Dispatchers.IO).launch {
                        OnboardingWalkthroughEvent.trackActionFailed("name_screen_lastname_validation")
                    }
                    binding.editTextLastName.setErrorMessage(getString(it.errorLastNameId))
                    disableButton()
                    viewModel.resetState()
                }


                OnboardingScreen.UsernameValid -> {
                    CoroutineScope(Dispatchers.IO).launch {
                        OnboardingWalkthroughEvent.trackActionSucceded("username_screen_username_validation")
                    }
                    binding.usernameErrorMessage.unshow()
                    updateButtonState(it)
                    viewModel.resetState()
                }

                OnboardingScreen.UsernameInvalid -> {
                    // An already-taken username is tracked with its own event, and every other
                    // username error counts as a generic validation failure.
                    if (it.errorUsernameId == AppResources.string.username_already_exist) {
                        CoroutineScope(Dispatchers.IO).launch {
                            OnboardingWalkthroughEvent.trackUsernameExists()
                        }
                    } else {
                        CoroutineScope(Dispatchers.IO).launch {
                            OnboardingWalkthroughEvent.trackActionFailed("username_screen_username_validation")
                        }
                    }
                    // Username errors use a separate view instead of the field's setErrorMessage.
                    // UsernameValid hides that view again with unshow.
                    binding.usernameErrorMessage.setText(getString(it.errorUsernameId))
                    binding.usernameErrorMessage.show()
                    disableButton()
                    viewModel.resetState()
                }

                OnboardingScreen.ScreenTapped -> {
                    viewModel.resetState()
                    // tapCoords holds x then y. toInt truncates fractional values, so 120.9
                    // becomes 120 before the view lookup.
                    val x = it.tapCoords[0]
                    val y = it.tapCoords[1]
                    val activity = requireActivity()
                    // Under any other host, the touch is ignored apart from the resetState call
                    // above.
                    if (activity is OnBoardingStartActivity) {
                        // A touch is treated as outside when no shown view inside nestScroll is
                        // found at that point, or when the view found is not an EditText.
                        val view = activity.findShownViewAt(binding.nestScroll, x.toInt(), y.toInt())
                        if (view == null || view !is EditText) {
                            // Touch outside an EditText: hide the keyboard and clear focus
                            hideKeyboard(binding.root)
                            binding.root.clearFocus()
                        }
                    }
                }

                else -> Unit
            }

        }

    }
}
