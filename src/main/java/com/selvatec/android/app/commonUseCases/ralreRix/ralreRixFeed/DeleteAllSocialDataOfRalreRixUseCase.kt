/*
 * Deletes all flow post rows held by the social data DAO, with no filter by id.
 */
package com.selvatec.android.app.commonUseCases.ralreRix.ralreRixFeed

import com.selvatec.android.app.db.daos.ralreRix.RalreRixSocialDataDao

class DeleteAllSocialDataOfRalreRixUseCase(private val dao: RalreRixSocialDataDao) {
    suspend operator fun invoke() {
        dao.deleteAllFlowPosts()
    }
}
