/*
 * Handles a follow that was blocked: it records the id in BlockCache, then sends the view model's
 * blocked-action message through sendError.
 */
package com.selvatec.android.ui.friendSuggestions

import androidx.lifecycle.viewModelScope
import com.selvatec.android.extension.nullable
import com.selvatec.android.ui.social.BlockCache
import kotlinx.coroutines.launch

class FollowUserBlockAction(
    private val id: String,
    private val viewModel: FriendsSuggestionViewModel
) :
    () -> Unit {
    override fun invoke() {
        BlockCache.addBlock(id.nullable())

        viewModel.viewModelScope.launch {
            viewModel.sendError(viewModel.actionBlockedString)
        }
    }
}
