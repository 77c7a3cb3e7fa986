/*
 * Immutable snapshot of the login reset flow; defaults are empty strings, false flags and
 * ResetEvent.None.
 */
package app.auth

data class LoginResetState(
    val goToEdit: Boolean = false,

    val goTo8Stage: Boolean = false,

    val emailToLogIn: String = "",

    val profileId: String = "",

    val resetCode: String = "",

    val eventName: ResetEvent = ResetEvent.None,

    val currentScreen: AuthScreen = AuthScreen.None
)
