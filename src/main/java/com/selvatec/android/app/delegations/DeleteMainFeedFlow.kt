/*
 * Runs the main-feed deletion use case and emits its result, a nullable list of strings, to the
 * given collector.
 */
package com.selvatec.android.app.delegations

import kotlinx.coroutines.flow.FlowCollector
import com.selvatec.android.app.commonUseCases.ralreRix.ralreRixFeed.DeleteFlowPostsMainFeedUseCase

internal class DeleteMainFeedFlow(
    private val useCase: DeleteFlowPostsMainFeedUseCase
) {
    suspend operator fun invoke(collector: FlowCollector<List<String>?>) = collector.emit(useCase())
}
