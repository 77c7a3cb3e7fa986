/*
 * Sends, cancels, accepts and declines friend requests and unfriends, for the view models that
 * show lists of users. Each action first hands the list back with the user's new status ("requested"
 * after a request, "friends" after accepting, "not_requested" otherwise), then makes the call in
 * the scope given through invoke. On success it drops the caches the change makes stale and
 * reports success; on failure it hands the original list back and reports the error, a blocked
 * action (code 423) apart from the others.
 */
package com.selvatec.android.app.delegations.addPendingUnFriendCancelDelegation

import com.selvatec.android.app.commonCacheServices.FriendUseCaseServiceImpl
import com.selvatec.android.app.commonUseCases.cacheKeyUseCase.DeleteCacheScreenItemUseCase
import com.selvatec.android.app.commonUseCases.cacheKeyUseCase.DeleteDataWhenUserAcceptsAFriendRequestUseCase
import com.selvatec.android.app.commonUseCases.cacheKeyUseCase.DeleteDataWhenUserUnfriendOtherUseCase
import com.selvatec.android.app.sharedPreferences.cache.IPreferencesCacheInteractor
import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.network.NetworkUtils
import io.reactivex.Completable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await

/**
 * The five public actions all go through changeRelation and differ only in the new status, the
 * network call and the caches they drop. No action can run until invoke has set sliceScope.
 */
class AddDeclineAcceptCancelDelegationImpl(
    private val friendUseCases: FriendUseCaseServiceImpl,
    private val deleteDataWhenUserAcceptsAFriendRequest: DeleteDataWhenUserAcceptsAFriendRequestUseCase,
    private val deleteDataWhenUserUnfriendOther: DeleteDataWhenUserUnfriendOtherUseCase,
    private val deleteCacheScreenItem: DeleteCacheScreenItemUseCase,
    private val preferencesCache: IPreferencesCacheInteractor
) : IAddDeclineAcceptCancel {

    /** Set through invoke before any action runs. */
    lateinit var sliceScope: CoroutineScope

    /**
     * Must run before any do* method, because changeRelation launches in sliceScope and reading
     * the unset lateinit property throws. A later call replaces the scope for actions started
     * afterwards.
     */
    operator fun invoke(scope: CoroutineScope) {
        sliceScope = scope
    }

    /**
     * ignoreElement turns the add call into a Completable, so any value it returns is dropped and
     * only success or error matters. On success it drops the same caches as cancel and decline.
     */
    override fun doAdded(
        userId: String,
        originalList: List<UserRow>,
        getUpdatedList: (List<UserRow>) -> Unit,
        showSuccessToast: () -> Unit,
        revertChangeOnError: (List<UserRow>) -> Unit,
        actionsBlocked: (String) -> Unit,
        actionsOnOtherError: (String) -> Unit
    ) = changeRelation(
        userId, originalList, REQUESTED, getUpdatedList, showSuccessToast, revertChangeOnError,
        actionsBlocked, actionsOnOtherError,
        { friendUseCases.addFriendUseCase(userId).ignoreElement() },
        { invalidateRequestLists(userId) }
    )

    /**
     * The row goes back to "not_requested" and friendRequestIsOut becomes false, because that flag
     * is true only when the new status is "requested".
     */
    override fun doCancelRequest(
        userId: String,
        originalList: List<UserRow>,
        getUpdatedList: (List<UserRow>) -> Unit,
        showSuccessToast: () -> Unit,
        revertChangeOnError: (List<UserRow>) -> Unit,
        actionsBlocked: (String) -> Unit,
        actionsOnOtherError: (String) -> Unit
    ) = changeRelation(
        userId, originalList, NOT_REQUESTED, getUpdatedList, showSuccessToast, revertChangeOnError,
        actionsBlocked, actionsOnOtherError,
        { friendUseCases.cancelFriendUseCase(userId) },
        { invalidateRequestLists(userId) }
    )

    /**
     * This is the only action that marks the row "friends". On success it drops caches through
     * deleteDataWhenUserAcceptsAFriendRequest instead of invalidateRequestLists.
     */
    override fun doAcceptRequest(
        userId: String,
        originalList: List<UserRow>,
        getUpdatedList: (List<UserRow>) -> Unit,
        showSuccessToast: () -> Unit,
        revertChangeOnError: (List<UserRow>) -> Unit,
        actionsBlocked: (String) -> Unit,
        actionsOnOtherError: (String) -> Unit
    ) = changeRelation(
        userId, originalList, FRIENDS, getUpdatedList, showSuccessToast, revertChangeOnError,
        actionsBlocked, actionsOnOtherError,
        { friendUseCases.acceptFriendRequestUseCase(userId) },
        { deleteDataWhenUserAcceptsAFriendRequest(userId) }
    )

    /**
     * Sets the same status as cancel and decline, but on success drops caches through
     * deleteDataWhenUserUnfriendOther.
     */
    override fun doUnFriend(
        userId: String,
        originalList: List<UserRow>,
        getUpdatedList: (List<UserRow>) -> Unit,
        showSuccessToast: () -> Unit,
        revertChangeOnError: (List<UserRow>) -> Unit,
        actionsBlocked: (String) -> Unit,
        actionsOnOtherError: (String) -> Unit
    ) = changeRelation(
        userId, originalList, NOT_REQUESTED, getUpdatedList, showSuccessToast, revertChangeOnError,
        actionsBlocked, actionsOnOtherError,
        { friendUseCases.unFriendUseCase(userId) },
        { deleteDataWhenUserUnfriendOther(userId) }
    )

    /**
     * Sets the same status and drops the same caches as doCancelRequest; only the network call
     * differs.
     */
    override fun doDeclineRequest(
        userId: String,
        originalList: List<UserRow>,
        getUpdatedList: (List<UserRow>) -> Unit,
        showSuccessToast: () -> Unit,
        revertChangeOnError: (List<UserRow>) -> Unit,
        actionsBlocked: (String) -> Unit,
        actionsOnOtherError: (String) -> Unit
    ) = changeRelation(
        userId, originalList, NOT_REQUESTED, getUpdatedList, showSuccessToast, revertChangeOnError,
        actionsBlocked, actionsOnOtherError,
        { friendUseCases.declineFriendRequestUseCase(userId) },
        { invalidateRequestLists(userId) }
    )

    /**
     * changeRelation also uses this method as its error path. The id parameter is not read here.
     */
    override fun actionBlockHandling(
        id: String,
        it: Throwable,
        actionBlocked: () -> Unit,
        actionOtherError: (String) -> Unit
    ) {
        val (message, code) = NetworkUtils.getApiNetworkMessageAndCode(it)
        // A failure whose extracted code is 423 calls actionBlocked, which receives no message; a
        // failure with any other code passes its message to actionOtherError.
        if (code == BLOCKED_CODE) actionBlocked() else actionOtherError(message)
    }

    /**
     * The update is optimistic: the caller gets the changed list before the network call is made,
     * and gets originalList back if the call fails.
     */
    private fun changeRelation(
        userId: String,
        originalList: List<UserRow>,
        newStatus: String,
        getUpdatedList: (List<UserRow>) -> Unit,
        showSuccessToast: () -> Unit,
        revertChangeOnError: (List<UserRow>) -> Unit,
        actionsBlocked: (String) -> Unit,
        actionsOnOtherError: (String) -> Unit,
        request: () -> Completable,
        invalidateCaches: suspend () -> Unit
    ) {
        // Only rows whose id equals userId change. If no row matches, the rows come back
        // unchanged; if several match, each one changes.
        getUpdatedList(originalList.map { row ->
            if (row.id == userId) row.copy(status = newStatus, friendRequestIsOut = newStatus == REQUESTED)
            else row
        })
        // launch returns at once, so every do* method returns before its request finishes.
        sliceScope.launch {
            try {
                // await suspends until the Completable completes and rethrows its error as an
                // exception, which the catch below receives.
                request().await()
            } catch (error: Exception) {
                // This replaces the whole list with the one captured before the change, not only
                // the affected row.
                revertChangeOnError(originalList)
                actionBlockHandling(userId, error, { actionsBlocked(userId) }, actionsOnOtherError)
                // Leaving the coroutine here skips both the cache invalidation and the success
                // toast.
                return@launch
            }
            // Reached only after the request succeeded; the toast is shown once the caches have
            // been dropped.
            invalidateCaches()
            showSuccessToast()
        }
    }

    /**
     * Send, cancel and decline share this method. It drops the cached profile screen of that user,
     * keyed by "OtherProfileData" plus the id (for example "OtherProfileData42"), then the
     * pending, friends and suggestion lists.
     */
    private suspend fun invalidateRequestLists(userId: String) {
        deleteCacheScreenItem("OtherProfileData$userId")
        preferencesCache.invalidateCachePendingList()
        preferencesCache.invalidateCacheFriendsList()
        preferencesCache.invalidateCacheFriendSuggestions()
    }

    companion object {
        /**
         * Public, unlike the status strings; it is compared with the code that NetworkUtils
         * extracts from the error.
         */
        const val BLOCKED_CODE = 423
        /**
         * These status strings are written into UserRow.status for the optimistic update.
         */
        private const val REQUESTED = "requested"
        private const val FRIENDS = "friends"
        private const val NOT_REQUESTED = "not_requested"
    }
}
