/*
 * Debounces clicks: a click reaches onSafeCLick only if defaultInterval milliseconds of elapsed
 * realtime have passed since the last accepted click. Ignored clicks do not restart the interval.
 */
package com.selvatec.android.utils

import android.os.SystemClock
import android.view.View

class SafeClickListener(
    private var defaultInterval: Int = 1000,
    private val onSafeCLick: (View) -> Unit
) : View.OnClickListener {
    private var lastTimeClicked: Long = 0
    override fun onClick(v: View ) {
        // elapsedRealtime is monotonic, so wall-clock changes cannot block or release clicks.
        if (SystemClock.elapsedRealtime() - lastTimeClicked < defaultInterval){
            return
        }
        lastTimeClicked = SystemClock.elapsedRealtime()
        onSafeCLick(v)
    }
}
