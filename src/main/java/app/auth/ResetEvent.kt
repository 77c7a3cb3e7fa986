/*
 * Declares a closed set of stateless reset events, each a singleton object, so one is compared by
 * identity and a when over them can be exhaustive without an else branch.
 */
package app.auth

/**
 * Sealed, so every subtype must be declared here, and adding one makes each exhaustive when on
 * ResetEvent need a new branch.
 */
sealed class ResetEvent {
    object HideBack : ResetEvent()
    object Idle : ResetEvent()
    object Loading : ResetEvent()
    object LoginSucceeded : ResetEvent()
    object LoginFailed : ResetEvent()
    object AccountLocked : ResetEvent()
    object NetworkError : ResetEvent()
    object ReturnToLoginEmail : ResetEvent()
    object ResetEmailSent : ResetEvent()
    object EmailNotFound : ResetEvent()
    object NewCodeRequired : ResetEvent()
    object ResetPasswordError : ResetEvent()
    object InvalidCode : ResetEvent()
    object PasswordReset : ResetEvent()
    object CodeVerified : ResetEvent()
    object EmailFound : ResetEvent()
    object ScreenChanged : ResetEvent()
    object PushScreen : ResetEvent()
    object PopScreen : ResetEvent()
    object NavigationCleared : ResetEvent()
    object CodeEntered : ResetEvent()
    object RequestCompleted : ResetEvent()
    object BackHidden : ResetEvent()
    /**
     * LoginResetState uses this object as its default eventName.
     */
    object None : ResetEvent()
    object OpenSignUpEmail : ResetEvent()
    object RequestFailed : ResetEvent()
}
