/*
 * String callback that launches a coroutine in the view model's scope to send the received text as
 * an error, returning without waiting.
 */
package app.choice

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ShowMessageErrorHandler(
    private val viewModel: FollowersViewModel,
) : (String) -> Unit {
    override fun invoke(message: String) {
        viewModel.viewModelScope.launch {
            ShowMessageErrorCoroutine(viewModel, message).run()
        }
    }
}
