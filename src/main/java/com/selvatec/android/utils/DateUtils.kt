/*
 * Turns ISO-8601 UTC timestamps into relative-age labels, local clock and date strings, and
 * reports age and expiry checks against the current clock. Timestamp parsing always tries the
 * pattern with milliseconds first, then the one without; the second matches what getDateNowInISO
 * emits. The relative-age functions pick one bucket by comparing an elapsed span to fixed
 * thresholds, from smallest to largest. The age checks compare calendar fields of a birth date
 * with today's.
 */
package com.selvatec.android.utils

import android.content.Context
import com.welledor.sdk.AppResources
import com.selvatec.android.data.domain.DateRalreRix
import com.selvatec.android.data.domain.TimeAndDate
import java.lang.ref.WeakReference
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Shared millisecond unit constants, each built from the one before it.
 */
private const val SECOND_MILLIS = 1000
private const val MINUTE_MILLIS = SECOND_MILLIS * 60
const val HOUR_MILLIS = MINUTE_MILLIS * 60
const val DAY_MILLIS = HOUR_MILLIS * 24
private const val WEEK_MILLIS = DAY_MILLIS * 7

/**
 * Returns the original string with a string resource and a count. Both are null when neither UTC
 * pattern parses the input.
 */
fun calculateTimeLeft(creationDateStr: String): DateRalreRix {
    val utcFormatWithMillis = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    val utcFormatWithoutMillis =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault()).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }

    val creationDate = try {
        utcFormatWithMillis.parse(creationDateStr)
    } catch (e: ParseException) {
        try {
            utcFormatWithoutMillis.parse(creationDateStr)
        } catch (e: ParseException) {
            return DateRalreRix(creationDateStr, null, null)
        }
    }

    // getTime is an absolute instant, so setting the zone does not change the value subtracted
    // below.
    val currentDate = Calendar.getInstance().run {
        time = Calendar.getInstance().time
        timeZone = TimeZone.getTimeZone("UTC")
        time
    }

    var diffInMillies: Long =
        currentDate.time - (creationDate?.time ?: 0L)

    // A creation time in the future yields the one-second label with count 0, not a negative
    // count.
    if (diffInMillies < 0) {
        return DateRalreRix(creationDateStr, AppResources.string.one_second_before, 0)
    }

    // Whole seconds from here on. Each unit below is integer-divided from the previous one.
    diffInMillies /= 1000

    val seconds = diffInMillies
    val minutes = seconds / 60
    val hours = minutes / 60
    val days = hours / 24
    val weeks = days / 7
    val years = days / 365

    // The first bucket whose unit is still under its limit wins. For example, 90,000 s is 25
    // hours, so 1 is returned with days_format. At 400 days, weeks is 57, so it falls through to
    // years with 400/365 = 1.
    return if (seconds <= 0) {
        DateRalreRix(creationDateStr, AppResources.string.one_second_before, seconds.toInt())
    } else if (seconds < 60) {
        DateRalreRix(creationDateStr, AppResources.string.seconds_format, seconds.toInt())
    } else if (minutes < 60) {
        DateRalreRix(creationDateStr, AppResources.string.minutes_format, minutes.toInt())
    } else if (hours < 24) {
        DateRalreRix(creationDateStr, AppResources.string.hours_format, hours.toInt())
    } else if (days < 7) {
        DateRalreRix(creationDateStr, AppResources.string.days_format, days.toInt())
    } else if (years < 1) {
        DateRalreRix(creationDateStr, AppResources.string.weeks_format, weeks.toInt())
    } else {
        DateRalreRix(creationDateStr, AppResources.string.years_format, years.toInt())
    }

}


/**
 * Month is 1-based (2 is February). Any value other than 2 uses the 31/30 alternation.
 */
fun daysInMonth(month: Int, year: Int): Int {
    var daysInMonth: Int = if (month == 2) {
        val YEAR_DIVISOR = 25
        // leap year: divisible by 4 and (not by 100 or by 400)
        if (year and 3 == 0 && (year % YEAR_DIVISOR != 0 || year and 15 == 0)) {
            29
        } else {
            28
        }
    } else {
        // Months 1–7 and 8–12 alternate 31/30. For April, (4-1)%7%2 = 1, giving 30. For August,
        // 7%7%2 = 0, giving 31.
        31 - (month - 1) % 7 % 2
    }
    return daysInMonth
}

/**
 * Null, blank, unparseable or null-parsed input falls back to the current moment. So a result is
 * always returned, never an error.
 */
fun formatDateTime(createdDate: String?, locale: Locale = Locale.getDefault()): TimeAndDate {

    val utcFormatWithMillis = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    val utcFormatWithoutMillis = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    val currentDate = try {
        if (createdDate != null && createdDate.isNotBlank()) {
            try {
                utcFormatWithMillis.parse(createdDate)
            } catch (e: ParseException) {
                utcFormatWithoutMillis.parse(createdDate)
            } ?: Calendar.getInstance().time
        } else {
            Calendar.getInstance().time
        }
    } catch (e: Exception) {
        Calendar.getInstance().time
    }

    // The time always uses the device default locale and zone, ignoring the locale argument. The
    // uppercase call makes the AM/PM marker capitalised.
    val timeformatter = SimpleDateFormat("h:mm a", Locale.getDefault())
    timeformatter.timeZone = TimeZone.getDefault()
    val time = timeformatter.format(currentDate).uppercase(Locale.getDefault())

    // The layout is chosen by the locale's country code, so Locale.US gives MM/dd/yyyy. Unlisted
    // countries use day-first order.
    val date = when (locale.country.uppercase()) {
        "US" -> SimpleDateFormat("MM/dd/yyyy", locale).format(currentDate)
        "GB" -> SimpleDateFormat("dd/MM/yyyy", locale).format(currentDate)
        "CA", "CN", "DE", "ZH" -> SimpleDateFormat("yyyy/MM/dd", locale).format(currentDate)
        else -> SimpleDateFormat("dd/MM/yyyy", locale).format(currentDate)
    }

    return TimeAndDate(time, date)
}

/**
 * The getter runs on every access, so each read gives a fresh timestamp.
 */
private val currentDate: Date
    get() {
        val calendar = Calendar.getInstance()
        return calendar.time
    }

fun getDateNowInISO(): String {
    val timeZone = TimeZone.getTimeZone("UTC")
    val date = Date()
    val ISO_DATE_PATTERN =
        "yyyy-MM-dd'T'HH:mm:ss'Z'" // Special literal characters 'Z' is used to indicate that the time is UTC/GMT.
    // An English locale keeps the digits ASCII whatever the device language. The output has no
    // milliseconds, so it matches the second parsing pattern above.
    val dateFormat = SimpleDateFormat(ISO_DATE_PATTERN, Locale("en"))
    dateFormat.timeZone = timeZone
    return dateFormat.format(date)
}

/**
 * The result is null whenever the referenced Context has been collected. Times in the future, zero
 * and negative times all read as "just now".
 */
fun getTimeAgo(timeToConvert: Long, weakContext: WeakReference<Context>): String? {
    val context = weakContext.get()
    val time = timeToConvert
    val now = System.currentTimeMillis()
    if (time > now || time <= 0) {
        return context?.getString(AppResources.string.just_now)
    }

    // These are Int products. The largest, 14 days, is 1,209,600,000 ms, which fits in Int.
    // Comparisons against the Long diff widen them.
    val minuteMil = 60 * 1000
    val thisHourMil = 60 * 60 * 1000
    val nextHourMil = 90 * 60 * 1000
    val thisDayMil24 = 24 * 60 * 60 * 1000
    val yesterdayMil = 2 * 24 * 60 * 60 * 1000
    val thisWeekMil = 7 * 24 * 60 * 60 * 1000
    val thisWeekMil14 = 14 * 24 * 60 * 60 * 1000

    val diff = now - time

    // Checked in ascending order. For example, a 45-minute gap falls under the 50-minute limit and
    // passes "45" to minutes_ago. A 5.5-hour gap passes 5 to hours_ago, because the division
    // truncates.
    return if (diff <= 0) {
        context?.getString(AppResources.string.just_now)
    } else if (diff <= minuteMil) {
        context?.getString(AppResources.string.just_now)
    } else if (diff <= 2 * minuteMil) {
        context?.getString(AppResources.string.minute_ago)
    } else if (diff <= 50 * minuteMil) {
        val minutes = diff / minuteMil
        context?.getString(AppResources.string.minutes_ago, minutes.toString())
    } else if (diff <= nextHourMil) {
        context?.getString(AppResources.string.hour_ago)
    } else if (diff < thisDayMil24) {
        val hours = diff / thisHourMil
        context?.getString(AppResources.string.hours_ago, hours.toString())
    } else if (diff < yesterdayMil) {
        context?.getString(AppResources.string.yesterday)
    } else if (diff < thisWeekMil) {
        val days = diff / thisDayMil24
        context?.getString(AppResources.string.days_ago, days.toString())
    } else if (diff < thisWeekMil14) {
        context?.getString(AppResources.string.week_ago)
    } else {
        val weeks = diff / thisWeekMil
        context?.getString(AppResources.string.weeks_ago, weeks.toString())
    }
}


/**
 * Adds the zone's current UTC offset to the epoch time, giving local wall-clock milliseconds as if
 * they were UTC. In UTC+2 that adds 7,200,000. On any exception it returns the plain epoch time.
 */
fun getTimeStampRespectingCurrentTimeZone(): Long {
    return try {
        val currentTimeStamp = Calendar.getInstance().time.time
        val currentTimeZone: TimeZone = TimeZone.getDefault()
        val offset = currentTimeZone.getOffset(System.currentTimeMillis())
        currentTimeStamp + offset
    } catch (exception: Exception) {
        System.currentTimeMillis()
    }
}

/**
 * The year gap, less one while this year's birthday is still ahead, judged by month and then
 * day-of-month as in the checks below. Someone born in December 2010 counts as 13 throughout
 * January 2024.
 */
fun howOldIsUser(dateOfBirth: Calendar): Int {
    val now = Calendar.getInstance()
    val currentYear = now
        .get(Calendar.YEAR)
    val birthYear: Int = dateOfBirth.get(Calendar.YEAR)
    val birthdayAhead = now.get(Calendar.MONTH) < dateOfBirth.get(Calendar.MONTH) ||
        now.get(Calendar.MONTH) == dateOfBirth.get(Calendar.MONTH) && now.get(Calendar.DAY_OF_MONTH) < dateOfBirth.get(Calendar.DAY_OF_MONTH)
    return currentYear - birthYear - if (birthdayAhead) 1 else 0
}

/**
 * Expired only for times from 0 to now that are at least four whole weeks old. A 27-day gap
 * divides to 3 weeks, so it is not expired. Future or negative times are never expired.
 */
fun isReferralLinkExpired(timeToConvert: Long): Boolean {
    val now = System.currentTimeMillis()
    if (timeToConvert in 0..now) {
        val thisWeekMil = 7 * 24 * 60 * 60 * 1000L
        val weeks = (now - timeToConvert) / thisWeekMil
        if (weeks >= 4L) {
            return true
        }
    }
    return false
}

/**
 * A year gap of 14 to 17 counts, and a gap of 13 once this year's birthday has passed. With a gap
 * of exactly 18, the user counts only while this year's
 * birthday is still ahead. Calendar.MONTH is 0-based on both sides, so the difference is
 * unaffected. Example: now is June 2024 and the birth date is August 2006; the gap is 18 and the
 * month difference is -2, so this returns true.
 */
fun isUserBetween13And18(dateOfBirth: Calendar): Boolean {
    val now: Calendar = Calendar.getInstance()
    var diff: Int = now.get(Calendar.YEAR) - dateOfBirth.get(Calendar.YEAR)
    if ((diff > 13 || (diff == 13 && !isUserUnder13(dateOfBirth))) && diff < 18) {
        return true
    } else if (diff == 18) {
        if (now.get(Calendar.MONTH) - dateOfBirth.get(Calendar.MONTH) < 0) {
            return true
        } else if (now.get(Calendar.MONTH) - dateOfBirth.get(Calendar.MONTH) == 0 &&
            now.get(Calendar.DAY_OF_MONTH) - dateOfBirth.get(Calendar.DAY_OF_MONTH) < 0
        ) {
            return true
        }
    }
    return false
}

/**
 * Any year gap under 13 counts. With a gap of exactly 13, the user counts only until this year's
 * birthday, which is judged by month and then day-of-month as in the check above.
 */
fun isUserUnder13(dateOfBirth: Calendar): Boolean {
    val now: Calendar = Calendar.getInstance()
    var diff: Int = now.get(Calendar.YEAR) - dateOfBirth.get(Calendar.YEAR)
    if (diff < 13) {
        return true
    } else if (diff == 13) {
        if (now.get(Calendar.MONTH) - dateOfBirth.get(Calendar.MONTH) < 0) {
            return true
        } else if (now.get(Calendar.MONTH) - dateOfBirth.get(Calendar.MONTH) == 0 && now.get(
                Calendar.DAY_OF_MONTH
            ) - dateOfBirth.get(Calendar.DAY_OF_MONTH) < 0
        ) {
            return true
        }
    }
    return false
}
