/*
 * Runs a posts search screen and the social actions shown next to its results. Typed keywords come
 * in through the search delegate's callback set up in init. They are debounced into searchPosts,
 * which calls the posts search API and writes the items, paging flags and loading flags into
 * stateWrapper. Refresh reuses searchTerm; load-more reuses it and the stored continuation token. Follow
 * and friend-request actions are passed to delegate objects, with callbacks that patch
 * usersSearched in the same state, restore it on error and report errors through sendError.
 * isSearching ties a new keyword to a one-shot scroll-to-top signal, which the UI clears with
 * onScrollHandled.
 */
package com.mirerio.searchscreen.discoveryAndCreators

import com.selvatec.android.ui.feedComponents.FeedEvents
import androidx.lifecycle.viewModelScope
import com.mirerio.searchscreen.SearchFeedState
import com.selvatec.android.analytics.events.BehavioralAnalyticsEvent
import com.selvatec.android.analytics.events.eventNames.BehavioralAnalyticsEventsEnum
import com.selvatec.android.app.Interactors
import com.selvatec.android.app.delegations.GetProfileImpl
import com.selvatec.android.app.delegations.addPendingUnFriendCancelDelegation.AddDeclineAcceptCancelDelegationImpl
import com.selvatec.android.app.delegations.addPendingUnFriendCancelDelegation.IAddDeclineAcceptCancel
import com.selvatec.android.app.delegations.followUnFollowDelegation.FollowUnFollowDelegationImpl
import com.selvatec.android.app.delegations.followUnFollowDelegation.IFollowUnFollowDelegation
import com.selvatec.android.app.delegations.searchCapabilities.ISearchCapable
import com.selvatec.android.app.delegations.searchCapabilities.SearchCapableImpl
import com.selvatec.android.app.repositories.meProfile.IGetProfile
import com.selvatec.android.constants.ApiVersions
import com.selvatec.android.data.SearchCreatorResult
import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.inAppSession.SessionSocialRequests
import com.selvatec.android.ui.components.topToast.ErrorToastDelegation.ErrorStringToastImpl
import com.selvatec.android.ui.components.topToast.ErrorToastDelegation.IErrorToastDelegation
import com.selvatec.android.ui.social.GenericListViewModel
import com.selvatec.android.ui.social.IBottomSheetCaller
import com.selvatec.android.utils.ViewState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Most interface members are supplied by Kotlin delegation to the injected objects. The explicit
 * overrides below also pass their calls on to those same objects. actionBlockedString is the error
 * text sent whenever a social action is reported as blocked.
 */
class PostsSearchViewModel(
    private val getProfileImpl: GetProfileImpl,
    private val searchFunctions: SearchCapableImpl,
    private val followDelegation: FollowUnFollowDelegationImpl,
    private val addDeclineAcceptCancelDelegationImpl: AddDeclineAcceptCancelDelegationImpl,
    internal val actionBlockedString: String = ""
) : GenericListViewModel<SearchCreatorResult>(), IGetProfile by getProfileImpl,
    IFollowUnFollowDelegation by followDelegation,
    IBottomSheetCaller,
    IAddDeclineAcceptCancel by addDeclineAcceptCancelDelegationImpl,
    IErrorToastDelegation<String> by ErrorStringToastImpl(),
    ISearchCapable by searchFunctions {

    var returnedFromFeed = false

    /**
     * Holds at most one pending search coroutine. Each new keyword cancels and replaces it, and
     * clearJob nulls it so the next keyword is always debounced.
     */
    private var searchJob: Job? = null
    private var loadMoreJob: Job? = null
    val stateWrapper = ViewState(SearchFeedState())
    /**
     * Becomes true once the first page for a newly typed keyword has arrived. It stays true until
     * the UI calls onScrollHandled.
     */
    private val _shouldScrollToTop: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val shouldScrollToTop: StateFlow<Boolean> = _shouldScrollToTop.asStateFlow()
    /**
     * Written after searchPosts returns inside the debounced job, including when the API call
     * threw and was caught. It is not written if the job is cancelled first.
     */
    internal var lastSuccessfullySearchedKeyword = ""
    /**
     * Set when a keyword is scheduled, read and cleared by searchPosts to request one scroll, and
     * cleared by scrollToInfinity so appended pages never request a scroll.
     */
    private var isSearching = false
    /**
     * Each delegate is given viewModelScope here, before any of its actions can be called from
     * this class.
     */
    init {
        followDelegation.invoke(viewModelScope)
        getProfileImpl.invoke(viewModelScope) { }
        // The flag is set after scheduling. searchPosts only reads it after the API result comes
        // back, so the new keyword's first page still sees it as true.
        searchFunctions.invoke(viewModelScope, { }) { keyword ->
            searchPostsWithDebounce(keyword)
            isSearching = true
        }
        addDeclineAcceptCancelDelegationImpl.invoke(viewModelScope)
    }

    /**
     * Returns a new list in which only rows whose id matches get a copy with isFollowed replaced.
     * For example, [a, b] with id b and true gives [a, b(isFollowed = true)]. An unknown id gives
     * the same rows back.
     */
    internal fun followUserUpdate(
        list: List<UserRow>,
        id: String,
        isFollowed: Boolean
    ): List<UserRow> = list.map { row ->
        if (row.id == id) {
            row.copy(amIfollowing = isFollowed)
        } else {
            row
        }
    }

    /**
     * forceUpdate selects continuation paging: the stored token is sent and the new posts are
     * appended. Without it, an empty token is sent and the posts replace the current list. A blank
     * keyword clears the posts and returns before searchTerm, analytics or the network are
     * touched.
     */
    internal suspend fun searchPosts(keyword: String, forceUpdate: Boolean = false) {
        if (keyword.isBlank()) {
            stateWrapper.updateState { it.copy(isLoading = false, postsSearchFeedItems = emptyList()) }
            return
        }
        // Stored so that refreshFeed and scrollToInfinity can search the same keyword again.
        searchTerm = keyword
        stateWrapper.updateState { it.copy(isLoading = true) }
        BehavioralAnalyticsEvent.trackSearchEvent(
            BehavioralAnalyticsEventsEnum.SearchPosts,
            keyword
        )
        try {
            // For example, a fresh search for "cat" sends an empty token. A later forced call
            // sends whatever token the previous response returned.
            val token = if (forceUpdate) searchContinuationToken else ""
            val result = Interactors.api.userApiClient.searchPosts(
                keyword,
                ApiVersions.SEARCH_POSTS.version,
                token
            )
            // A null token is stored as empty and also makes canLoadMore false below, which marks
            // the last page.
            searchContinuationToken = result.continuationToken ?: ""
            // With 20 items already shown and a forced call returning 10 posts, the list becomes
            // those 20 followed by the 10 new ones, in that order.
            val currentList = buildList {
                if (forceUpdate) {
                    addAll(stateWrapper.stateCurrentValue.postsSearchFeedItems)
                }
                addAll(result.posts.map { dto -> dto.convertFeedTileDtoToUserContentItem() })
            }
            stateWrapper.updateState { state ->
                state.copy(
                    isLoading = false,
                    isRefreshing = false,
                    loadItems = false,
                    postsSearchFeedItems = currentList,
                    accessToLoadMore = result.continuationToken != null
                )
            }
            // Only the first completed search after a keyword change asks the UI to scroll;
            // clearing the flag keeps later pages from asking again.
            if (isSearching) {
                _shouldScrollToTop.value = true
                isSearching = false
            }
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            // A failure is logged, the loading flags are cleared and the error is reported.
            Timber.e("Search creators failed")
            stateWrapper.updateState { it.copy(isLoading = false, isRefreshing = false, loadItems = false) }
            sendError(ex.message.orEmpty())
        }
    }

    /**
     * Example: typing "ca" and then "cat" within 500 ms cancels the first job while it is still
     * waiting in delay. The second job then waits 500 ms and searches "cat". Repeating the last
     * recorded keyword while a job reference exists searches at once, without waiting.
     */
    private fun searchPostsWithDebounce(
        keyword: String,
        forceUpdate: Boolean = false,
        delayMillis: Long = 500L
    ) {
        // Debounce only when there is no previous job or the keyword differs from the last successful search.
        val isKeywordChanged = searchJob == null || keyword != lastSuccessfullySearchedKeyword
        // Cancelling here means only the most recently scheduled search can reach searchPosts and
        // update the state.
        searchJob?.cancel()
        loadMoreJob?.cancel()
        searchJob = viewModelScope.launch {
            if (isKeywordChanged) {
                delay(delayMillis)
            }
            searchPosts(keyword, forceUpdate)
            // Reached only if searchPosts returns without this job being cancelled.
            lastSuccessfullySearchedKeyword = keyword
        }
    }

    /**
     * Passes blocked-action and other-error handling straight through to the friend-request
     * delegate.
     */
    override fun actionBlockHandling(
        id: String,
        it: Throwable,
        actionBlocked: () -> Unit,
        actionOtherError: (String) -> Unit
    ) {
        addDeclineAcceptCancelDelegationImpl.actionBlockHandling(
            id = id,
            it = it,
            actionBlocked = actionBlocked,
            actionOtherError = actionOtherError
        )
    }

    /**
     * Runs actions only when the loaded profile has a non-empty username. Missing profile data or
     * a missing username counts as empty, so toastAction runs instead.
     */
    override fun canIDoActions(
        toastAction: () -> Unit,
        actions: () -> Unit,
    ) {
        val hasUsername = myProfile.value.data?.username.orEmpty().isNotEmpty()

        if (hasUsername.not()) toastAction.invoke() else actions.invoke()
    }

    /**
     * Rebuilds usersSearched through SessionSocialRequests.updateList, so request-status changes
     * held there are applied to the rows shown here.
     */
    fun checkIfChangeStatusRequest() {
        stateWrapper.updateState {
            it.copy(
                usersSearched = SessionSocialRequests.updateList(
                    stateWrapper.stateCurrentValue.usersSearched
                )
            )
        }
    }

    /**
     * Clears only the post results; usersSearched and the paging flags are left unchanged.
     */
    fun clearResults() {
        stateWrapper.updateState { it.copy(postsSearchFeedItems = emptyList()) }
    }

    /**
     * This override and the four after it are argument-for-argument forwards to the friend-request
     * delegate; the callbacks they receive decide how the state changes.
     */
    override fun doAcceptRequest(
        userId: String,
        originalList: List<UserRow>,
        getUpdatedList: (List<UserRow>) -> Unit,
        showSuccessToast: () -> Unit,
        revertChangeOnError: (List<UserRow>) -> Unit,
        actionsBlocked: (String) -> Unit,
        actionsOnOtherError: (String) -> Unit
    ) {
        addDeclineAcceptCancelDelegationImpl.doAcceptRequest(
            userId = userId,
            originalList = originalList,
            getUpdatedList = getUpdatedList,
            showSuccessToast = showSuccessToast,
            revertChangeOnError = revertChangeOnError,
            actionsBlocked = actionsBlocked,
            actionsOnOtherError = actionsOnOtherError
        )
    }

    override fun doAdded(
        userId: String,
        originalList: List<UserRow>,
        getUpdatedList: (List<UserRow>) -> Unit,
        showSuccessToast: () -> Unit,
        revertChangeOnError: (List<UserRow>) -> Unit,
        actionsBlocked: (String) -> Unit,
        actionsOnOtherError: (String) -> Unit
    ) {
        addDeclineAcceptCancelDelegationImpl.doAdded(
            userId = userId,
            originalList = originalList,
            getUpdatedList = getUpdatedList,
            showSuccessToast = showSuccessToast,
            revertChangeOnError = revertChangeOnError,
            actionsBlocked = actionsBlocked,
            actionsOnOtherError = actionsOnOtherError
        )
    }

    override fun doCancelRequest(
        userId: String,
        originalList: List<UserRow>,
        getUpdatedList: (List<UserRow>) -> Unit,
        showSuccessToast: () -> Unit,
        revertChangeOnError: (List<UserRow>) -> Unit,
        actionsBlocked: (String) -> Unit,
        actionsOnOtherError: (String) -> Unit
    ) {
        addDeclineAcceptCancelDelegationImpl.doCancelRequest(
            userId = userId,
            originalList = originalList,
            getUpdatedList = getUpdatedList,
            showSuccessToast = showSuccessToast,
            revertChangeOnError = revertChangeOnError,
            actionsBlocked = actionsBlocked,
            actionsOnOtherError = actionsOnOtherError
        )
    }

    override fun doDeclineRequest(
        userId: String,
        originalList: List<UserRow>,
        getUpdatedList: (List<UserRow>) -> Unit,
        showSuccessToast: () -> Unit,
        revertChangeOnError: (List<UserRow>) -> Unit,
        actionsBlocked: (String) -> Unit,
        actionsOnOtherError: (String) -> Unit
    ) {
        addDeclineAcceptCancelDelegationImpl.doDeclineRequest(
            userId = userId,
            originalList = originalList,
            getUpdatedList = getUpdatedList,
            showSuccessToast = showSuccessToast,
            revertChangeOnError = revertChangeOnError,
            actionsBlocked = actionsBlocked,
            actionsOnOtherError = actionsOnOtherError
        )
    }

    override fun doUnFriend(
        userId: String,
        originalList: List<UserRow>,
        getUpdatedList: (List<UserRow>) -> Unit,
        showSuccessToast: () -> Unit,
        revertChangeOnError: (List<UserRow>) -> Unit,
        actionsBlocked: (String) -> Unit,
        actionsOnOtherError: (String) -> Unit
    ) {
        addDeclineAcceptCancelDelegationImpl.doUnFriend(
            userId = userId,
            originalList = originalList,
            getUpdatedList = getUpdatedList,
            showSuccessToast = showSuccessToast,
            revertChangeOnError = revertChangeOnError,
            actionsBlocked = actionsBlocked,
            actionsOnOtherError = actionsOnOtherError
        )
    }

    /**
     * follow and unfollow both go through followDelegation, which was given viewModelScope in
     * init.
     */
    override fun follow(id: String, onSuccess: () -> Unit, onFailure: (Throwable) -> Unit) {
        followDelegation.follow(id, onSuccess, onFailure)
    }

    /**
     * On success, marks the user as followed in usersSearched. On failure, actionBlockHandling
     * decides between the blocked text and the error's own message. Each is sent through sendError
     * in a new viewModelScope coroutine.
     */
    fun followUser(userId: String, position: Int) {
        follow(
            id = userId,
            onSuccess = {
                stateWrapper.updateState { state ->
                    state.copy(usersSearched = followUserUpdate(state.usersSearched, userId, true))
                }
            },
            onFailure = { th ->
                actionBlockHandling(
                    id = userId,
                    it = th,
                    actionBlocked = { viewModelScope.launch { sendError(actionBlockedString) } },
                    actionOtherError = { message -> viewModelScope.launch { sendError(message) } }
                )
            }
        )
    }

    fun onScrollHandled() {
        _shouldScrollToTop.value = false
    }

    /**
     * Sets isRefreshing first; searchPosts clears it when results arrive. It does not pass
     * forceUpdate, so an empty token is sent and the results replace the current list.
     */
    fun refreshFeed() {
        stateWrapper.updateState { it.copy(isRefreshing = true) }
        viewModelScope.launch { searchPosts(searchTerm) }
    }

    /**
     * Clears isSearching before launching so that an appended page does not trigger the
     * scroll-to-top signal.
     */
    fun scrollToInfinity() {
        currentPage++
        stateWrapper.updateState { it.copy(loadItems = true) }
        isSearching = false
        loadMoreJob = viewModelScope.launch { searchPosts(searchTerm, true) }
    }

    /**
     * Clears the pending one-shot event from the state.
     */
    fun setEventNone() {
        stateWrapper.updateState { it.copy(EventName = FeedEvents.None) }
    }

    fun setSearchMode(isSearching: Boolean) {
        stateWrapper.updateState { it.copy(searchMode = isSearching) }
    }

    fun setVisitingPosition(position: Int) {
        stateWrapper.updateState { it.copy(visitingPosition = position) }
    }

    override fun unfollow(id: String, onSuccess: () -> Unit, onFailure: (Throwable) -> Unit) {
        followDelegation.unfollow(id, onSuccess, onFailure)
    }

    /**
     * Mirror of followUser, but sets isFollowed to false on success.
     */
    fun unfollowUser(userId: String, position: Int) {
        unfollow(
            id = userId,
            onSuccess = {
                stateWrapper.updateState { state ->
                    state.copy(usersSearched = followUserUpdate(state.usersSearched, userId, false))
                }
            },
            onFailure = { th ->
                actionBlockHandling(
                    id = userId,
                    it = th,
                    actionBlocked = { viewModelScope.launch { sendError(actionBlockedString) } },
                    actionOtherError = { message -> viewModelScope.launch { sendError(message) } }
                )
            }
        )
    }

    /**
     * Drops the reference without cancelling, so a search already running still finishes. The next
     * keyword is then debounced even if it equals the last recorded one.
     */
    fun clearJob() {
        searchJob = null
    }

    // Results are only loaded through searches.
    override fun loadItems() {}

    /**
     * These shorter overloads build the callbacks around usersSearched. The current list is
     * captured as the value to restore on error, and failures go through sendError. Here the
     * user's row is swapped for the given row; if row is null, the list comes back unchanged.
     */
    override fun doAcceptRequest(userId: String, row: UserRow?, requestId: String, message: String, noSuccessMessage: String) {
        doAcceptRequest(
            userId = userId,
            originalList = stateWrapper.stateCurrentValue.usersSearched,
            getUpdatedList = { list -> stateWrapper.updateState { s -> s.copy(usersSearched = list.map { if (it.id == userId && row != null) row else it }) } },
            showSuccessToast = { stateWrapper.updateState { it.copy(message = message) } },
            revertChangeOnError = { old -> stateWrapper.updateState { it.copy(usersSearched = old) } },
            actionsBlocked = { _ -> viewModelScope.launch { sendError(actionBlockedString) } },
            actionsOnOtherError = { error -> viewModelScope.launch { sendError(error) } },
        )
    }

    /**
     * Same row replacement as doAcceptRequest, but no success toast is shown.
     */
    override fun doAdded(friendId: String, row: UserRow?, source: Int, noSuccessMessage: String) {
        doAdded(
            userId = friendId,
            originalList = stateWrapper.stateCurrentValue.usersSearched,
            getUpdatedList = { list -> stateWrapper.updateState { s -> s.copy(usersSearched = list.map { if (it.id == friendId && row != null) row else it }) } },
            showSuccessToast = { },
            revertChangeOnError = { oldList -> stateWrapper.updateState { it.copy(usersSearched = oldList) } },
            actionsBlocked = { _ -> viewModelScope.launch { sendError(actionBlockedString) } },
            actionsOnOtherError = { error -> viewModelScope.launch { sendError(error) } },
        )
    }

    /**
     * Unlike accept and add, the new list comes from SessionSocialRequests.updateList rather than
     * from the passed row. A success sets toastMessage to the given message.
     */
    override fun doCancelRequest(userId: String, row: UserRow?, request: String, message: String, noSuccessMessage: String) {
        doCancelRequest(
            userId = userId,
            originalList = stateWrapper.stateCurrentValue.usersSearched,
            getUpdatedList = { list -> stateWrapper.updateState { it.copy(usersSearched = SessionSocialRequests.updateList(list)) } },
            showSuccessToast = { stateWrapper.updateState { it.copy(message = message) } },
            revertChangeOnError = { old -> stateWrapper.updateState { it.copy(usersSearched = old) } },
            actionsBlocked = { _ -> viewModelScope.launch { sendError(actionBlockedString) } },
            actionsOnOtherError = { error -> viewModelScope.launch { sendError(error) } },
        )
    }

    /**
     * Same list update and toast handling as doCancelRequest.
     */
    override fun doDeclineRequest(userId: String, requestId: String, row: UserRow?, message: String, noSuccessMessage: String) {
        doDeclineRequest(
            userId = userId,
            originalList = stateWrapper.stateCurrentValue.usersSearched,
            getUpdatedList = { list -> stateWrapper.updateState { it.copy(usersSearched = SessionSocialRequests.updateList(list)) } },
            showSuccessToast = { stateWrapper.updateState { it.copy(message = message) } },
            revertChangeOnError = { oldList -> stateWrapper.updateState { it.copy(usersSearched = oldList) } },
            actionsBlocked = { _ -> viewModelScope.launch { sendError(actionBlockedString) } },
            actionsOnOtherError = { error -> viewModelScope.launch { sendError(error) } },
        )
    }

    /**
     * Same list update, toast and rollback handling as doCancelRequest, with prevList restored on
     * error.
     */
    override fun doUnFriend(userId: String, requestId: String, message: String) {
        doUnFriend(
            userId = userId,
            originalList = stateWrapper.stateCurrentValue.usersSearched,
            getUpdatedList = { list -> stateWrapper.updateState { it.copy(usersSearched = SessionSocialRequests.updateList(list)) } },
            showSuccessToast = { stateWrapper.updateState { it.copy(message = message) } },
            revertChangeOnError = { prevList -> stateWrapper.updateState { it.copy(usersSearched = prevList) } },
            actionsBlocked = { _ -> viewModelScope.launch { sendError(actionBlockedString) } },
            actionsOnOtherError = { error -> viewModelScope.launch { sendError(error) } },
        )
    }
}
