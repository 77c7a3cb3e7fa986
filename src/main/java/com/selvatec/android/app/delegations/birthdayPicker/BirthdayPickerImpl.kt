/*
 * Drives a three-field birth date entry (day, month and year EditTexts) for a sign-up flow and an
 * edit flow. Callers first pass their callbacks to registerDelegate, then call setUpTextWatcher
 * once with the field order string; it attaches a TextWatcher and a delete-key listener to each
 * field and sets the first focus. On every text change the watcher may move focus forward, then
 * runs the day, month, year and age checks, which show or hide errors through setErrorAction, and
 * ends by calling actionPositive or actionNegative. The watchers share currentLocale,
 * counterForEdit, firstTimeOnEdit and the initial values saved by setBirthdateDeleg.
 */
package com.selvatec.android.app.delegations.birthdayPicker

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.widget.EditText

import com.welledor.sdk.R
import com.selvatec.android.utils.daysInMonth
import com.selvatec.android.utils.isUserBetween13And18
import com.selvatec.android.utils.isUserUnder13

import java.util.Calendar
import java.util.TimeZone

class BirthdayPickerImpl : IBirthdayPicker {
    /**
     * Read together with cameFromEdit to compute isEditActivated in afterTextChanged. It starts as
     * true and is replaced by a lambda returning false once counterForEdit passes 3 in edit mode;
     * nothing here sets it back to true.
     */
    var firstTimeOnEdit: () -> Boolean = { true }

    /**
     * These lateinit callbacks are assigned only in registerDelegate, so it must run before any
     * watcher fires or before any check is called. Reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var isBirthdayCanEdit: () -> Boolean
    lateinit var cameFromEdit: () -> Boolean
    lateinit var actionPositive: () -> Unit
    lateinit var actionNegative: () -> Unit
    lateinit var askBirthdayPermission: () -> Boolean
    lateinit var setErrorAction: (ErrorBirthday, Int) -> Unit
    var sendAnalyticsWhenExistError: () -> Unit = {}
    var sendAnalyticsWhenNotExistError: () -> Unit = {}
    /**
     * Field order string, compared against "MMDDYYYY" and "YYYYMMDD"; any other value, including
     * the empty default, takes the day-month-year branch everywhere.
     */
    var currentLocale: String = ""

    // init values to compare if user really modify date from edit.
    var initialDays: String = ""
    var initialMonths: String = ""
    var initialYear: String = ""

    /**
     * Shared by all three watchers and never reset here. In edit mode it grows by one for each
     * change that leaves a field with two or more characters. Focus only starts moving forward
     * once it exceeds 3, which means on the fourth such change.
     */
    var counterForEdit = 0

    /**
     * Stores every callback and the field order, overwriting any earlier registration.
     */
    override fun registerDelegate(
            positive: () -> Unit,
            negative: () -> Unit,
            permission: () -> Boolean,
            isBirthdayEditable: () -> Boolean,
            cameFromEditBirthdate: () -> Boolean,
            setError: (ErrorBirthday, Int) -> Unit,
            currentLocale: String,
            sendAnalyticsWhenExistError: () -> Unit,
            sendAnalyticsWhenNotExistError: () -> Unit
    ) {
        this.actionNegative = negative
        this.askBirthdayPermission = permission
        this.isBirthdayCanEdit = isBirthdayEditable
        this.cameFromEdit = cameFromEditBirthdate
        this.actionPositive = positive
        this.setErrorAction = setError
        this.currentLocale = currentLocale
        this.sendAnalyticsWhenExistError = sendAnalyticsWhenExistError
        this.sendAnalyticsWhenNotExistError = sendAnalyticsWhenNotExistError
    }

    /**
     * Short-circuits in order, so the final parse and day-count comparison run only after all
     * three checks pass. Each check may call setErrorAction, so calling this also updates the
     * error shown. The last step compares the day with daysInMonth(month, year), so a day that
     * passes checkDays' 1..31 range can still be rejected here.
     */
    override fun isDateValid(
            yearsET: EditText,
            daysET: EditText,
            monthsET: EditText
    ): Boolean {
        return checkDays(daysET.text?.toString(), monthsET, yearsET) &&
                checkMonths(monthsET.text?.toString(), yearsET, monthsET) &&
                checkYears(yearsET.text?.toString(), yearsET, daysET, monthsET) &&
                Integer.parseInt(daysET.text.toString()) <=
                daysInMonth(
                        Integer.parseInt(monthsET.text.toString()),
                        Integer.parseInt(yearsET.text!!.toString())
                )
    }

    /**
     * Returns the field that follows the day field. With "YYYYMMDD" the day is the last field, so
     * it returns null and no forward move happens.
     */
    private fun pickNextInputForDays(yearsET: EditText, monthsET: EditText): EditText? {
        return when {
                currentLocale == "MMDDYYYY" -> {
                    yearsET
                }
                currentLocale == "YYYYMMDD" -> {
                    null
                }
                else -> monthsET
        }
    }

    /**
     * The month field is followed by the day field in both "MMDDYYYY" and "YYYYMMDD", and by the
     * year field otherwise.
     */
    private fun pickNextInputForMonths(yearsET: EditText, daysET: EditText): EditText? {
        return when {
            currentLocale == "MMDDYYYY" -> {
                daysET
            }
            currentLocale == "YYYYMMDD" -> {
                daysET
            }
            else -> yearsET
        }
    }

    /**
     * Only with "YYYYMMDD" does a field follow the year; in the other orders the year is last and
     * it returns null.
     */
    private fun pickNextInputForYears(monthsET: EditText): EditText? {
        return when {
            currentLocale == "MMDDYYYY" -> {
                null
            }
            currentLocale == "YYYYMMDD" -> {
                monthsET
            }
            else -> null
        }
    }
    /**
     * Builds one watcher per field. forwardEdit is that field's next field, fixed when the watcher
     * is built, and it receives focus once the current field has enough characters. The three
     * field references are passed so that every watcher can validate the whole date.
     */
    override fun getTextWatcher(
            forwardEdit: EditText?,
            type: String,
            yearsET: EditText,
            daysET: EditText,
            monthsET: EditText
    ): TextWatcher {
        // this will call an callback whenever the editText change
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                var isEditActivated: Int

                // It is 0 only in edit mode while firstTimeOnEdit still returns true, and it
                // matters only in the year-first branch below.
                isEditActivated = if (cameFromEdit.invoke() && firstTimeOnEdit.invoke()) 0 else 1

                // Counting and forwarding only happen once the edited text has at least two
                // characters; shorter text skips straight to validation.
                if (editable.toString().isNotEmpty() && editable.toString().length >= 2) {
                    // In year-first order the year field needs four characters before focus moves
                    // on. This branch still counts the change in edit mode, but it is entered only
                    // after isEditActivated has become non-zero.
                    if (currentLocale == "YYYYMMDD" && yearsET.isFocused && isEditActivated != 0) {
                        if (cameFromEdit.invoke()) {
                            counterForEdit += 1
                        }
                        // auto forward on focus on year
                        if (editable.toString().length >= 4) {
                            forwardEdit?.requestFocus()
                        }
                    } else {
                        // In edit mode, the first three qualifying changes do not move focus. The
                        // fourth makes counterForEdit 4, flips firstTimeOnEdit to false and moves
                        // focus forward, and every later change forwards as well. Outside edit
                        // mode every qualifying change forwards at once.
                        if (cameFromEdit.invoke()) {
                            counterForEdit += 1
                        }

                        if (counterForEdit > 3 && cameFromEdit.invoke()) {
                            firstTimeOnEdit = { false }
                            // auto forward on focus when coming from edit
                            forwardEdit?.requestFocus()
                        } else if (!cameFromEdit.invoke()) {
                            // auto forward on focus in any case
                            forwardEdit?.requestFocus()
                        }
                    }
                }

                // Validation runs on every change, whatever the length. checkYears already calls
                // the age check when all fields are filled, so this second call repeats its side
                // effects, including askBirthdayPermission in the sign-up flow.
                if (isDateValid(
                                yearsET = yearsET,
                                daysET = daysET,
                                monthsET = monthsET

                        ) &&
                        checkIfAllCodeInputsInserted(daysET, yearsET, monthsET) &&
                        checkIfAgeBetweenThirteenEighteen(yearsET, monthsET, daysET)
                ) {
                    // set default error message
                    setErrorAction.invoke(ErrorBirthday.Hide, -1)
                    //Date is valid we can enable send button on signup
                    if (cameFromEdit.invoke()) {
                        // set button if user modify from edit mode and change inputs
                        if (initialDays != daysET.text?.toString()) {
                            // In edit mode the positive action fires only when a field differs
                            // from the values saved by setBirthdateDeleg; each return stops after
                            // the first difference. When nothing differs, neither actionPositive
                            // nor actionNegative is called, so the previous button state stays.
                            actionPositive.invoke()
                            return
                        }
                        if (initialMonths != monthsET.text?.toString()) {
                            actionPositive.invoke()
                            return
                        }
                        if (initialYear != yearsET.text?.toString()) {
                            actionPositive.invoke()
                            return
                        }
                    }
                    // Outside edit mode every valid change enables the action and reports the
                    // no-error analytics event again.
                    if (!cameFromEdit.invoke()) {
                        actionPositive.invoke()
                        sendAnalyticsWhenNotExistError.invoke()
                    }
                } else {
                    // Send CTA to disable everywhere
                    actionNegative.invoke()
                }
            }
        }
    }

    /**
     * Focuses the first field of the order: month for "MMDDYYYY", year for "YYYYMMDD", day
     * otherwise.
     */
    private fun setUpFocusOnInitialise(
            monthsET: EditText,
            yearsET: EditText,
            daysET: EditText
    ) {
        when {
            currentLocale == "MMDDYYYY" -> {
                monthsET.requestFocus()
            }
            currentLocale == "YYYYMMDD" -> {
                yearsET.requestFocus()
            }
            else -> daysET.requestFocus()
        }
    }

    /**
     * Called when delete is pressed in an empty day field. In both named orders the month comes
     * before the day, so focus moves back to it. In day-first order the day is first and nothing
     * happens.
     */
    private fun setUpFocusIfDaysIsEmpty(monthsET: EditText) {
        when {
            currentLocale == "MMDDYYYY" -> {
                // The focus change is posted 10 ms later, and the cursor is placed at the end so
                // that the next delete removes the last character of the previous field.
                monthsET.postDelayed({
                    monthsET.requestFocus()
                    monthsET.setSelection(monthsET.text.length)
                }, 10)
            }
            currentLocale == "YYYYMMDD" -> {

                monthsET.postDelayed({
                    monthsET.requestFocus()
                    monthsET.setSelection(monthsET.text.length)
                }, 10)
            }
        }
    }

    /**
     * In "MMDDYYYY" the month is first, so there is nothing to go back to. In year-first order
     * focus returns to the year, otherwise to the day.
     */
    private fun setUpFocusIfMonthIsEmpty(
            daysET: EditText,
            yearsET: EditText
    ) {
        when {
            currentLocale == "MMDDYYYY" -> {

            }
            currentLocale == "YYYYMMDD" -> {
                yearsET.postDelayed({
                    yearsET.requestFocus()
                    yearsET.setSelection(yearsET.text.length)
                }, 10)
            }
            else -> {
                daysET.postDelayed({
                    daysET.requestFocus()
                    daysET.setSelection(daysET.text.length)
                }, 10)
            }
        }
    }

    /**
     * In "MMDDYYYY" focus returns to the day, and in the default order to the month. In year-first
     * order the year is the first field and focus stays put.
     */
    private fun setUpFocusIfYearsIsEmpty(
            daysET: EditText,
            monthsET: EditText
    ) {
        when {
            currentLocale == "MMDDYYYY" -> {
                daysET.postDelayed({
                    daysET.requestFocus()
                    daysET.setSelection(daysET.text.length)
                }, 10)
            }
            currentLocale == "YYYYMMDD" -> {

            }
            else -> {
                monthsET.postDelayed({
                    monthsET.requestFocus()
                    monthsET.setSelection(monthsET.text.length)
                }, 10)
            }
        }
    }

    /**STRATEGIES **/
    override fun setUpTextWatcher(
            daysET: EditText,
            monthsET: EditText,
            yearET: EditText,
            currentLocale: String
    ) {
        // Must be stored before the watchers are built, because the pickNextInput functions read
        // it at build time. A later change to currentLocale alters the validation branches but not
        // the forward targets already chosen.
        this.currentLocale = currentLocale
        // Set the callback to forward on focus in case the field has been fully compiled
        daysET.addTextChangedListener(getTextWatcher(pickNextInputForDays(yearsET = yearET, monthsET = monthsET), "days", yearsET = yearET, daysET = daysET, monthsET = monthsET))
        // setUp focus if is empty
        daysET.setOnKeyListener { _, keyCode, keyEvent ->
            if ((keyCode == KeyEvent.KEYCODE_DEL) && (daysET.hasFocus()) && (daysET.text.toString().isEmpty())) {
                // Only a delete key on a field that is both focused and empty moves focus back;
                // deletes inside a non-empty field are left alone.
                setUpFocusIfDaysIsEmpty(monthsET)
            }
            // Returning false leaves the key event unconsumed, so the EditText still handles the
            // delete itself.
            false
        }

        // Set the callback to forward on focus in case the field has been fully compiled
        monthsET.addTextChangedListener(getTextWatcher(pickNextInputForMonths(yearsET = yearET, daysET = daysET), "months", yearsET = yearET, daysET = daysET, monthsET = monthsET))
        // setUp focus if is empty
        monthsET.setOnKeyListener { _, keyCode, keyEvent ->
            if ((keyCode == KeyEvent.KEYCODE_DEL) && (monthsET.hasFocus()) && (monthsET.text.toString().isEmpty())) {
                setUpFocusIfMonthIsEmpty(daysET, yearET)
            }
            false
        }

        // Set the callback to forward on focus in case the field has been fully compiled
        yearET.addTextChangedListener(getTextWatcher(pickNextInputForYears(monthsET = monthsET), "years", yearsET = yearET, daysET = daysET, monthsET = monthsET))
        // setUp focus if is empty
        yearET.setOnKeyListener { _, keyCode, keyEvent ->
            if ((keyCode == KeyEvent.KEYCODE_DEL) && (yearET.hasFocus()) && (yearET.text.toString().isEmpty())) {
                setUpFocusIfYearsIsEmpty(daysET, monthsET)
            }
            false
        }

        // set the initial focus
        setUpFocusOnInitialise(monthsET, yearET, daysET)
    }

    /**
     * Saves the prefilled strings that the watchers and checkIfExistChangesOnBirthdayDeleg compare
     * against, then sets the first focus. The comparison uses exact strings, so "5" saved against
     * "05" in the field counts as a change.
     */
    override fun setBirthdateDeleg(
            days: String,
            months: String,
            years: String,
            daysET: EditText,
            monthsET: EditText,
            yearsET: EditText
    ) {
        this.initialDays = days
        this.initialMonths = months
        this.initialYear = years
        setUpFocusOnInitialise(monthsET, yearsET, daysET)
    }

    /** LOGIC**/
    private fun checkYears(years: String?, yearsET: EditText, daysET: EditText, monthsET: EditText): Boolean {
        var isValid = false
        // Only a four-character year is judged. Shorter text returns false without touching the
        // error, so typing "19" shows nothing yet.
        if (years != null && years != "" && years != "." && years.length == 4) {
            // The current year is taken in a fixed time zone, so the result does not depend on the
            // device's zone.
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("Europe/Paris"))
            val year = calendar.get(Calendar.YEAR)
            val yearParsed = if (years.contains(".") || years.contains(",")) years.dropLast(1) else years
            val yearNumber = yearParsed.toIntOrNull()
            if (yearNumber == null) {
                setErrorAction.invoke(ErrorBirthday.Show, R.string.invalid_date_format_error)
                sendAnalyticsWhenExistError.invoke()
                return false
            }
            // This is the difference between the current year and the typed year. A trailing "."
            // or "," is dropped first, so "199." becomes 199 and gives a difference above 120,
            // which shows the format error. A year after the current one gives a negative
            // difference and the same error.
            val isYearValid = year - yearNumber
            if (isYearValid > 120) {
                isValid = false
                setErrorAction.invoke(ErrorBirthday.Show, R.string.invalid_date_format_error)
                sendAnalyticsWhenExistError.invoke()
            } else if (isYearValid < 0) {
                isValid = false
                setErrorAction.invoke(ErrorBirthday.Show, R.string.invalid_date_format_error)
                sendAnalyticsWhenExistError.invoke()
            } else {
                // Within range, the result comes from the age check, but only when all three
                // fields have text. Otherwise it is false with no error change.
                return if (checkIfAllCodeInputsInserted(daysET, yearsET, monthsET)) {
                    checkIfAgeBetweenThirteenEighteen(yearsET, monthsET, daysET)
                } else {
                    isValid
                }
            }
        }
        return isValid
    }
    override fun checkIfExistChangesOnBirthdayDeleg(daysET: EditText, monthsET: EditText, yearsET: EditText): Boolean {
        // True as soon as any field's text differs from its saved initial string.
        return initialDays != daysET.text.toString() || initialMonths != monthsET.text.toString() || initialYear != yearsET.text.toString()
    }

    private fun checkIfAllCodeInputsInserted(daysET: EditText, yearsET: EditText, monthsET: EditText): Boolean {
        return daysET.text.isNotEmpty() && monthsET.text.isNotEmpty() && yearsET.text.isNotEmpty()
    }

    /**
     * Returns false for a blank year. Otherwise it builds a Calendar from the three fields and
     * classifies the age with the shared utility functions.
     */
    private fun checkIfAgeBetweenThirteenEighteen(yearsET: EditText, monthsET: EditText, daysET: EditText): Boolean {
        if (yearsET.text.toString().isNullOrBlank()) {
            return false
        }
        var age: Int
        val currentYear = Calendar.getInstance(TimeZone.getTimeZone("Europe/Paris")).get(Calendar.YEAR)

        val yearSting = yearsET.text.toString()
        val year = if (yearSting.contains(".") || yearSting.contains(",")) yearSting.dropLast(1) else yearSting
        // This age is a plain year difference that ignores month and day, and it is used only in
        // the adult branch below.
        age = currentYear - year.toInt()

        val calendar = Calendar.getInstance()

        try {
            val yearText = yearsET.text?.toString()
            val monthText = monthsET.text?.toString()
            val dayText = daysET.text?.toString()
            // the date of birth is only set when all fields have text
            if (yearText != null && monthText != null && dayText != null) {
                // The month is reduced by one because Calendar months start at 0. Text that does
                // not parse as a number lands in the catch and makes the result false.
                calendar.set(yearText.toInt(), monthText.toInt() - 1, dayText.toInt())
            }
        } catch (e: NumberFormatException) {
            return false
        }
        // The under-13 check comes first and always fails with an error. The 13 to 18 case defers
        // to behaviorWhenAgeBetweenThirtheenEighteen. Otherwise the result is age > 17, so with a
        // year difference of exactly 18 the check passes whatever the month and day.
        return when {
            isUserUnder13(calendar) -> {
                showErrorMessageIfUnderThirteen()
                false
            }
            isUserBetween13And18(calendar) -> {
                behaviorWhenAgeBetweenThirtheenEighteen()
            }
            else -> {
                age > 17
            }
        }
    }
    /**
     * Reports the error analytics event and shows the under-thirteen message.
     */
    private fun showErrorMessageIfUnderThirteen() {
        sendAnalyticsWhenExistError.invoke()
        setErrorAction.invoke(ErrorBirthday.Show, R.string.under_thirteen)
    }

    /**
     * Both branches hide the error. In edit mode the date is accepted as is; in sign-up the result
     * is whatever the permission callback returns, so the caller decides whether a minor's date
     * enables the action.
     */
    private fun behaviorWhenAgeBetweenThirtheenEighteen(): Boolean {
        return if (cameFromEdit.invoke()) {
            setErrorAction.invoke(ErrorBirthday.Hide, -1)
            true
        } else {
            setErrorAction.invoke(ErrorBirthday.Hide, -1)
            askBirthdayPermission.invoke()
        }
    }

    private fun checkDays(days: String?, monthsET: EditText, yearsET: EditText): Boolean {
        // Empty, ".", "0" and "00" return false before setErrorAction is called, so any error
        // already shown stays visible.
        if (days == null || days == "" || days == "." || days == "0" || days == "00") {
            return false
        }
        return try {
            val isValid = Integer.parseInt(days)
            // The error is hidden first and then shown again only for an out-of-range day. For
            // example, "32" shows the format error and returns false, while "7" returns true.
            setErrorAction.invoke(ErrorBirthday.Hide, -1)
            when {
                isValid == 0 -> {
                    setErrorAction.invoke(ErrorBirthday.Show, R.string.invalid_date_format_error)
                    false
                }
                isValid > 31 -> {
                    setErrorAction.invoke(ErrorBirthday.Show, R.string.invalid_date_format_error)
                    false
                }
                days == "" && monthsET.text.toString() == "" && yearsET.text.toString() == "" -> {
                    setErrorAction.invoke(
                            ErrorBirthday.Show,
                            R.string.empty_date_default
                    )
                    false
                }
                else -> isValid <= 31
            }
        } catch (e: Exception) {
            // Text that Integer.parseInt rejects, such as "1.", shows the format error.
            setErrorAction.invoke(ErrorBirthday.Show, R.string.invalid_date_format_error)
            false
        }
    }

    private fun checkMonths(months: String?, yearsET: EditText, monthsET: EditText): Boolean {
        if (months == null || months == "" || months == "." || months == "0" || months == "00") {
            return false
        }
        // A trailing "." or "," is dropped before parsing, so "1." is read as month 1.
        val monthParsed = if (months.contains(".") || months.contains(",")) months.dropLast(1) else months
        val isValid = monthParsed.toIntOrNull()
        if (isValid == null) {
            setErrorAction.invoke(ErrorBirthday.Show, R.string.invalid_date_format_error)
            sendAnalyticsWhenExistError.invoke()
            return false
        }
        // As in checkDays, the error is cleared before the range test. A month above 12, for
        // example "13", shows the format error and sends the error analytics event.
        setErrorAction.invoke(ErrorBirthday.Hide, -1)
        when {
            isValid == 0 -> {
                setErrorAction.invoke(ErrorBirthday.Show, R.string.invalid_date_format_error)
                sendAnalyticsWhenExistError.invoke()
                return false
            }
            isValid > 12 -> {
                setErrorAction.invoke(ErrorBirthday.Show, R.string.invalid_date_format_error)
                sendAnalyticsWhenExistError.invoke()
                return false
            }
            months == "" && monthsET.text.toString() == "" && yearsET.text.toString() == "" -> {
                sendAnalyticsWhenExistError.invoke()
                setErrorAction.invoke(ErrorBirthday.Show, R.string.empty_date_default)
                return false
            }
        }

        return isValid <= 12
    }

    /**
     * Replaces the callback that the 13 to 18 branch returns and re-runs validation, which calls
     * the new callback again through checkYears. It only ever enables the positive action; an
     * invalid date calls nothing here.
     */
    override fun changedPermissionBirthday(yearsET: EditText, daysET: EditText, monthsET: EditText, permission: () -> Boolean) {
        this.askBirthdayPermission = permission
        // we can free the birthdate and send normally with validation DONE
        if (isDateValid(yearsET, daysET, monthsET)) {
            actionPositive.invoke()
        }
    }
}
