/*
 * Error callback for adding a friend. For any throwable it caches friendId as blocked, then
 * launches a coroutine in the view model to send the blocked-action message.
 */
package com.mirerio.searchscreen.searchCitizens

import androidx.lifecycle.viewModelScope
import com.selvatec.android.ui.social.BlockCache
import kotlinx.coroutines.launch

internal class AddedFailed(private val friendId:String, private val model:SearchCitizensViewModel) : (String) -> Unit {
    override operator fun invoke(blockedUserId: String) {
        BlockCache.addBlock(friendId)
        model.viewModelScope.launch {
            model.sendError(model.actionBlockedString)
        }
    }
}
