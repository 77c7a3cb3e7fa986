/*
 * Delegates to the view model's requests cache preferences to save the notifications-app-started
 * flag.
 */
package app.onboarding2

internal suspend fun saveNotificationsAction(viewModel: SignUpViewModel){
    viewModel.requestsCachePreferences.saveNotificationsAppStarted()
}
