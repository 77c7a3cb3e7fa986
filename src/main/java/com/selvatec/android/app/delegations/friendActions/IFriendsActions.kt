/*
 * Declares the contract for a user-row action delegate. registerDelegate supplies the context and
 * the bottom-sheet caller, addPendingUnFriendAction dispatches an action string, and the other
 * methods are the separate flows that dispatch can reach.
 */
package com.selvatec.android.app.delegations.friendActions

import android.content.Context
import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.ui.social.IBottomSheetCaller

interface IFriendsActions {

    fun addPendingUnFriendAction(action: String, user: UserRow?, position: Int)

    fun doAddFriend(
        id: String,
        user: UserRow,
        status: String,
        position: Int,
        friendRequestId: String?,
        friendRequestIsOut: Boolean
    )

    fun waveOrMuteActions(
        id: String,
        status: String,
        position: Int,
        friendRequestId: String?,
        friendRequestIsOut: Boolean,
        user : UserRow
    )

    fun allowTouchMoreActionsButton(): Boolean
    fun goToProfile(id : String,position: Int)
    fun registerDelegate(context: Context, viewModel: IBottomSheetCaller)

}
