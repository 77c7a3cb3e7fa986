/*
 * Clears the cached "FriendSuggestion" screen through the model's delete use case, and emits a
 * single Unit only after that call returns.
 */
package com.selvatec.android.ui.friendSuggestions

import kotlinx.coroutines.flow.FlowCollector

class DeleteDataFromCacheScreenTableFlowBlock(
    private val model: FriendsSuggestionViewModel
) {

    suspend operator fun invoke(
        collector: FlowCollector<Unit>
    ) {

        model.deleteCacheUseCase("FriendSuggestion")

        collector.emit(Unit)
    }
}
