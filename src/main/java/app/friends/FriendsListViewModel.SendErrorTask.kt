/*
 * Holds a message and, when invoked inside a coroutine, forwards it to the view model's sendError.
 */
package app.friends

import kotlinx.coroutines.CoroutineScope

class SendErrorTask(private val viewModel: FriendsListViewModel, private val mess: String) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.sendError(mess)
    }
}
