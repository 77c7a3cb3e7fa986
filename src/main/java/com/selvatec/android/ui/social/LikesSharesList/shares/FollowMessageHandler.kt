/*
 * Callback for a follow error message. It launches FollowErrorBlock on viewModelScope so that the
 * suspend call to sendError runs inside a coroutine.
 */
package com.selvatec.android.ui.social.LikesSharesList.shares

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class FollowMessageHandler(
    private val viewModel: SharesViewModel,
) : (String) -> Unit {
    override fun invoke(mess: String) {
        viewModel.viewModelScope.launch(block = FollowErrorBlock(viewModel, mess))
    }
}
