/*
 * Pairs a time string with a date string; no format is enforced here.
 */
package com.selvatec.android.data.domain

data class TimeAndDate(
    val time: String,
    val date: String
)
