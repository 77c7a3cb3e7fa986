/*
 * Suspending wrapper that passes the message given at construction to model.sendError.
 */
package com.selvatec.android.ui.friendSuggestions

class DoAcceptRequestSendErrorBlock(private val model: FriendsSuggestionViewModel, private val message: String) {

    suspend operator fun invoke() {
        model.sendError(message)
    }
}
