/*
 * Formats counts for display: below a thousand as they are, then with one decimal and K, M or B
 * (1234 gives "1.2K", 1000000 gives "1M").
 */
package com.selvatec.android.utils

import java.math.RoundingMode
import java.text.DecimalFormat

object FormatUtils {

    fun formatNumberForViewing(number: Long): String {
        val oneDecimal = DecimalFormat("0.#").apply { roundingMode = RoundingMode.DOWN }
        return when {
            number < 1_000L -> number.toString()
            number < 1_000_000L -> oneDecimal.format(number / 1_000.0) + "K"
            number < 1_000_000_000L -> oneDecimal.format(number / 1_000_000.0) + "M"
            else -> oneDecimal.format(number / 1_000_000_000.0) + "B"
        }
    }
}
