/*
 * Turns a fling that is both long and fast enough into one callback call. onDown returns true so
 * the detector keeps following the gesture and can report the fling.
 */
package com.selvatec.stage

import android.view.GestureDetector
import android.view.MotionEvent
import kotlin.math.abs

class SwipeGestureListener internal constructor(
    private val callback: () -> Unit
) : GestureDetector.SimpleOnGestureListener() {

    override fun onDown(e: MotionEvent): Boolean {
        return true
    }

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        // A null start event is treated as starting at coordinate 0.
        val deltaY = e2.y - (e1?.y ?: 0f)
        val deltaX = e2.x - (e1?.x ?: 0f)

        // The larger axis decides which test runs: with deltaX 150 and deltaY 40, only the
        // horizontal test applies, and it passes if velocityX exceeds 100.
        return if (abs(deltaX) > abs(deltaY)) {
            if (abs(deltaX) > SWIPE_THRESHOLD && abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                if (deltaX > 0f) {
                    callback.invoke()
                } else {
                    callback.invoke()
                }
                // true reports the fling as handled; false reports it as not handled.
                true
            } else {
                false
            }
        } else {
            if (abs(deltaY) > SWIPE_THRESHOLD && abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                if (deltaY > 0f) {
                    callback.invoke()
                } else {
                    callback.invoke()
                }
                true
            } else {
                false
            }
        }
    }

    companion object {
        /**
         * Distance in pixels and velocity in pixels per second, both compared with a strict
         * greater-than.
         */
        private const val SWIPE_THRESHOLD = 100
        private const val SWIPE_VELOCITY_THRESHOLD = 100
    }
}
