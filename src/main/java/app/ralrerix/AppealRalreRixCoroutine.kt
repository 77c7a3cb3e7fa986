/*
 * Sends an appeal for the post with this id. A failing flow raises the appeal error event, and
 * each emitted result marks the post as appealed through AppealSuccessCoroutine.
 */
package app.ralrerix

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest

class AppealRalreRixCoroutine(
    private val viewModel: SingleRalreRixViewModel,
    private val id: String,
    private val isRestricted: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel
            .appealRalreRixUseCase(id)
            .catch {
                viewModel.feedState.updateState(AppealErrorReducer)
            }
            .collectLatest {
                AppealSuccessCoroutine(viewModel, id, isRestricted).invoke()
            }
    }
}
