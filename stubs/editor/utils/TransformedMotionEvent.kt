/*
 * Stand-in for the editor SDK (see config/ConfigType.kt): a touch gesture on the editor's stage, as a
 * layer gets it - whether it starts or ends, and how far it moved, scaled and turned since its start
 * (pointer 0 for moves; pointers 0 and 1 for scale and angle).
 */
package ly.img.android.pesdk.utils

import android.view.MotionEvent
import kotlin.math.atan2
import kotlin.math.hypot

open class TransformedMotionEvent(private val start: MotionEvent, private val current: MotionEvent) {
    fun isStart() = current.actionMasked == MotionEvent.ACTION_DOWN || current.actionMasked == MotionEvent.ACTION_POINTER_DOWN

    fun isRelease() = current.actionMasked == MotionEvent.ACTION_UP || current.actionMasked == MotionEvent.ACTION_CANCEL

    fun obtainTransformDifference(): TransformDiff {
        val twoFingers = start.pointerCount > 1 && current.pointerCount > 1
        val scale = if (twoFingers) span(current) / span(start) else 1f
        val angle = if (twoFingers) Math.toDegrees((angle(current) - angle(start)).toDouble()).toFloat() else 0f
        return TransformDiff(scale, start.getX(0) - current.getX(0), start.getY(0) - current.getY(0), angle)
    }

    private fun span(e: MotionEvent) = hypot(e.getX(1) - e.getX(0), e.getY(1) - e.getY(0))

    private fun angle(e: MotionEvent) = atan2(e.getY(1) - e.getY(0), e.getX(1) - e.getX(0))

    class TransformDiff(val scale: Float, val xDiff: Float, val yDiff: Float, val angleDiff: Float) {
        fun recycle() = Unit
    }
}
