/*
 * Forwards text unchanged to the view model's suspending sendError.
 */
package com.selvatec.android.ui.components.popUp.popUpUserList

internal suspend fun SuggestionsPopupViewModel.doAcceptRequestSendError(text: String) {
    sendError(text)
}
