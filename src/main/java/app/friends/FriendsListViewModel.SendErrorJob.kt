/*
 * Suspending call that passes its stored message to the view model's sendError.
 */
package app.friends

import kotlinx.coroutines.CoroutineScope

class SendErrorJob(private val viewModel: FriendsListViewModel, private val mess: String) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.sendError(mess)
    }
}
