/*
 * A horizontal RecyclerView list that owns a LinearLayoutManager subclass, scrolls to items of an
 * EntityAdapter by entity lookup, and on Android Q and later keeps system back gestures off its
 * left and right edges. Scroll requests go to scrollToPositionWithMode, which picks a centering
 * scroller or a plain smooth scroller, both with fixed short durations. If the layout manager is
 * not ready, a request is parked on a layout-completion listener and replayed. Touch input is
 * limited to single-pointer events not marked by the shared lastTouchTime, and horizontal fling
 * velocity is scaled down. Detaching swaps in an EmptyAdapter.
 */
package ly.img.android.pesdk.ui.widgets

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import itemanimators.ListItemAnimator
import ly.img.android.pesdk.backend.views.abstracts.BaseRecyclerView
import ly.img.android.pesdk.ui.adapter.DataSourceInterface
import ly.img.android.pesdk.ui.adapter.EmptyAdapter
import ly.img.android.pesdk.ui.adapter.EntityAdapter
import uiresources.Styleables

open class HorizontalListView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : BaseRecyclerView(context, attrs, defStyle) {

    /**
     * Two rects, one for the left edge and one for the right, refilled on each layout rather than
     * reallocated.
     */
    private val gestureExclusionRects: List<Rect> = listOf(
            Rect(),
            Rect()
    )

    public override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Each rect spans the full view height and is as wide as the system gesture inset on
            // its side; a width of 1080 with a right inset of 40 gives a right rect from 1040 to
            // 1080.
            val systemGestureInsets = rootView.rootWindowInsets.systemGestureInsets
            gestureExclusionRects[0].left = 0
            gestureExclusionRects[0].top = 0
            gestureExclusionRects[0].right = systemGestureInsets.left
            gestureExclusionRects[0].bottom = height

            gestureExclusionRects[1].left = width - systemGestureInsets.right
            gestureExclusionRects[1].top = 0
            gestureExclusionRects[1].right = width
            gestureExclusionRects[1].bottom = height

            systemGestureExclusionRects = gestureExclusionRects
        }
    }

    private open class ItemSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        override fun calculateTimeForScrolling(dx: Int): Int {
            // The time is fixed regardless of distance: 5 when dx is below 1, otherwise 60, so a
            // long jump takes as long as a short one.
            return if (dx < 1) 5 else 60
        }
    }

    private class CenterSmoothScroller(context: Context) : ItemSmoothScroller(context) {
        override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
            // Gives the shift that lines up the view's center with the box center; box 0..1000 and
            // view 700..900 give 500 - 800 = -300.
            return (boxEnd - boxStart) / 2 + boxStart - ((viewEnd - viewStart) / 2 + viewStart)
        }
    }

    private val layoutManager: LinearLayoutManager

    init {
        // An EmptyAdapter is set first, so the list has an adapter before a real one is supplied.
        super.setAdapter(EmptyAdapter())
        val shouldAnimateItems = if (attrs != null) {
            // The animateItems attribute defaults to false, as it does when no attrs are given at
            // all.
            val array = context.theme.obtainStyledAttributes(attrs, Styleables.HorizontalListView, defStyle, 0)
            array.getBoolean(Styleables.HorizontalListView_animateItems, false).also { array.recycle() }
        } else {
            false
        }
        layoutManager = LinearLayoutManager(getContext())
        layoutManager.orientation = RecyclerView.HORIZONTAL
        layoutManager.isItemPrefetchEnabled = true
        layoutManager.initialPrefetchItemCount = 0
        setLayoutManager(layoutManager)
        this.setAnimated(shouldAnimateItems)
    }

    val linearLayoutManager: LinearLayoutManager
        get() = layoutManager

    /**
     * Routes this call to a non-centering smooth scroll instead of an instant jump.
     */
    override fun smoothScrollToPosition(position: Int) {
        scrollToPositionWithMode(position, false)
    }

    interface LayoutCompletionListener {
        fun onLayoutCompleted(state: RecyclerView.State)
    }

    inner class LinearLayoutManager(context: Context) : androidx.recyclerview.widget.LinearLayoutManager(context) {

        private var stateListener: LayoutCompletionListener? = null

        fun setStateListener(stateListener: LayoutCompletionListener?) {
            this.stateListener = stateListener
        }

        /**
         * The base completion runs first, so the listener sees the finished layout state.
         */
        override fun onLayoutCompleted(state: RecyclerView.State) {
            super.onLayoutCompleted(state)
            stateListener?.onLayoutCompleted(state)
        }
    }

    /**
     * Does nothing unless the adapter is an EntityAdapter; the index from indexOf goes straight to
     * the layout manager together with the offset.
     */
    open fun scrollToEntityWithOffset(entity: DataSourceInterface, offset: Int) {
        val adapter = adapter
        if (adapter is EntityAdapter) {
            val position = adapter.indexOf(entity)
            layoutManager.scrollToPositionWithOffset(position, offset)
        }
    }

    fun scrollToEntity(entity: DataSourceInterface) {
        scrollItemToVisibleArea(entity)
    }

    /**
     * With immediate, this smooth-scrolls to the entity's own index. Otherwise the target is the
     * next index, clamped to the last item (index 9 of 10 items stays 9). That target is
     * smooth-scrolled to when isFirstItem is set and children exist; otherwise it is jumped to
     * with zero offset, but only if it lies outside the visible range.
     */
    open fun scrollItemToVisibleArea(entity: DataSourceInterface, immediate: Boolean = false, isFirstItem: Boolean = true) {
        val adapter = adapter
        if (adapter is EntityAdapter) {
            if (layoutManager.findFirstVisibleItemPosition() >= 0) {
                var goto = adapter.indexOf(entity)
                if (immediate) {
                    smoothScrollToPosition(goto)
                } else {
                    val firstVisibleItem: Int
                    if (isFirstItem && childCount > 0) {
                        goto++
                        val nextGoto = Math.min(goto, adapter.itemCount - 1)
                        smoothScrollToPosition(nextGoto)
                    } else {
                        goto++
                        goto = Math.min(goto, adapter.itemCount - 1)
                        firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                        if (!(firstVisibleItem <= goto && goto <= lastVisibleItem)) {
                            layoutManager.scrollToPositionWithOffset(goto, 0)
                        }
                    }
                }
            } else {
                // Retry once the first layout pass has completed.
                layoutManager.setStateListener(object : LayoutCompletionListener {
                    // The listener clears itself after one replay. Since the listener slot holds
                    // one value, a newer call made before layout replaces the pending request.
                    override fun onLayoutCompleted(state: RecyclerView.State) {
                        scrollItemToVisibleArea(entity, immediate, isFirstItem)
                        linearLayoutManager.setStateListener(null)
                    }
                })
            }
        }
    }

    override fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        super.setAdapter(adapter)
    }

    fun applyItemAnimations() {
        val itemAnimator: RecyclerView.ItemAnimator = ListItemAnimator()
        itemAnimator.addDuration = 300
        itemAnimator.changeDuration = 0
        itemAnimator.moveDuration = 300
        itemAnimator.removeDuration = 300
        setItemAnimator(itemAnimator)
    }

    /**
     * Smoothly scrolls to the given position.
     *
     * @param position Where should be scrolled to.
     * @param smooth true to center the item in the list.
     */
    open fun scrollToPositionWithMode(position: Int, smooth: Boolean) {
        // Both scrollers share the fixed durations; only the centering one overrides the final
        // alignment.
        val smoothScroller: RecyclerView.SmoothScroller = if (smooth) {
            CenterSmoothScroller(context)
        } else {
            ItemSmoothScroller(context)
        }
        smoothScroller.targetPosition = position
        // Nothing happens if no layout manager is set.
        getLayoutManager()?.startSmoothScroll(smoothScroller)
    }

    open fun wrapViewHolder(viewHolder: RecyclerView.ViewHolder?): RecyclerView.ViewHolder? {
        // An EntityAdapter may substitute its own holder; with any other adapter the holder is
        // returned unchanged.
        return adapter.let {
            if (it is EntityAdapter) {
                it.mapViewHolder(viewHolder)
            } else viewHolder
        }
    }

    protected var velocityMultiplier = .5

    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        // Only the horizontal fling velocity is scaled before the base handling: 3000 at 0.5
        // becomes 1500, while the vertical velocity passes through unchanged.
        return super.fling((velocityX * velocityMultiplier).toInt(), velocityY)
    }

    override fun onDetachedFromWindow() {
        // The EmptyAdapter is swapped in before the base detach, so the real adapter is unhooked
        // and must be set again after reattaching.
        super.setAdapter(EmptyAdapter())
        super.onDetachedFromWindow()
    }

    open fun setAdapter(adapter: EntityAdapter?) {
        super.setAdapter(adapter)
    }

    /**
     * This is to disable multi touch.
     * In the case of ignore touch event it return false.
     * Events whose time equals [lastTouchTime] are ignored.
     */
    override fun onTouchEvent(e: MotionEvent): Boolean {
        // Events with a matching time or more than one pointer never reach the base handler and
        // are never consumed here.
        if (lastTouchTime != e.eventTime) {
            if (e.pointerCount == 1) {
                if (super.onTouchEvent(e)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Set true or false to enable or disable the item change animations
     * @param animated true for enable
     */
    fun setAnimated(animated: Boolean) {
        if (animated) {
            applyItemAnimations()
        } else {
            setItemAnimator(null)
        }
    }

    /**
     * Being final, the call made from init cannot dispatch to a subclass override before that
     * subclass is constructed.
     */
    final override fun setLayoutManager(layout: RecyclerView.LayoutManager?) {
        super.setLayoutManager(layout)
    }

    /**
     * lastTouchTime is shared by every instance, so setting it affects all lists; the initial -1
     * cannot equal a real event time.
     */
    companion object {
        /**
         * Event time of a touch event that should be ignored.
         */
        @JvmField
        var lastTouchTime = -1L
    }
}
