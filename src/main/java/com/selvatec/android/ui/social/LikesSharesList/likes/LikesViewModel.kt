/*
 * Backs a screen listing the users who liked a post or comment, with paging, keyword search and
 * friend/follow actions on each row. Loaded pages and search results are stored in two separate
 * lists inside one UserRowState flow. The searchMode flag in likeState decides which list
 * scrolling, refreshing and row actions read and write. Results from the reaction use cases pass
 * through prepareUiList, which turns them into rows, and then into a page-specific handler that
 * merges them and sets a paging event for the UI. Follow, friend-request and error handling are
 * delegated to the injected implementations, which are given viewModelScope at construction.
 */
package com.selvatec.android.ui.social.LikesSharesList.likes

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
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.data.socialUser.SocialUser
import com.selvatec.android.inAppSession.SessionSocialRequests
import com.selvatec.android.network.NetworkUtils.getApiNetworkMessageAndCode
import com.selvatec.android.ui.components.topToast.ErrorToastDelegation.ErrorStringToastImpl
import com.selvatec.android.ui.components.topToast.ErrorToastDelegation.IErrorToastDelegation
import com.selvatec.android.ui.social.BlockCache
import com.selvatec.android.ui.social.EventUserRow
import com.selvatec.android.ui.social.GenericListViewModel
import com.selvatec.android.ui.social.IBottomSheetCaller
import com.selvatec.android.ui.social.LikesSharesList.useCases.GetReactionUseCase
import com.selvatec.android.ui.social.LikesSharesList.useCases.SearchReactionsUseCase
import com.selvatec.android.ui.social.UserRowState
import com.selvatec.android.utils.ViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LikesViewModel constructor(
    getProfileImpl: GetProfileImpl,
    private val getReactionUseCase: GetReactionUseCase,
    internal val searchReactionsUseCase: SearchReactionsUseCase,
    private val searchFunctions: SearchCapableImpl,
    private val followDelegation: FollowUnFollowDelegationImpl,
    private val addDeclineAcceptCancelDelegationImpl: AddDeclineAcceptCancelDelegationImpl,
    internal val deleteteCacheKeyUse: DeleteCacheScreenItemUseCase,
    private val preferences: IPreferencesInteractor,
    internal val actionBlockedString: String = ""
) : GenericListViewModel<UserRow>(), IGetProfile by getProfileImpl,
    ISearchCapable by searchFunctions, IFollowUnFollowDelegation by followDelegation,
    IBottomSheetCaller, IErrorToastDelegation<String> by ErrorStringToastImpl(),
    IAddDeclineAcceptCancel by addDeclineAcceptCancelDelegationImpl {
    /**
     * Single source of UI state. Every handler below writes to it with update, so concurrent
     * coroutines on Default and IO don't overwrite each other's fields.
     */
    internal val _state = MutableStateFlow(UserRowState())
    val uiState: StateFlow<UserRowState> = _state.asStateFlow()
    /**
     * Falls back to an empty string when no influencer id is stored in preferences.
     */
    val influencerId: String get() = preferences.influencerId ?: ""
    /**
     * Search results when searchMode is on, otherwise the paged list. The row actions pass this
     * list in and later write their updates back to the same list.
     */
    val listBasedOnSearchMode: List<UserRow>
        get() = if (likeState.stateCurrentValue.searchMode) uiState.value.loadedUserRows
        else uiState.value.userRowList
    val likeState = ViewState(
        LikesState()
    )


    /**
     * Starts as Cache. onRefresh switches it to Network, and nothing shown here switches it back,
     * so every later page load also clears the cached screen entry first.
     */
    var policy: NetworkPolicy = NetworkPolicy.Cache

    /**
     * The delegations need viewModelScope before any follow, request or search call is made, so
     * they are wired in here. The search helper gets a start callback that flags loading and a
     * query callback that runs searchLikesF.
     */
    init {
        followDelegation(viewModelScope)
        addDeclineAcceptCancelDelegationImpl(viewModelScope)
        searchFunctions(viewModelScope, {
            loading.postValue(true)
        }) {
            searchLikesF(it)
        }
    }



    /**
     * Only a Network load clears the cached entry. The key depends on type: "CreatorContent" uses
     * the PostReactions prefix plus "like" plus requestId, and any other type uses the Comments
     * key. Failures are swallowed by the empty catch and emitted values are ignored.
     */
    private suspend fun deleteDataFromCacheScreenTable(policy: NetworkPolicy) {
        if (policy == NetworkPolicy.Network) {
            val whatToDelete = if (type == "CreatorContent") {
                CacheKeyScreensEnum.PostReactions.toString() + "like" + requestId
            } else {
                "Comments" + requestId + "Reactions"
            }
            withContext(Dispatchers.IO) {
                flow<Unit> {
                    deleteCacheScreenItem(this@LikesViewModel, whatToDelete)
                }.catch { onDeleteCacheScreenItemError(it) }
                    .collect(LikesViewModelDeleteCacheCollector)
            }
        }
    }

    /**
     * searchMode is set before the search starts, so rows that arrive are already read from
     * loadedUserRows.
     */
    fun searchLikesF(keyword: String) {
        likeState.updateState {
            it.copy(searchMode = true)
        }
        searchTerm = keyword
        searchLikes()
    }

    /**
     * Marks the list as loading, then requests one page of "like" reactions. The offset is
     * currentPage times ITEM_INCREMENT, so page 2 with an increment of 20 asks for rows starting
     * at 40.
     */
    override fun loadItems() {
        _state.update {
            it.copy(eventName = EventUserRow.Loading, loadingItems = true)
        }
        viewModelScope.launch(Dispatchers.Default) {
            deleteDataFromCacheScreenTable(policy)
            getReactionUseCase(
                type,
                requestId,
                currentPage * ITEM_INCREMENT,
                ITEM_INCREMENT,
                reactionType = "like",
                policy
            ).catch {
                // Errors are sent to the error toast delegation, and the current rows are left
                // unchanged.
                sendError(it)
            }.collect { resource ->
                // Each emission carries one page of reactions, which joins the rows already held.
                val response = resource.data ?: return@collect
                likeState.updateState { it.copy(showShimmer = false) }
                setPages(response.pages)
                prepareUiList(currentPage, response.data, uiState.value.userRowList) { b, u, oldU ->
                    setEventAfterGettingLikes(b, u, oldU)
                }
            }
        }
    }

    /**
     * Converts users to rows and tells the handler whether this is page 0. On page 0 the old rows
     * are replaced by an empty list, so a refresh never keeps stale rows. On any other page a
     * mutable copy is passed, which the handler can append to without changing the stored state
     * list.
     */
    internal fun prepareUiList(
        page: Int,
        listSocialUser: List<SocialUser>,
        oldUserRows: List<UserRow>,
        func: (Boolean, List<UserRow>, MutableList<UserRow>) -> Unit
    ) {
        val rowlist = listSocialUser.map {
            it.convertToUserRow()
        }
        func(
            page == 0,
            rowlist,
            if (page == 0) {
                arrayListOf()
            } else {
                oldUserRows.toMutableList()
            }
        )
    }

    /**
     * Runs the reaction search for the current searchTerm on IO and sends results through the same
     * page logic as loading.
     */
    private fun searchLikes() {
        viewModelScope.launch(Dispatchers.IO) {
            flow {
                emit(searchReactionsUseCase(type, requestId, searchOffset, ITEM_INCREMENT, reactionType = "like", searchTerm))
            }.catch {
                sendError(it)
            }.collect {
                searchPages = it.pages
                prepareUiList(
                    searchCurrentPage, it.data, uiState.value.loadedUserRows
                ) { b, u, oldU ->
                    setActionAfterSearching(
                        b, u, oldU
                    )
                }
            }
        }
    }

    /**
     * Page 0 replaces the list and sets isEmpty or ItemsLoaded. Later pages append to the copied
     * old rows and emit LoadMore. In both cases rows are deduplicated by id, keeping the first
     * occurrence. For example, old rows [a,b] plus a new page [b,c] become [a,b,b,c] and then
     * [a,b,c].
     */
    internal fun setEventAfterGettingLikes(
        isFirstPage: Boolean,
        usersRow: List<UserRow>,
        oldUserRows: MutableList<UserRow>
    ) {
        if (isFirstPage) {
            _state.update {
                it.copy(
                    eventName = if (usersRow.isEmpty()) EventUserRow.isEmpty
                    else EventUserRow.ItemsLoaded, userRowList = usersRow.distinctBy { item -> item.id },
                    loadingItems = false
                )
            }
        } else {
            if (usersRow != oldUserRows) {
                if (usersRow.isNotEmpty()) {
                    oldUserRows.addAll(usersRow)
                    usersRow.containsAll(oldUserRows)
                }
            }
            _state.update {
                it.copy(
                    eventName = EventUserRow.LoadMore,
                    userRowList = oldUserRows.distinctBy { item -> item.id },
                    loadingItems = false
                )
            }
        }
    }

    /**
     * A first search call replaces loadedUserRows and sets isEmptySearch or SearchItemsLoaded.
     * Later calls put the new rows after the old ones, and distinctBy keeps the first copy. For
     * example, old rows [a,b2] with new rows [b2,c] give [a,b2,c].
     */
    internal fun setActionAfterSearching(
        isItFirstCall: Boolean,
        userRows: List<UserRow>,
        oldLoadedList: List<UserRow>
    ) {
        if (isItFirstCall) {
            _state.update {
                it.copy(
                    eventName = if (userRows.isEmpty()) EventUserRow.isEmptySearch
                    else EventUserRow.SearchItemsLoaded,
                    loadedUserRows = userRows.distinctBy { item -> item.id },
                    loadingItems = false
                )
            }
        } else {
            val list = oldLoadedList.toMutableList().apply { addAll(userRows) }
            _state.update {
                it.copy(
                    eventName = EventUserRow.LoadMore, loadedUserRows = list.distinctBy { item -> item.id },
                    loadingItems = false
                )
            }
        }
        // searchMode is confirmed after every result, so a late result keeps the screen reading
        // loadedUserRows.
        likeState.updateState {
            it.copy(searchMode = true)
        }
    }

    /**
     * Sends end-of-list paging to the search pager or the normal pager, depending on which list is
     * showing.
     */
    fun scrolledCall() {
        if (likeState.stateCurrentValue.searchMode) {
            scrolledToSearchItemsEnd()
        } else {
            scrolledToItemsEnd()
        }
    }

    /**
     * Leaves search mode and clears the term. Because loadedUserRows is not emptied, the visible
     * list switches back to userRowList.
     */
    override fun onCancel() {
        cancelSearch()
        searchTerm = ""
        likeState.updateState {
            it.copy(searchMode = false)
        }
    }

    /**
     * Outside search, the list is reloaded from the network, which also clears the cached screen
     * entry. In search mode the running search is cancelled and the same term is searched again.
     */
    fun onRefresh() {
        if (!likeState.stateCurrentValue.searchMode) {
            refresh()
            policy = NetworkPolicy.Network
            loadItems()
        } else {
            cancelSearch()
            reSearch()
        }
    }

    override fun actionBlockHandling(
        id: String,
        it: Throwable,
        actionBlocked: () -> Unit,
        actionOtherError: (String) -> Unit
    ) {
        addDeclineAcceptCancelDelegationImpl.actionBlockHandling(id,it,actionBlocked,actionOtherError)
    }

    /**
     * Runs the actions only when the profile has a non-empty username. A missing profile or a
     * blank username shows the toast instead.
     */
    override fun canIDoActions(
        toastAction: () -> Unit,
        actions: () -> Unit
    ) {
        val username = myProfile.value.data?.username ?: ""
        if(username.isEmpty()){
            toastAction()
        }else{
            actions()
        }
    }

    /**
     * Loading starts as soon as the id is set, so type must already be assigned before this is
     * called.
     */
    override fun setId(reqId: String) {
        requestId = reqId
        loadItems()
    }


    companion object {
        /**
         * Compared with the code returned by getApiNetworkMessageAndCode.
         */
        const val BLOCKED_CODE = 423
    }


    /**
     * Resets the paging event to NONE and leaves both lists as they are.
     */
    fun setEventNone() {
        _state.update {
            it.copy(
                eventName = EventUserRow.NONE
            )
        }
    }

    /**
     * When the error code equals BLOCKED_CODE, this records requestId in BlockCache and emits
     * ActionBlocked. actionOtherError runs only for other codes when id is null.
     */
    internal fun actionBlockHandling(
        it: Throwable,
        id: String?,
        actionOtherError: () -> Unit = {},
    ) {

        val errorCode = getApiNetworkMessageAndCode(
            it
        ).second

        if (errorCode == BLOCKED_CODE) {
            BlockCache.addBlock(requestId ?: "")
            _state.update { state ->
                state.copy(
                    eventName = EventUserRow.ActionBlocked,
                )
            }
        } else if (id == null) {
            actionOtherError()
        }
    }

    /**
     * A null id does nothing. Failures go through the override above, which forwards to the
     * friend-request delegation. Any other error text is sent from a new coroutine.
     */
    fun follow(userId: String?) {
        userId?.let {
            follow(userId, {}) { error ->
                actionBlockHandling(userId, error, IgnoreActionBlocked, FollowMessageHandler(this))
            }
        }
    }

    fun unFollow(userId: String?) {
        userId?.let {
            unfollow(userId, {}) { error ->
                actionBlockHandling(userId, error, IgnoreActionBlocked, UnFollowMessageHandler(this))
            }
        }
    }


    /**
     * Writes the given list into whichever list is currently showing. The other list is left
     * untouched.
     */
    fun updateListBasedOnSearchMode(list: List<UserRow>) {

        if (likeState.stateCurrentValue.searchMode) {
            _state.update {
                it.copy(
                    loadedUserRows = list
                )
            }
        } else {
            _state.update {
                it.copy(
                    userRowList = list
                )

            }
        }
    }

    /**
     * The action works on the visible list, and the callback that receives a list stores it back
     * in the same place.
     */
    override fun doAdded(
        friendId: String,
        row: UserRow?,
        currentStatus: Int,
        noSuccessMessage: String
    ) {
        doAdded(
            friendId,
            listBasedOnSearchMode,
            AddedSuccessHandler(friendId, row, this), NoSuccessToast, { old ->
                updateListBasedOnSearchMode(old)
            },
            {}) {
                viewModelScope.launch { sendDoAddedError(this@LikesViewModel, it) }
            }
    }

    /**
     * On success, SuccessMessage is emitted with the given message in cancelNoSuccess. The list
     * callback keeps the visible list in step with the delegation's result.
     */
    override fun doCancelRequest(
        userId: String,
        row: UserRow?,
        requestId: String,
        message: String,
        noSuccessMessage: String
    ) {
        doCancelRequest(
            userId,
            if (likeState.stateCurrentValue.searchMode) uiState.value.loadedUserRows else uiState.value.userRowList,
            CancelRequestSuccessHandler(userId, this), {
                _state.update { dataState ->
                    dataState.copy(
                        eventName = EventUserRow.SuccessMessage,
                        message = message
                    )
                }
            },
            { old ->
                updateListBasedOnSearchMode(old)
            },
            {}, {
                viewModelScope.launch { sendError(it) }
            })
    }

    /**
     * Follows the same callback layout as doCancelRequest, but runs the decline action against the
     * visible list.
     */
    override fun doDeclineRequest(
        userId: String,
        requestId: String,
        row: UserRow?,
        message: String,
        noSuccessMessage: String
    ) {
        doDeclineRequest(
            userId,
            listBasedOnSearchMode, {}, {
                _state.update { dataState ->
                    dataState.copy(
                        eventName = EventUserRow.SuccessMessage,
                        message = message
                    )
                }
            },
            { old ->
                updateListBasedOnSearchMode(old)
            },
            {}, {
                viewModelScope.launch { sendError(it) }
            }

        )

    }


    /**
     * Passes the visible list through SessionSocialRequests.updateList and stores the result. The
     * event is cleared at the same time, so no earlier event is replayed along with the new rows.
     */
    fun checkIfChangeStatusRequest() {

        if (!likeState.stateCurrentValue.searchMode) {
            _state.update { state ->
                state.copy(
                    eventName = EventUserRow.NONE,
                    userRowList = SessionSocialRequests.updateList(_state.value.userRowList)
                )
            }
        } else {
            _state.update { state ->
                state.copy(
                    eventName = EventUserRow.NONE,
                    loadedUserRows = SessionSocialRequests.updateList(_state.value.loadedUserRows)
                )
            }
        }
    }

    /**
     * Same callback layout as cancel and decline. The accept result is written back to the list
     * that is showing.
     */
    override fun doAcceptRequest(
        userId: String,
        row: UserRow?,
        requestId: String,
        message: String,
        noSuccessMessage: String
    ) {
        doAcceptRequest(
            userId,
            if (likeState.stateCurrentValue.searchMode) uiState.value.loadedUserRows else uiState.value.userRowList,
            AcceptRequestSuccessHandler(userId, row, this), {
                _state.update { dataState ->
                    dataState.copy(
                        eventName = EventUserRow.SuccessMessage,

                        message = message
                    )
                }
            },
            { old ->
                updateListBasedOnSearchMode(old)
            },
            {}, {
                viewModelScope.launch { sendDoAcceptRequestError(this@LikesViewModel, it) }
            })
    }


    /**
     * When the updated list arrives, the event is cleared first. If more than one social list is
     * registered in the session, the user is also marked there as no longer a friend, so the other
     * lists can pick up the change. Then the visible list is stored.
     */
    override fun doUnFriend(
        userId: String,
        requestId: String,
        message: String
    ) {
        doUnFriend(
            userId,
            if (likeState.stateCurrentValue.searchMode) uiState.value.loadedUserRows else uiState.value.userRowList,
            { updatedList ->
                setEventNone()
                if (SessionSocialRequests.isThereMoreThanOneSocialList()) {
                    SessionSocialRequests.notFriendRequestUser(userId)
                }
                updateListBasedOnSearchMode(updatedList)
            }, {
                _state.update {
                    it.copy(
                        eventName = EventUserRow.SuccessMessage,
                        message = message
                    )
                }

            }, { old ->
                updateListBasedOnSearchMode(old)
            },
            {}) {
            viewModelScope.launch { sendError(it) }
        }

    }
}
