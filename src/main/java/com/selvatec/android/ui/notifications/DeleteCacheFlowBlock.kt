/*
 * Flow builder body that runs deleteCacheUseCase for the given type and then emits a single Unit,
 * which marks that the deletion has finished.
 */
package com.selvatec.android.ui.notifications

import kotlinx.coroutines.flow.FlowCollector

internal class DeleteCacheFlowBlock(
    private val viewModel: NotificationViewModel,
    private val type: String
) : suspend (FlowCollector<Unit>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Unit>) {
        viewModel.deleteCacheUseCase.invoke(type)
        collector.emit(Unit)
    }
}
