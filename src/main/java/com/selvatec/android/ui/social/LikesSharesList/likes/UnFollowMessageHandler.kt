/*
 * Wraps a String callback that, on each invocation, launches a coroutine in the view model's scope
 * to call sendError.
 */
package com.selvatec.android.ui.social.LikesSharesList.likes

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class UnFollowMessageHandler(
    private val model: LikesViewModel
) : (String) -> Unit {
    override fun invoke(mess: String) {
        model.viewModelScope.launch {
            model.sendError(mess)
        }
    }
}
