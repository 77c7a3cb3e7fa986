/*
 * Flow body that deletes the given user's cache and then emits one Unit.
 */
package app.feed2

import kotlinx.coroutines.flow.FlowCollector

class DeleteCacheEmitter(
    private val viewModel: OtherProfileViewModel,
    private val userId: String
) : suspend (FlowCollector<Unit>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Unit>) {

        viewModel.deleteCacheUseCase.invoke(userId)
        // The emission comes after the delete returns, so collectors see a value only when the
        // delete did not throw.
        collector.emit(Unit)

    }
}
