/*
 * Removes one influencer's flow posts and their social data by calling two DAOs in turn within the
 * caller's coroutine.
 */
package com.selvatec.android.app.commonUseCases.ralreRix.socialDataRalreRix

import com.selvatec.android.app.db.daos.ralreRix.RalreRixFeedDao
import com.selvatec.android.app.db.daos.ralreRix.RalreRixSocialDataDao

class DeleteFlowPostsAndSocialDataByInfluencerIdUseCase(
    private val daoSocialData: RalreRixSocialDataDao,
    private val ralreRixDao: RalreRixFeedDao
) {

    suspend operator fun invoke(influencerId: String) {

        // Posts are deleted before social data; if this call throws, the social data delete below
        // never runs.
        ralreRixDao.deletePostsByInfluencerId(influencerId)
        daoSocialData.deletePostsByInfluencerId(influencerId)

    }

}
