/*
 * Shows a timed sign-up interstitial: an image, an optional heading, a subtitle, then a
 * tick-to-smiley frame animation that gives way to a zooming logo. Callers build the launch Intent
 * with createIntent, and onCreate reads the same extras to fill the views. A CountDownTimer then
 * drives the sequence by counting 100 ms ticks. When the timer ends, the activity finishes with
 * RESULT_OK. Back cancels the timer and returns RESULT_CANCELED.
 */
package com.selvatec.authentication.signUpProcess

import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.WindowManager
import android.view.animation.AnimationUtils

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat

import app.onboarding.AnimationResources
import app.onboarding.DrawableResources
import app.signup.binding.SignUpIntermediateScreenBinding

import com.welledor.sdk.AppResources
import com.selvatec.android.app.Interactors
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.show
import com.selvatec.android.extension.unshow
import com.selvatec.android.ui.activities.BaseActivity

class SignUpIntermediateScreen : BaseActivity() {
    companion object IntentFactory {
        /**
         * This is the default duration. yayDelay compares durationMs against it to choose the logo
         * delay.
         */
        private const val LONG_DURATION_MS = 4800L
        private const val IMAGE_EXTRA = "1"
        private const val TEXT_EXTRA = "2"
        private const val SUBTITLE_EXTRA = "3"
        private const val TIMER_EXTRA = "0"

        fun getDefaultDuration() = LONG_DURATION_MS

        /**
         * text defaults to -1, which onCreate reads as a request to hide the small heading.
         */
        fun createIntent(
            context: Context,
            imageResId: Int,
            text: Int = -1,
            subTitle: Int,
            duration: Long = getDefaultDuration()
        ) = Intent(context, SignUpIntermediateScreen::class.java)
            .putExtra(IMAGE_EXTRA, imageResId)
            .putExtra(TEXT_EXTRA, text)
            .putExtra(SUBTITLE_EXTRA, subTitle)
            .putExtra(TIMER_EXTRA, duration)
    }

    private lateinit var binding: SignUpIntermediateScreenBinding
    private lateinit var timer: CountDownTimer

    private lateinit var smileyAnimation: AnimationDrawable

    private var durationMs: Long = 0L

    private val handler = Handler(Looper.getMainLooper())

    /**
     * With 4800 ms the logo zoom is posted 3500 ms after tick 7; any other duration waits 4500 ms.
     */
    private fun yayDelay() = if (durationMs == LONG_DURATION_MS) {
        3500L
    } else {
        4500L
    }

    /**
     * The texts are removed 200 ms after the logo zoom starts.
     */
    private fun postHideTexts() {
        handler.postDelayed({
            hideTexts()
        }, 200)
    }

    private fun hideTexts() {
        binding.texts.unshow()
    }

    private fun startTimer() {
        // This counts onTick calls rather than elapsed time; the anonymous timer captures it.
        var ticks = 0;
        // Ticks every 100 ms: the smiley starts on tick 6, the logo replaces it on tick 7
        timer = object : CountDownTimer(durationMs, 100) {

            override fun onTick(millisUntilFinished: Long) {
                ticks++

                if (ticks == 6) {
                    // smileyAnimation is assigned in onCreate before startTimer runs, so it is
                    // ready here.
                    smileyAnimation.start()
                    // Pattern {0, 150}: no lead-in pause, one 150 ms buzz.
                    applicationContext.vibrate(longArrayOf(0, 150))
                }

                if (ticks == 7) {
                    binding.tickViewToSmiley.unshow()
                    binding.eight.show()

                    fun animateEightIn() {
                        val myAnim = AnimationUtils.loadAnimation(applicationContext, AnimationResources.zoom_in_extra)
                        binding.eight.startAnimation(myAnim)

                        postHideTexts()
                    }

                    // The wait before the zoom comes from yayDelay, measured from tick 7.
                    handler.postDelayed(
                        {
                            animateEightIn()
                        }, yayDelay()
                    )
                }
            }

            // The caller receives RESULT_OK only when the full duration elapses.
            override fun onFinish() {
                setResult(RESULT_OK)
                finish()
            }
        }

        timer.start()
    }

    /**
     * Returns silently when no Vibrator is available. A repeat index of -1 plays the pattern once.
     * API 26 and above use a VibrationEffect waveform; older versions use the pattern overload.
     */
    fun Context.vibrate(pattern: LongArray) {
        // VIBRATE
        val vibrator = applicationContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator? ?: return

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(
                VibrationEffect.createWaveform(
                    pattern, -1
                )
            )
        } else {
            vibrator.vibrate(pattern, -1)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SignUpIntermediateScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        overridePendingTransition(AppResources.anim.fade_in_slides, AppResources.anim.fade_out_slides)


        // FLAG_LAYOUT_NO_LIMITS lets the layout extend past the window's screen bounds.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )

        // The timer is cancelled first so that a later onFinish cannot overwrite RESULT_CANCELED
        // with RESULT_OK.
        onBackPressedDispatcher.addCallback(
            this, object : OnBackPressedCallback(enabled = true) {
                override fun handleOnBackPressed() {
                    timer.cancel()
                    setResult(RESULT_CANCELED)
                    finish()
                }
            }
        )

        // The background is set before the cast below, which needs it to be an AnimationDrawable.
        binding.tickViewToSmiley.background = ContextCompat.getDrawable(this, DrawableResources.tick_view_to_smiley_animation)
        // The logo stays hidden until tick 7.
        binding.eight.unshow()

        smileyAnimation = binding.tickViewToSmiley.background as AnimationDrawable

        val textResId = intent.getIntExtra(TEXT_EXTRA, AppResources.string.you_re_one_step_closer)
        val subText = intent.getIntExtra(SUBTITLE_EXTRA, AppResources.string.to_chng_world)

        // -1 is the sentinel for no heading.
        if (textResId == -1) {
            binding.smallText.hide()
        } else {
            binding.smallText.show()
            binding.smallText.text = resources.getString(textResId)
        }

        binding.subtitle.text = resources.getString(subText)

        Interactors.glide.loadImage(intent.getIntExtra(IMAGE_EXTRA, AppResources.drawable.step_1_completed), binding.imageOfIntermediate)

        // createIntent always sets this extra, so the 5000 ms default applies only to intents
        // built elsewhere.
        durationMs = intent.getLongExtra(TIMER_EXTRA, 5 * 1000)
        // This must run after durationMs and smileyAnimation are set, because the timer reads
        // both.
        startTimer()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Cancelling stops ticks and onFinish from running after the activity is destroyed.
        timer.cancel()
        handler.removeCallbacksAndMessages(null)

    }

}
