/*
 * Declares a birthday input split across separate day, month and year EditText fields.
 * registerDelegate supplies the callbacks and the year format. The other methods take the three
 * fields on every call to set text watchers, fill in a date, detect edits and validate.
 */
package com.selvatec.android.app.delegations.birthdayPicker

import android.text.TextWatcher
import android.widget.EditText

interface IBirthdayPicker {
    fun registerDelegate(
        positive: () -> Unit,
        negative: () -> Unit,
        permission: () -> Boolean,
        isBirthdayEditable: () -> Boolean,
        cameFromEditBirthdate: () -> Boolean,
        setError: (ErrorBirthday, Int) -> Unit,
        currentLocale: String,
        sendAnalyticsWhenExistError: () -> Unit,
        sendAnalyticsWhenNotExistError: () -> Unit
    )

    /**
     * The field order differs between methods: days, months, years here, but years, days, months
     * in most others. Pass the fields by name when you change a call.
     */
    fun checkIfExistChangesOnBirthdayDeleg(daysET: EditText,monthsET: EditText,yearsET: EditText) : Boolean
    fun setUpTextWatcher(yearsET: EditText,daysET: EditText,monthsET: EditText,yearFormat: String)
    fun changedPermissionBirthday(yearsET: EditText,daysET: EditText,monthsET: EditText, permission: () -> Boolean)
    fun setBirthdateDeleg(day: String, month: String, year: String ,daysET: EditText,monthsET: EditText,yearsET: EditText)
    fun getTextWatcher(forwardEdit: EditText?, type: String, yearsET: EditText, daysET: EditText, monthsET: EditText): TextWatcher
    fun isDateValid(yearsET: EditText,daysET: EditText,monthsET: EditText): Boolean
}
