/*
 * Wraps one main-feed page fetch, chosen by continuation token and onlyCached, in a flow that
 * emits once.
 */
package com.selvatec.android.app.commonUseCases.ralreRix.ralreRixFeed

import com.selvatec.android.app.repositories.ralreRixRepo.IRalreRixRepo
import kotlinx.coroutines.flow.flow

/**
 * Get RalreRix on Main feed use case
 * @params continuationToken
 * @params onlyCached
 * @return flow emitting the fetched items
 */
class GetRalreRixOnMainFeedUseCase(val repo: IRalreRixRepo) {
    suspend operator fun invoke(
        continuationToken: String,
        onlyCached: Boolean
    ) = flow {
        // The flow is cold, so this repository fetch runs only when a collector starts, once per
        // collection.
        emit(repo.fetchItemsAndConvert(continuationToken, onlyCached))
    }
}
