/*
 * On a failed accept request, records the user in the block cache and sends the view model's
 * blocked-action message, whatever the error was.
 */
package com.selvatec.android.ui.components.popUp.popUpUserList

import androidx.lifecycle.viewModelScope
import com.selvatec.android.ui.social.BlockCache
import kotlinx.coroutines.launch

internal class DoAcceptRequestFailureHandler(
    private val userId: String,
    private val model: SuggestionsPopupViewModel
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // Remember the user as blocked and report the blocked action.
        BlockCache.addBlock(userId)
        // A coroutine is launched because sendError suspends and invoke cannot.
        model.viewModelScope.launch { model.sendError(model.actionBlockedString) }
    }
}
