/*
 * Suspending wrapper that forwards its fixed message to the view model's sendError.
 */
package app.friends

class SendErrorCoroutine(
    private val viewModel: FriendsListViewModel,
    private val message: String
) {

    suspend operator fun invoke() {
        viewModel.sendError(message)
    }

}
