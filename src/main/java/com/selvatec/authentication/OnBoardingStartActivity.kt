/*
 * Runs the onboarding, sign-up and login flow on top of a background video and image layer, with
 * screens reached through the navigation host nav_host_onboarding. onCreate builds the player,
 * loads the sign-up Koin module, inflates the binding and subscribes to both view models. Each
 * event name they emit maps to progress, keyboard, dialog, navigation or finish actions. System
 * back and the on-screen back button both go through navigateBack, which picks the step from
 * whichever view model owns the current screen. Public helpers show or hide the back button,
 * switch backgrounds, pause or release the video and start SMS or Google sign-in.
 */
package com.selvatec.authentication

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.navigation.findNavController
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.welledor.sdk.R as R2
import com.selvatec.android.app.Interactors
import com.selvatec.android.di.prefetchFeed
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.extension.show
import com.selvatec.android.extension.subscribeToStateG
import com.selvatec.android.network.interceptors.UserAccessTokenInterceptor
import com.selvatec.android.sdk.internal.SDKInternal
import com.selvatec.android.ui.activities.BaseActivity
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.components.componentSignUp.popUpSignUp.CustomPopUpComponent
import com.selvatec.android.ui.onboarding.signUpProcess.di.signUpModule
import com.selvatec.android.utils.DialogBuilder
import com.selvatec.android.utils.GoogleSignInService
import com.selvatec.android.analytics.SDKEventUtil
import com.selvatec.android.analytics.events.OnboardingWalkthroughEvent
import com.selvatec.authentication.databinding.OnboardingActivityBinding
import app.onboarding.AnimationResources
import app.onboarding.AuthStep
import app.onboarding.DrawableResources
import app.onboarding.IdResources
import app.onboarding.LayoutResources
import app.onboarding.RawResources
import app.auth.AuthScreen
import app.auth.AuthViewModel
import app.auth.ResetEvent
import app.onboarding2.SignUpViewModel
import app.onboarding3.OnboardingEvent
import app.onboarding3.OnboardingScreen
import app.onboarding3.OnboardingStep
import app.onboarding3.screenName
import app.sms.SmsRetrieverReceiver
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import kotlin.math.abs

class OnBoardingStartActivity : BaseActivity() {
    /**
     * Built in setUpVideoPlayer before the binding exists and attached to the PlayerView later in
     * onCreate. releaseVideoPlayer sets it back to null, after which pauseVideo does nothing.
     */
    private var videoPlayer: ExoPlayer? = null
    /**
     * Created at the end of onCreate but only registered with the system once registerSmsRetriever
     * is called.
     */
    private var smsReceiver: SmsRetrieverReceiver? = null
    /**
     * Holds at most one pop-up: showPopUpDialog dismisses the previous dialog before storing the
     * new one, and the pop-up's button dismisses through this field.
     */
    private var popUpDialog: AlertDialog? = null

    private var activityResultLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Koin's viewModel() delegate resolves lazily, so the first access must come after
     * loadKoinModules(signUpModule) in onCreate. Note that this AuthViewModel field is named
     * signUpViewModel.
     */
    private val signUpViewModel: AuthViewModel by viewModel()
    /**
     * Typed SignUpViewModel despite its name. Its state drives the walkthrough events and the
     * sign-up branch of navigateBack.
     */
    private val walkthroughViewModel: SignUpViewModel by viewModel()

    /**
     * Assigned in onCreate. Every helper that touches the binding depends on onCreate having run
     * first.
     */
    private var binding: OnboardingActivityBinding by ResettableReference(ref)

    /**
     * Holds the x and y of the last ACTION_DOWN. It is emptied once a tap is reported, so the size
     * check in dispatchTouchEvent guards the index reads.
     */
    private var touchPoints: MutableList<Float> = mutableListOf(0f, 0f)
    /**
     * Maximum movement in pixels on each axis for a down/up pair to count as a tap. A down at
     * (100, 200) and an up at (110, 212) differ by 10 and 12, so they count as a tap. An up at
     * (100, 220) differs by 20 on y, so it does not.
     */
    private val touchSlop: Float = 15f

    fun showGoBackButton() {
        binding.goBack.show()
    }

    fun showImageScreen() {
        binding.imageScreen.show()
    }

    fun showLoginErrorDialog() {
        // Any exception while hiding progress, hiding the keyboard or building the dialog is only
        // printed, so the caller never fails.
        runCatching {
            hideProgress()
            hideKeyboard()
            DialogBuilder.showAlertDialog(
                0,
                this,
                this@OnBoardingStartActivity.getString(R2.string.login_error),
                true,
                false,
                this@OnBoardingStartActivity.getString(R2.string.account_locked),
                R2.string.common_cancel,
                R2.string.OK,
                {},
                {},
            )
        }.onFailure { throwable ->
            throwable.printStackTrace()
        }
    }

    fun unregisterSmsReceiver() {
        // Android throws IllegalArgumentException for a receiver that was never registered. That
        // exception is swallowed, so this can be called whether or not registerSmsRetriever ran.
        try {
            unregisterReceiver(smsReceiver)
        } catch (_: java.lang.IllegalArgumentException) {
        }
    }

    /**
     * A null linkText is treated as empty. onPositiveButtonClick fires when the link inside the
     * message is tapped. The single button dismisses the dialog and then runs
     * onNegativeButtonClick. The dialog is not cancelable, so that button is the only way to close
     * it.
     */
    private fun showPopUpDialog(
        context: Context,
        title: String,
        message: String,
        linkText: String? = "",
        negativeButtonText: String,
        onNegativeButtonClick: () -> Unit = {},
        onPositiveButtonClick: () -> Unit = {},
    ) {
        // Runs before the finishing check, so the keyboard is hidden even when no dialog appears.
        hideKeyboard(this)
        // Do nothing if context is an Activity that is finishing or destroyed.
        if (context is Activity && (context.isFinishing || context.isDestroyed)) {
            return
        }
        // Dismiss the dialog if it's already showing.
        popUpDialog?.dismiss()

        // Inflated without a parent because the dialog builder supplies the container.
        val dialogView = LayoutInflater.from(context).inflate(LayoutResources.popup_container_layout, null)

        val popUpView = dialogView.findViewById<CustomPopUpComponent>(IdResources.popUp)
        popUpView.setTitle(title)
        popUpView.setMessageWithLink(message, linkText ?: "", R2.color.ocean, true, true) {
            onPositiveButtonClick.invoke()
        }
        popUpView.setButtonAndClickListener(negativeButtonText) {
            popUpDialog?.dismiss()
            onNegativeButtonClick.invoke()
        }

        val builder = MaterialAlertDialogBuilder(context)
            .setView(dialogView)
            .setCancelable(false)

        // show() both displays the dialog and returns it, and the return value is kept for later
        // dismissal.
        popUpDialog = builder.show()
    }

    /**
     * Watches every touch before child views see it and reports taps as coordinates to
     * walkthroughViewModel.setBounds. It always returns what super returns, so normal touch
     * handling is unchanged. Move events are ignored, so only the down and up positions are
     * compared. Any exception during tracking is dropped.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        try {
            if (ev?.action == MotionEvent.ACTION_DOWN) {
                touchPoints.clear()
                touchPoints.add(ev.x)
                touchPoints.add(ev.y)
            } else if (touchPoints.size > 1 && ev?.action == MotionEvent.ACTION_UP &&
                abs(touchPoints[0] - ev.x) < touchSlop && abs(touchPoints[1] - ev.y) < touchSlop
            ) {
                walkthroughViewModel.setBounds(ev.x, ev.y)
                touchPoints.clear()
            }
        } catch (_: Exception) {
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Implementation to fade the images showing in screen
     */
    fun fadeInImage() {
        val anim = AnimationUtils.loadAnimation(this, AnimationResources.fade_in)
        showImageScreen()
        binding.imageScreen.startAnimation(anim)
    }

    /**
     * Walks the hierarchy depth-first in child order and returns the first leaf view whose
     * on-screen rectangle contains the screen point (x, y). Leaf matches do not check visibility,
     * but a match found inside a nested group is returned only if it isShown. Otherwise the search
     * continues with later siblings. A ViewGroup itself is never returned, and an empty group
     * yields null.
     */
    fun findShownViewAt(view: ViewGroup, x: Int, y: Int): View? {
        val count = view.childCount
        for (i in 0 until count) {
            val currentChild = view.getChildAt(i)
            if (currentChild is ViewGroup) {
                val childChild = findShownViewAt(currentChild, x, y)
                if (childChild != null && childChild.isShown) {
                    return childChild
                }
            } else {
                val childLocation = IntArray(2)
                currentChild.getLocationOnScreen(childLocation)
                val childRect = Rect(
                    childLocation[0],
                    childLocation[1],
                    childLocation[0] + currentChild.width,
                    childLocation[1] + currentChild.height,
                )
                // Rect.contains includes the left and top edges but excludes the right and bottom
                // ones. A child at (10, 20) sized 100×50 gives the rectangle (10, 20, 110, 70), so
                // x = 110 misses it.
                if (childRect.contains(x, y)) {
                    return currentChild
                }
            }
        }
        return null
    }

    val videoPlayerView: PlayerView
        get() = binding.videoPlaying

    fun openPrivacyPolicy() {
        // Any failure to start the viewer, such as having no app for ACTION_VIEW, is swallowed.
        try {
            val browserIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://www.vendor.example/children-friendly-privacy-policy"),
            )
            startActivity(browserIntent)
        } catch (exception: Exception) { }
    }

    fun hideGoBackButton() {
        binding.goBack.hide()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The player must exist before the binding is set up so it can be attached to videoPlaying
        // further down.
        setUpVideoPlayer()
        loadKoinModules(signUpModule)
        // Resets the shared failure counter kept on UserAccessTokenInterceptor each time
        // onboarding starts.
        UserAccessTokenInterceptor.unsuccessTries = 0
        binding = OnboardingActivityBinding.inflate(layoutInflater)
        Interactors.glide.loadImage(DrawableResources.sign_up_1, binding.imageScreen)

        binding?.let { bindingNotNull ->
            adjustFontScale(resources.configuration)

            setContentView(bindingNotNull.root)
            setTransitionAnimation()
            readIntentExtras()
            setUpClickListeners(bindingNotNull)
            observeViewModelState(bindingNotNull)
            registerTopToast(bindingNotNull.root)

            binding.videoPlaying.player = videoPlayer
            binding.videoPlaying.show()
        }

        // Enabled from the start, so every back press goes to navigateBack instead of the default
        // finish.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateBack()
            }
        }

        // Check secret action only in stg environment
        if ("prod".contains("stg")) {
            // Secret action to enable and disable Websockets tracking
            binding.imageScreen.setSafeOnClickListener {
                SDKEventUtil.testWSIsEnabled = !SDKEventUtil.testWSIsEnabled
            }
        }

        // Bound to this activity's lifecycle, so the dispatcher drops the callback when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, callback)

        // Launcher registration has to happen before the activity is started, which is why it is
        // done in onCreate. Only RESULT_OK results with data are handled. A missing or unknown
        // "navigation" extra leaves everything unchanged.
        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let {
                    when (it.getStringExtra("navigation")) {
                        AuthStep.login.toString() -> {
                            walkthroughViewModel.setSignUpMode(AuthStep.login)
                        }
                        AuthStep.signup.toString() -> {
                            walkthroughViewModel.setSignUpMode(AuthStep.signup)
                        }
                        AuthStep.finish.toString() -> {
                            this.finish()
                        }
                    }
                }
            }
        }
        // Only constructs the listener-backed receiver; it is not registered here.
        initSmsReceiver()
    }

    override fun onDestroy() {
        popUpDialog?.dismiss()
        popUpDialog = null
        releaseVideoPlayer()
        smsReceiver = null
        activityResultLauncher = null
        // Clears the image loader's memory cache and unloads the Koin module before
        // super.onDestroy, pairing with loadKoinModules in onCreate.
        walkthroughViewModel.glideInteractor.clearMemoryCache()
        unloadKoinModules(signUpModule)
        super.onDestroy()
    }

    private fun readIntentExtras() {
        // createResetIntent puts the flag under "1" and the code under "2". createIntent stores
        // false under "1", so a code is only forwarded for reset intents. A missing code becomes
        // an empty string.
        if (intent != null && intent.getBooleanExtra("1", false)) {
            val code = intent?.getStringExtra("2") ?: ""
            signUpViewModel.setCode(code)
        }
    }

    private fun setUpClickListeners(binding: OnboardingActivityBinding) {
        // Keyboard will hide when an area outside of the keyboard is touched
        binding.root.setSafeOnClickListener {
            hideKeyboard()
        }

        binding.goBack.setSafeOnClickListener {
            navigateBack()
        }
    }

    private fun observeViewModelState(binding: OnboardingActivityBinding) {
        // Reads this app's own version name so it can be passed to the view model together with
        // the package name.
        val versionName = packageManager.getPackageInfo(
            applicationContext
                .packageName,
            0,
        ).versionName

        signUpViewModel.setAppInfo(
            versionName,
            applicationContext.packageName,
        )
        // Each emission is dispatched on its eventName. Names without a branch are ignored here.
        walkthroughViewModel.state.subscribeToStateG(this) {
            when (it.eventName) {
                OnboardingScreen.LoginComplete -> {
                    binding.goBack.hide()
                    pauseVideo()
                }

                OnboardingScreen.Step16 -> {
                    hideProgress()
                }

                OnboardingScreen.Step31 -> {
                    // Clear the event in the state machine
                    signUpViewModel.setEventToNone()
                    hideKeyboard(this)
                    // The link in the message opens the privacy policy. The single button
                    // dismisses the pop-up, tracks the permission on a main-thread coroutine and
                    // sends BirthdayPermissionAccepted to the walkthrough state.
                    showPopUpDialog(
                        this,
                        getString(R2.string.parental_permission),
                        getString(R2.string.ask_guardian_permission_text),
                        getString(R2.string.privacy_notice_for_young_citizens_),
                        getString(R2.string.i_understand),
                        {
                            CoroutineScope(Dispatchers.Main).launch {
                                OnboardingWalkthroughEvent.trackBirthdayPermission()
                            }
                            walkthroughViewModel.handleEvent(OnboardingEvent.BirthdayPermissionAccepted)
                        },
                        {
                            openPrivacyPolicy()
                        },
                    )
                }

                OnboardingScreen.Step32 -> {
                    // Clear the event in the state machine
                    signUpViewModel.setEventToNone()
                    // Uses the default no-op callbacks, so the button only closes the pop-up and
                    // the message link does nothing extra.
                    showPopUpDialog(
                        this,
                        getString(R2.string.pwcPopUpTitle),
                        getString(R2.string.pwcPopUpMessage),
                        negativeButtonText = getString(R2.string.got_it),
                    )
                }

                OnboardingScreen.RequestFailed -> {
                    hideProgress()
                    hideKeyboard()
                }

                OnboardingScreen.Step11 -> {
                    hideProgress()
                    showTopToast(true, getString(R2.string.error_something_wrong))
                }

                OnboardingScreen.Step08 -> {
                    hideProgress()
                    // The error code is converted to Int and used as a string resource id. If
                    // there is no code, only the progress indicator is hidden.
                    it.errorCode?.let {
                        showTopToast(true, getString(it.toInt()))
                    }
                }

                OnboardingScreen.Loading -> {
                    hideProgress()
                    // Both tutorial and pop-up preferences are turned on before leaving. A silent
                    // login happens only when goTo8Stage is set, and the activity finishes either
                    // way.
                    walkthroughViewModel.getOnboardingPreferences().enableTutorial()
                    walkthroughViewModel.getOnboardingPreferences().enablePopUp()
                    if (it.goTo8Stage) {
                        SDKInternal.silentLogin(WeakReference(this), true)
                    }
                    finish()
                }

                OnboardingScreen.Step26 -> {
                    binding.goBack.show()
                    walkthroughViewModel.glideInteractor
                        .loadImage(R2.drawable.ic_direction_back, binding.arrow)
                }

                OnboardingScreen.Step35 -> {
                    hideProgress()
                    hideKeyboard()
                    binding.goBack.show()
                }

                else -> {}
            }
        }

        // Any event without its own branch falls through to else and hides the progress indicator,
        // so a leftover spinner is cleared by any event.
        signUpViewModel.uiState.subscribeToState(this) {
            when (it.eventName) {
                ResetEvent.ReturnToLoginEmail -> {
                    walkthroughViewModel.setOnboarding(false)
                    hideProgress()
                    // Pops back to loginEmail while keeping that destination, so it becomes the
                    // visible screen.
                    findNavController(IdResources.nav_host_onboarding).popBackStack(IdResources.loginEmail, false)
                }

                // A reset link's code opens the code screen, which shows the code.
                ResetEvent.CodeEntered -> {
                    signUpViewModel.setEventToNone()
                    findNavController(IdResources.nav_host_onboarding).navigate(IdResources.resetPasswordCheckEmailView)
                }

                ResetEvent.RequestCompleted -> {
                    hideProgress()
                    hideKeyboard()
                }

                ResetEvent.LoginSucceeded -> {
                    // The feed prefetch is started before the SDK user is switched to the
                    // profileId and the silent login runs.
                    prefetchFeed(
                        WeakReference(
                            this,
                        ),
                        walkthroughViewModel.preferencesInteractor,
                    )
                    hideProgress()
                    SDKInternal.changeBrazeUser(WeakReference(this), it.profileId)
                    loginSilentlyAndFinish()
                }

                ResetEvent.BackHidden -> {
                    binding.goBack.hide()
                }

                ResetEvent.PopScreen -> {
                    hideProgress()
                    binding.goBack.show()
                }

                // For loading
                ResetEvent.Loading -> {
                    showProgress()
                }

                ResetEvent.OpenSignUpEmail -> {
                    // The event is reset before navigating, matching the other one-shot branches
                    // that clear the event first.
                    signUpViewModel.setEventToNone()
                    findNavController(IdResources.nav_host_onboarding).navigate(
                        IdResources.signUpEmail,
                    )
                }

                ResetEvent.RequestFailed -> {
                    hideProgress()
                    hideKeyboard()
                }

                ResetEvent.ScreenChanged -> {
                    hideProgress()
                    hideKeyboard()
                }

                ResetEvent.Idle -> {
                    hideProgress()
                }

                ResetEvent.None -> {
                    hideProgress()
                }

                ResetEvent.NavigationCleared -> {
                    hideProgress()
                    binding.goBack.hide()
                }

                ResetEvent.PushScreen -> {
                    hideProgress()
                    hideKeyboard()
                    binding.goBack.show()
                }

                ResetEvent.HideBack -> {
                    hideProgress()
                    binding.goBack.hide()
                }

                else -> {
                    hideProgress()
                }
            }
        }
    }

    /**
     * The final step ignores back. On the initial launch screen, back is tracked and every
     * activity in the task is finished. The flag onboarding then decides whether the
     * walkthrough step or the auth screen chooses the navigation.
     */
    private fun navigateBack() {
        if (walkthroughViewModel.state.value.screen == OnboardingStep.FinalStep) {
            return
        }
        if (walkthroughViewModel.state.value.screen == OnboardingStep.InitialLaunchScreen) {
            trackBackEvent(OnboardingStep.InitialLaunchScreen)
            finishAffinity()
            return
        }
        if (walkthroughViewModel.state.value.onboarding) {
            val screen = walkthroughViewModel.state.value.screen
            when (screen) {
                // Some steps reset their own inputs before going up: the country for MobileNumber,
                // the name fields and verification code for FirstLastName, and the inputs for
                // Birthday. Steps not listed do not navigate.
                OnboardingStep.Email -> {
                    findNavController(IdResources.nav_host_onboarding).navigateUp()
                }
                OnboardingStep.MobileNumber -> {
                    walkthroughViewModel.setDefaultCountry()
                    findNavController(IdResources.nav_host_onboarding).navigateUp()
                }
                OnboardingStep.VerificationCode -> {
                    findNavController(IdResources.nav_host_onboarding).navigateUp()
                }
                OnboardingStep.FirstLastName -> {
                    walkthroughViewModel.clearInputs()
                    walkthroughViewModel.resetSignUpVerificationCode()
                    findNavController(IdResources.nav_host_onboarding).navigateUp()
                }
                OnboardingStep.Birthday -> {
                    walkthroughViewModel.clearBirthDate()
                    findNavController(IdResources.nav_host_onboarding).navigateUp()
                }
                else -> {}
            }
            // Tracked for every screen in the sign-up branch, including unlisted ones.
            // trackBackEvent itself skips steps that have no name.
            trackBackEvent(screen)
        } else {
            // Outside the sign-up screens, only the listed auth screens navigate up. Any other
            // screen leaves back doing nothing.
            when (signUpViewModel.uiState.stateCurrentValue.currentScreen) {
                AuthScreen.LoginPassowrd -> {
                    findNavController(IdResources.nav_host_onboarding).navigateUp()
                }
                AuthScreen.LoginEmail -> {
                    findNavController(IdResources.nav_host_onboarding).navigateUp()
                }
                AuthScreen.ResetEmail -> {
                    findNavController(IdResources.nav_host_onboarding).navigateUp()
                }
                AuthScreen.ResetPassword -> {
                    findNavController(IdResources.nav_host_onboarding).navigateUp()
                }

                AuthScreen.ResetPasswordEmail -> {
                    findNavController(IdResources.nav_host_onboarding).navigateUp()
                }

                AuthScreen.ResetCode -> {
                    findNavController(IdResources.nav_host_onboarding).navigateUp()
                }
                else -> {}
            }
        }
    }

    private fun initSmsReceiver() {
        this.smsReceiver = SmsRetrieverReceiver(
            object : SmsRetrieverReceiver.Listener {
                // A received code is forwarded as the OTP. Timeout and failure produce no action.
                override fun onCodeReceived(smsCode: String) {
                    walkthroughViewModel.setOtp(smsCode)
                }
                override fun onTimeout() {
                }
                override fun onFailure() {
                }
            },
        )
    }

    private fun loginSilentlyAndFinish() {
        // The view model is notified first, then the SDK silent login gets a weak reference to
        // this activity, and finally the activity closes.
        signUpViewModel.observeAppStarted()
        SDKInternal.silentLogin(WeakReference(this), true)
        finish()
    }

    private fun trackBackEvent(step: OnboardingStep) {
        val stepName = step.screenName()
        // Steps whose name is empty are not tracked. The tracking call runs in a new main-thread
        // coroutine scope.
        if (stepName != "") {
            CoroutineScope(Dispatchers.Main).launch {
                OnboardingWalkthroughEvent.trackBackButtonClicked(stepName)
            }
        }
    }

    private fun setUpVideoPlayer() {
        val video = RawResources.eye_of_the_tiger
        // An android.resource URI of the form package/resourceId lets ExoPlayer read the raw
        // resource directly.
        val uri = Uri.parse("android.resource://$packageName/$video")
        videoPlayer = ExoPlayer.Builder(this).build()
        // Playback starts as soon as preparation finishes, and with REPEAT_MODE_OFF the video
        // plays through once.
        videoPlayer?.playWhenReady = true
        videoPlayer?.repeatMode = Player.REPEAT_MODE_OFF
        val mediaItem: MediaItem = MediaItem.fromUri(uri)
        videoPlayer?.setMediaItem(mediaItem)
        videoPlayer?.prepare()
    }

    fun setYellowBackground() {
        // Passing a null theme to getColor reads the color resource without theme attributes.
        binding.screenContainer.setBackgroundColor(getResources().getColor(R2.color.yellow_screen, null))
    }

    fun setWhiteBackground() {
        binding.screenContainer.setBackgroundColor(getResources().getColor(R2.color.white, null))
    }

    fun hideImageScreen() {
        binding.imageScreen.hide()
    }

    /**
     * On success the ID token is sent to the walkthrough state as SendGoogleToken. On failure only
     * the progress indicator is hidden.
     */
    fun launchGoogleSignIn() {
        GoogleSignInService.oneTapSignIn(
            this,
            {
                Log.d("onActivityResult", "Got ID token.")
                walkthroughViewModel.handleEvent(
                    OnboardingEvent.SendGoogleToken(it),
                )
            },
            {
                hideProgress()
            },
        )
    }

    fun pauseVideo() {
        // Setting playWhenReady to false pauses playback but keeps the player and its position,
        // unlike releaseVideoPlayer.
        videoPlayer?.playWhenReady = false
    }

    fun registerSmsRetriever() {
        try {
            // The receiver only accepts SMS_RETRIEVED broadcasts from senders holding the Play
            // services SEND permission. It is exported because those broadcasts come from outside
            // this app. Any exception from registration or from starting the retriever is
            // swallowed.
            ContextCompat.registerReceiver(
                this,
                smsReceiver,
                IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED"),
                "com.google.android.gms.auth.api.phone.permission.SEND",
                null,
                ContextCompat.RECEIVER_EXPORTED,
            )
            val client = SmsRetriever.getClient(this)

            client.startSmsRetriever()
        } catch (exception: java.lang.Exception) { }
    }

    fun releaseVideoPlayer() {
        // The player is stopped and released before the field is cleared, so the next call finds
        // null and does nothing.
        videoPlayer?.stop()
        videoPlayer?.release()
        videoPlayer = null
    }

    companion object {
        /**
         * Produces an intent that makes readIntentExtras pass the code to signUpViewModel.setCode
         * when fromOtherActivity is true.
         */
        fun createResetIntent(
            context: Context,
            fromOtherActivity: Boolean,
            code: String,
        ): Intent {
            val intent = Intent(context, OnBoardingStartActivity::class.java)
                .putExtra("1", fromOtherActivity)
                .putExtra("2", code)
            return intent
        }

        /**
         * Stores false under "1" so no code is read on start. showAnimation is stored under "3".
         */
        fun createIntent(context: Context, showAnimation: Boolean = true): Intent =
            Intent(context, OnBoardingStartActivity::class.java)
                .putExtra("1", false)
                .putExtra("3", showAnimation)
    }
}
