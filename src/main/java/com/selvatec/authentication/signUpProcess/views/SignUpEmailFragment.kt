/*
 * Runs the sign-up screen that collects an email and a password. Each field edit is pushed into
 * the shared SignUpViewModel as an OnboardingEvent. The fragment then reacts to the view model's
 * state by its step value: it sets or clears error messages, turns the continue button on or off,
 * logs analytics and clears handled steps. onViewCreated stores the activity-result launcher
 * before it subscribes to state, so a Next step can open SignUpIntermediateScreen. An OK result
 * from that screen navigates on to the mobile-number step.
 */
package com.selvatec.authentication.signUpProcess.views

import analytics.ScreenTimeTracker
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.onboarding.DrawableResources
import app.onboarding.IdResources
import app.onboarding.StringResources
import app.onboarding2.SignUpState
import app.onboarding2.SignUpViewModel
import app.onboarding3.OnboardingEvent
import app.onboarding3.OnboardingScreen
import app.onboarding3.OnboardingStep
import com.welledor.sdk.R
import com.selvatec.android.analytics.events.OnboardingWalkthroughEvent
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.show
import com.selvatec.android.extension.subscribeToStateG
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.safeNavigation.BaseNavHostFragment
import com.selvatec.authentication.OnBoardingStartActivity
import app.signup.binding.SignUpEmailPasswordBinding
import com.selvatec.authentication.signUpProcess.SignUpIntermediateScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class SignUpEmailFragment : BaseNavHostFragment() {
    /**
     * Koin's sharedViewModel scopes this to the host activity, so the email, password and step
     * survive recreation of this fragment's view and are shared with other fragments of that
     * activity.
     */
    private val viewModel by activityViewModel<SignUpViewModel>()
    /**
     * Assigned in onCreateView and read by every setup and state handler, so none of them may run
     * before onCreateView.
     */
    private var binding: SignUpEmailPasswordBinding by ResettableReference<SignUpEmailPasswordBinding>(ref)
    /**
     * Stays null until onViewCreated registers it; the Next step launches through a safe call, so
     * a null launcher launches nothing.
     */
    private var activityLauncher: ActivityResultLauncher<Intent>? = null
    private val screenTracker = ScreenTimeTracker()


    private fun disableSubmitButton() {
        binding.continueButton.setActiveInactiveButton(false)
    }

    private fun setUpSubmitListener() {
        binding.continueButton.setButtonOnClickListener {
            // Analytics run on a new IO scope that no lifecycle cancels, and the button click does
            // not wait for it; both the email and password next events are logged because one
            // screen covers both steps.
            CoroutineScope(Dispatchers.IO).launch {
                OnboardingWalkthroughEvent.trackNextButtonClicked("email")
                OnboardingWalkthroughEvent.trackNextButtonClicked("password")
            }
            viewModel.onContinueClicked(binding.editTextPassword.ifPressedEyeIcon)
        }
    }

    private fun setUpEmailField() {
        binding.editTextEmail.apply {
            setHint(getString(R.string.email_address))
            // Text restored from the shared state is set before the after-text listener is
            // attached to the field.
            setTextOfEditText(viewModel.state.value.email)
            setAfterTextChanged {
                // Any email edit switches the button off at once; only a later Email step, which
                // runs updateButtonState, can switch it back on.
                disableSubmitButton()
                viewModel.handleEvent(OnboardingEvent.SetUpEmail(it))
            }
        }
    }

    private fun setUpPasswordField() {
        with(binding) {
            passwordSubtext.show()
            editTextPassword.apply {
                setHint(getString(R.string.password))
                showPasswordEyeIcon()
                setInputTypeForPassword()
                // The password is restored the same way, followed by its stored UI state, before
                // the eye-icon and text listeners are attached.
                setTextOfEditText(viewModel.state.value.password)
                initializeUiPassword(viewModel.state.value.pressEyePassword)
                setOnClickListenerEyeIcon()
                setAfterTextChanged {
                    viewModel.handleEvent(OnboardingEvent.SetUpPassword(it))
                }
            }
        }
    }

    private fun setUpTitles() {
        binding.titleSubtitle.apply {
            setTitle(getString(R.string.create_an_account))
        }
        binding.upBar.apply {
            setTextTitle(getString(R.string.join_the_8community))
            hideBackButton()
        }
    }


    private fun updateButtonState(state: SignUpState) {
        if (state.email.isNotEmpty() && state.password.isNotEmpty() && state.errorEmailId == R.string.null_error && state.errorPasswordId == R.string.null_error) {
            setActiveButton()
        } else disableSubmitButton()
    }

    private fun setActiveButton() {
        binding.continueButton.setActiveInactiveButton(true)
    }

    private fun setUpUI() {
        setUpTitles()
        setUpEmailField()
        setUpPasswordField()
        setUpSubmitListener()
    }

    private fun setUpViewModel() {
        viewModel.state.subscribeToStateG(viewLifecycleOwner) {
            // Each emission is dispatched on its step; branches that call resetState clear the step
            // once it has been handled.
            when (it.eventName) {
                OnboardingScreen.EmailAvailable -> {
                    CoroutineScope(Dispatchers.IO).launch {
                        OnboardingWalkthroughEvent.trackActionSucceded("email_screen_email_validation")
                    }
                    // An empty message clears any earlier email error before the button is
                    // re-evaluated.
                    binding.editTextEmail.setErrorMessage("")
                    updateButtonState(it)
                    viewModel.resetState()
                }

                OnboardingScreen.PasswordValid -> {
                    CoroutineScope(Dispatchers.IO).launch {
                        OnboardingWalkthroughEvent.trackActionSucceded("password_screen_password_validation")
                    }
                    binding.editTextPassword.setErrorMessage("")
                    binding.passwordSubtext.show()
                    updateButtonState(it)
                }

                OnboardingScreen.EmailInvalid -> {
                    CoroutineScope(Dispatchers.IO).launch {
                        OnboardingWalkthroughEvent.trackActionFailed("email_screen_email_validation")
                    }
                    binding.editTextEmail.setErrorMessage(getString(it.errorEmailId))
                    disableSubmitButton()
                    viewModel.resetState()
                }

                OnboardingScreen.PasswordInvalid -> {
                    CoroutineScope(Dispatchers.IO).launch {
                        OnboardingWalkthroughEvent.trackActionFailed("password_screen_password_validation")
                    }
                    // it.errorPasswordId is a string resource id, resolved here through getString.
                    binding.editTextPassword.setErrorMessage(getString(it.errorPasswordId))
                    binding.passwordSubtext.hide()
                    disableSubmitButton()
                }

                OnboardingScreen.EmailExists -> {
                    binding.editTextEmail.setErrorMessage(getString(it.errorEmailId))
                    CoroutineScope(Dispatchers.IO).launch {
                        OnboardingWalkthroughEvent.trackEmailExists()
                    }
                    disableSubmitButton()
                    viewModel.resetState()
                }

                OnboardingScreen.Step35 -> {
                    // The step is cleared before the intermediate screen is launched with its
                    // drawable and two string resources.
                    viewModel.resetState()
                    activityLauncher?.launch(
                        SignUpIntermediateScreen.createIntent(
                            requireContext(),
                            DrawableResources.step_2_completed,
                            StringResources.positive_vibes,
                            StringResources.coming_your_way
                        )
                    )
                }

                OnboardingScreen.ScreenTapped -> {
                    viewModel.resetState()
                    // tapCoords must hold at least two numbers, x at index 0 and y at index 1,
                    // or indexing throws; the values go to Float and back to Int, so 120 and 480
                    // reach findShownViewAt as 120 and 480.
                    val x = it.tapCoords[0].toFloat()
                    val y = it.tapCoords[1].toFloat()
                    // The hit test runs only when the host is OnBoardingStartActivity; any other
                    // host skips it.
                    if (requireActivity() is OnBoardingStartActivity) {
                        val a = (requireActivity() as OnBoardingStartActivity)
                        val viewClicked = a.findShownViewAt(binding.nestScroll, x.toInt(), y.toInt())
                        // A touch outside any edit text dismisses the keyboard
                        if (viewClicked !is EditText) {
                            hideKeyboard(binding.root)
                            binding.root.clearFocus()
                        }
                    }
                }

                else -> Unit
            }
        }
    }

    fun trackScreen(screenName: OnboardingStep) {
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
        binding = SignUpEmailPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        // Screen timing ends before super.onPause.
        stopScreenTracking()
        super.onPause()
    }

    override fun onResume() {
        // After super, the host is cast to OnBoardingStartActivity without a check, so any other
        // host throws ClassCastException; the host is then told the step resumed and its video
        // player is hidden.
        super.onResume()
        trackScreen(OnboardingStep.Email)
        (context as OnBoardingStartActivity).hideImageScreen()
        (activity as OnBoardingStartActivity).videoPlayerView.hide()
        // On every resume the button is recomputed from the latest state, whichever step is
        // pending.
        updateButtonState(viewModel.state.value)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is told that Email is the current screen.
        viewModel.navigateToScreen(OnboardingStep.Email, true)
        // Registering here happens before the fragment reaches STARTED, as the activity-result API
        // requires; a new launcher is registered each time the view is created.
        activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                safeNavigation(IdResources.action_signUpEmail_to_signUpMobileNumber)
            }
        }
        // The state subscription is bound to viewLifecycleOwner, so it ends when the view is
        // destroyed; the UI setup follows it.
        setUpViewModel()
        setUpUI()
    }
}
