/*
 * Asks the repository's getLocallyOrHttpSocialDataOfFlowPosts for social data of a batch of posts,
 * passing the ids and the String-to-String influencer map through unchanged and returning its
 * result.
 */
package com.selvatec.android.app.commonUseCases.ralreRix.socialDataRalreRix

import com.selvatec.android.app.repositories.ralreRixRepo.IRalreRixRepo
import com.selvatec.android.data.ralreRix.FlowPostsIds

class GetLocallyOrHttpSocialDataRalreRixUseCase(val repo: IRalreRixRepo) {
    suspend operator fun invoke(
        ralreRixId: List<FlowPostsIds>,
        influencerIds: Map<String, String>
    ) =
        repo.getLocallyOrHttpSocialDataOfFlowPosts(ralreRixId, influencerIds)
}
