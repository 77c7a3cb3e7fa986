/*
 * Declares five friend actions keyed by a friend id. Only addFriend yields a typed result, an l_2
 * of FriendRequestDetails; the other four return b_2.
 */
package com.selvatec.android.app.repositories.friends

import Ma.b_2
import Ma.l_2
import com.selvatec.android.data.FriendRequestDetails

interface IFriendsRepository {

    fun addFriend(friendId: String) : l_2<FriendRequestDetails>

    fun acceptFriend(friendId: String) : b_2

    fun declineFriedRequest(friendId: String) : b_2

    fun cancelFriend(friendId: String) : b_2

    fun unFriend(friendId: String) : b_2

}
