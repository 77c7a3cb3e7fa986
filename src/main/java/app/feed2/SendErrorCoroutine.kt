/*
 * Coroutine body that passes its one stored message to the view model's sendError when it is
 * launched.
 */
package app.feed2

import kotlinx.coroutines.CoroutineScope

class SendErrorCoroutine(
    private val viewModel: OtherProfileViewModel,
    private val message: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.sendError(message)
    }
}
