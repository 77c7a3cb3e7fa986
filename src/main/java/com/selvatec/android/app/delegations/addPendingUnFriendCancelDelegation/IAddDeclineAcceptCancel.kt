/*
 * Declares the friend-relationship actions on the user given by userId: send, cancel, accept or
 * decline a request, and unfriend. Every action takes the current list of user rows and the same
 * set of callbacks. Results are reported only through those callbacks: the list with the user's
 * new status, success, the original list back on failure, and separate handlers for the blocked
 * and other error cases.
 */
package com.selvatec.android.app.delegations.addPendingUnFriendCancelDelegation

import com.selvatec.android.data.domain.UserRow

interface IAddDeclineAcceptCancel {
    /**
     * These methods are not suspend, so an implementation must start any asynchronous work itself
     * and report later through the callbacks.
     */
    fun doAdded(
        userId: String,
        originalList: List<UserRow>,
        getUpdatedList: (List<UserRow>) -> Unit,
        showSuccessToast: () -> Unit,
        revertChangeOnError: (List<UserRow>) -> Unit,
        actionsBlocked: (String) -> Unit,
        actionsOnOtherError: (String) -> Unit
    )

    fun doCancelRequest(
        userId: String,
        originalList: List<UserRow>,
        getUpdatedList: (List<UserRow>) -> Unit,
        showSuccessToast: () -> Unit,
        revertChangeOnError: (List<UserRow>) -> Unit,
        actionsBlocked: (String) -> Unit,
        actionsOnOtherError: (String) -> Unit
    )

    fun doAcceptRequest(
        userId: String,
        originalList: List<UserRow>,
        getUpdatedList: (List<UserRow>) -> Unit,
        showSuccessToast: () -> Unit,
        revertChangeOnError: (List<UserRow>) -> Unit,
        actionsBlocked: (String) -> Unit,
        actionsOnOtherError: (String) -> Unit
    )

    fun doUnFriend(
        userId: String,
        originalList: List<UserRow>,
        getUpdatedList: (List<UserRow>) -> Unit,
        showSuccessToast: () -> Unit,
        revertChangeOnError: (List<UserRow>) -> Unit,
        actionsBlocked: (String) -> Unit,
        actionsOnOtherError: (String) -> Unit
    )

    fun doDeclineRequest(
        userId: String,
        originalList: List<UserRow>,
        getUpdatedList: (List<UserRow>) -> Unit,
        showSuccessToast: () -> Unit,
        revertChangeOnError: (List<UserRow>) -> Unit,
        actionsBlocked: (String) -> Unit,
        actionsOnOtherError: (String) -> Unit
    )

    /**
     * Receives the failure Throwable together with the user id, and reports through actionBlocked
     * or actionOtherError.
     */
    fun actionBlockHandling(id: String, it: Throwable, actionBlocked: () -> Unit, actionOtherError: (String) -> Unit)
}
