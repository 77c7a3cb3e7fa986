/*
 * Turns an Animator's start, repeat, cancel and end events into optional lambdas, using one shared
 * cancelled flag so the end event can tell a finished run from an aborted one.
 */
package ly.img.android.pesdk.utils

import android.animation.Animator

/**
 * Animator.AnimatorListener implementation that handles basic cancellation logic and delegates actions to
 * callbacks. `ifDone` is only called in `onAnimationEnd()` when the animation was not cancelled,
 * while `ifDoneOrCanceled` is always called there.
 */
class CallbackAnimatorListener(
    private val atStart: () -> Unit = {},
    private val ifDoneOrCanceled: () -> Unit = {},
    private val ifCanceled: () -> Unit = {},
    private val whenRepeat: () -> Unit = {},
    private val ifDone: () -> Unit = {}
) : Animator.AnimatorListener {

    // Cleared on every start, so a listener reused across runs reports only the current run's
    // cancellation.
    private var cancelled = false

    override fun onAnimationCancel(animation: Animator) {
        // Must be set here, because Android's Animator calls onAnimationEnd after
        // onAnimationCancel, and this flag makes that end skip ifDone.
        cancelled = true
        ifCanceled.invoke()
    }

    override fun onAnimationEnd(animation: Animator) {
        if (!cancelled) {
            ifDone()
        }

        ifDoneOrCanceled()
    }

    override fun onAnimationRepeat(animation: Animator) {
        whenRepeat()
    }

    override fun onAnimationStart(animation: Animator) {
        cancelled = false
        atStart()
    }
}
