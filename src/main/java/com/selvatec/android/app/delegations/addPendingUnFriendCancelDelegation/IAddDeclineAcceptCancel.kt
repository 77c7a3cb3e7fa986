/*
 * Declares the friend-relationship actions on the user given by uuid: send, cancel, accept or
 * decline a request, and unfriend. Every action takes the current list of user rows and the same
 * set of callbacks. Results are reported only through those callbacks: an error with a message, a
 * plain error, and separate handlers for the blocked, not-found and other cases.
 */
package com.selvatec.android.app.delegations.addPendingUnFriendCancelDelegation

import com.selvatec.android.data.domain.UserRow

interface IAddDeclineAcceptCancel {
    /**
     * These methods are not suspend, so an implementation must start any asynchronous work itself
     * and report later through the callbacks.
     */
    fun doAdded(
        uuid: String,
        listRelation: List<UserRow>,
        errorMsgAction: (String) -> Unit,
        errorAction: () -> Unit,
        onBlockAction: (String) -> Unit,
        onNotFoundActon: (String) -> Unit,
        onOtherActon: (String) -> Unit
    )

    fun doCancelRequest(
        uuid: String,
        listRelation: List<UserRow>,
        errorMsgAction: (String) -> Unit,
        errorAction: () -> Unit,
        onBlockAction: (String) -> Unit,
        onNotFoundActon: (String) -> Unit,
        onOtherActon: (String) -> Unit
    )

    fun doAcceptRequest(
        uuid: String,
        listRelation: List<UserRow>,
        errorMsgAction: (String) -> Unit,
        errorAction: () -> Unit,
        onBlockAction: (String) -> Unit,
        onNotFoundActon: (String) -> Unit,
        onOtherActon: (String) -> Unit
    )

    fun doUnFriend(
        uuid: String,
        listRelation: List<UserRow>,
        errorMsgAction: (String) -> Unit,
        errorAction: () -> Unit,
        onBlockAction: (String) -> Unit,
        onNotFoundActon: (String) -> Unit,
        onOtherActon: (String) -> Unit
    )

    fun doDeclineRequest(
        uuid: String,
        listRelation: List<UserRow>,
        errorMsgAction: (String) -> Unit,
        errorAction: () -> Unit,
        onBlockAction: (String) -> Unit,
        onNotFoundActon: (String) -> Unit,
        onOtherActon: (String) -> Unit
    )

    /**
     * Receives the failure Throwable together with a change string, and reports through
     * errorAction and errorMsg.
     */
    fun actionBlockHandling(change: String, error: Throwable, errorAction: () -> Unit, errorMsg: (String) -> Unit)
}
