/*
 * Carries one error message and delivers it to the view model's sendError when invoked from a
 * coroutine.
 */
package app.friends

import kotlinx.coroutines.CoroutineScope

class SendErrorBlock(private val viewModel: FriendsListViewModel, private val mess: String) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.sendError(mess)
    }
}
