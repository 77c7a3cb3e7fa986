/*
 * Suspending action that passes its stored message string to the model's sendError, so it must be
 * called from a coroutine.
 */
package com.selvatec.android.ui.components.popUp.popUpUserList

class SuggestionsPopupViewModelDeclineRequestSend(private val model: com.selvatec.android.ui.components.popUp.popUpUserList.SuggestionsPopupViewModel, private val it: String) {
    suspend operator fun invoke() {
        model.sendError(it)
    }
}
