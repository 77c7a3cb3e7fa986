/*
 * Forwards text to sendError, returning whatever sendError returns.
 */
package app.creators

internal suspend fun FollowSuggestionsViewModel.sendErrorSecondContinuation(text: String) = sendError(text)
