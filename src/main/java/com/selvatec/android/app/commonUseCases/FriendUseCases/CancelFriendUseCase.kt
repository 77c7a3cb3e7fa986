/*
 * Forwards a friend ID to IFriendsRepository.cancelFriend and returns whatever that call returns.
 */
package com.selvatec.android.app.commonUseCases.FriendUseCases

import com.selvatec.android.app.repositories.friends.IFriendsRepository

class CancelFriendUseCase(val friendRepository: IFriendsRepository) {
    operator fun invoke(friendId: String) = friendRepository.cancelFriend(friendId)
}
