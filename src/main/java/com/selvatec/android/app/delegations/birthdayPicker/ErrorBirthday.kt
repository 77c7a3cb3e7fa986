/*
 * Two states: the birthday error is either hidden or shown.
 */
package com.selvatec.android.app.delegations.birthdayPicker

enum class ErrorBirthday{
    Hide,
    Show
}
