/*
 * Turns a plain string callback into a launch in the view model's scope, so code outside
 * coroutines can report an error through sendError.
 */
package app.feed2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ErrorCallback(
    private val viewModel: OtherProfileViewModel
) : (String) -> Unit {

    override fun invoke(err: String) {
        viewModel.viewModelScope.launch(block = SendErrorCoroutine(viewModel, err))
    }
}
