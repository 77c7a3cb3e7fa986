/*
 * Handles a failed add by marking the friend id as blocked and reporting the model's
 * blocked-action message; the throwable is never inspected.
 */
package com.selvatec.android.ui.social.LikesSharesList.likes

import androidx.lifecycle.viewModelScope
import com.selvatec.android.ui.social.BlockCache
import kotlinx.coroutines.launch

internal class AddedErrorHandler(
    private val friendId: String,
    private val model: LikesViewModel,
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // record the block locally and report the blocked action
        BlockCache.addBlock(friendId)
        // Launching in viewModelScope ties the report to the model's lifetime and cancels it when
        // the model is cleared.
        model.viewModelScope.launch { model.sendError(model.actionBlockedString) }

    }

}
