/*
 * Suspends while forwarding the given text to the view model's sendError.
 */
package app.creators

internal suspend fun FollowSuggestionsViewModel.sendErrorContinuation(text: String) {
    sendError(text)
}
