/*
 * Records the blocked user in BlockCache, then reports actionBlockedString through sendError in a
 * coroutine on the view model's scope. As a () -> Unit, it can be passed wherever a no-argument
 * callback is expected.
 */
package com.selvatec.android.ui.components.popUp.popUpUserList

import androidx.lifecycle.viewModelScope
import com.selvatec.android.extension.nullable
import com.selvatec.android.ui.social.BlockCache
import kotlinx.coroutines.launch

/**
 * An attempt to unfollow user after which this user was blocked.
 *
 * @param id id of blocked user.
 * @param model view model for action.
 */
class UnFollowBlockAction(
    private val id: String,
    private val model: SuggestionsPopupViewModel
) : () -> Unit {
    override fun invoke() {
        BlockCache.addBlock(id.nullable())
        model.viewModelScope.launch {
            model.sendError(model.actionBlockedString)
        }
    }
}
