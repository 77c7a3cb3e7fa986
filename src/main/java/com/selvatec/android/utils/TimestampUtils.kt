/*
 * Compares two millisecond timestamps to decide whether enough time has passed since a last
 * update.
 */
package com.selvatec.android.utils

import java.util.concurrent.TimeUnit

object TimestampUtils {

    private fun hasTwoMinutesPassed(timeStampNow: Long, timeStampLastUpdate: Long): Boolean {
        val diff = timeStampNow - timeStampLastUpdate
        val hour = TimeUnit.MILLISECONDS.toMinutes(diff)
        return hour >= 8L
    }

    /**
     * Hours are truncated, so 23h59m gives 23 and false; a negative difference also gives false.
     */
    fun didOneDayPassed(timeStampNow: Long, timeStampLastUpdate: Long): Boolean {
        val diff = timeStampNow - timeStampLastUpdate
        val hour = TimeUnit.MILLISECONDS.toHours(diff)
        return hour >= 24L
    }

}
