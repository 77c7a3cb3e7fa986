/*
 * After a successful appeal, asks the view model to update the post with this id through
 * AppealDecisionReducer and to raise the success event.
 */
package app.ralrerix

class AppealSuccessCoroutine(
    private val viewModel: SingleRalreRixViewModel,
    private val id: String,
    private val isRestricted: Boolean
) {
    suspend operator fun invoke() {
        viewModel.updateFeedAndRalreRixState(
            id,
            RalreRixDetailEvent.AppealRalreRixSuccess,
            action = AppealDecisionReducer(isRestricted)
        )
    }
}
