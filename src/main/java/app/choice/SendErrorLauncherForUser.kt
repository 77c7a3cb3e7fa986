/*
 * No-argument callback that launches a coroutine in the view model's scope to send the
 * action-blocked message, returning without waiting.
 */
package app.choice

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SendErrorLauncherForUser(
    private val viewModel: FollowersViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch {
            SendErrorForUserCoroutine(viewModel).run()
        }
    }
}
