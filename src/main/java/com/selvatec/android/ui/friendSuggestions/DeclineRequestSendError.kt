/*
 * Passes a decline-request error message straight to the model's sendError.
 */
package com.selvatec.android.ui.friendSuggestions

suspend fun declineRequestSendError(model:FriendsSuggestionViewModel, message: String){
    model.sendError(message)
}
