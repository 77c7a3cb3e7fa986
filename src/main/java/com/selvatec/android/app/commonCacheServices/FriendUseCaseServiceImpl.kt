/*
 * Bundles the five friend use cases into one value passed around as a single object. As a data
 * class with read-only properties, it compares, copies and destructures by exactly these five
 * fields, in declaration order.
 */
package com.selvatec.android.app.commonCacheServices

import com.selvatec.android.app.commonUseCases.FriendUseCases.AcceptFriendRequestUseCase
import com.selvatec.android.app.commonUseCases.FriendUseCases.AddFriendUseCase
import com.selvatec.android.app.commonUseCases.FriendUseCases.CancelFriendUseCase
import com.selvatec.android.app.commonUseCases.FriendUseCases.DeclineFriendRequestUseCase
import com.selvatec.android.app.commonUseCases.FriendUseCases.UnFriendUseCase

data class FriendUseCaseServiceImpl(
    val addFriendUseCase: AddFriendUseCase,
    val cancelFriendUseCase: CancelFriendUseCase,
    val unFriendUseCase: UnFriendUseCase,
    val acceptFriendRequestUseCase: AcceptFriendRequestUseCase,
    val declineFriendRequestUseCase: DeclineFriendRequestUseCase
)
