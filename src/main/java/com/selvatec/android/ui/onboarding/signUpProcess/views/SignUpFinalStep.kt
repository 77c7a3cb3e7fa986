/*
 * Runs the last sign-up screen. On view creation it marks the final onboarding step, goes full
 * screen, hides the host's back button and sends Braze user and sign-up events before emitting a
 * Back event. Each onStart builds a looping forest video on the host activity's player view and
 * starts a 5.1-second countdown. That countdown drives the tick-to-smiley animation, a vibration,
 * the eight's zoom-in and the hiding of the texts, then ends in the view model's loading state.
 * onPause pauses the video, and onDestroy hides it, cancels the countdown and frees the player.
 */
package com.selvatec.android.ui.onboarding.signUpProcess.views

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.onboarding.AnimationResources
import app.onboarding.DrawableResources
import app.onboarding.RawResources
import app.onboarding2.SignUpState
import app.onboarding2.SignUpViewModel
import app.onboarding3.OnboardingEvent
import app.onboarding3.OnboardingStep
import app.signup.binding.FragmentSignUpFinalStepBinding
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.setFullScreen
import com.selvatec.android.extension.show
import com.selvatec.android.extension.unshow
import com.selvatec.android.sdk.internal.SDKInternal
import com.selvatec.authentication.OnBoardingStartActivity
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import java.lang.ref.WeakReference

class SignUpFinalStep : Fragment() {

    /**
     * Taken from the background set in setAnimation and started on tick 6 of the countdown.
     */
    internal lateinit var eightAnimation: AnimationDrawable
    private lateinit var timer: CountDownTimer
    private val DELAY_IN_FOREST = 5100L
    private val COUNTDOWN_INTERVAL = 100L

    internal lateinit var binding: FragmentSignUpFinalStepBinding

    /**
     * Null until onStart builds it and again after releasePlayer, which is why the player helpers
     * use safe calls.
     */
    private var player: ExoPlayer? = null

    /**
     * Koin scopes this to the activity, so state set on earlier sign-up screens, such as the user
     * body, is visible here.
     */
    internal val viewModel by activityViewModel<SignUpViewModel>()

    /**
     * Vibration on-time in ms, with VIBRATION_RANGE_START as the delay before it, giving the
     * waveform [0, 150].
     */
    internal val VIBRATION_RANGE = 150L
    internal var VIBRATION_RANGE_START = 0L
    internal val DELAY_IN_ZOOM_IN = 4000L
    private val UNSHOW_TEXTS_DELAY = 200L

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            FragmentSignUpFinalStepBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.navigateToScreen(OnboardingStep.FinalStep, true)
        (activity as OnBoardingStartActivity).setFullScreen {}
        setAnimation()
        setUpNext()
        setUpLastStepsBeforeSignup()
    }

    private fun setAnimation() {
        binding.tickViewToSmiley.background =
            ContextCompat.getDrawable(
                requireContext(),
                DrawableResources.tick_view_to_smiley_animation
            )
        eightAnimation = binding.tickViewToSmiley.background as AnimationDrawable
    }

    private fun setUpLastStepsBeforeSignup() {

        // The Braze user is switched only when an influencer id is stored. The sign-up event below
        // is sent only when the state holds a user body, and the state cast throws if the value is
        // not a SignUpState.
        viewModel.preferencesInteractor.influencerId?.let {
            SDKInternal.changeBrazeUser(WeakReference(requireContext()), it)
        }

        (viewModel.state.value as SignUpState).userBody?.let {
            SDKInternal.sendBrazeSignupSuccessEvent(WeakReference(requireContext()), it)
        }

        viewModel.handleEvent(OnboardingEvent.Back)
    }

    private fun setUpNext() {
        (activity as OnBoardingStartActivity).hideGoBackButton()
    }

    private fun setUpVideoPlayer() {
        // Builds an android.resource URI from the package name and raw resource id so the player
        // reads the bundled video.
        val uri = Uri.parse(
            "android.resource://" + requireContext().packageName + "/" +
                RawResources.onboardingcompletedforestvideo
        )
        // Built on the application context, and a new player is created on every onStart.
        releasePlayer()
        player = ExoPlayer.Builder(requireContext().applicationContext).build()

        (activity as OnBoardingStartActivity).videoPlayerView.setPlayer(
            player
        )
        player!!.setPlayWhenReady(true)
        player!!.setRepeatMode(Player.REPEAT_MODE_ALL)
        playPlayer(uri)
        (activity as OnBoardingStartActivity).videoPlayerView.show()
    }

    private fun startTimer() {
        binding.tickViewToSmiley.background =
            ContextCompat.getDrawable(
                requireContext(),
                DrawableResources.tick_view_to_smiley_animation
            )
        eightAnimation = binding.tickViewToSmiley.background as AnimationDrawable
        // Counts onTick calls. CountDownTimer fires its first tick at start, so tick 6 lands near
        // 500 ms and tick 7 near 600 ms. The zoom follows near 4.6 s, the texts vanish near 4.8 s
        // and onFinish runs at 5.1 s.
        var step = 0
        if (::timer.isInitialized) timer.cancel()
        timer = object : CountDownTimer(DELAY_IN_FOREST, COUNTDOWN_INTERVAL) {
            override fun onFinish() {
                // Hands off to the view model's loading state once the countdown ends.
                viewModel.showLoading()
            }

            // Tick 6 plays the smiley animation, tick 7 swaps it for the eight and zooms in.
            override fun onTick(millisUntilFinished: Long) {
                step++
                if (step == 6) {
                    eightAnimation.start()
                    // Skipped when the fragment has detached and context is null.
                    context?.vibrate(longArrayOf(VIBRATION_RANGE_START, VIBRATION_RANGE))
                } else if (step == 7) {
                    binding.tickViewToSmiley.unshow()
                    binding.eight.show()
                    // Posted on the main looper, so the zoom runs DELAY_IN_ZOOM_IN after tick 7
                    // whatever the later ticks do.
                    context?.let { context ->
                        Handler(Looper.getMainLooper()).postDelayed({
                            zoomInEight(
                                AnimationUtils.loadAnimation(
                                    context,
                                    AnimationResources.zoom_in_sign_up_final_step
                                )
                            )
                        }, DELAY_IN_ZOOM_IN)
                    }
                }
            }
        }
        timer.start()
    }

    /**
     * Starts the zoom on the eight and schedules the texts to disappear UNSHOW_TEXTS_DELAY later.
     */
    internal fun zoomInEight(zoomInEightAnimation: Animation) {
        binding.eight.startAnimation(zoomInEightAnimation)
        hideTexts()
    }

    private fun hideTexts() {
        Handler(Looper.getMainLooper()).postDelayed({
            binding.texts.unshow()
        }, UNSHOW_TEXTS_DELAY)
    }

    /**
     * Undoes onStart's setup. The timer is lateinit, so onStart must have run before this.
     */
    override fun onDestroy() {
        (activity as OnBoardingStartActivity).videoPlayerView.hide()
        timer.cancel()
        releasePlayer()
        super.onDestroy()
    }

    /**
     * Only pauses here; the player stays built until onDestroy releases it.
     */
    override fun onPause() {
        pausePlayer()
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        setUpVideoPlayer()
        startTimer()
    }

    /**
     * A member extension usable only inside this fragment, which returns silently when no vibrator
     * service exists.
     */
    fun Context.vibrate(pattern: LongArray) {
        val vibrator =
            this.applicationContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator? ?: return
        // API 26 and later take a VibrationEffect waveform, while older versions use the pattern
        // overload. In both, -1 means the pattern plays once without repeating.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createWaveform(pattern, -1))
        } else {
            vibrator.vibrate(pattern, -1)
        }
    }

    fun pausePlayer() {
        player?.setPlayWhenReady(false)
    }

    /**
     * Does nothing when the player is null, that is, before setUpVideoPlayer or after
     * releasePlayer.
     */
    fun playPlayer(uri: Uri) {
        player?.let { player ->
            player.stop()
            player.setMediaItem(MediaItem.fromUri(uri))
            player.prepare()
            player.play()
        }
    }

    /**
     * Stops and releases the player, then drops the reference so later pause or play calls do
     * nothing.
     */
    fun releasePlayer() {
        player?.let { player ->
            player.stop()
            player.release()
        }
        player = null
    }
}
