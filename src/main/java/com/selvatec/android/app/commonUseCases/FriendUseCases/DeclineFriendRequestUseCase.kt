/*
 * Forwards a friend ID to IFriendsRepository.declineFriedRequest and returns whatever that call
 * returns.
 */
package com.selvatec.android.app.commonUseCases.FriendUseCases

import com.selvatec.android.app.repositories.friends.IFriendsRepository

class DeclineFriendRequestUseCase(val friendRepository: IFriendsRepository) {
    operator fun invoke(friendId: String) = friendRepository.declineFriedRequest(friendId)
}
