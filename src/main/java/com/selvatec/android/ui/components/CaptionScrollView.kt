/*
 * Nested scroll view that decides, on each touch event, whether its parent may take over the
 * gesture. It claims the gesture on press and yields it only when dragging past its top or bottom
 * edge. It releases the claim when the gesture ends, and both touch callbacks feed the same
 * routine.
 */
package com.selvatec.android.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

/*
 * Custom ScrollView that helps manage nested scrolling between
 * itself and its parent view
 */
class CaptionScrollView @JvmOverloads constructor(
    context: Context, // view context
    attrs: AttributeSet? = null, // attributes from the layout XML
    defStyleAttr: Int = 0 // default style attribute
) : NestedScrollView(context, attrs, defStyleAttr) { // inherits from NestedScrollView

    /**
     * Y of the previous event, reset on ACTION_DOWN, so each move's direction comes from the step
     * since the last event.
     */
    private var lastY = 0f

    // handle touch events to decide whether to disallow intercept in parent
    private fun handleTouchForParent(event: MotionEvent?) {
        if (event == null) return

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastY = event.y
                parent?.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val dy = event.y - lastY
                lastY = event.y

                val atTop = isAtTop()
                val atBottom = isAtBottom()

                // For example, at the top with the finger moving from y=100 to 120, dy=20 and the
                // parent may intercept. Moving up instead gives dy=-20, which keeps the gesture
                // here.
                val shouldAllowParent = (atTop && dy > 0) || (atBottom && dy < 0)
                parent?.requestDisallowInterceptTouchEvent(!shouldAllowParent)
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // Clearing the flag when the gesture ends lets the parent intercept the next
                // gesture normally.
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
    }

    // check if the scroll view is at the bottom
    private fun isAtBottom(): Boolean {
        return !canScrollVertically(1)
    }

    // check if the scroll view is at the top
    private fun isAtTop(): Boolean {
        return !canScrollVertically(-1)
    }

    // intercept touch events before they reach child views
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        handleTouchForParent(ev)
        return super.onInterceptTouchEvent(ev)
    }

    // handle touch events after intercept
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        handleTouchForParent(ev)
        return super.onTouchEvent(ev)
    }
}
