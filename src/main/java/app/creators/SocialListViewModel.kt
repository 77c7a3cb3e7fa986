/*
 * Abstract view model for lists of users that runs social actions on a row: follow request, undo
 * friend, cancel request, accept, report, block and loading details. Each action first gets the
 * row's hash through userHash. It then either passes an injected use case to launchRequest with
 * success and error callbacks, or collects the use case's Resource flow directly. On success most
 * actions clear the row's cached screen item and mirror the change into SessionSocialRequests when
 * more than one social list is open. They then rewrite the shown rows through applyRowsOf and hand
 * the new rows to the caller's callback. Failures reach the UI through sendError, and non-code
 * errors also add the hash to BlockCache.
 */
package app.creators

import androidx.lifecycle.viewModelScope
import com.mirerio.app.R
import com.selvatec.android.app.commonUseCases.cacheKeyUseCase.DeleteCacheScreenItemUseCase
import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.inAppSession.SessionSocialRequests
import com.selvatec.android.network.utils.Resource
import com.selvatec.android.ui.social.BlockCache
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * Generic over the same T as BaseUserSocialViewModel. Subclasses supply the use cases and inherit
 * every action below.
 */
abstract class SocialListViewModel<T>(
    private val requestFollowUserUseCase: RequestFollowUserUseCase,
    private val acceptFriendRequestUseCase: AcceptFriendRequestUseCase,
    private val getUserDetailsUseCase: GetUserDetailsUseCase,
    private val cancelFriendRequestUseCase: CancelFollowerRequestUseCase,
    private val undoFriendUseCase: UndoFriendUseCase,
    private val reportUserUseCase: ReportUserUseCase,
    private val blockUserUseCase: BlockUserUseCase,
    private val deleteCacheItemUseCase: DeleteCacheScreenItemUseCase,
) : BaseUserSocialViewModel<T>() {


    /**
     * Marks every user returned by the follow call with isRequesting = true, so the row shows a
     * pending request. The marked list is both applied to state and given to the callback.
     */
    override fun requestFollowUser(row: UserRow, callback: (List<UserRow>) -> Unit) {
        userHash(row) { hash ->
            launchRequest(
                call = { requestFollowUserUseCase.invoke(hash) },
                onSuccess = { response ->
                    row.watch?.let { watch ->
                        viewModelScope.launch { deleteCacheItem(watch) }
                    }
                    val updateList = response.data.users.map { it.copy(isRequesting = true) }
                    if (SessionSocialRequests.isThereMoreThanOneSocialList()) {
                        // Runs only when more than one social list is open, so the other lists can
                        // pick up the pending request for this hash.
                        SessionSocialRequests.addUser(hash, row)
                    }
                    setEventNone()
                    applyRowsOf(updateList) { state ->
                        state.rowsUsersUpdater(updateList)
                    }
                    callback(updateList)
                },
                onCodeError = { error ->
                    val mess = ErrorHandler.getMessageError(error.errorMessage)
                    sendError(mess)
                    setEventNone()
                },
                onError = { e ->
                    BlockCache.addBlock(hash)
                    viewModelScope.launch {
                        // The hash goes into BlockCache before the message is shown. Here
                        // sendError is launched in viewModelScope, while onCodeError calls it
                        // directly.
                        sendError(actionBlockedString)
                    }
                },

                flowErrorHandler = {
                },
                flowAction = {
                },
                errorMessageHandler = { mess ->
                    viewModelScope.launch {
                        // Forwards the message unchanged, with no lookup through ErrorHandler.
                        sendError(mess)
                    }
                },
                resourceConsumer = {
                },
            )

        }

    }

    /**
     * Undoes a friendship. The returned users are marked isFollower = false. Success, session
     * mirroring and error handling follow the same path as requestFollowUser.
     */
    override fun undoFriendRequest(row: UserRow, callback: (List<UserRow>) -> Unit) {
        userHash(row) { hash ->
            launchRequest(
                call = {
                    undoFriendUseCase.invoke(
                        hash
                    )
                },
                onSuccess = { response ->
                    row.watch?.let { watch ->
                        viewModelScope.launch {
                            SessionPendingCount.manualUpdate(watch)
                            deleteCacheItem(watch)
                        }
                    }
                    val updateList = response.data.users.map { it.copy(isFollower = false) }
                    if (SessionSocialRequests.isThereMoreThanOneSocialList()) {
                        // The session store gets both the hash and the original row, so other open
                        // lists can update their copy.
                        SessionSocialRequests.undoFriendRequest(hash, row)
                    }
                    setEventNone()
                    applyRowsOf(updateList) { state ->
                        state.rowsUsersUpdater(updateList)
                    }
                    callback(updateList)
                },
                onCodeError = { error ->
                    val mess = ErrorHandler.getMessageError(error.errorMessage)
                    sendError(mess)
                    setEventNone()
                },
                onError = { e ->
                    BlockCache.addBlock(hash)
                    viewModelScope.launch {
                        sendError(actionBlockedString)
                    }
                },
                flowErrorHandler = {
                },
                flowAction = {
                },
                errorMessageHandler = { mess ->
                    viewModelScope.launch {
                        sendError(mess)
                    }
                },
                resourceConsumer = {
                },
            )

        }

    }

    /**
     * Cancels a pending follow request. The returned users are marked isRequesting = false, which
     * reverses requestFollowUser.
     */
    override fun cancelFollowerRequest(row: UserRow, callback: (List<UserRow>) -> Unit) {
        userHash(row) { hash ->
            launchRequest(
                call = { cancelFriendRequestUseCase.invoke(hash) },
                onSuccess = { response ->
                    row.watch?.let { watch ->
                        viewModelScope.launch { deleteCacheItem(watch) }
                    }
                    val updateList = response.data.users.map { it.copy(isRequesting = false) }
                    if (SessionSocialRequests.isThereMoreThanOneSocialList()) {
                        // Unlike the other actions, only the hash is passed to the session store,
                        // not the row.
                        SessionSocialRequests.notFriendRequestUser(hash)
                    }
                    setEventNone()
                    applyRowsOf(updateList) { state ->
                        state.rowsUsersUpdater(updateList)
                    }
                    callback(updateList)
                },
                onCodeError = { error ->
                    val mess = ErrorHandler.getMessageError(error.errorMessage)
                    sendError(mess)
                    setEventNone()
                },
                onError = { e ->
                    BlockCache.addBlock(hash)
                    viewModelScope.launch {
                        sendError(actionBlockedString)
                    }
                },

                flowErrorHandler = {
                },
                flowAction = {
                },
                errorMessageHandler = { mess ->
                    viewModelScope.launch {
                        sendError(mess)
                    }
                },
                resourceConsumer = {
                },
            )

        }

    }

    // Failures while clearing the cached screen item are ignored
    override suspend fun deleteCacheItem(key: String) {
        // The delete call is wrapped in a flow so that the empty catch absorbs any exception it
        // throws. Callers launch this in viewModelScope and never wait for it.
        flow {
            // If this throws, emit is skipped and the empty catch ends the flow quietly.
            deleteCacheItemUseCase.invoke(key)
            // The emitted Unit only lets the empty collect finish; nothing reads it.
            emit(Unit)
        }.catch {
        }.collect {
        }
    }

    /**
     * The accept response is ignored. The new list is built from the rows already held by
     * getUserRows, and the row's watch value, or NOTIF_FRIEND_NEW when it has none, becomes the
     * watch tag for new friends.
     */
    override fun acceptFriendRequest(row: UserRow, callback: (List<UserRow>) -> Unit) {
        userHash(row) { hash ->
            launchRequest(
                call = { acceptFriendRequestUseCase.invoke(hash) },
                onSuccess = { _ ->
                    row.watch?.let { watch ->
                        viewModelScope.launch { deleteCacheItem(watch) }
                    }
                    val rows = getUserRows()
                    val watch =
                        row.userHash.watch() ?: ValidationKeys.NOTIF_FRIEND_NEW

                    val updateList = rows.mapNotNull {
                        // Rows whose userHash.watch() is null become friends and take the watch
                        // tag. A row with a non-null value is dropped if it equals the accepted
                        // row and kept as is otherwise. Example: for rows A (null), B (the
                        // accepted row, non-null) and C (non-null), the result is A with isFriends
                        // = true, then C, sorted by upper-cased name.
                        val userHash = it.userHash.watch()
                        if (userHash == null) {
                            it.copy(isFriends = true, watch = watch)
                        } else {
                            if (row == it) {
                                null
                            } else {
                                it
                            }
                        }
                    }.sortedBy { it.name?.uppercase() }

                    if (SessionSocialRequests.isThereMoreThanOneSocialList()) {
                        // Mirrors the acceptance for other open lists. Unlike the other success
                        // paths, this one calls no setEventNone.
                        SessionSocialRequests.acceptRequestUser(hash, row)
                    }
                    applyRowsOf(updateList) { state ->
                        state.rowsUsersUpdater(updateList)
                    }
                    callback(updateList)
                },
                onCodeError = { error ->
                    val mess = ErrorHandler.getMessageError(error.errorMessage)
                    sendError(mess)
                    setEventNone()
                },
                onError = { e ->
                    BlockCache.addBlock(hash)
                    viewModelScope.launch {
                        sendError(actionBlockedString)
                    }
                },

                flowErrorHandler = {
                },
                flowAction = {
                },
                errorMessageHandler = { mess ->
                    viewModelScope.launch {
                        sendError(mess)
                    }
                },
                resourceConsumer = {
                },
            )

        }

    }

    /**
     * Reporting bypasses launchRequest and collects the use case's Resource flow itself. Success
     * blocks the hash locally, shows a confirmation and calls the callback. Error only shows the
     * message, and other Resource states are ignored.
     */
    override fun reportUser(row: UserRow, reason: String, callback: () -> Unit) {
        userHash(row) { hash ->
            viewModelScope.launch {
                // Runs once per item the flow emits, so a flow with several items can trigger the
                // success branch more than once.
                reportUserUseCase.invoke(hash, reason).collect { resource ->
                    when (resource) {
                        is Resource.Success -> {
                            // The reported user goes into the same BlockCache that network
                            // failures use.
                            BlockCache.addBlock(hash)
                            // The confirmation text comes from a string resource but still goes
                            // out through sendError, the same channel as errors.
                            sendError(ErrorHandler.getMessageError(R.string.you_have_reported_the_profile))
                            callback()
                        }

                        is Resource.Error -> {
                            // On error the callback is not called and the hash is not blocked.
                            sendError(ErrorHandler.getMessageError(resource.errorMessage))

                        }

                        else -> {
                        }
                    }
                }
            }
        }

    }

    /**
     * Blocking follows the same flow handling as reportUser, with the same confirmation string.
     */
    override fun blockUserProfile(row: UserRow, reason: String, callback: () -> Unit) {
        userHash(row) { hash ->
            viewModelScope.launch {
                blockUserUseCase.invoke(hash, reason).collect { resource ->
                    when (resource) {
                        is Resource.Success -> {
                            // The hash is cached as blocked only after the use case reports
                            // success.
                            BlockCache.addBlock(hash)
                            sendError(ErrorHandler.getMessageError(R.string.you_have_reported_the_profile))
                            callback()
                        }

                        is Resource.Error -> {
                            // A failed block shows the error and leaves the callback uncalled.
                            sendError(ErrorHandler.getMessageError(resource.errorMessage))

                        }

                        else -> {
                        }
                    }
                }
            }
        }

    }


    /**
     * Loads one user's details together with the current veils. When first is true, followed is
     * forced to false before the details are applied.
     */
    override fun getUserDetails(row: UserRow, currentVeils: List<String>, first: Boolean) {
        userHash(row) { hash ->
            launchRequest(
                call = {
                    getUserDetailsUseCase.invoke(hash, currentVeils)
                },

                onSuccess = { response ->
                    row.watch?.let { watch ->
                        viewModelScope.launch { deleteCacheItem(watch) }
                    }
                    val ud = response.data
                    val userDetail =
                        if (first) ud.userDetail.copy(amIFollowing = false) else ud.userDetail
                    applyRowsOf(row, false) { state ->
                        state.updaterDetails(userDetail, ud.currentVeils)
                    }
                    setEventNone()
                },
                onCodeError = { error ->
                    val mess = ErrorHandler.getMessageError(error.errorMessage)
                    sendError(mess)
                    setEventNone()
                },
                onError = { e ->
                    BlockCache.addBlock(hash)
                    viewModelScope.launch {
                        // Same failure handling as the list actions: the hash is blocked and
                        // actionBlockedString is shown.
                        sendError(actionBlockedString)
                    }
                },
                errorMessageHandler = { mess ->
                    viewModelScope.launch {
                        // Messages from the request pipeline are shown as they are, launched in
                        // viewModelScope.
                        sendError(mess)
                    }
                },
                flowErrorHandler = {
                },
                flowAction = {
                },
                resourceConsumer = {
                },
            )
        }

    }


}
