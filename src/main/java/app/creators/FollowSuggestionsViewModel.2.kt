/*
 * Drives a screen that lists suggested creators and lets the user search among the people they
 * follow. Suggested creators arrive through getSuggestedCreators and loadSuggestedCreators, which
 * merge each result into viewState together with a continuation token and a page number. Search
 * results go through handleSearchResponse into _state, using searchCurrentPage and searchPages to
 * track paging. The loadingOf flag is cleared when a search or suggestions load finishes or fails.
 * sendWorkerRequest sends the ids of every listed suggestion to a background work request.
 */
package app.creators

import androidx.lifecycle.viewModelScope
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.socialUser.SReactionsResponse
import com.selvatec.android.data.suggestedCreators.SuggestedCreatorsDto
import com.selvatec.android.network.utils.Resource
import com.selvatec.android.ui.social.EventUserRow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import state.LoadState2
import state.RelevantUsersState
import timber.log.Timber
import usecases.LoadSuggestedCreators
import usecases.SearchFollowing

/**
 * Starts a network load of suggestions as soon as it is built, so the screen has data before any
 * intent arrives.
 */
class FollowSuggestionsViewModel(
    private val mobilePrefs: MobileSharedPref,
    private val loadSuggestedCreatorsUseCase: LoadSuggestedCreators,
    private val preferencesCacheInteractor: PreferencesCacheInteractor,
    private val searchFollowingUseCase: SearchFollowing,
    private val postSuggestedCreatorsWorkRequestUseCase: PostSuggestedCreatorsWorkRequestUseCase,
    deviceContext: DeviceContext,
) :
    WorkerViewModel<RelevantUsersState, RelevantUsersStateEvent>(
        initialState = RelevantUsersState(),
        deviceContext = deviceContext,
        postSuggestedCreatorsWorkRequestUseCase
    )  {

    fun getPreferencesCacheInteractor() = preferencesCacheInteractor

    /**
     * Number of search result pages reported by the latest search response.
     */
    var searchPages : Int = 0

    /**
     * Zero-based page of the current search; 0 makes handleSearchResponse replace the list instead
     * of appending to it.
     */
    var searchCurrentPage : Int = 0

    // Page of the following list; 0 means the first load
    private var page = 0

    init {
        getSuggestedCreators(NetworkPolicy.Network)
    }

    /**
     * Uses the cache policy; getSuggestedCreators checks whether items is empty to decide between
     * resetting the state and continuing from the stored token.
     */
    fun loadSuggestedCreatorsIfEmpty() {
        getSuggestedCreators(NetworkPolicy.Cache)
    }

    /**
     * A new search term resets paging and clears the list, and hasMore is set to true so that
     * paging can run again.
     */
    fun processGelAllReactionsIntent(value: RelevantUsersStateEvent.SearchDebouncer) {
        clearList()
        viewState.updateState{
            it.copy(hasMore = true)
        }
        searchCurrentPage = 0
        searchPages = 0
        searchRequests(value.search, NetworkPolicy.Cache)
            .onEach { handleSearchResponse(it) }
            .catch { error-> loadingOf.value = false }
            .launchIn(viewModelScope)
    }

    /**
     * Moves to the next page and searches again with the stored search text in mobilePrefs, not a
     * value passed in.
     */
    fun processLoadMoreIntent() {
        searchCurrentPage++
        searchRequests(
            mobilePrefs.searchAllUserTextPref,
            NetworkPolicy.Cache
        ).onEach {
            handleSearchResponse(it)
        }.catch { error->
            searchCurrentPage--
            loadingOf.value = false
            viewState.updateState {
                it.copy(isLoading = false, isLoadingMore = false)
            }
        }.launchIn(viewModelScope)
    }

    /**
     * The first search page replaces the shown users, later pages are appended to them.
     */
    private fun handleSearchResponse(resource: Resource<SReactionsResponse>) {
        jobsList.clear()
        resource.data?.let { response ->
            searchPages = response.pages
            // Null response data counts as an empty page, so a null first page empties the list
            // and shows the empty-search event.
            val rows = if (searchCurrentPage == 0) {
                response.data?.map { it.convertToUserRow() } ?: emptyList()
            } else {
                _state.value.userRowList.toMutableList().apply {
                    addAll(response.data?.map { it.convertToUserRow() } ?: emptyList())
                }
            }
            if (rows.isEmpty()) {
                // The event is reset to NONE first, so the next update always carries a changed
                // event value even when two searches in a row give the same outcome.
                _state.update { it.copy(event = EventUserRow.NONE) }
                _state.update {
                    it.copy(
                        event = EventUserRow.isEmptySearch,
                        userRowList = rows.distinctBy { row -> row?.id }
                    )
                }
            } else {
                _state.update { it.copy(event = EventUserRow.NONE) }
                _state.update {
                    it.copy(
                        event = EventUserRow.SearchItemsLoaded,
                        userRowList = rows.distinctBy { row -> row?.id }
                    )
                }
            }
        }
        // Runs even when resource.data is null, for example on a Loading resource, so the loading
        // indicators always turn off.
        loadingOf.value = false
        viewState.updateState {
            it.copy(isLoading = false, isLoadingMore = false)
        }
    }

    fun reactionStateFlowAccess() {
        viewModelScope.launch {
            reactionsStateFlow()
        }
    }

    /**
     * An empty or null item list resets the creators state before currentPage is read, so an empty
     * screen always reports its first page.
     */
    fun getPage(): Int {
        if (viewState.value.items.isNullOrEmpty()) {
            overrideAndResetCreatorsState()
        }
        return viewState.value.currentPage
    }

    fun loadSuggestedCreators(pagingToken: String?, networkPolicy: NetworkPolicy = NetworkPolicy.Cache) {
        viewModelScope.launch {
            // Each successful page is appended to the current items, then duplicates by id are
            // dropped, and the first copy is kept.
            loadSuggestedCreatorsUseCase(
                userTypeString = "Following",
                socialSource = CacheKeyScreensEnum.FollowingMe,
                currentUserId = myProfile.value.data?.id ?: "",
                pagingToken = pagingToken
            ).catch {
                // A failure is turned into an empty success, so the list stays as it was and
                // hasMore becomes false because nothing was added.
                emitAll(flowOf(Resource.Success(SuggestedCreatorsDto(emptyList(), ""))))
            }.onEach { resource ->
                val loadedItems = viewState.stateCurrentValue.items.toMutableList()
                when(resource) {
                    is Resource.Success -> {
                        resource.data?.let { creatorsList ->
                            val listToAdd = creatorsList.data.mapNotNull {
                                it?.convertToUserRow()
                            }
                            loadedItems.addAll(listToAdd)

                            viewState.updateState{
                                val deduplicatedList = loadedItems.distinctBy { item -> item.id }

                                it.copy(
                                    loadState = if (page == 0) LoadState2.ItemsLoaded else LoadState2.LoadMore,
                                    isLoading = false,
                                    isLoadingMore = false,
                                    items = deduplicatedList,
                                    continuationToken = creatorsList.continuationToken ?: "",
                                    hasMore = listToAdd.isNotEmpty()
                                )
                            }
                        }
                    }
                    is Resource.Loading -> {
                    }
                    is Resource.Error -> {
                    }
                }
            }.launchIn(viewModelScope)
        }
    }

    /**
     * Creates our worker requests
     */

    override fun sendWorkerRequest() {
        // Sends the id of every item now in the list, on every call.
        emit(postSuggestedCreatorsWorkRequest(
            key = "Add Followers",
            requestsForWorker = viewState.value.items.map{ (it as SuggestedCreator).id },
            onError = {}
        ))
    }

    fun getSuggestedCreators(policy: NetworkPolicy?) {
        var tokenVal = ""
        // With no items the state starts over from page 0 and an empty token. Otherwise the stored
        // continuation token and page are reused, so the next request continues from where the
        // last one stopped.
        if (viewState.value.items.isEmpty()) {
            overrideAndResetCreatorsState()
        } else {
            tokenVal = viewState.value.continuationToken
            page = getPage()
        }
        viewModelScope.launch {
            // A network load or a pending invalidation drops the cached suggestions first
            var suggestionsPolicy = NetworkPolicy.Network
            // Example: policy Cache with the invalidation flag not true keeps the Cache policy.
            // Network, or a flag set to true, clears the cached suggestions screen for this user
            // and forces a network load.
            if (policy != NetworkPolicy.Network && preferencesCacheInteractor.invalidateCreatorsSuggestions != true) {
                suggestionsPolicy = NetworkPolicy.Cache
            } else {
                clearCacheScreen(CacheKeyScreensEnum.SuggestedCreators.name + (myProfile.value.data?.id ?: ""))
            }
            // The offset is page times ITEM_INCREMENT, so page 2 skips the first two pages of
            // followed users.
            searchFollowingUseCase
                .searchFollowing("", (page * ITEM_INCREMENT), ITEM_INCREMENT, CacheKeyScreensEnum.FollowingMe, myProfile.value.data?.id ?: "", policy ?: NetworkPolicy.Cache)
                .catch {
                    viewState.updateState { state ->
                        state.copy(error = "Failed to load suggestions")
                    }
                    loadingOf.value = false
                }
                .combine(
                    if (tokenVal != "" && viewState.stateCurrentValue.items.isEmpty()) {
                        // When a token exists but the list is empty, the stored token is emitted
                        // as an empty result and no request is made.
                        flow<Resource<SuggestedCreatorsDto>> {
                            emit(Resource.Success(SuggestedCreatorsDto(emptyList(), viewState.value.continuationToken)))
                        }
                            .catch { emit(Resource.Error(it)) }
                    }
                    else {
                        // A failed suggestions request becomes an empty success, so combine still
                        // emits and the loading flag is cleared.
                        loadSuggestedCreatorsUseCase
                            .getRequestSuggestedCreators(
                                tokenVal,
                                getPage(),
                                CacheKeyScreensEnum.SuggestedCreators,
                                _myProfile.value.data?.id ?: "",
                                suggestionsPolicy
                            )
                            .catch { emitAll(flowOf(Resource.Success(SuggestedCreatorsDto(emptyList(), "")))) }
                    }) { _, _ -> }
                .catch {
                    // Failures that reach this point, or a failed following search, set a screen error. The inner catches
                    // turn most failures into values before this.
                    viewState.updateState {
                        it.copy(error = "Failed to load suggestions")
                    }
                }
                .collect { value ->
                    Timber.e("Error $value Following")
                    // combine produces no data here. Each collected emission is only used to turn
                    // off the loading flag.
                    loadingOf.value = false
                }
        }
    }
    fun ignoreError() {
        viewModelScope.launch {
            // Sets the error back to null so the screen stops showing the failure message.
            viewState.updateState { it.copy(error = null) }  // Clear the error state
        }
    }
}
