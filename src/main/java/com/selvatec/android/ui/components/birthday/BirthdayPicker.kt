/*
 * Builds a day/month/year birthday entry view by inflating one of three field layouts and
 * delegating validation, text watching, change detection and date filling to a BirthdayPickerImpl
 * it owns. setXmlType must run first, because it inflates the layout, assigns every lateinit view
 * and sets the format key; registerInitialize comes next and hands callbacks and that key to the
 * impl. setBirthdate or setBirthdateUneditable then fill the fields or a read-only preview. Errors
 * come back through the setError callback, which is bound to setErrorUi and shows or hides
 * errorText.
 */
package com.selvatec.android.ui.components.birthday

import android.content.Context
import android.graphics.Color
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.welledor.sdk.R
import com.selvatec.android.app.delegations.birthdayPicker.BirthdayPickerImpl
import com.selvatec.android.app.delegations.birthdayPicker.ErrorBirthday
import com.selvatec.android.app.delegations.birthdayPicker.IBirthdayPicker
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.show

class BirthdayPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0,
) : LinearLayout(context, attrs, defStyle, defStyleRes), IBirthdayPicker {

    //region private variables
    private val birthdayPickerImpl = BirthdayPickerImpl()
    /**
     * Holds a format key ("DDMMYYYY", "MMDDYYYY" or "YYYYMMDD") set by setXmlType, not a system
     * locale; reading it before setXmlType throws UninitializedPropertyAccessException.
     */
    private lateinit var currentlocale: String
    private lateinit var datePreviewTV: TextView
    private lateinit var editableDateRl: RelativeLayout
    private lateinit var errorText: TextView

    /**
     * ----REFERENCES OF XML ELEMENTS----
     */
    private lateinit var dayET: EditText
    private lateinit var monthsET: EditText
    private lateinit var yearET: EditText
    private lateinit var firstSlash: TextView
    private lateinit var secondSlash: TextView
    private lateinit var dateMarginLeft: View
    //endregion

    private fun checkIfCanBeEditable(canEditBirthday: Boolean) {
        // Only the locking path exists, so an editable picker keeps the enabled state and colors
        // its layout gave it; the slashes are greyed too so the whole date looks disabled.
        if (!canEditBirthday) {
            dayET.isEnabled = false
            dayET.setTextColor(Color.parseColor("#6F737A"))
            monthsET.setTextColor(Color.parseColor("#6F737A"))
            yearET.setTextColor(Color.parseColor("#6F737A"))
            monthsET.isEnabled = false
            yearET.isEnabled = false
            secondSlash.setTextColor(Color.parseColor("#6F737A"))
            firstSlash.setTextColor(Color.parseColor("#6F737A"))

        }
    }


    /**
     * errorMessage is a string resource id and is read only in the Show branch.
     */
    private fun setErrorUi(errorBirthday: ErrorBirthday, errorMessage: Int) {
        when (errorBirthday) {
            ErrorBirthday.Hide -> {
                errorText.hide()
                errorText.text = ""
            }
            ErrorBirthday.Show -> {
                errorText.show()
                errorText.text = this.context.getString(errorMessage)
            }
            else -> {
                Unit
            }
        }
    }


    /**
     * Receives the cameFromEditBirthdate result: true lifts errorText 16 pixels, false reveals the
     * left margin view instead.
     */
    private fun setUiMargins(cameFromWelcome: Boolean) {
        if (cameFromWelcome) {
            errorText.translationY = -16f
        } else {
            dateMarginLeft.show()
        }
    }

    override fun checkIfExistChangesOnBirthdayDeleg(
        daysET: EditText,
        monthsET: EditText,
        yearsET: EditText,
    ) = birthdayPickerImpl.checkIfExistChangesOnBirthdayDeleg(
        daysET, monthsET, yearsET,
    )

    override fun changedPermissionBirthday(
        yearsET: EditText,
        daysET: EditText,
        monthsET: EditText,
        permission: () -> Boolean,
    ) = birthdayPickerImpl.changedPermissionBirthday(
        yearsET,
        daysET,
        monthsET,
        permission,
    )

    /** The same check on this picker's own fields, for hosts that hold no reference to them. */
    fun changedPermissionBirthday(permission: () -> Boolean) =
        changedPermissionBirthday(yearET, dayET, monthsET, permission)

    fun checkIfExistBirthdayError(): Boolean {
        // Goes by the text alone, not visibility, so errorText that was hidden while still holding
        // a message counts as an error.
        return !errorText.text.isNullOrBlank() && errorText.text != " "
    }

    fun checkIfExistChangesOnBirthday(): Boolean {
        // Runs the delegated comparison on this view's own three fields.
        return checkIfExistChangesOnBirthdayDeleg(
            dayET,
            monthsET,
            yearET,
        )
    }

    /**
     * The three getters return raw field text, so an empty field yields an empty string and no
     * parsing or validation happens here.
     */
    fun getDayText(): String {
        return dayET.text.toString()
    }

    fun getMonthText(): String {
        return monthsET.text.toString()
    }

    fun getYearsText(): String {
        return yearET.text.toString()
    }

    override fun registerDelegate(
        positive: () -> Unit,
        negative: () -> Unit,
        permission: () -> Boolean,
        isBirthdayEditable: () -> Boolean,
        cameFromEditBirthdate: () -> Boolean,
        setError: (ErrorBirthday, Int) -> Unit,
        currentLocale: String,
        sendAnalyticsWhenExistError: () -> Unit,
        sendAnalyticsWhenNotExistError: () -> Unit,
    ) {
        // Forwards every callback plus the format key unchanged to the owned BirthdayPickerImpl.
        birthdayPickerImpl.registerDelegate(
            positive,
            negative,
            permission,
            isBirthdayEditable,
            cameFromEditBirthdate,
            setError,
            currentLocale,
            sendAnalyticsWhenExistError,
            sendAnalyticsWhenNotExistError,
        )
    }

    /**
     * Requires setXmlType first, since it reads currentlocale and touches the inflated views.
     */
    fun registerInitialize(
        positive: () -> Unit,
        negative: () -> Unit,
        permission: () -> Boolean,
        isBirthdayEditable: () -> Boolean,
        cameFromEditBirthdate: () -> Boolean,
    ) {
        // The analytics callbacks do nothing here; setError is bound here so the impl can drive
        // errorText.
        registerDelegate(
            positive = { positive.invoke() },
            negative = { negative.invoke() },
            permission = { permission.invoke() },
            isBirthdayEditable = { isBirthdayEditable.invoke() },
            cameFromEditBirthdate = { cameFromEditBirthdate.invoke() },
            setError = { enumErrorBirthday: ErrorBirthday, errorMessage: Int -> setErrorUi(enumErrorBirthday, errorMessage) },
            currentLocale = currentlocale,
            sendAnalyticsWhenExistError = {},
            sendAnalyticsWhenNotExistError = {},
        )
        // Each predicate is invoked once at registration, so later changes to what it returns
        // don't re-lock the fields or move the margins.
        checkIfCanBeEditable(isBirthdayEditable.invoke())
        setUiMargins(cameFromEditBirthdate.invoke())
    }

    fun setBirthdate(
        days: String,
        months: String,
        years: String,
    ) {
        // The impl receives the values and fields before the direct setText calls; each setText
        // also triggers the watchers installed by setXmlType.
        setBirthdateDeleg(days, months, years, dayET, monthsET, yearET)
        dayET.setText(days)
        monthsET.setText(months)
        yearET.setText(years)
    }

    /**
     * Hides the editable fields and shows the date
     * formatted according to the current locale
     */
    fun setBirthdateUneditable(
        days: String,
        months: String,
        years: String,
    ) {
        // Fields are hidden rather than disabled, so only the formatted preview is visible
        // afterwards.
        editableDateRl.hide()
        // For days "05", months "11", years "1990" with key "MMDDYYYY" this gives "11/05/1990",
        // and "YYYYMMDD" gives "1990/11/05"; the empty else branch can't be reached once
        // setXmlType has set the key.
        val birthDate: String = when (currentlocale) {
            "MMDDYYYY" -> "$months/$days/$years"
            "YYYYMMDD" -> "$years/$months/$days"
            "DDMMYYYY" -> "$days/$months/$years"
            else -> ""
        }
        datePreviewTV.show()
        datePreviewTV.setText(birthDate)
    }

    fun setXmlType(xmlType: BirthdayFieldCases) {
        // The exhaustive when picks the layout whose field order matches the chosen format.
        val xmlLayout = when (xmlType) {
            BirthdayFieldCases.DDMMYYYY -> R.layout.birthday_picker_edit_dd_mm_yyyy
            BirthdayFieldCases.MMDDYYYY -> R.layout.birthday_picker_edit_mm_dd_yyyy
            BirthdayFieldCases.YYYYMMDD -> R.layout.birthday_picker_edit_yyyy_mm_dd
        }

        // These strings must match the keys tested in setBirthdateUneditable and those passed to
        // setUpTextWatcher.
        currentlocale = when (xmlType) {
            BirthdayFieldCases.DDMMYYYY -> "DDMMYYYY"
            BirthdayFieldCases.MMDDYYYY -> "MMDDYYYY"
            BirthdayFieldCases.YYYYMMDD -> "YYYYMMDD"
        }

        // Inflate the xml
        val rootView = LayoutInflater.from(context).inflate(xmlLayout, this, true)

        // Get reference of xml views using the current active view
        dayET = rootView.findViewById(R.id.days)
        // Because inflate is called with attachToRoot true, rootView is this picker itself, and
        // each id is looked up among its descendants.
        monthsET = rootView.findViewById(R.id.months)
        yearET = rootView.findViewById(R.id.years)
        errorText = rootView.findViewById(R.id.errorText)
        datePreviewTV = rootView.findViewById(R.id.date_preview)
        editableDateRl = rootView.findViewById(R.id.editable_date_layout)

        // get reference of the slashes
        secondSlash = rootView.findViewById(R.id.second_slash)
        firstSlash = rootView.findViewById(R.id.first_slash)


        dateMarginLeft = rootView.findViewById(R.id.date_margin_left)

        // Watchers are attached only after all three fields are assigned, since the impl receives
        // all of them together.
        setUpTextWatcher(dayET, monthsET, yearET, currentlocale)
    }

    //region birthdayPickerImpl functions
    override fun getTextWatcher(
        forwardEdit: EditText?,
        type: String,
        yearsET: EditText,
        daysET: EditText,
        monthsET: EditText,
    ): TextWatcher = birthdayPickerImpl.getTextWatcher(
        forwardEdit,
        type,
        yearsET,
        daysET,
        monthsET,
    )

    /**
     * Arguments go years, days, months, matching the impl's order rather than the day/month/year
     * order used elsewhere.
     */
    override fun isDateValid(yearsET: EditText, daysET: EditText, monthsET: EditText): Boolean {
        return birthdayPickerImpl.isDateValid(yearsET, daysET, monthsET)
    }

    override fun setBirthdateDeleg(days: String,
                                   months: String,
                                   years: String,
                                   daysET: EditText,
                                   monthsET: EditText,
                                   yearsET: EditText) = birthdayPickerImpl.setBirthdateDeleg(days,
        months,
        years,
        daysET,
        monthsET,
        yearsET)

    /**
     * The parameter named toString carries the format key, not a string conversion.
     */
    override fun setUpTextWatcher(daysET: EditText,
                                  monthsET: EditText,
                                  yearET: EditText,
                                  toString: String) = birthdayPickerImpl.setUpTextWatcher(daysET,
        monthsET,
        yearET,
        toString)
    //endregion


}
