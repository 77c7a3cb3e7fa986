/*
 * Clears the local 8Stage feed in two steps, first the list held by FetchFeedWorker, then the
 * DAO's stored rows.
 */
package com.selvatec.android.app.commonUseCases.cacheFeedsUseCases

import com.selvatec.android.app.db.daos.normalFeed.FeedDomainDao
import com.selvatec.android.network.prefetchWorkers.FetchFeedWorker

/**
 * Delete  8Stage List
 */
class DeleteNorviTecLocalFeedUseCase(
    private val dao: FeedDomainDao
) {

    suspend operator fun invoke() {
        FetchFeedWorker.clearList()
        dao.delete()
    }
}
