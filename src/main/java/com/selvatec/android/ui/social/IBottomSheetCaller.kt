/*
 * Callbacks that a bottom sheet calls on its host to accept, cancel, decline or add requests or to
 * unfriend, passing names along.
 */
package com.selvatec.android.ui.social

import com.selvatec.android.data.domain.UserRow

interface IBottomSheetCaller {
    fun doAcceptRequest(requestId: String, request: UserRow?, name: String, surname: String, type: String)
    fun doCancelRequest(requestId: String, friend: UserRow?, name: String, surname: String, type: String)
    fun doDeclineRequest(reqType: String, requestId: String, friend: UserRow?, name: String, surname: String)
    fun doUnFriend(friendId: String, name: String, surname: String)
    fun doAdded(requestId: String, user: UserRow?, position: Int, user_type: String)
    /**
     * Takes both outcomes as lambdas, so the implementer chooses which one runs.
     */
    fun canIDoActions(onCanDoActions: () -> Unit, onCanNotDoActions: () -> Unit)
}
