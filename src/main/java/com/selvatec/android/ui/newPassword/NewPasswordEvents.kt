/*
 * Outcomes the new-password view model reports; None needs no action.
 */
package com.selvatec.android.ui.newPassword

enum class NewPasswordEvents {
    PasswordSuccess,
    Error,
    None
}
