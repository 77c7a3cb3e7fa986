/*
 * Sends any given message as an error from a coroutine launched in the view model scope, so
 * non-suspending callers can use it.
 */
package app.friends

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SendMessageHandler(
    private val viewModel: FriendsListViewModel
) : (String) -> Unit {

    override fun invoke(message: String) {
        viewModel.viewModelScope.launch {
            viewModel.sendError(message)
        }
    }
}
