/*
 * A birthday entry view for sign-up that extends LinearLayout, shows day, month and year fields in
 * one of three orders, and hands those fields to a BirthdayPickerImpl delegate for text watching,
 * validation, permission handling and filling in a birthdate. setXmlType must run first: it
 * inflates the fields and sets the format string, and every other method reads the lateinit
 * fields. The delegate reports errors through the setError callback given in registerInitialize,
 * which shows or hides errorText.
 */
package com.selvatec.android.ui.components.birthday

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.welledor.sdk.R
import com.selvatec.android.app.delegations.birthdayPicker.BirthdayPickerImpl
import com.selvatec.android.app.delegations.birthdayPicker.ErrorBirthday
import com.selvatec.android.app.delegations.birthdayPicker.IBirthdayPicker
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.show
import com.selvatec.android.utils.howOldIsUser
import java.util.Calendar

class SignUpBirthdayPicker @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyle, defStyleRes), IBirthdayPicker by BirthdayPickerImpl() {

    private lateinit var dayET: EditText
    private lateinit var yearET: EditText
    private lateinit var monthsET: EditText
    private lateinit var errorText: TextView
    /**
     * Holds the chosen field order as text, such as "MMDDYYYY". It is passed to the text watcher
     * and to the delegate.
     */
    private lateinit var currentlocale: String

    val dayText: String
        get() = dayET.text.toString()

    val monthText: String
        get() = monthsET.text.toString()

    val yearsText: String
        get() = yearET.text.toString()

    /**
     * Show sets the message from a string resource id. Hide only hides the view and leaves its old
     * text in place.
     */
    private fun setErrorUi(enumErrorBirthday: ErrorBirthday, string: Int) {
        when (enumErrorBirthday) {
            ErrorBirthday.Show -> {
                errorText.show()
                errorText.text = context.getString(string)
            }
            ErrorBirthday.Hide -> {
                errorText.hide()
            }
        }
    }

    fun setXmlType(xmlType: BirthdayFieldCases) {
        val layout = when (xmlType) {
            BirthdayFieldCases.YYYYMMDD -> R.layout.sign_up_birthday_picker_yyyy_mm_dd
            BirthdayFieldCases.MMDDYYYY -> R.layout.sign_up_birthday_picker_mm_dd_yyyy

            BirthdayFieldCases.DDMMYYYY -> R.layout.sign_up_birthday_picker_dd_mm_yyyy
        }

        // Maps each field order to the string given to the text watcher and the delegate, such as
        // DDMMYYYY to "DDMMYYYY".
        this.currentlocale = when (xmlType) {
            BirthdayFieldCases.YYYYMMDD -> "YYYYMMDD"
            BirthdayFieldCases.MMDDYYYY -> "MMDDYYYY"
            BirthdayFieldCases.DDMMYYYY -> "DDMMYYYY"
        }

        // Because attachToRoot is true, the layout is added into this view and the root that is
        // returned is this view. Each of the three layouts must define the days, months, years and
        // errorText ids.
        LayoutInflater.from(context).inflate(layout, this, true).apply {
            dayET = findViewById(R.id.days)
            monthsET = findViewById(R.id.months)
            yearET = findViewById(R.id.years)
            errorText = findViewById(R.id.errorText)
        }


        // This runs only after all three fields are assigned, because the watcher is given those
        // views.
        setUpTextWatcher(dayET, monthsET, yearET, currentlocale)
    }

    /**
     * The delegate takes the fields in year, day, month order.
     */
    fun isDateOkay() = isDateValid(yearET, dayET, monthsET)

    /**
     * Clears all three fields and sets the message, but never calls show, so errorText keeps its
     * current visibility.
     */
    fun invalidDateShowMessage() {
        dayET.text = null
        monthsET.text = null
        yearET.text = null
        errorText.setText(R.string.invalid_date_format_error)
    }

    /**
     * Reads currentlocale when it is called, so it must follow setXmlType. A later setXmlType call
     * does not update the value already given to the delegate.
     */
    fun registerInitialize(positive: () -> Unit, negative: () -> Unit, permission: () -> Boolean, isBirthdayEditable: () -> Boolean, cameFromEditBirthdate: () -> Boolean , sendAnalyticsWhenExistError : () -> Unit = {} ,sendAnalyticsWhenNotExistError : () -> Unit = {} ) {
        registerDelegate(
                positive = { positive() },
                negative = { negative() },
                permission = { permission() },
                isBirthdayEditable = { isBirthdayEditable() },
                cameFromEditBirthdate = { cameFromEditBirthdate() },
                setError = { enumErrorBirthday, string ->
                    setErrorUi(enumErrorBirthday, string)
                },
                currentLocale = currentlocale,
                sendAnalyticsWhenExistError =  { sendAnalyticsWhenExistError() },
                sendAnalyticsWhenNotExistError =  { sendAnalyticsWhenNotExistError() }
        )
    }

    fun changedPermissionBirthday(permission: () -> Boolean) {
        changedPermissionBirthday(yearET, dayET, monthsET, { permission() })
    }

    /**
     * The text is set before the check. An empty string or a single space hides the view, and any
     * other text leaves its visibility unchanged.
     */
    fun setErrorText(text: String) {
        errorText.text = text
        if (text.isEmpty() || text == " ") {
            errorText.hide()
        }

    }

    fun returnhowOldIsTheUser(): Int {
        val c = Calendar.getInstance()
        // The date is only applied when all three fields have text; otherwise today is used
        yearET.text?.toString()?.takeIf { it.isNotEmpty() }?.let { years ->
            monthsET.text?.toString()?.takeIf { it.isNotEmpty() }?.let { months ->
                dayET.text?.toString()?.takeIf { it.isNotEmpty() }?.let { days ->
                    c.set(years.toInt(), months.toInt() - 1, days.toInt())
                }
            }
        }
        return howOldIsUser(c)
    }

    fun setBirthdate(days: String, months: String, years: String) {
        // The delegate receives the values and the fields first, and then the fields' text is set.
        setBirthdateDeleg(days, months, years, dayET, monthsET, yearET)
        dayET.setText(days)
        monthsET.setText(months)
        yearET.setText(years)
    }

    /**
     * Expects "day/month/year", so "05/11/1990" gives days "05", months "11" and years "1990".
     * Fewer than three parts throws IndexOutOfBoundsException.
     */
    fun setBirthdate(date: String) {
        val days = date.split("/")[0]
        val months = date.split("/")[1]
        val years = date.split("/")[2]
        setBirthdateDeleg(days, months, years, dayET, monthsET, yearET)
        dayET.setText(days)
        monthsET.setText(months)
        yearET.setText(years)
    }

}
