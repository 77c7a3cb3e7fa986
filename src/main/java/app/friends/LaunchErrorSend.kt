/*
 * Launches a coroutine in the view model scope that sends the action-blocked string as an error,
 * so callers need not suspend.
 */
package app.friends

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class LaunchErrorSend(
    private val viewModel: FriendsListViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.viewModelScope.launch {
            viewModel.sendError(viewModel.actionBlockedString)
        }
    }
}
