/*
 * Wraps a string callback so each call launches a coroutine in the view model's scope that passes
 * the message to sendError.
 */
package app.friends

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SendErrorLambda(private val viewModel: FriendsListViewModel) : (String) -> Unit {
    override fun invoke(mess: String) {
        viewModel.viewModelScope.launch {
            viewModel.sendError(mess)
        }
    }

}
