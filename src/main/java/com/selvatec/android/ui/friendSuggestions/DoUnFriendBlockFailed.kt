/*
 * Builds a failure handler that adds the user to BlockCache and then launches sendError with the
 * blocked-action message in the model's scope.
 */
package com.selvatec.android.ui.friendSuggestions

import androidx.lifecycle.viewModelScope
import com.selvatec.android.ui.social.BlockCache
import kotlinx.coroutines.launch

fun doUnFriendBlockFailed(
    model: FriendsSuggestionViewModel,
    userId: String
): (Throwable) -> Unit = {
    BlockCache.addBlock(userId)
    model.viewModelScope.launch {
        model.sendError(model.actionBlockedString)
    }
}
