/*
 * Builds a callback that adds the id to BlockCache and then launches sendError with the
 * blocked-action message in the model's scope.
 */
package com.selvatec.android.ui.friendSuggestions

import androidx.lifecycle.viewModelScope
import com.selvatec.android.ui.social.BlockCache
import kotlinx.coroutines.launch

fun followAUserBlocked(
    id: String,
    model: FriendsSuggestionViewModel
): () -> Unit = {
    BlockCache.addBlock(id)
    model.viewModelScope.launch { model.sendError(model.actionBlockedString) }
}
