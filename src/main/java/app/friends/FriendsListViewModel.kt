/*
 * Backs a paged friends list and a user-search mode. Both live in one MutableStateFlow of
 * UserRowState: userRowList holds the friends pages and loadedUserRows holds the search results.
 * The _searchState isLoading flag chooses which list reads and edits touch, and enterSearchMode
 * and exitSearchMode toggle it. Page loads go through FriendsListUseCase under a cache or network
 * policy, and only one page load runs at a time. Follow, friend-request and unfriend actions go to
 * the injected delegations, which get the current mode's list plus callbacks that write results
 * back, report blocks or show error toasts.
 */
package app.friends

import androidx.lifecycle.viewModelScope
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
import com.selvatec.android.data.socialUser.SearchCitizensResponse
import com.selvatec.android.inAppSession.SessionSocialRequests
import com.selvatec.android.network.utils.Resource
import com.selvatec.android.ui.components.topToast.ErrorToastDelegation.ErrorStringToastImpl
import com.selvatec.android.ui.components.topToast.ErrorToastDelegation.IErrorToastDelegation
import com.selvatec.android.ui.social.BlockCache
import com.selvatec.android.ui.social.EventUserRow
import com.selvatec.android.ui.social.GenericListViewModel
import com.selvatec.android.ui.social.IBottomSheetCaller
import com.selvatec.android.ui.social.UserRowState
import com.selvatec.android.utils.ViewState
import friendslist.FriendsListUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

open class FriendsListViewModel(
    getProfileImpl: GetProfileImpl,
    searchFunctions: SearchCapableImpl,
    followDelegation: FollowUnFollowDelegationImpl,
    addDeclineAcceptCancelDelegationImpl: AddDeclineAcceptCancelDelegationImpl,
    private val getFriendsListUseCase: FriendsListUseCase,
    val deleteCacheKeyItemUseCase: DeleteCacheScreenItemUseCase,
    internal val preferencesCacheInteractor: IPreferencesCacheInteractor,
    private val preferencesInteractor: IPreferencesInteractor,
    val actionBlockedString: String,
    ) : GenericListViewModel<UserRow>(),
    IGetProfile by getProfileImpl,
    ISearchCapable by searchFunctions,
    IFollowUnFollowDelegation by followDelegation,
    IBottomSheetCaller,
    IErrorToastDelegation<String> by ErrorStringToastImpl(),
    IAddDeclineAcceptCancel by addDeclineAcceptCancelDelegationImpl
{
    // Handle to the running page-load coroutine, so a new loadItems call can cancel an older
    // collection before starting its own.
    private var job: Job? = null

    // The running next-page search, so a new search cancels it.
    private var pagingJob: Job? = null

    // Single source of truth for both lists, the total and the one-shot event, and subclasses may
    // update it.
    internal val _state = MutableStateFlow(UserRowState())
    // Read-only view of _state that getUiState returns, so callers outside the class cannot write
    // it.
    private val _uiState = _state.asStateFlow()

    private val _loadingState = ViewState(FriendsState())
    // Its isLoading field is used as the search-mode flag throughout this class, not only as a
    // spinner flag.
    private val _searchState = ViewState(FriendsSearchState())

    val searchViewState: ViewState<FriendsSearchState>
        get() = _searchState
    val loadingViewState: ViewState<FriendsState>
        get() = _loadingState

    init {
        // Every delegation is bound to viewModelScope before the first load, so its coroutines end
        // with the ViewModel.
        getProfileImpl.invoke(viewModelScope) { }
        // The search delegate gets a callback that raises the shared loading flag and a handler
        // that runs searchUsers for each keyword it emits.
        searchFunctions.invoke(viewModelScope, { loading.value = true }) { keyword -> searchUsers(keyword) }
        addDeclineAcceptCancelDelegationImpl.invoke(viewModelScope)
        followDelegation.invoke(viewModelScope)
        // Runs last, after all delegates are wired, so the initial cache load starts on a fully
        // set-up ViewModel.
        resetAndReload()
    }

    // Picks GenericListViewModel's value explicitly. It is the page size and the offset multiplier
    // in loadItems, so with a value of 20, page 2 would request 20 items starting at offset 40.
    override val ITEM_INCREMENT: Int
        get() = super<GenericListViewModel>.ITEM_INCREMENT

    // A null error only clears the loading flag. A non-null one is also sent as a toast on the
    // main scope, because loadItems may call this from an IO coroutine.
    fun reportError(error: Throwable?) {
        error?.let{
            viewModelScope.launch { sendError(it) }
        }
        _loadingState.updateState { state -> state.copy(isLoading = false) }
    }

    // Clears search state before loading, and the load uses the Cache policy unless the invalidate
    // flag forces the network.
    private fun resetAndReload() {
        refresh()
        cancelSearch() // call base cancelSearch for searchDelegate
        loadItems(NetworkPolicy.Cache)
    }

    val uiState: StateFlow<UserRowState>
        get() = _uiState

    override fun loadItems() {
        // Intentionally empty for FriendsListViewModel.
        // Pagination & caching are handled via loadItems(policy: NetworkPolicy).
    }

    //Actions and handlers
    override fun scrolledToItemsEnd() {
        // pages of 0 means the page count is unknown, so nothing loads. With pages = 3,
        // currentPage going from 1 to 2 loads page 2, while going from 2 to 3 loads nothing.
        if (getPages() != 0){
            currentPage += 1
            if (currentPage < getPages())
                loadItems(NetworkPolicy.Cache)
        }
    }

    // Records the user in BlockCache and then shows the configured blocked message.
    private fun blockUserAndNotify(userId: String) {
        BlockCache.addBlock(userId)
        LaunchErrorSend(this)()
    }

    // On success only the row's isFollowing flag changes locally. Failures go to
    // actionBlockHandling, which picks between the blocked-action toast and the generic error
    // path.
    fun followWithBlockCheck(userId: String) {
        follow(userId, FollowUserAction(userId, this)) { throwable ->
            actionBlockHandling(
                id = userId,
                it = throwable,
                actionBlocked = LaunchErrorSend(this),
                actionOtherError = SendMessageHandler(this)
            )
        }
    }


    // Mirror of followWithBlockCheck that sets isFollowing to false on success.
    fun unfollowWithBlockCheck(userId: String) {
        unfollow(userId, UnfollowUserAction(userId, this)) { throwable ->
            actionBlockHandling(
                id = userId,
                it = throwable,
                actionBlocked = LaunchErrorSend(this),
                actionOtherError = SendMessageHandler(this)
            )
        }
    }

    // Marks the user as followed or unfollowed in the list of the current mode.
    fun updateRowsForSearch(userId: String, isFollowing: Boolean) {
        // Edits only the list of the current mode and keeps the other as is. distinctBy keeps the
        // first row for each id, so duplicate ids are removed as a side effect.
        _state.update { state ->
            state.copy(
                eventName = EventUserRow.Update,
                userRowList = if (!_searchState.stateCurrentValue.isLoading)
                    _state.value.userRowList.asSequence()
                        .mapNotNull(UserFlagUpdater(userId, isFollowing))
                        .distinctBy { it.id }
                        .toList()
                else _uiState.value.userRowList,
                loadedUserRows = if (!_searchState.stateCurrentValue.isLoading)
                    _uiState.value.loadedUserRows
                else _state.value.loadedUserRows.asSequence()
                    .mapNotNull(UserFlagUpdater(userId, isFollowing))
                    .distinctBy { it.id }
                    .toList()
            )
        }
    }

    // Bumps total by one and emits ItemsLoaded so observers redraw the count.
    fun incrementTotal() {
        _state.update { state -> state.copy(
            eventName = EventUserRow.ItemsLoaded,
            total = _state.value.total + 1
        ) }
    }

    // In list mode a pull-to-refresh invalidates the friends-list cache and reloads from the
    // network. In search mode it resets the search page counters and repeats the last search
    // instead.
    fun onRefresh() {
        if(!_searchState.stateCurrentValue.isLoading){
            refresh()
            loading.value = true
            _loadingState.updateState(ApplyUserRowFlagsMapper)
            preferencesCacheInteractor.invalidateCacheFriendsList()
            loadItems(NetworkPolicy.Network)
        }else{
            // Both counters go back to zero so reSearch starts from the first search page.
            searchPages = 0
            searchCurrentPage = 0
            reSearch()
        }
    }

    fun showLoadingState() = _searchState.updateState(ShowLoadingFlagMapper)

    fun showIdleState() = _loadingState.updateState(ClearFlagsMapper)

    fun enterSearchMode() {
        _searchState.updateState(ReverseFlagsMapper)
    }

    fun exitSearchMode() {
        _searchState.updateState(ClearListFlagsMapper)
    }

    // Hands the current mode's list and total to SessionSocialRequests.updateFriendsList and
    // stores the returned pair. An empty result yields isEmptySearch in search mode or isEmpty in
    // list mode.
    fun checkIfChangeStatusRequest() {
        if (_searchState.stateCurrentValue.isLoading) {
            val (list, total) = SessionSocialRequests.updateFriendsList(_state.value.loadedUserRows, _state.value.total)
            _state.update { state ->
                state.copy(
                    eventName = if (!list.isNullOrEmpty()) EventUserRow.Update else EventUserRow.isEmptySearch,
                    total = total,
                    loadedUserRows = list.filterNotNull()
                )
            }
        } else {
            val (list, total) = SessionSocialRequests.updateFriendsList(_state.value.userRowList, _state.value.total)
            _state.update { state ->
                state.copy(
                    eventName = if (!list.isNullOrEmpty()) EventUserRow.Update else EventUserRow.isEmpty,
                    userRowList = list.filterNotNull(),
                    total = total
                )
            }
        }
    }

    // Loads a page of the friends list with the given cache policy.
    fun loadItems(policy: NetworkPolicy) {
        // The spinner appears only for the first cache page. Later pages and network refreshes
        // leave it to the caller.
        if (policy == NetworkPolicy.Cache && currentPage == 0){
            loading.value = true
            _loadingState.updateState(ApplyFlagsMapper)
        }
        var npPolicy = policy

        // A stored invalidate flag, compared with true so null counts as false, upgrades a Cache
        // request to Network and also deletes the cached FriendsList screen item.
        if(preferencesCacheInteractor.invalidateFriendsList == true || policy == NetworkPolicy.Network){
            npPolicy = NetworkPolicy.Network
            observeFriendUpdates()
        }
        // Cancelling first means a quick second call, for example a refresh during a scroll load,
        // replaces the older collection instead of appending twice.
        job?.cancel()
        try {
            // The offset is currentPage times ITEM_INCREMENT, so pages must be requested in order
            // for appending to stay correct.
            job = viewModelScope.launch(Dispatchers.IO) {
                getFriendsListUseCase(
                    CacheKeyScreensEnum.FriendsList,
                    currentPage * ITEM_INCREMENT,
                    ITEM_INCREMENT,
                    npPolicy
                ).catch { reportError(it) }.collect { state ->
                    when (state) {
                        is Resource.Loading -> {}//use loading spinners if need be
                        is Resource.Success -> {
                            // A null data payload is ignored, and the state and spinner are left
                            // unchanged.
                            state.data?.let { data ->
                                val newUserRows = data.map { it.convertToUserRow() }
                                // Empty when this page is empty and it is the first page or no
                                // rows are shown, so an empty later page still emits ItemsLoaded.
                                val isEmptyList = newUserRows.isEmpty() && (currentPage == 0 || _state.value.userRowList.isEmpty())
                                // The first page replaces userRowList (a refresh, or the cached
                                // page then the network's), later pages are appended; total is
                                // set to the size of the resulting list.
                                _state.update { state -> state.copy(
                                    eventName = if (isEmptyList) EventUserRow.isEmpty else EventUserRow.ItemsLoaded,
                                    userRowList = if (currentPage == 0) newUserRows else _state.value.userRowList + newUserRows,
                                    total = if (currentPage == 0) newUserRows.size else _state.value.userRowList.size + newUserRows.size
                                ) }
                            }
                        }
                        is Resource.Error -> {
                            // Error resources take the same path as thrown errors, a toast plus
                            // clearing the spinner.
                            reportError(state.error)
                        }
                    }
                }
            }
        }catch (e: Exception){
            // Catches only what is thrown while launching. Errors inside the flow are handled by
            // its catch operator.
            reportError(e)
        }
    }

    // Launches a one-shot IO coroutine that deletes the FriendsList cache-screen item, and any
    // failure is swallowed by the empty catch.
    private fun observeFriendUpdates() {
        viewModelScope.launch(Dispatchers.IO) {
            flow<Unit> { DeleteCacheCoroutine(this@FriendsListViewModel)(this) }
                .catch { DeleteCacheErrorHandler()(this, it) }.collect(NoOpCollector)
        }

    }

    /* ######## SEARCH ACTIONS */
    private suspend fun searchUsers(
        keyword: String,
        appendIfSearchMode: Boolean = false
    ) {
        // Searching always switches to search mode, so later reads and edits target
        // loadedUserRows.
        _searchState.updateState { state -> state.copy(isLoading = true) }
        if (!appendIfSearchMode) pagingJob?.cancel()
        searchTerm = keyword
        // An empty token marks a fresh search, and a stored token continues the previous one.
        val continuationToken = if(appendIfSearchMode) searchContinuationToken else ""
        flow<SearchCitizensResponse> { SearchUsersCoroutine(keyword, continuationToken)(this) }.catch {
            _searchState.updateState { state -> state.copy(isScrolled = false) }
            loading.postValue(false)
            viewModelScope.launch { sendError(it) }
        }.collect { endpointResponse ->
            stopSearchIfAny()
            // Stores the token for the next loadMoreUsers call, and a null token (the last page)
            // becomes empty.
            searchContinuationToken = endpointResponse.continuationToken ?: ""

            val newListItems = endpointResponse.items?.map { it.convertToUserRow() } ?: emptyList()
            // Decided by the token sent with this request, not the new one: a fresh search
            // replaces loadedUserRows, while a continuation appends to them.
            if (continuationToken.isEmpty()) {
                _state.update { state ->
                    state.copy(
                        eventName =
                            if (newListItems.isEmpty())
                                EventUserRow.isEmptySearch else EventUserRow.SearchItemsLoaded,
                        loadedUserRows = newListItems.asSequence().distinctBy { it.id }.toList()
                    )
                }
            } else {
                // Appended rows are deduplicated by id, so a row repeated across pages is kept
                // once in its first position.
                val updated = _state.value.loadedUserRows.toMutableList()
                updated.addAll(newListItems)
                _state.update { state ->
                    state.copy(
                        eventName = EventUserRow.LoadMore,
                        loadedUserRows = updated.asSequence().distinctBy { it.id }.toList()
                    )
                }
            }

            // Clears the scrolled flag and the shared loading flag once a response has been
            // applied.
            _searchState.updateState { state -> state.copy(isScrolled = false) }
            loading.postValue(false) // the search collects on the IO dispatcher
        }
    }

    /**
     * This method updates the current UI state to reflect the behavior that remains the same
     * in both search mode and non-search mode.
     * It ensures that the correct list is being edited.
     *
     * - If in search mode replace list from loadedUserRows after a user action.
     * - If in non-search mode replace list from userRowList after a user action.
     * - Reset the event to `NONE` to prevent unintended triggers.
     *
     * @param list The updated list of user rows to be reflected in the current state.
     */
    fun updateListBasedOnSearchMode(list: List<UserRow>) {
        // Same search-mode test as getListBasedOnSearchMode, so a list read from one mode is
        // written back to that same mode.
        if (!_searchState.stateCurrentValue.isLoading) {
            // Non-search mode: Update the `userRowList` with the passed updated list.
            _state.update { state ->
                state.copy(
                    eventName = EventUserRow.NONE, // Reset the event to avoid re-triggering.
                    userRowList = list // Replace the list with the updated list.
                )
            }
        } else {
            // Search mode: Update `loadedUserRows` with the passed updated list.
            _state.update { state ->
                state.copy(
                    eventName = EventUserRow.NONE, // Reset the event to avoid re-triggering.
                    loadedUserRows = list // Replace the list with the updated list.
                )
            }
        }
    }

    // Consumers call this after handling an event so that re-collecting the state does not replay
    // it.
    open fun setEventNone() {
        _state.update { it.copy(eventName = EventUserRow.NONE) }
    }

    /**
     * Loads the next page of search results for the current search term.
     */
    fun loadMoreUsers() {
        // Reuses the stored searchTerm and continuation token, so it only makes sense after a
        // search has run; an empty token marks the last page, so paging stops there.
        if (searchContinuationToken.isNullOrEmpty()) return
        pagingJob = viewModelScope.launch {
            searchUsers(searchTerm, appendIfSearchMode = true)
        }
    }

    /**
     * Returns the list that belongs to the current mode:
     *
     * - In search mode, the `loadedUserRows`.
     * - In non-search mode, the `userRowList`.
     */
    fun getListBasedOnSearchMode(): List<UserRow> {
        // Reads through _uiState, which shows the same values as _state.
        return if (!_searchState.stateCurrentValue.isLoading) {
            _uiState.value.userRowList // Non-search mode: use the userRowList.
        } else {
            _uiState.value.loadedUserRows // Search mode: use the loadedUserRows.
        }
    }

    // region - Check for sensitive actions
    override fun canIDoActions(toastAction: () -> Unit, actions: () -> Unit) {
        // A missing profile, or one with no username yet, counts as empty and blocks the action
        // with the toast.
        val username = myProfile.value.data?.username ?: ""

        if (username.isEmpty())
            toastAction()
        else
            actions()
    }
    // endregion - Check for sensitive actions

    fun influencerId() = preferencesInteractor.influencerId

    // Add - Accept - Cancel - Decline // UnFriend
    override fun doAdded(
        friendId: String,
        friendUserRow: UserRow?,
        indexInsertAt: Int,
        noSuccessMessage: String
    ){
        // Rows matching friendId are swapped for friendUserRow only when it is non-null. The
        // success callback is empty, so no success message is shown here.
        doAdded(
            friendId,
            getListBasedOnSearchMode(),
            { original -> original.map { if (it.id == friendId && friendUserRow != null) friendUserRow else it } },
            { },
            { old -> updateListBasedOnSearchMode(old) },
            { blockUserAndNotify(friendId) },
            SendErrorLambda(this)
        )
    }

    // Drops the target row from the current mode's list. On success it emits SuccessMessage with
    // the given text, and a blocked result adds the user to BlockCache.
    override fun doCancelRequest(
        userId: String,
        toUser: UserRow?,
        requestId: String,
        message: String,
        noSuccessMessage: String
    ){
        // The list-taking callback writes whatever list the delegation returns back into the
        // current mode's list through updateListBasedOnSearchMode.
        doCancelRequest(
            userId,
            getListBasedOnSearchMode(),
            { original -> original.filterNot { it.id == userId } },
            { _state.update { state -> state.copy(eventName = EventUserRow.SuccessMessage, message = message) } },
            { old -> updateListBasedOnSearchMode(old) },
            { blockUserAndNotify(userId) },
            SendErrorLambda(this)
        )
    }

    // Same flow as doCancelRequest, but it goes through the delegation's decline call.
    override fun doDeclineRequest(
        userId: String,
        requestId: String,
        fromUser: UserRow?,
        message: String,
        noSuccessMessage: String
    ) {
        doDeclineRequest(
            userId,
            getListBasedOnSearchMode(),
            { original -> original.filterNot { it.id == userId } },
            { _state.update { state -> state.copy(eventName = EventUserRow.SuccessMessage, message = message) } },
            { old -> updateListBasedOnSearchMode(old) },
            { blockUserAndNotify(userId) },
            SendErrorLambda(this)
        )
    }

    // Removes the friend's row from the current mode's list and reports success with the given
    // message.
    override fun doUnFriend(
        userId: String,
        requestId: String,
        message: String
    ) {
        doUnFriend(
            userId,
            getListBasedOnSearchMode(),
            { original -> original.filterNot { it.id == userId } },
            { _state.update { state -> state.copy(eventName = EventUserRow.SuccessMessage, message = message) } },
            { old -> updateListBasedOnSearchMode(old) },
            { blockUserAndNotify(userId) },
            SendErrorLambda(this)
        )
    }


    // region - per User actions
    override fun doAcceptRequest(
        userId: String,
        toUser: UserRow?,
        requestId: String,
        message: String,
        noSuccessMessage: String
    ) {
        // Picks the list inline with the same rule as getListBasedOnSearchMode, and swaps the
        // accepted row for toUser only when one is supplied.
        doAcceptRequest(
            userId,
            if (!_searchState.stateCurrentValue.isLoading) _uiState.value.userRowList
            else _uiState.value.loadedUserRows,
            { original -> original.map { if (it.id == userId && toUser != null) toUser else it } },
            { _state.update { state -> state.copy(eventName = EventUserRow.SuccessMessage, message = message) } },
            { old -> updateListBasedOnSearchMode(old) },
            { blockUserAndNotify(userId) },
            SendErrorLambda(this)
        )
    }
    // endregion - per User actions
}
