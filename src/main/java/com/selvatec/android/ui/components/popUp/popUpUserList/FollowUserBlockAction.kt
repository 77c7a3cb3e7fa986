/*
 * A parameterless action that records id in BlockCache, passed through nullable first, and then
 * reports the model's blocked-action message.
 */
package com.selvatec.android.ui.components.popUp.popUpUserList

import androidx.lifecycle.viewModelScope

import com.selvatec.android.extension.nullable
import com.selvatec.android.ui.social.BlockCache

import kotlinx.coroutines.launch

class FollowUserBlockAction(private val id: String, private val model: com.selvatec.android.ui.components.popUp.popUpUserList.SuggestionsPopupViewModel) : () -> Unit {
    override fun invoke() {
        BlockCache.addBlock(id.nullable())
        // The block is recorded synchronously before this launch, so the cache is updated even if
        // the model is cleared before the message is sent.
        model.viewModelScope.launch {
            model.sendError(model.actionBlockedString)
        }
    }
}
