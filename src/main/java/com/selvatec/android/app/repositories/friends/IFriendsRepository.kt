/*
 * Declares five friend actions keyed by a friend id. Only addFriend yields a typed result, an Single
 * of FriendRequestDetails; the other four return Completable.
 */
package com.selvatec.android.app.repositories.friends

import io.reactivex.Completable
import io.reactivex.Single
import com.selvatec.android.data.FriendRequestDetails

interface IFriendsRepository {

    fun addFriend(friendId: String) : Single<FriendRequestDetails>

    fun acceptFriend(friendId: String) : Completable

    fun declineFriedRequest(friendId: String) : Completable

    fun cancelFriend(friendId: String) : Completable

    fun unFriend(friendId: String) : Completable

}
