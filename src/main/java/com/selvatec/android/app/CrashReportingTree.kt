/*
 * The Timber tree of release logging: warnings and errors go to Sentry (with their throwable when
 * there is one); quieter priorities are dropped.
 */
package com.selvatec.android.app

import android.util.Log
import io.sentry.Sentry
import io.sentry.SentryLevel
import timber.log.Timber

class CrashReportingTree : Timber.Tree() {
    override fun isLoggable(tag: String?, priority: Int) = priority >= Log.WARN

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (t != null && priority >= Log.ERROR) {
            Sentry.captureException(t)
        } else {
            Sentry.captureMessage(message, if (priority >= Log.ERROR) SentryLevel.ERROR else SentryLevel.WARNING)
        }
    }
}
