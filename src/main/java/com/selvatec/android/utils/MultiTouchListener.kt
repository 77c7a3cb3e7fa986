/*
 * Declares file-private zero-based indices for three touch pointers.
 * MultiTouchListener sorts a view's touch events into one- and two-finger callbacks: first finger
 * down and up, second finger down, moves, cancel, and single and double taps (through the platform
 * GestureDetector, made on the first touch from the view's context).
 */
package com.selvatec.android.utils

import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

private const val POINTER_1 = 0
private const val POINTER_2 = 1
private const val POINTER_3 = 2

class MultiTouchListener(private val listener: IMultiTouchListener) : View.OnTouchListener {

    interface IMultiTouchListener {
        fun on1PointerDown(event: MotionEvent) {}
        fun on2PointerDown(event: MotionEvent) {}
        fun on1PointerUp(event: MotionEvent) {}
        fun on1PointerSingleTap(event: MotionEvent) {}
        fun on1PointerDoubleTap(event: MotionEvent) {}
        fun onPointerMove(event: MotionEvent) {}
        fun onCancelTouch(event: MotionEvent?) {}
    }

    private var gestureDetector: GestureDetector? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val detector = gestureDetector ?: GestureDetector(
            view.context,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    listener.on1PointerSingleTap(e)
                    return true
                }

                override fun onDoubleTap(e: MotionEvent): Boolean {
                    listener.on1PointerDoubleTap(e)
                    return true
                }
            }).also { gestureDetector = it }
        detector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> listener.on1PointerDown(event)
            MotionEvent.ACTION_POINTER_DOWN -> if (event.pointerCount == 2) listener.on2PointerDown(event)
            MotionEvent.ACTION_UP -> listener.on1PointerUp(event)
            MotionEvent.ACTION_MOVE -> listener.onPointerMove(event)
            MotionEvent.ACTION_CANCEL -> listener.onCancelTouch(event)
        }
        return true
    }
}
