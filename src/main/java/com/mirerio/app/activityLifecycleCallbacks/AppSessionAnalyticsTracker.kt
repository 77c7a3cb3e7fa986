/*
 * Turns activity start and stop callbacks into app-level analytics sessions. When a start lifts
 * the app out of the background, the chronometer base is stamped and a session start is logged.
 * When a stop brings the visible count to zero, the time since that base is measured and logged as
 * session time, followed by a session end.
 */
package com.mirerio.app.activityLifecycleCallbacks

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.widget.Chronometer
import com.selvatec.android.analytics.events.SessionEvent

class AppSessionAnalyticsTracker(context: Context) : Application.ActivityLifecycleCallbacks {

    private var chronometer: Chronometer = Chronometer(context)

    // Number of started activities; dropping to zero means the app went to the background
    private var mVisibleCount = 0
    /**
     * Starts true so that the very first activity start counts as entering the foreground.
     */
    private var mInBackground = true

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityStopped(activity: Activity) {
        mVisibleCount--
        if (mVisibleCount == 0) {
            mInBackground = true
            onAppWentToBackground()
        }
    }

    override fun onActivityStarted(activity: Activity) {
        mVisibleCount++
        if (mInBackground && mVisibleCount > 0) {
            mInBackground = false
            onAppWentToForeground()
        }

    }

    private fun onAppWentToBackground() {
        // Elapsed time since the base set on entering the foreground, on the same monotonic clock;
        // for example, base 10000 and now 25000 gives 15000 ms.
        val sessionMillis = SystemClock.elapsedRealtime() - chronometer.base
        chronometer.stop()
        SessionEvent.trackSessionTime(sessionMillis)
        SessionEvent.trackSessionEnded()
    }

    private fun onAppWentToForeground() {
        chronometer.base = SystemClock.elapsedRealtime()
        chronometer.start()
        SessionEvent.trackSessionStarted()
    }
}
