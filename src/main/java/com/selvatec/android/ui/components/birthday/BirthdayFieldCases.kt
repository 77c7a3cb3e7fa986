/*
 * Names the three day, month and year orders a birthday field can use.
 */
package com.selvatec.android.ui.components.birthday

enum class BirthdayFieldCases {
    MMDDYYYY, DDMMYYYY, YYYYMMDD
}
