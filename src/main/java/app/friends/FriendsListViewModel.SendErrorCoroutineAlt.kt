/*
 * Suspending task that holds one message and sends it through the view model's sendError when
 * invoked.
 */
package app.friends

import kotlinx.coroutines.CoroutineScope

class SendErrorCoroutineAlt(private val viewModel: FriendsListViewModel, private val mess: String) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.sendError(mess)
    }
}
