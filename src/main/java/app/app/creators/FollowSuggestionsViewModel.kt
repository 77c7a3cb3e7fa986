/*
 * Drives a creators screen that lists the accounts the user follows, then suggested creators, with
 * a search mode over the following list. State is split in two. viewState (CreatorsUiState) holds
 * followingRows, suggestedRows, paging flags and messages, while _state (UserRowState) holds
 * search results and one-shot events. Use-case flows are collected on Dispatchers.Default into
 * these states. Follow and friend-request actions first rewrite the visible rows, then call
 * delegated operations; those restore the rows through applyRows when they fail. Paging runs
 * through the inherited currentPage and pages for the following list, and suggestions are fetched
 * only after canLoadMoreSuggestions is set.
 */
package app.creators

import app.following.FollowingSearchRequest
import app.following.SuggestionsRequest
import state.CreatorsUiState
import com.selvatec.android.app.commonUseCases.cacheKeyUseCase.DeleteCacheScreenItemUseCase
import com.selvatec.android.app.delegations.GetProfileImpl
import com.selvatec.android.app.delegations.addPendingUnFriendCancelDelegation.AddDeclineAcceptCancelDelegationImpl
import com.selvatec.android.app.delegations.addPendingUnFriendCancelDelegation.IAddDeclineAcceptCancel
import com.selvatec.android.app.delegations.followUnFollowDelegation.FollowUnFollowDelegationImpl
import com.selvatec.android.app.delegations.followUnFollowDelegation.IFollowUnFollowDelegation
import com.selvatec.android.app.delegations.searchCapabilities.ISearchCapable
import com.selvatec.android.app.delegations.searchCapabilities.SearchCapableImpl
import com.selvatec.android.app.repositories.meProfile.IGetProfile
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.app.sharedPreferences.cache.IPreferencesCacheInteractor
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.data.socialUser.SReactionsResponse
import com.selvatec.android.inAppSession.SessionSocialRequests
import com.selvatec.android.ui.components.topToast.ErrorToastDelegation.ErrorStringToastImpl
import com.selvatec.android.ui.components.topToast.ErrorToastDelegation.IErrorToastDelegation
import com.selvatec.android.ui.social.EventUserRow
import com.selvatec.android.ui.social.GenericListViewModel
import com.selvatec.android.ui.social.IBottomSheetCaller
import com.selvatec.android.ui.social.UserRowState
import com.selvatec.android.utils.ViewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import androidx.lifecycle.viewModelScope

/**
 * Profile, search, follow, error-toast and friend-request behaviour all come from the delegates
 * passed in, and init binds each implementation object to viewModelScope. The screen's code calls
 * the inherited members (myProfile, follow, doAdded and so on) directly.
 */
class FollowSuggestionsViewModel(
    private val getProfileImpl: GetProfileImpl,
    private val searchFunctions: SearchCapableImpl,
    private val loadSuggestedCreatorsUseCase: SuggestionsRequest,
    private val searchFollowingUseCase: FollowingSearchRequest,
    private val followDelegation: FollowUnFollowDelegationImpl,
    private val addDeclineAcceptCancelDelegationImpl: AddDeclineAcceptCancelDelegationImpl,
    private val deleteCacheKeyItemUseCase: DeleteCacheScreenItemUseCase,
    private val preferencesCacheInteractor: IPreferencesCacheInteractor,
    private val preferencesInteractor: IPreferencesInteractor,
    internal val actionBlockedString: String
) : GenericListViewModel<UserRow>(), IGetProfile by getProfileImpl,
    ISearchCapable by searchFunctions,
    IFollowUnFollowDelegation by followDelegation,
    IErrorToastDelegation<String> by ErrorStringToastImpl(),
    IBottomSheetCaller,
    IAddDeclineAcceptCancel by addDeclineAcceptCancelDelegationImpl {

    /**
     * The single in-flight list load. Both loadNextPage and reloadList cancel it before launching,
     * so a following reload and a suggestions page never run at the same time, and the newest
     * request always replaces the older one.
     */
    private var loadJob: Job? = null

    // Restores the rows handed back after a failed request together with the suggested list snapshot
    internal fun applyRows(old: List<UserRow>, new: List<UserRow>) {
        // In search mode, old becomes the search results and the event is reset to NONE.
        // Otherwise, old becomes followingRows. Either way, suggestedRows is set to new, which the
        // request overrides pass as the suggested list captured before their change.
        when (viewState.stateCurrentValue.isSearchMode) {
            true -> {
                _state.update {
                    it.copy(
                        eventName = EventUserRow.NONE,
                        loadedUserRows = old
                    )
                }
                viewState.updateState { it.copy(suggestedRows = new) }
            }

            false -> viewState.updateState { it.copy(followingRows = old, suggestedRows = new) }
        }
    }

    /**
     * Search results and one-shot UI events. The following and suggestion lists are kept
     * separately in viewState.
     */
    protected val _state = MutableStateFlow(UserRowState())
    val uiState: StateFlow<UserRowState> = _state.asStateFlow()

    /**
     * The non-search screen state: following rows, suggested rows, where suggestions start,
     * request key, paging flags and messages.
     */
    val viewState =
        ViewState(CreatorsUiState())

    fun resetEvent() {
        viewState.updateState { it.copy(suggestionsTracked = true) }
    }

    fun clearSuccessMessage() {
        viewState.updateState { it.copy(successMessage = null) }
    }

    fun clearErrorState() {
        viewState.updateState { it.copy(errorMessage = null) }
    }

    fun exitSearchMode() {
        viewState.updateState { it.copy(isSearchMode = false) }
    }

    /**
     * Returns as soon as the coroutine is launched. Any exception from the deletion is caught, so
     * callers continue straight on to their next step.
     */
    private fun deleteDataFromCacheScreenTable(key: String) {
        // Removes the cached screen data stored under the given key
        viewModelScope.launch(Dispatchers.Default) {
            flow {
                emit(deleteCacheKeyItemUseCase(key))
            }.catch {
            }.collect {
            }
        }
    }

    /**
     * Used both as the page length and as the offset step for the following list. For example,
     * currentPage 2 requests rows from offset 40.
     */
    val pageSize = 20

    /**
     * currentPage and pages come from GenericListViewModel. While currentPage is within
     * 0..pages-1, scrolling continues to page the following list. Only once it moves past that
     * range, and canLoadMoreSuggestions has been set, are suggestions fetched.
     */
    fun loadMoreIfNeeded() {
        if (this.currentPage <= getPages() - 1) {
            scrolledToItemsEnd()
            if (this.currentPage == getPages() - 1) { // Last page of the following list reached
                viewState.updateState { it.copy(canLoadMoreSuggestions = true) }
            }
        } else if (viewState.stateCurrentValue.canLoadMoreSuggestions) { // Otherwise load the next page of suggested creators
            loadNextPage()
        }
    }

    /**
     * Cancels any pending load, then requests one suggestions page with the stored requestKey and
     * the Cache policy. A result whose data is null is skipped. The page's continuation token
     * becomes the next requestKey, and canLoadMoreSuggestions stays set only while there is one.
     */
    fun loadNextPage() {
        loadJob?.cancel()
        loading.postValue(false)
        loadJob = viewModelScope.launch(Dispatchers.Default) {
            // When the profile has not loaded yet, the id sent is an empty string.
            loadSuggestedCreatorsUseCase.getSuggestedCreators(
                viewState.stateCurrentValue.requestKey,
                pageSize,
                CacheKeyScreensEnum.SuggestedCreators,
                _myProfile.value.data?.id ?: "",
                NetworkPolicy.Cache,
            ).catch {
            }.collectLatest { result ->
                val response = result.data ?: return@collectLatest
                val rows = response.data?.map { it.convertToUserRow() } ?: emptyList()
                // Pages are appended rather than replacing the list. For example, 20 shown plus 20
                // returned gives 40 suggested rows.
                viewState.updateState { it.copy(suggestedRows = it.suggestedRows + rows, requestKey = response.continuationToken ?: "", canLoadMoreSuggestions = !response.continuationToken.isNullOrEmpty()) }
            }
        }
    }

    /**
     * Records the index in the combined list where suggestions begin. applyFollowChanges later
     * shifts this value when the following list changes size.
     */
    fun updatePage(startIndex: Int) {
        CoroutineScope(Dispatchers.Default).launch {
            viewState.updateState { it.copy(suggestionsStartIndex = startIndex) }
            yield()
        }
    }

    /**
     * Binds every delegate to viewModelScope. The search delegate gets two callbacks: one sets
     * loading as a search starts, and the other runs searchUsers with each term.
     */
    init {
        followDelegation.invoke(viewModelScope)
        getProfileImpl.invoke(
            viewModelScope,
            { }
        )
        searchFunctions.invoke(
            viewModelScope,
            {
                loading.value = true
            },
            {
                searchUsers(
                    it
                )
            },
        )
        addDeclineAcceptCancelDelegationImpl.invoke(viewModelScope)
    }

    /**
     * Marks the row followed straight away in whichever list is on screen: search results, or
     * suggested rows. After that it sends the follow request.
     */
    fun followUserWithState(id: String) {
        when (viewState.stateCurrentValue.isSearchMode) {
            true ->
                _state.update {
                    it.copy(
                        eventName = EventUserRow.SuccessMessage,
                        loadedUserRows = _state.value.loadedUserRows.map { item ->
                            if (item != null && item.id == id) item.copy(amIfollowing = true) else item
                        }
                    )
                }

            false -> viewState.updateState {
                it.copy(
                    suggestedRows = viewState.stateCurrentValue.suggestedRows.map { item ->
                        if (item.id == id) item.copy(amIfollowing = true) else item
                    }
                )
            }
        }
        // Success needs no further change. On failure, actionBlockHandling chooses between the
        // fixed blocked-action text and the error's own message for the toast.
        follow(id, { }, { error ->
            actionBlockHandling(
                id,
                error,
                { viewModelScope.launch { sendError(actionBlockedString) } },
                { viewModelScope.launch { sendError(it) } }
            )
        })
    }

    /**
     * Mirror of followUserWithState. It clears friendRequestAccepted on the visible row, then
     * sends the unfollow request, with the same error routing.
     */
    fun unfollowUserWithState(id: String) {
        when (viewState.stateCurrentValue.isSearchMode) {
            true -> _state.update {
                it.copy(
                    eventName = EventUserRow.SuccessMessage,
                    loadedUserRows = _state.value.loadedUserRows.map { item ->
                        if (item != null && item.id == id) item.copy(amIfollowing = false) else item
                    }
                )
            }

            false -> viewState.updateState {
                it.copy(
                    suggestedRows = viewState.stateCurrentValue.suggestedRows.map { item ->
                        if (item.id == id) item.copy(amIfollowing = false) else item
                    }
                )
            }
        }
        unfollow(id, { }, { error ->
            actionBlockHandling(
                id,
                error,
                { viewModelScope.launch { sendError(actionBlockedString) } },
                { viewModelScope.launch { sendError(it) } }
            )
        })
    }

    /**
     * Picks the request key and policy. A forced network load, or the invalidateMyFollowingList
     * flag, deletes both cached screens and fetches from the network. Otherwise the cache is used.
     * The key is empty either way: requestKey is the suggestions' continuation token.
     */
    private fun reloadList(networkPolicy: NetworkPolicy) {

        val requestString: String
        val policy: NetworkPolicy
        when {
            networkPolicy == NetworkPolicy.Network || preferencesCacheInteractor.invalidateMyFollowingList == true -> {
                // Cache keys are the enum name followed by the profile id. For example, an id of
                // 42 gives FollowingMe42 and SuggestedCreators42.
                val requestString2 = CacheKeyScreensEnum.FollowingMe.name +
                        (myProfile.value.data?.id ?: "")

                deleteDataFromCacheScreenTable(requestString2)

                val requestString3 = CacheKeyScreensEnum.SuggestedCreators.name +
                        (myProfile.value.data?.id ?: "")

                deleteDataFromCacheScreenTable(requestString3)

                requestString = ""
                policy = NetworkPolicy.Network
            }

            else -> {
                requestString = ""
                policy = NetworkPolicy.Cache
            }
        }

        loading.value = true
        // Suggestions stay disabled until loadMoreIfNeeded reaches the last following page again.
        viewState.updateState { it.copy(canLoadMoreSuggestions = false) }

        loadJob?.cancel()
        loadJob = viewModelScope.launch(Dispatchers.Default) {
            // The offset is currentPage * pageSize, so page 1 starts at row 20.
            searchFollowingUseCase.searchFollowing(
                requestString,
                currentPage * pageSize,
                pageSize,
                CacheKeyScreensEnum.FollowingMe,
                myProfile.value.data?.id ?: "",
                policy,
            ).catch {
                loading.postValue(false)
            }.collect { result ->
                // Uses postValue, not a direct assignment, because this block runs on
                // Dispatchers.Default and not on the main thread.
                loading.postValue(false)
                val response = result.data ?: return@collect
                // How the rows are merged depends on currentPage: see mapResponseRows.
                val currentRows = mapResponseRows(response)
                viewState.updateState { it.copy(followingRows = currentRows) }
            }
        }
    }

    /**
     * In search mode, the current search is cancelled and run again. Otherwise, the inherited
     * refresh runs first, then the suggested-creators cache is dropped and the following list is
     * fetched from the network.
     */
    fun onRefresh() {
        when (viewState.stateCurrentValue.isSearchMode) {
            true -> {
                cancelSearch()
                reSearch()
            }

            false -> {
                refresh()
                val requestString = CacheKeyScreensEnum.SuggestedCreators.name +
                        (myProfile.value.data?.id ?: "")
                deleteDataFromCacheScreenTable(requestString)
                reloadList(NetworkPolicy.Network)
            }
        }
    }

    /**
     * A missing or empty username counts as not allowed, so the toast action runs instead of the
     * requested actions.
     */
    override fun canIDoActions(toastAction: () -> Unit, actions: () -> Unit) {
        val username = myProfile.value.data?.username ?: ""
        if (username.length == 0) {
            toastAction()
        } else {
            actions()
        }
    }

    /**
     * The list the request delegates treat as current: search results in search mode, or
     * followingRows otherwise.
     */
    private fun getListBasedOnSearchMode() =
        when (viewState.stateCurrentValue.isSearchMode) {
            true -> _state.value.loadedUserRows
            else -> viewState.stateCurrentValue.followingRows
        }

    /**
     * Applies pending session changes to whichever list is visible, then keeps the start of the
     * suggestions aligned with the following list in front of it.
     */
    fun applyFollowChanges(freindRequestAccepted: Boolean) {
        when (viewState.stateCurrentValue.isSearchMode) {
            true -> {
                // Rows are deduplicated by id. An empty result raises isEmptySearch so the screen
                // can show its empty state.
                val changes = SessionSocialRequests.changesForFollowingActiveView(uiState.value.loadedUserRows)
                _state.update {
                    it.copy(
                        eventName = if (!changes.isNullOrEmpty()) EventUserRow.NONE else EventUserRow.isEmptySearch,
                        loadedUserRows = changes.distinctBy { row -> row?.id }
                    )
                }
            }

            false -> {
                val finalChanges = SessionSocialRequests.changesForFollowingActiveView(
                    viewState.stateCurrentValue.followingRows
                ).toMutableList()
                val updatedSuggestions = SessionSocialRequests.updateSuggestedListFromFollowing(
                    viewState.stateCurrentValue.suggestedRows
                ).filterNotNull()
                val startIndex = viewState.stateCurrentValue.suggestionsStartIndex
                val previousSize = viewState.stateCurrentValue.followingRows.size

                // The index is kept when it already lies past the new following list and either
                // all following rows are loaded or a request was accepted. Example: start 12, new
                // size 11 and allFollowingLoaded true keeps 12.
                val newStartIndex =
                    if (startIndex >= finalChanges.size && (viewState.stateCurrentValue.allFollowingLoaded || freindRequestAccepted)) {
                        viewState.stateCurrentValue.suggestionsStartIndex
                    } else {
                        // Otherwise it moves by the change in following size. Example: start 10,
                        // previous size 10 and new size 11 gives 11.
                        val sizeDiff = finalChanges.size - previousSize
                        startIndex + sizeDiff
                    }

                viewState.updateState {
                    it.copy(
                        suggestedRows = updatedSuggestions,
                        suggestionsStartIndex = newStartIndex,
                        followingRows = finalChanges
                    )
                }
            }
        }
    }

    fun setEventNone() {
        _state.update {
            it.copy(
                eventName = EventUserRow.NONE
            )
        }
    }

    /**
     * Called by the search delegate for each term. It switches to search mode before the request,
     * so follow actions made meanwhile target search results. Each emission replaces
     * loadedUserRows completely.
     */
    suspend fun searchUsers(searchTerm: String) {
        this.searchTerm = searchTerm
        viewState.updateState { it.copy(isSearchMode = true) }

        searchFollowingUseCase
            .searchFollowing(
                this.searchTerm,
                searchOffset,
                ITEM_INCREMENT,
                CacheKeyScreensEnum.FollowingMe,
                myProfile.value.data?.id ?: "",
                NetworkPolicy.Cache
            )
            .catch {
                loading.postValue(false)
            }
            .collect { resource ->
                loading.postValue(false)
                val rows = resource.data?.data?.map { it.convertToUserRow() } ?: emptyList()
                _state.update {
                    it.copy(
                        eventName = if (rows.isEmpty()) EventUserRow.isEmptySearch else EventUserRow.NONE,
                        loadedUserRows = rows
                    )
                }
            }
    }

    /**
     * Only marks the suggestions cache invalid. Nothing is reloaded here.
     */
    fun invalidateSuggestedCache() {
        preferencesCacheInteractor.invalidateCacheSuggestedCreators()
    }

    /**
     * Asks for cached data, but reloadList still goes to the network when
     * invalidateMyFollowingList is true.
     */
    override fun loadItems() {
        reloadList(NetworkPolicy.Cache)
    }

    /**
     * Builds the declined version of the list from followingRows in search mode or suggestedRows
     * otherwise. The delegate receives the current list from getListBasedOnSearchMode.
     */
    override fun doDeclineRequest(
        userId: String,
        requestId: String,
        row: UserRow?,
        message: String,
        noSuccessMessage: String
    ) {
        // On error, applyRows restores the delegate's old rows and resets suggestions to this
        // snapshot.
        val originalList = viewState.stateCurrentValue.suggestedRows // Store original list

        val updatedList = when (viewState.stateCurrentValue.isSearchMode) {
            true -> viewState.stateCurrentValue.followingRows
            false -> viewState.stateCurrentValue.suggestedRows
        }.map {
            // Declined hides eyes-on access and clears the resend flag.
            if (it != null && it.id == userId) it.copy(
                status = "declined"
            ) else it
        }.distinctBy { it?.id }

        doDeclineRequest(
            userId = userId,
            originalList = getListBasedOnSearchMode(),
            getUpdatedList = {
                updatedList
            },
            showSuccessToast = {
            },
            revertChangeOnError = { old ->
                applyRows(old, originalList)
            },
            actionsBlocked = { viewModelScope.launch { sendError(actionBlockedString) } },
            actionsOnOtherError = { viewModelScope.launch { sendError(it) } }
        )
    }

    /**
     * Same flow as doDeclineRequest, but the matching row becomes requested with eyes-on access
     * allowed. No success toast is shown.
     */
    override fun doAdded(
        friendId: String,
        row: UserRow?,
        position: Int,
        noSuccessMessage: String
    ) {
        val originalList = viewState.stateCurrentValue.suggestedRows // Store original list
        val updatedList = when (viewState.stateCurrentValue.isSearchMode) {
            true -> viewState.stateCurrentValue.followingRows
            false -> viewState.stateCurrentValue.suggestedRows
        }.map {
            if (it != null && it.id == friendId) it.copy(
                status = "requested"
            ) else it
        }.distinctBy { it?.id }

        doAdded(
            userId = friendId,
            originalList = getListBasedOnSearchMode(),
            getUpdatedList = {
                updatedList
            },
            showSuccessToast = {
            },
            revertChangeOnError = { old ->
                // Revert to original state on error
                applyRows(old, originalList)
            },
            actionsBlocked = { viewModelScope.launch { sendError(actionBlockedString) } },
            actionsOnOtherError = { viewModelScope.launch { sendError(it) } }
        )
    }

    /**
     * The matching row becomes friends, with eyes-on access left unset. Unlike the other request
     * actions, success raises a SuccessMessage event carrying the given message.
     */
    override fun doAcceptRequest(
        userId: String,
        row: UserRow?,
        requestId: String,
        message: String,
        noSuccessMessage: String
    ) {
        val originalList = viewState.stateCurrentValue.suggestedRows // Store original list
        val updatedList = (when (viewState.stateCurrentValue.isSearchMode) {
            true -> viewState.stateCurrentValue.followingRows
            false -> viewState.stateCurrentValue.suggestedRows
        }).map {
            if (it != null && it.id == userId) it.copy(
                status = "friends"
            ) else it
        }.distinctBy { it?.id }

        doAcceptRequest(
            userId = userId,
            originalList = getListBasedOnSearchMode(),
            getUpdatedList = {
                updatedList
            },
            showSuccessToast = {
                _state.update {
                    it.copy(
                        eventName = EventUserRow.SuccessMessage,
                        message = message
                    )
                }
            },
            revertChangeOnError = { old ->
                // Revert to original state on error
                applyRows(old, originalList)
            },
            actionsBlocked = { viewModelScope.launch { sendError(actionBlockedString) } },
            actionsOnOtherError = { viewModelScope.launch { sendError(it) } }
        )
    }

    /**
     * Outside search mode, the list to change is the suggested snapshot itself. The matching row
     * returns to not_requested with eyes-on access off.
     */
    override fun doUnFriend(
        userId: String,
        requestId: String,
        message: String
    ) {
        val originalList = viewState.stateCurrentValue.suggestedRows // Store original list
        val updatedList = when (viewState.stateCurrentValue.isSearchMode) {
            true -> viewState.stateCurrentValue.followingRows
            false -> originalList
        }.map {
            if (it != null && it.id == userId) it.copy(
                status = "not_requested"
            ) else it
        }.distinctBy { it?.id }

        doUnFriend(
            userId = userId,
            originalList = getListBasedOnSearchMode(),
            getUpdatedList = {
                updatedList
            },
            showSuccessToast = {
            },
            revertChangeOnError = { old ->
                // Revert to original state on error
                applyRows(old, originalList)
            },
            actionsBlocked = { viewModelScope.launch { sendError(actionBlockedString) } },
            actionsOnOtherError = { viewModelScope.launch { sendError(it) } }
        )
    }

    /**
     * Cancelling also resets the row to not_requested, but it keeps eyes-on access allowed, unlike
     * doUnFriend.
     */
    override fun doCancelRequest(
        userId: String,
        row: UserRow?,
        requestId: String,
        message: String,
        noSuccessMessage: String
    ) {
        val originalList = viewState.stateCurrentValue.suggestedRows // Store original list
        val updatedList = when (viewState.stateCurrentValue.isSearchMode) {
            true -> viewState.stateCurrentValue.followingRows
            false -> originalList
        }.map {
            if (it != null && it.id == userId) it.copy(
                status = "not_requested"
            ) else it
        }.distinctBy { it?.id }

        doCancelRequest(
            userId = userId,
            originalList = getListBasedOnSearchMode(),
            getUpdatedList = {
                updatedList
            },
            showSuccessToast = {
            },
            revertChangeOnError = { old ->
                // Revert to original state on error
                applyRows(old, originalList)
            },
            actionsBlocked = { viewModelScope.launch { sendError(actionBlockedString) } },
            actionsOnOtherError = { viewModelScope.launch { sendError(it) } }
        )
    }

    // First page replaces the following rows, later pages are appended to the non-null rows already shown
    private fun mapResponseRows(response: SReactionsResponse): List<UserRow> {
        // For example, at currentPage 2 with 40 rows shown (null rows dropped) plus 20 returned,
        // the list becomes 60 rows. At page 0, the response alone is used.
        return if (this.currentPage == 0) {
            response.data?.map { it.convertToUserRow() } ?: emptyList()
        } else {
            // Null rows already in followingRows are dropped before the new page is appended.
            val updatedList = viewState.stateCurrentValue.followingRows.filterNotNull().toMutableList()
            updatedList.addAll(response.data?.map { it.convertToUserRow() } ?: emptyList())
            updatedList
        }
    }
}
