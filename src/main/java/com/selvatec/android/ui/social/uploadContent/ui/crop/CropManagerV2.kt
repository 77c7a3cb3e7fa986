/*
 * Attaches a MultiTouchListener to an ImageView, and its handler relays each touch callback to a
 * lambda supplied by the caller. For down, up, move and cancel events the lambda runs first, then
 * the interface's default handling runs through super. A double tap only runs its lambda, which
 * receives no event.
 */
package com.selvatec.android.ui.social.uploadContent.ui.crop

import android.view.MotionEvent
import android.widget.ImageView
import com.selvatec.android.utils.MultiTouchListener

private const val MAX_SCALE = 4.0f
private const val MIN_SCALE = 0.2f
private const val SCALE_ANIMATION_DURATION: Long = 100
private const val SCALE_TOLERANCE = 0.2f

private const val MIN_TOUCH_DISTANCE = 10f

/**
 * Because setOnTouchListener keeps only one listener, this replaces any touch listener already on
 * view. conCancelTouch must accept null, since onCancelTouch can pass a null event.
 */
fun scaleListener(view: ImageView,con1PointerDoubleTap:() -> Unit,con1PointerDown:(MotionEvent) -> Unit,con2PointerDown:(MotionEvent) -> Unit,con1PointerUp:(MotionEvent) -> Unit,conPointerMove: (MotionEvent) -> Unit,conCancelTouch:(MotionEvent?) -> Unit){
    view.setOnTouchListener(MultiTouchListener(object : MultiTouchListener.IMultiTouchListener {
        override fun on1PointerDoubleTap(event: MotionEvent) {
            con1PointerDoubleTap.invoke()
        }

        override fun on1PointerDown(event: MotionEvent) {
            con1PointerDown.invoke(event)
            super.on1PointerDown(event)

        }

        override fun on2PointerDown(event: MotionEvent){
            con2PointerDown.invoke(event)
            super.on2PointerDown(event)
        }

        override fun on1PointerUp(event: MotionEvent) {
            con1PointerUp.invoke(event)
            super.on1PointerUp(event)

        }

        override fun onPointerMove(event: MotionEvent) {
            conPointerMove.invoke(event)
            super.onPointerMove(event)

        }

        override fun onCancelTouch(event: MotionEvent?) {
            conCancelTouch.invoke(event)
            super.onCancelTouch(event)

        }
    }))

}
