/*
 * Callback contract for listeners notified when scrolling reaches the end.
 */
package com.selvatec.android.utils

interface ScrollListener {
    /**
     * Called when scrolling reaches the end.
     */
    fun onScrolledToEnd()
}
