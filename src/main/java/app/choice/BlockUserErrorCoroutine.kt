/*
 * Fetches the view model's action-blocked message and publishes it through sendError.
 */
package app.choice

class BlockUserErrorCoroutine(
    private val viewModel: FollowersViewModel,
) {
    suspend fun run() {
        val msg = viewModel.actionBlockedString
        viewModel.sendError(msg)
    }
}
