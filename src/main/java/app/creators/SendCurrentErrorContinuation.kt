/*
 * Sends actionBlockedString through sendError, suspending until done.
 */
package app.creators

internal suspend fun FollowSuggestionsViewModel.sendCurrentErrorContinuation() = sendError(actionBlockedString)
