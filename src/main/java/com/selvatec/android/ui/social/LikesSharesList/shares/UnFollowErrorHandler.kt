/*
 * Callback for an unfollow failure message. It launches UnFollowErrorBlock on viewModelScope so
 * that sendError runs inside a coroutine.
 */
package com.selvatec.android.ui.social.LikesSharesList.shares

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class UnFollowErrorHandler(
    private val viewModel: SharesViewModel,
) : (String) -> Unit {
    override fun invoke(mess: String) {
        viewModel.viewModelScope.launch(block = UnFollowErrorBlock(viewModel, mess))
    }
}
