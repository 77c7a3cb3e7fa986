/*
 * Adds pinch-to-zoom to a view: once a second finger goes down, the view scales with the distance
 * between the two fingers and follows them across the screen, and on release or cancel it animates
 * back to scale 1 at position 0,0. The init block installs a MultiTouchListener whose callbacks
 * drive the gesture and forward single and double taps to the supplied lambdas. startScaling must
 * run before onMove, because it records the drag offset and baseline finger distance that onMove
 * reads. The isScaling flag gates the moves and decides whether onEndScale fires.
 */
package com.selvatec.android.utils

import android.os.CountDownTimer
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.atan2
import kotlin.math.sqrt

class ScaleTouchListener (view: View?, val onDoubleTap: () -> Unit, val onSingleTap: () -> Unit,
                          val onStartScale: () -> Unit, val onEndScale: () -> Unit
) {

    private var countDownTimer: CountDownTimer? = null
    /**
     * dx and dy hold the gap between the first finger's screen position and the view's position
     * when scaling starts.
     */
    private var touchDist = 0f

    private var dx: Float = 0f
    private var dy: Float = 0f

    private var isScaling = false

    private var newRot = 0f
    private var angle = 0f
    private var restoreAngle = 0f


    @Suppress("PrivatePropertyName")
    private var oldDist = MIN_SCALE.toFloat()

    private var scaleDiff = 0f

    /**
     * If there is no view, the starting size falls back to 100.
     */
    private var startingWidth = if (view != null) view.width else 100
    private var startingHeight = if (view != null) view.height else 100


    private fun isImage(v: View?): Boolean {
        return v is ImageView || v is AppCompatImageView
    }

    private fun onMove(v: View, event: MotionEvent) {
        val newDist = touchDistance(event)

        if (newDist > MIN_TOUCH_DISTANCE) {


            // The scale is the finger-distance ratio times the current scale; for example, a
            // baseline of 200 px, a current distance of 300 px and a scaleX of 1 give 1.5.
            val scale = newDist / oldDist * v.scaleX

            // Only apply the new scale while it stays within the allowed range
            if (scale > MIN_SCALE && scale <= MAX_SCALE) {
                scaleDiff = scale
                // The pivot is the first finger's position inside the view, so the zoom grows out
                // from under that finger.
                v.pivotX = event.getX(0)
                v.pivotY = event.getY(0)
                v.scaleX = scale
                v.scaleY = scale
                oldDist = newDist
            }
        }

        // The view is moved even when the fingers are too close to rescale, which keeps the grab
        // point under the first finger.
        v.x = event.rawX - dx
        v.y = event.rawY - dy
    }

    private fun resetPosition(v: View) {
        v.animate()
            .x(0f)
            .y(0f)
            .setDuration(SCALE_ANIMATION_DURATION)
            .setInterpolator(LinearInterpolator()).start()
    }

    /**
     * Sets scaleDiff back to 1 and animates both axes to scale 1 over 100 ms.
     */
    private fun resetScale(v: View?) {
        /*
            Animate scale back to 1.0
         */
        scaleDiff = MIN_SCALE.toFloat()

        v?.animate()?.scaleY(MIN_SCALE.toFloat())?.setDuration(SCALE_ANIMATION_DURATION)
        v?.animate()?.scaleX(MIN_SCALE.toFloat())?.setDuration(SCALE_ANIMATION_DURATION)
    }

    private fun resetView(v: View) {
        resetScale(v)
        resetPosition(v)
        restoreRotation(v)

        // Lets the parent intercept touches again, undoing the block set in startScaling.
        v.parent?.requestDisallowInterceptTouchEvent(false)
    }

    private fun restoreRotation(v: View?) {
        // Image views skip the rotation restore.
        if (isImage(v)) {
            return
        }

        // The view is rotated by restoreAngle modulo 360, and restoreAngle is then cleared.
        v?.animate()?.rotationBy(restoreAngle % 360)?.setDuration(SCALE_ANIMATION_DURATION)?.setInterpolator(LinearInterpolator())
            ?.start()
        restoreAngle = 0f
    }

    private fun startScaling(v: View, event: MotionEvent) {
        isScaling = true

        // Stops parent containers from taking over the touch stream while the pinch is active.
        v.parent?.requestDisallowInterceptTouchEvent(true)

        dx = event.rawX - v.x
        dy = event.rawY - v.y
        oldDist = touchDistance(event)
    }




    /**
     * Both methods need at least two pointers, because they read pointer indices 0 and 1.
     */
    private fun touchDistance(event: MotionEvent): Float {
        val x =
            event.getX(0) - event.getX(1)

        val y =
            event.getY(0) - event.getY(1)

        return sqrt((x * x) + (y * y))
    }

    /**
     * atan2 gives -180 to 180 degrees; for example, dx 1 and dy 1 give 45.
     */
    private fun touchRotation(event: MotionEvent): Float {
        val x = (event.getX(0) - event.getX(1)).toDouble()
        val y = (event.getY(0) - event.getY(1)).toDouble()

        val radians = atan2(y, x)
        return Math.toDegrees(radians).toFloat()
    }

    fun doAfter(millis: Long, function: () -> Unit) {
        // Any pending timer is cancelled, so only the most recent doAfter callback runs.
        countDownTimer?.cancel()
        countDownTimer = object: CountDownTimer(millis, millis) {
            override fun onFinish() {
                function()
            }

            override fun onTick(millisUntilFinished: Long) {
                //do nothing
            }
        }
        countDownTimer?.start()
    }






    init {

        if (view != null) {
            view.setOnTouchListener(
                MultiTouchListener(
                    object: MultiTouchListener.IMultiTouchListener {
                        override fun on2PointerDown(event: MotionEvent) {

                            onStartScale()

                            startScaling(view, event)
                            super.on2PointerDown(event)
                        }
                        override fun on1PointerUp(event: MotionEvent) {
                            if (isScaling) {
                                resetView(view)

                                // The delay matches the 100 ms reset animation, so onEndScale
                                // fires after the view has settled.
                                doAfter(100) {
                                    onEndScale()
                                }
                            }
                            isScaling = false

                            super.on1PointerUp(event)
                        }

                        override fun on1PointerSingleTap(event: MotionEvent) {
                            onSingleTap()
                        }

                        override fun on1PointerDoubleTap(event: MotionEvent) {
                            onDoubleTap()
                        }

                        override fun onCancelTouch(event: MotionEvent?) {

                            if (isScaling) {
                                doAfter(100) {
                                    onEndScale()
                                }
                            }
                            // A cancel always resets the view, but onEndScale fires only if a
                            // pinch was in progress.
                            resetView(view)
                            isScaling = false

                            super.onCancelTouch(event)
                        }

                        override fun onPointerMove(event: MotionEvent) {
                            if (isScaling && event.pointerCount == 2) {
                                onMove(
                                    view,
                                    event
                                )
                            }
                            super.onPointerMove(event)
                        }

                    }
                )
            )
        }
    }

}

/**
 * Scale 1 is both the resting size and the lower limit, and 4 is the upper limit.
 */
private const val MIN_SCALE = 1
private const val MAX_SCALE = 4
private const val MIN_TOUCH_DISTANCE = 10f

private const val SCALE_ANIMATION_DURATION = 100L
private const val ROTATION_ACTIVE = false
