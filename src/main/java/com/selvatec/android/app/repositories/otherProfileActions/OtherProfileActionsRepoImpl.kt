/*
 * Forwards block, follow and unfollow straight to the user API client in the injected
 * ApiInteractor, with no caching or local state.
 */
package com.selvatec.android.app.repositories.otherProfileActions

import io.reactivex.Completable
import com.selvatec.android.app.interactors.ApiInteractor
import com.selvatec.android.constants.ApiVersions
import com.selvatec.android.data.eightSocial.DtoFollowDetails
import com.selvatec.android.extension.scheduleIOUI

class OtherProfileActionsRepoImpl (val apiClient: ApiInteractor) : IOtherProfileActionsRepo {

    /**
     * The block request is not returned as built but passed through scheduleIOUI first.
     */
    override fun blockSomeone(userId: String): Completable {
        val requestBlock = apiClient.userApiClient.blockUser(userId)
        return scheduleIOUI(requestBlock)
    }

    /**
     * Only follow sends an API version with the id; unfollow's result is discarded.
     */
    override suspend fun followCoroutine(requestId: String): DtoFollowDetails? {
        return apiClient.userApiClient.followCoroutine(ApiVersions.FOLLOW.version, requestId)
    }

    override suspend fun unFollowCoroutine(requestId: String) {
       apiClient.userApiClient.unfollowCoroutine(requestId)
    }
}
