/*
 * Records id in BlockCache at once, then launches a coroutine in the view model's scope that sends
 * actionBlockedString through sendError.
 */
package com.selvatec.android.ui.social.LikesSharesList.likes

import androidx.lifecycle.viewModelScope
import com.selvatec.android.ui.social.BlockCache
import kotlinx.coroutines.launch

class UnFollowAddBlockAction(
    val id: String,
    private val model: LikesViewModel
) : () -> Unit
        {
    override fun invoke() {
        model.run {
            BlockCache.addBlock(id)
            model.viewModelScope.launch {
                sendError(actionBlockedString)

            }
        }
    }

}
