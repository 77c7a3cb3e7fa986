package app.choice

import androidx.lifecycle.viewModelScope
import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.inAppSession.SessionSocialRequests
import com.selvatec.android.ui.social.BlockCache
import com.selvatec.android.ui.social.EventUserRow
import com.selvatec.android.ui.social.UserRowState
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

/**
 * Every list-updating action below writes its new list to one of two fields, chosen by
 * pagingStateObs.value.searchMode. Outside search mode it replaces userRowList and keeps
 * loadedUserRows. In search mode it replaces loadedUserRows and keeps userRowList. So with
 * searchMode false, an updated list of 9 rows becomes userRowList, and loadedUserRows keeps its
 * current rows.
 */
class FollowersViewModel : BaseViewModel<FollowersState>(FollowersState.Default), KoinComponent {
    private val userNotFollowingAction : (List<UserRow>) -> Unit = { updatedList ->
        if (SessionSocialRequests.isThereMoreThanOneSocialList()) {
            // The session-wide request record is touched only when isThereMoreThanOneSocialList
            // returns true. Otherwise only this view model's state changes.
            SessionSocialRequests.notFriendRequestUser(userId)
        }

        _state.update {
            it.copy(
                eventUserRow = EventUserRow.NONE,
                userRowList = if (!pagingStateObs.value.searchMode) updatedList else uiState.value.userRowList,
                loadedUserRows = if (pagingStateObs.value.searchMode) updatedList else uiState.value.loadedUserRows,
            )
        }
    }

    // Failures while deleting the cached item are ignored.
    private suspend fun deleteCacheItemFlow(key: String) = flow {
        deleteCacheItemUseCase(key)
        // Emitting Unit lets collect finish normally. Collecting in place makes the caller suspend
        // until the deletion has run or failed.
        emit(Unit)
    }.catch {}.collect {}

    /**
     * Launching in viewModelScope lets this handler be called from a non-suspending callback. The
     * explicit Unit makes its type (String) -> Unit.
     */
    private val errorHandler = { mess: String ->
        viewModelScope.launch { sendError(mess) }
        Unit
    }

    /**
     * Unlike the unfollow and accept actions, this one ends with eventUserRow set to
     * SuccessMessage rather than NONE.
     */
    private val addUserAction : (List<UserRow>) -> Unit = { updatedList ->
        if (SessionSocialRequests.isThereMoreThanOneSocialList()) {
            SessionSocialRequests.addUser(userId, userRow)
        }

        setEventNone()

        _state.update {
            it.copy(
                eventUserRow = EventUserRow.SuccessMessage,
                userRowList = if (!pagingStateObs.value.searchMode) updatedList else uiState.value.userRowList,
                loadedUserRows = if (pagingStateObs.value.searchMode) updatedList else uiState.value.loadedUserRows,
            )
        }
    }

    /**
     * The lambda captures its own userId, userRow and message parameters, which shadow the view
     * model's members. One instance is built for each accepted request.
     */
    private fun acceptRequestAction(userId: String, userRow: UserRow, message: String) : (List<UserRow>) -> Unit = { updatedList ->
        if (SessionSocialRequests.isThereMoreThanOneSocialList()) {
            SessionSocialRequests.acceptRequestUser(userId, userRow)
        }

        _state.update {
            it.copy(
                eventUserRow = EventUserRow.NONE,
                userRowList = if (!pagingStateObs.value.searchMode) updatedList else uiState.value.userRowList,
                message = message,
                loadedUserRows = if (pagingStateObs.value.searchMode) updatedList else uiState.value.loadedUserRows,
            )
        }
    }

    private val blockActionFollowing : () -> Unit = {
        viewModelScope.launch {
            // A user not yet in BlockCache is unfollowed first. One already in it only gets the
            // swipe row reset and the blocked message.
            if (!BlockCache.isBlocked(userId)) {
                deleteFlow()
            } else {
                swipeRowObs.reset.emit()
                sendError(actionBlockedMessage)
                return@launch
            }

            // The block request runs only for a user not yet in BlockCache. Both the success path and the failure path
            // add userId to BlockCache, so a later block of the same user takes the else branch.
            blockUserUseCase(userId).launchOnFailureOnly(
                block = {
                    clearError()
                    BlockCache.addBlock(userId)
                },
                hanldeFailure = { _: Throwable ->
                    BlockCache.addBlock(userId)
                    viewModelScope.launch {
                        sendError(actionBlockedMessage)
                    }
                },
            )
        }
    }

    /**
     * This matches blockActionFollowing, except that an unblocked user goes through addFlow
     * instead of deleteFlow.
     */
    private val blockAction : () -> Unit = {
        viewModelScope.launch {
            if (!BlockCache.isBlocked(userId)) {
                addFlow()
            } else {
                swipeRowObs.reset.emit()
                sendError(actionBlockedMessage)
                return@launch
            }

            blockUserUseCase(userId).launchOnFailureOnly(
                block = {
                    clearError()
                    BlockCache.addBlock(userId)
                },
                hanldeFailure = { _: Throwable ->
                    BlockCache.addBlock(userId)
                    viewModelScope.launch {
                        sendError(actionBlockedMessage)
                    }
                },
            )
        }
    }

    /**
     * The cached entry for userId is deleted and awaited before the follow request starts. block
     * and retryBlock are empty, and list and state changes come only through the passed actions.
     */
    private val addFlow : suspend () -> Unit = {
        deleteCacheItemFlow(userId)
        addFollowingUseCase(userId).launchDistinctUntilChangedOnFailureSetEvent(
            block = { },
            retryBlock = { },
            updateAction = addUserAction,
            errorHandler = errorHandler,
            cachedUpdateAction = userStateAction,
            userId = userId,
            userRow = userRow,
            updateCacheItem = updateCacheItem,
            userStateEvent = userStateEvent,
        )
    }

    /**
     * This mirrors addFlow, using the unfollow use case and userNotFollowingAction.
     */
    private val deleteFlow : suspend () -> Unit = {
        deleteCacheItemFlow(userId)
        deleteFollowingUseCase(userId).launchDistinctUntilChangedOnFailureSetEvent(
            block = { },
            retryBlock = { },
            updateAction = userNotFollowingAction,
            errorHandler = errorHandler,
            cachedUpdateAction = userStateAction,
            userId = userId,
            userRow = userRow,
            updateCacheItem = updateCacheItem,
            userStateEvent = userStateEvent,
        )
    }

    /**
     * This is chosen once, at construction, from initType. Both the my-following and
     * view-following types get blockActionFollowing, and every other type gets blockAction.
     */
    override val blockUserAction: () -> Unit = if(initType.typeIsMyFollowing()) blockActionFollowing  else if(initType.typeIsViewFollowing()) blockActionFollowing else blockAction

    /**
     * The lambdas above read swipeRowObs only when they run, so declaring it after them is fine.
     */
    val swipeRowObs : SwipeRowObs = SwipeRowObs()


    /**
     * The paging fields always come from pagingStateObs.value, replacing whatever the passed state
     * holds for them. Its other fields pass through unchanged.
     */
    override fun copy(state: FollowersState): FollowersState =
        state.copy(
            myId = pagingStateObs.value.myId,
            initType = pagingStateObs.value.initType,
            targetUserId = pagingStateObs.value.targetUserId,
            offset = pagingStateObs.value.offset,
            searchMessage = pagingStateObs.value.searchMessage,
            numberOfLoadedUsers = pagingStateObs.value.numberOfLoadedUsers,
            searchMode = pagingStateObs.value.searchMode,
            value = pagingStateObs.value.value,
            pageKey = pagingStateObs.value.pageKey,
            isLoadingMore = pagingStateObs.value.isLoadingMore,
        )
}
