/*
 * The login and password-reset screen on show, kept in LoginResetState.currentScreen so that back
 * navigation knows where the user is.
 */
package app.auth

enum class AuthScreen {
    None,
    LoginEmail,
    LoginPassowrd,
    ResetEmail,
    ResetPasswordEmail,
    ResetCode,
    ResetPassword,
    ResetSuccess
}
