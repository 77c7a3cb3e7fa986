/*
 * On failure, marks the friend as blocked and reports the blocked-action message; the error itself
 * is ignored.
 */
package com.selvatec.android.ui.components.popUp.popUpUserList

import androidx.lifecycle.viewModelScope
import com.selvatec.android.ui.social.BlockCache
import kotlinx.coroutines.launch

internal class DoAddedFailureHandler(
    private val friendId: String,
    private val model: SuggestionsPopupViewModel
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        BlockCache.addBlock(friendId)
        // A coroutine is needed because sendError suspends.
        model.viewModelScope.launch { model.sendError(model.actionBlockedString) }
    }
}
