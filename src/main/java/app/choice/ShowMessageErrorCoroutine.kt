/*
 * Suspending step that passes its fixed message to the view model's sendError.
 */
package app.choice

class ShowMessageErrorCoroutine(
    private val viewModel: FollowersViewModel,
    private val message: String,
) {
    suspend fun run() {
        viewModel.sendError(message)
    }
}
