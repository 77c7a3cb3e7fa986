/*
 * Carries out friend actions by forwarding each one to the user API client and returning that call
 * after it passes through scheduleIOUI. Where the endpoint takes one, an ApiVersions value is
 * added. The api defaults to Interactors.api, so another ApiInteractor can be injected.
 */
package com.selvatec.android.app.repositories.friends

import com.selvatec.android.app.Interactors
import com.selvatec.android.app.interactors.ApiInteractor
import com.selvatec.android.constants.ApiVersions
import com.selvatec.android.extension.scheduleIOUI

class FriendRepositoryImpl(val api: ApiInteractor = Interactors.api) : IFriendsRepository {

    override fun addFriend(friendId: String) = api.userApiClient.addFriend(ApiVersions.ADD_FRIEND.version ,friendId).scheduleIOUI()

    override fun acceptFriend(friendId: String) = api.userApiClient.acceptFriendRequest(ApiVersions.APPROVE_FRIEND_REQUEST.version,friendId).scheduleIOUI()

    /**
     * Decline and cancel send no API version, unlike the other three calls.
     */
    override fun declineFriedRequest(friendId: String) = api.userApiClient.declineFriendRequest(friendId).scheduleIOUI()

    override fun cancelFriend(friendId: String) = api.userApiClient.cancelFriendRequest(friendId).scheduleIOUI()

    override fun unFriend(friendId: String) = api.userApiClient.unfriend(friendId, ApiVersions.UNFRIEND_FRIEND_REQUEST.version).scheduleIOUI()

}
