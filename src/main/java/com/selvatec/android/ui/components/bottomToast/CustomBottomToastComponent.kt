/*
 * Shows a text message that slides up from the bottom and hides itself again after two seconds.
 * Each showBottomToast call sets the text, makes the view visible, plays the slide-in animation
 * and restarts one shared CountDownTimer. When that timer finishes, the slide-out animation runs,
 * and its end listener hides the view.
 */
package com.selvatec.android.ui.components.bottomToast

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import app.ui.binding.BottomToastBinding
import com.welledor.sdk.R
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.show

class CustomBottomToastComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyle, defStyleRes) {

    private val binding = BottomToastBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Holds the latest toast's timer. It is lateinit because no timer exists before the first
     * message, which is why the isInitialized check guards the cancel.
     */
    private lateinit var countDownTimer: CountDownTimer

    fun showBottomToast(message: String) {
        val slideIn = AnimationUtils.loadAnimation(context, R.anim.trans_bottom_in)
        val slideOut = AnimationUtils.loadAnimation(context, R.anim.trans_bottom_out)

        binding.bottomToast.apply {
            text = message
            show()
            startAnimation(slideIn)
        }

        // Cancelling the earlier timer means a second message shown within two seconds gets a full
        // two seconds of its own instead of being slid out early.
        if (this::countDownTimer.isInitialized)
            countDownTimer.cancel()

        // Slides the toast out and hides it after two seconds
        countDownTimer = object : CountDownTimer(2000, 1000) {
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                binding.bottomToast.apply {
                    startAnimation(slideOut)
                    slideOut.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation?) {
                        }

                        override fun onAnimationEnd(animation: Animation?) {
                            // Hiding only when the slide-out ends keeps the toast visible while it
                            // animates away.
                            binding.bottomToast.hide()
                        }

                        override fun onAnimationRepeat(animation: Animation?) {
                        }
                    })
                }
                cancel()
            }

        }
        countDownTimer.start()
    }
}
