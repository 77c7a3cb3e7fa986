/*
 * Immutable snapshot of the login reset flow; defaults are empty strings, false flags and
 * ResetEventXray.
 */
package app.auth

data class LoginResetState(
    val goToEdit: Boolean = false,

    val goTo8Stage: Boolean = false,

    val emailToLogIn: String = "",

    val profileId: String = "",

    val resetCode: String = "",

    val eventName: ResetEvent = ResetEvent.ResetEventXray,

    val currentScreen: AuthScreen = AuthScreen.None
)
