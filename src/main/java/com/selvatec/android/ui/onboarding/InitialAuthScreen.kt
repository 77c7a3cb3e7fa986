/*
 * Runs the first onboarding screen: an intro animation plays once, then the screen offers email
 * sign-up, Google sign-in, email login, a terms page and a contact mail. Every call to the host
 * goes through a safe cast to OnBoardingStartActivity, which owns the video player, the background
 * colour and the image screen; under any other host those calls do nothing. The activity-scoped
 * SignUpViewModel holds the intro flag, the current onboarding step and the registration id. Its
 * state events can also start sign-up, or end the activity after login. The visit field tells
 * onResume whether the intro has already finished.
 */
package com.selvatec.android.ui.onboarding

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.onboarding.AnimationResources
import app.onboarding.DrawableResources
import app.onboarding.IdResources
import app.onboarding2.SignUpViewModel
import app.onboarding3.OnboardingScreen
import app.onboarding3.OnboardingStep
import databinding.InitialAuthBinding
import com.welledor.sdk.R
import com.selvatec.android.analytics.events.OnboardingWalkthroughEvent
import com.selvatec.android.app.Interactors
import com.selvatec.android.extension.backgroundTaskNotMain
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.setFullScreen
import com.selvatec.android.extension.setSafeMarginsToChildCustom
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.extension.show
import com.selvatec.android.extension.subscribeToStateG
import com.selvatec.android.extension.unshow
import com.selvatec.android.sdk.internal.SDKInternal
import com.selvatec.android.ui.activities.BaseActivity
import com.selvatec.android.ui.safeNavigation.BaseNavHostFragment
import com.selvatec.authentication.OnBoardingStartActivity
import java.lang.ref.WeakReference
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InitialAuthScreen : BaseNavHostFragment() {

    companion object {
        /**
         * Shorter than HALF_SECOND_DELAY, so during the sign-up zoom the views are hidden at 300
         * ms, before navigation at 500 ms.
         */
        private const val THREE_HUNDRED_MILISSECONDS_DELAY = 300L
        private const val HALF_SECOND_DELAY                = 500L
        private const val THREE_SECONDS                    = 3000L
    }

    /**
     * activityViewModels shares one instance with the other onboarding fragments of this activity,
     * so markStarted still holds when the user navigates back here.
     */
    private val viewModelSignUp: SignUpViewModel by activityViewModels()

    /**
     * Assigned in onCreateView; any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: InitialAuthBinding

    /**
     * Stays 0 until the intro has finished or been skipped; onResume reads any value above 0 as
     * "show the final layout", and onDestroy resets it.
     */
    private var visit = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = InitialAuthBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        releasePlayer()
        visit = 0
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        (activity as? OnBoardingStartActivity)?.pauseVideo()
    }

    override fun onResume() {
        super.onResume()
        // On the first resume the intro coroutine has not set visit yet, so the intro layout
        // stays. On a return, for example after loginAction hid eightSmall and chooseButton, the
        // finished layout is rebuilt with no animation.
        if (visit > 0) {
            (activity as? OnBoardingStartActivity)?.showImageScreen()
            binding.bigImageEightSpace.hide()
            (activity as? OnBoardingStartActivity)?.videoPlayerView?.unshow()
            binding.eightSmall.show()
            binding.bigImageEight.hide()
            binding.uploadContainer.show()
            binding.chooseButton.show()
        }
        (activity as? OnBoardingStartActivity)?.hideGoBackButton()
        // Set again on every resume, so after back navigation the view model's step points to this
        // screen.
        viewModelSignUp.setScreen(OnboardingStep.InitialLaunchScreen)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModelSignUp.navigateToScreen(OnboardingStep.InitialLaunchScreen, false)
        (activity as? BaseActivity)?.setFullScreen { insets ->
            binding.contactUs.setSafeMarginsToChildCustom(top = insets.top, bottom = insets.bottom)
        }
        setImages()
        val animationFadeIn = AnimationUtils.loadAnimation(requireContext(), AnimationResources.fade_in)
        val animationZoomInBigEight = AnimationUtils.loadAnimation(requireContext(), AnimationResources.zoom_in)

        // Shown at once, so the zoom target is visible before its animation starts.
        binding.bigImageEightSpace.show()
        viewLifecycleOwner.lifecycleScope.launch {
            // The block restarts each time the view reaches STARTED, and the getStarted check
            // keeps the intro from replaying.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                withContext(Dispatchers.Main) {
                    // The intro has already run, so only visit is set, and onResume shows the
                    // final layout.
                    if (viewModelSignUp.isStarted()) {
                        visit = 1
                        return@withContext
                    }
                    // Intro: zoom the big eight, then fade in the small eight and the buttons
                    (activity as? OnBoardingStartActivity)?.videoPlayerView?.player?.play()
                    delay(HALF_SECOND_DELAY)
                    binding.bigImageEightSpace.startAnimation(animationZoomInBigEight)
                    delay(HALF_SECOND_DELAY)
                    // The fade-in comes 500 + 500 + 3000 = 4000 ms after STARTED. If the view
                    // stops before then, the block is cancelled before markStarted, and the whole
                    // intro replays on the next start.
                    delay(THREE_SECONDS)
                    (activity as? OnBoardingStartActivity)?.fadeInImage()
                    binding.eightSmall.show()
                    binding.eightSmall.startAnimation(animationFadeIn)
                    binding.chooseButton.show()
                    binding.chooseButton.startAnimation(animationFadeIn)
                    // Recorded only after the full sequence has completed.
                    viewModelSignUp.markStarted()
                    visit = 1
                }
            }
        }

        // A SignUp event runs the same zoom-and-navigate path as the sign-up button. A
        // LoginComplete event clears the registration id, turns off the tutorial, starts the SDK's
        // silent login and finishes the activity. Every other event is ignored.
        viewModelSignUp.state.subscribeToStateG(viewLifecycleOwner) {
            val event = it.eventName
            when {
                event == OnboardingScreen.SignUp -> signUpAction()
                event == OnboardingScreen.LoginComplete -> {
                    viewModelSignUp.preferencesInteractor.registrationId = null
                    viewModelSignUp.onboardingPreferences.disableTutorial()
                    // The SDK gets the context wrapped in a WeakReference, so it does not keep the
                    // finishing activity reachable.
                    SDKInternal.silentLogin(WeakReference(requireContext()), true)
                    activity?.finish()
                }
            }
        }
        setUpUiAndListeners()
    }

    private fun setUpUiAndListeners() {
        binding.googleAuthBtn.setSafeOnClickListener {
            // Each tap creates a new registration id; the login path sets it back to null.
            viewModelSignUp.preferencesInteractor.registrationId = UUID.randomUUID().toString()
            // The analytics event is sent off the main thread, so the tap handler goes on to the
            // sign-in flow without waiting for it.
            backgroundTaskNotMain {
                OnboardingWalkthroughEvent.actionButtonClicked("continue_with_google")
            }
            requestGoogleSignup()
        }
        binding.signUpButton.setSafeOnClickListener {
            viewModelSignUp.preferencesInteractor.registrationId = UUID.randomUUID().toString()
            backgroundTaskNotMain {
                OnboardingWalkthroughEvent.actionButtonClicked("signup_screen_email")
            }
            signUpAction()
        }
        binding.logInV.setSafeOnClickListener {
            backgroundTaskNotMain { 
                OnboardingWalkthroughEvent.actionButtonClicked("signin_screen_email") 
            }
            loginAction()
            // Disabled after the tap, so a second quick tap cannot start a second navigation to
            // the login screen.
            binding.logInV.isEnabled = false
        }
        binding.termsAndConditionsLink.setSafeOnClickListener {
            backgroundTaskNotMain { 
                OnboardingWalkthroughEvent.tracklpTerms() 
            }
            startActivity(
                Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse("https://www.app.example/terms-of-use")
                }
            )
        }
        binding.contactUs.setSafeOnClickListener {
            backgroundTaskNotMain { 
                OnboardingWalkthroughEvent.trackContactUs() 
            }
            startActivity(
                Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse("mailto:contact@app.example?subject=")
                }
            )
        }
    }

    private fun requestGoogleSignup() {
        // The progress indicator shows while the host activity runs the Google sign-in flow.
        showProgress(R.string.please_wait)
        (activity as? OnBoardingStartActivity)?.launchGoogleSignIn()
    }

    private fun setImages() {
        Interactors.glide.loadImage(DrawableResources.ic___fill, binding.eightSmall)
    }

    private fun loginAction() {
        // Logging in is not a new registration, so any id left by an earlier sign-up tap is
        // cleared.
        viewModelSignUp.preferencesInteractor.registrationId = null
        (activity as? OnBoardingStartActivity)?.setWhiteBackground()
        (activity as? OnBoardingStartActivity)?.hideImageScreen()
        (activity as? OnBoardingStartActivity)?.videoPlayerView?.unshow()
        binding.eightSmall.unshow()
        binding.chooseButton.unshow()
        // The view model's screen state is cleared before leaving for the login screen.
        viewModelSignUp.clearScreen()
        safeNavigation(IdResources.loginEmail)
    }

    /**
     * Also called from onDestroy, so the activity's player is released when this fragment is
     * destroyed.
     */
    fun releasePlayer() {
        (activity as? OnBoardingStartActivity)?.releaseVideoPlayer()
    }

    private fun signUpAction() {
        (activity as? OnBoardingStartActivity)?.setYellowBackground()
        // The yellow background is set first, so it is already in place behind the zooming small
        // eight.
        smallEightZoomAndGoNext(AnimationUtils.loadAnimation(requireContext(), AnimationResources.zoom_in_sign_up))
    }

    private fun smallEightZoomAndGoNext(animation: Animation) {
        binding.eightSmall.startAnimation(animation)
        // The main-looper Handler runs both delayed callbacks on the UI thread, where they change
        // views and navigate.
        val handler = Handler(Looper.getMainLooper())

        (activity as? OnBoardingStartActivity)?.let { 
            // Timeline: the zoom starts at 0 ms, the image screen, player view and choose button
            // hide at 300 ms, and navigation happens at 500 ms. Under a host that is not
            // OnBoardingStartActivity, only the navigation runs.
            handler.postDelayed({
                it.hideImageScreen()
                it.videoPlayerView.unshow()
                binding.chooseButton.hide()
            }, THREE_HUNDRED_MILISSECONDS_DELAY)
        }

        handler.postDelayed({
            safeNavigation(IdResources.signUpFirstLastName)
        }, HALF_SECOND_DELAY)
    }
}
