/*
 * Holds the latest view model event, defaulting to None with hasPassword false.
 */
package com.selvatec.android.ui.newPassword

data class NewPasswordState(
    val event: NewPasswordEvents = NewPasswordEvents.None,
    val hasPassword: Boolean = false
)
