/*
 * Suspending lambda that sends a fixed error message through the view model and ignores its scope
 * argument.
 */
package app.choice

import kotlinx.coroutines.CoroutineScope

internal class SendErrorCoroutine(
    private val viewModel: FollowersViewModel,
    private val message: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.sendError(message)
    }
}
