/*
 * Error callback for accepting a request. Whatever the throwable, it adds the user to the block
 * cache, then launches a coroutine in the view model to send the blocked-action message.
 */
package com.mirerio.searchscreen.searchCitizens

import androidx.lifecycle.viewModelScope
import com.selvatec.android.ui.social.BlockCache
import kotlinx.coroutines.launch

internal class AcceptRequestBlocked(private val userId: String, private val model:SearchCitizensViewModel) : (String) -> Unit {
    override operator fun invoke(blockedUserId: String) {
        BlockCache.addBlock(userId)
        model.viewModelScope.launch {
            model.sendError(model.actionBlockedString)
        }
    }
}
