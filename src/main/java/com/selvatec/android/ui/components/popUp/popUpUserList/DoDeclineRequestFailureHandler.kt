/*
 * On any failure of a decline request, whatever the Throwable, records userId in BlockCache and
 * then reports the model's blocked-action message.
 */
package com.selvatec.android.ui.components.popUp.popUpUserList

import androidx.lifecycle.viewModelScope

import com.selvatec.android.ui.social.BlockCache

import kotlinx.coroutines.launch

class DoDeclineRequestFailureHandler(private val userId: String, private val model: com.selvatec.android.ui.components.popUp.popUpUserList.SuggestionsPopupViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        BlockCache.addBlock(userId)
        // Runs asynchronously: invoke returns before the message is sent, and the job is cancelled
        // if the model is cleared.
        model.viewModelScope.launch {
            model.sendError(model.actionBlockedString)
        }
    }
}
