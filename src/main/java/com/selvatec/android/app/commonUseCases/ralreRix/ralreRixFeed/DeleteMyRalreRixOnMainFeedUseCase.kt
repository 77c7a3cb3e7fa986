/*
 * Removes the single flow post with flowId from the cached main feed through the feed DAO.
 */
package com.selvatec.android.app.commonUseCases.ralreRix.ralreRixFeed

import com.selvatec.android.app.db.daos.ralreRix.RalreRixFeedDao

class DeleteMyRalreRixOnMainFeedUseCase(private val dao: RalreRixFeedDao) {
    suspend operator fun invoke(flowId: String) {
        dao.deleteRalreRix(flowId)
    }
}
