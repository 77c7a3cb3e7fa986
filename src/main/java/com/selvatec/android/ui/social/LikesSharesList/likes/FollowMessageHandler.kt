/*
 * Turns each message into a coroutine, launched in the view model's scope, that passes it to
 * sendError.
 */
package com.selvatec.android.ui.social.LikesSharesList.likes

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class FollowMessageHandler(private val model:LikesViewModel) : (String) -> Unit {
    override fun invoke(mess: String) {
        model.viewModelScope.launch {
            model.sendError(mess)
        }


    }
}
