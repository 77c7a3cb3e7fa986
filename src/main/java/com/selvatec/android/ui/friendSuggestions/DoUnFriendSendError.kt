/*
 * Passes an unfriend error message straight to the model's sendError.
 */
package com.selvatec.android.ui.friendSuggestions

suspend fun doUnFriendSendError(model: FriendsSuggestionViewModel, message: String){
    model.sendError(message)
}
