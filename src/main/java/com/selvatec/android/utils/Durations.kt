/*
 * Fixed kotlin.time Duration constants, from one minute to one day, shared across the app.
 */
package com.selvatec.android.utils

import kotlin.time.DurationUnit
import kotlin.time.toDuration

object Durations {
    val oneday = 24.toDuration(DurationUnit.HOURS)
    val halfHour = 30.toDuration(DurationUnit.MINUTES)
    val fiveMinutes = 5.toDuration(DurationUnit.MINUTES)
    val tenMinutes = 10.toDuration(DurationUnit.MINUTES)
    val oneMinute = 1.toDuration(DurationUnit.MINUTES)
}
