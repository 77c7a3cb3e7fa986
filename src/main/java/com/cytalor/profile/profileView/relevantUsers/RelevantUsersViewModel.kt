/*
 * Loads the relevant creators, relevant citizens and suggested creators for a screen through use
 * cases that take a NetworkPolicy. It keeps all three lists in one RelevantUsersState held by
 * stateWrapper, and applies friend, follow and dismiss actions optimistically, rolling them back
 * on failure. Three invalidate flags in preferencesCache are shared by every loader: a set flag
 * forces NetworkPolicy.Network, and a Network policy first deletes the screen's cache entry
 * through fetchAndResetCache before the use case runs. Creator paging is driven by currentPage and
 * pages, and citizen paging by loadCount and maxPages. Once the creators run out, further
 * scrolling pulls more suggested creators by continuation token.
 */
package com.cytalor.profile.profileView.relevantUsers

import android.app.Activity
import androidx.core.graphics.Insets
import androidx.lifecycle.viewModelScope
import com.selvatec.android.app.commonCacheServices.FriendUseCaseServiceImpl
import com.selvatec.android.app.commonUseCases.cacheKeyUseCase.DeleteCacheScreenItemUseCase
import com.selvatec.android.app.delegations.GetProfileImpl
import com.selvatec.android.app.delegations.followUnFollowDelegation.FollowUnFollowDelegationImpl
import com.selvatec.android.app.delegations.followUnFollowDelegation.IFollowUnFollowDelegation
import com.selvatec.android.app.repositories.meProfile.IGetProfile
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.app.sharedPreferences.cache.IPreferencesCacheInteractor
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.domain.relevantUsers.usecase.DismissRelevantUserUseCase
import com.selvatec.android.data.domain.relevantUsers.usecase.GetRandomRelevantCreatorsUseCase
import com.selvatec.android.data.domain.relevantUsers.usecase.GetRelevantCitizensUseCase
import com.selvatec.android.data.domain.relevantUsers.usecase.GetRelevantCreatorsUseCase
import com.selvatec.android.data.domain.relevantUsers.usecase.GetUserRelevantCitizensUseCase
import com.selvatec.android.data.domain.relevantUsers.usecase.GetUserRelevantCreatorsUseCase
import com.selvatec.android.data.suggestedCreators.SuggestedCreatorsDto
import com.selvatec.android.extension.scheduleIOUI
import com.selvatec.android.network.getApiNetworkMessageAndCode
import com.selvatec.android.network.utils.Resource
import com.selvatec.android.ui.components.topToast.ErrorToastDelegation.ErrorStringToastImpl
import com.selvatec.android.ui.components.topToast.ErrorToastDelegation.IErrorToastDelegation
import com.selvatec.android.ui.social.BlockCache
import com.selvatec.android.ui.social.GenericListViewModel
import com.selvatec.android.utils.PermissionUtils
import com.selvatec.android.utils.ViewState
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import mapper.RelevantUserMapper
import model.RelevantCreatorItem

/**
 * actionBlockedText is the message sent through sendError when a request fails with status 423.
 * The remaining dependencies are the use cases and preference stores that the loaders and actions
 * below call.
 */
class RelevantUsersViewModel(
    private val profileDelegation: GetProfileImpl,
    private val friendUseCaseService: FriendUseCaseServiceImpl,
    private val dismissUseCase: DismissRelevantUserUseCase,
    private val randomCreatorsUseCase: GetRandomRelevantCreatorsUseCase,
    private val relevantCreatorsUseCase: GetRelevantCreatorsUseCase,
    private val relevantCitizensUseCase: GetRelevantCitizensUseCase,
    private val userRelevantCreatorsUseCase: GetUserRelevantCreatorsUseCase,
    private val userRelevantCitizensUseCase: GetUserRelevantCitizensUseCase,
    private val followDelegation: FollowUnFollowDelegationImpl,
    internal val deleteCacheItemUseCase: DeleteCacheScreenItemUseCase,
    internal val preferencesCache: IPreferencesCacheInteractor,
    private val preferences: IPreferencesInteractor,
    private val actionBlockedText: String
) : GenericListViewModel<RelevantCreatorItem>(), IErrorToastDelegation<String> by ErrorStringToastImpl(),
    IGetProfile by profileDelegation, IFollowUnFollowDelegation by followDelegation {

    /**
     * Both delegations are handed viewModelScope, so any work they launch in it is cancelled when
     * the ViewModel is cleared. The profile delegation is given an empty callback.
     */
    init {
        followDelegation.invoke(viewModelScope)
        profileDelegation.invoke(viewModelScope) { }
    }

    /**
     * Read from preferences on every access rather than held in the ViewModel.
     */
    val influencerId: String get() = preferences.influencerId.orEmpty()

    val unreadNotificationCount
        get() = preferences.unReadNotifications

    /**
     * Marks only citizens as stale: the next citizens load uses NetworkPolicy.Network and deletes
     * the RelevantCitizen cache entry first.
     */
    fun invalidateCitizensCache() {
        preferencesCache.invalidateRelevantCitizens = true
    }

    /**
     * Marks both creators and citizens as stale, but not the creator suggestions.
     */
    fun invalidateCreatorsAndCitizens() {
        preferencesCache.invalidateRelevantCreators = true
        preferencesCache.invalidateRelevantCitizens = true
    }

    /**
     * Marks creators and their suggestions as stale; citizens keep their current policy.
     */
    fun invalidateCreatorsAndSuggestions() {
        preferencesCache.invalidateRelevantCreators = true
        preferencesCache.invalidateCreatorsSuggestions = true
    }

    /**
     * loadCount counts the citizen pages already requested, and maxPages bounds that count. Both
     * return to zero through resetPagination, and refreshCitizens also zeroes loadCount after a
     * full reload.
     */
    internal var loadCount = 0
    internal var maxPages = 0
    fun resetPagination() {
        maxPages = 0
        loadCount = 0
    }

    fun loadMoreCitizens(isScrolledToEnd: Boolean) {
        // Short-circuiting means loadCount is incremented only when maxPages is non-zero and the
        // list is scrolled to the end. For example, with maxPages 3 and loadCount 0, the first
        // call raises loadCount to 1 and loads offset 1 * pageSize. The second call loads offset 2
        // * pageSize, and the third stops because 3 is not below 3.
        if (maxPages != 0 && isScrolledToEnd && ++loadCount < maxPages) {
            loadRelevantUsers(isScrolledToEnd, policy = NetworkPolicy.Cache)
        }
        // Runs whether or not a page was requested, so once the creators have ended each call
        // keeps topping up the suggestions.
        refreshIfHasContent()
    }

    fun loadMorePages(isScrolledToEnd: Boolean) {
        // Checked before paging, so once the creators are exhausted, scrolling fetches more
        // suggested creators.
        refreshIfHasContent()
        if (getPages() != 0 && isScrolledToEnd) {
            // currentPage advances on every end-of-scroll call, even past pages. For example, with
            // pages 3, moving 0 to 1 and 1 to 2 both load, while 2 to 3 and any later calls load
            // nothing.
            currentPage += 1
            if (currentPage < getPages()) {
                loadRelevantCreators(isScrolledToEnd, policy = NetworkPolicy.Cache)
            }
        }
    }

    private fun refreshIfHasContent() {
        // Suggestions are topped up only after the creators have ended and at least one suggestion
        // is already shown; an empty suggestions list is instead filled by
        // getSuggestedCreatorsFor.
        if (stateWrapper.stateCurrentValue.endOfCreatorsReached && stateWrapper.stateCurrentValue.suggestedCreatorList.isNotEmpty())
            refreshSuggestedCreators(NetworkPolicy.Cache)
    }

    /**
     * Get relevant citizens suggestions for combined and paged citizens suggestions
     */

    fun loadRelevantUsers(pagination: Boolean, pageSize: Int = ITEM_INCREMENT, policy: NetworkPolicy) {
        // Network is used if the citizens flag is set or the caller asked for it; otherwise the
        // caller's policy is kept.
        val citizensPolicy = if(preferencesCache.invalidateRelevantCitizens == true || policy == NetworkPolicy.Network) NetworkPolicy.Network else policy
        viewModelScope.launch(Dispatchers.Default) {
            // The call is awaited, so the cache entry is deleted before the load starts.
            fetchAndResetCache(citizensPolicy, CacheKeyScreensEnum.RelevantCitizen.name)
            // isLoading is cleared only by the citizens collectors, and only when a non-null list
            // arrives.
            stateWrapper.updateState { it.copy(loading = true) }
            // A paged load appends from offset loadCount * pageSize; for example, loadCount 2 with
            // pageSize 10 gives offset 20. Otherwise the whole list is replaced. Both paths start
            // their own IO coroutine, so this coroutine ends as soon as that one is launched.
            if (pagination) launchRelevantCitizensPage(loadCount * pageSize, pageSize, citizensPolicy)
            else refreshCitizens(citizensPolicy)
        }
    }

    /**
     * in case we need to refresh only relevantCreators component
     */
    fun loadRelevantCreators(
        paging: Boolean,
        pageSize: Int = ITEM_INCREMENT,
        policy: NetworkPolicy,
        endOfScrollReached: Boolean? = stateWrapper.stateCurrentValue.endOfCreatorsReached,
    ) {
        // Paged loads are keyed on requestId. Unpaged loads are keyed on the _myProfile id, or on
        // an empty string before the profile has loaded.
        val key = if (paging) requestId else _myProfile.value.data?.id ?: ""
        // endOfScrollReached defaults to the state's flag, read at call time. When it is true,
        // only the suggestions are fetched and the creators list is left as it is.
        if (endOfScrollReached == true) {
            refreshSuggestedCreators(policy)
        } else {
            // Each source moves to Network independently, based on its own flag; a Network request
            // from the caller passes through unchanged.
            val creatorPolicy = if(preferencesCache.invalidateRelevantCreators == true) NetworkPolicy.Network else policy
            val suggestedPolicy = if(preferencesCache.invalidateCreatorsSuggestions == true) NetworkPolicy.Network else policy
            viewModelScope.launch(Dispatchers.Default) {
                fetchAndResetCache(creatorPolicy, CacheKeyScreensEnum.RelevantCreators.name)
                fetchAndResetCache(suggestedPolicy, CacheKeyScreensEnum.SuggestedCreators.name)
                if (!paging) {
                    // Each source catches its own error and reports it through sendError. If
                    // either source ends before its first value, combine never runs the transform
                    // and the state is not changed.
                    val relevantCreators = relevantCreatorsUseCase.invoke(
                        CacheKeyScreensEnum.RelevantCreators,
                        creatorPolicy,
                        key,
                    ).catch { e -> sendError(e) }
                    // When suggestions already exist, this yields a placeholder emission so that
                    // combine still receives a value from this side.
                    val suggestedCreators = getSuggestedCreatorsFor(suggestedPolicy)
                    // Suggestions replace the list while no continuation token is stored, and are
                    // appended otherwise. The placeholder adds nothing and keeps the token. The
                    // transform runs only for its side effects; collectLatest just drives it.
                    relevantCreators
                        .combine(suggestedCreators.catch { e -> sendError(e) }) { creators, suggested ->
                            suggested.data?.let { (suggestedDtos, token) ->
                                val suggestedList = suggestedDtos.map(RelevantUserMapper::fromSuggestedCreator)
                                stateWrapper.updateState { state ->
                                    state.copy(
                                        suggestedCreatorList = if (state.continuationTokenSuggestedCreators.isEmpty() && suggestedList.isNotEmpty()) suggestedList
                                        else state.suggestedCreatorList + suggestedList,
                                        continuationTokenSuggestedCreators = token.orEmpty()
                                    )
                                }
                            }
                            // The creators list is replaced outright. An empty result marks the
                            // end of the creators, which sends later loads to the suggestions
                            // instead.
                            creators.data?.let { list ->
                                stateWrapper.updateState { state ->
                                    state.copy(relevantCreatorList = list, endOfCreatorsReached = list.isEmpty())
                                }
                            }
                        }
                        .catch { }
                        .collectLatest { }
                } else {
                    // Requests ITEM_INCREMENT creators starting at currentPage * ITEM_INCREMENT;
                    // for example, currentPage 2 asks from offset 2 * ITEM_INCREMENT.
                    val relevantCreators = userRelevantCreatorsUseCase.invoke(
                        key, currentPage * ITEM_INCREMENT, ITEM_INCREMENT,
                        CacheKeyScreensEnum.RelevantCreators, creatorPolicy
                    ).catch { e -> sendError(e) }
                    val suggestedCreators = getSuggestedCreatorsFor(suggestedPolicy)
                    relevantCreators
                        .combine(suggestedCreators.catch { e -> sendError(e) }) { creators, suggested ->
                            val pageCreators = creators.data.orEmpty()
                            // The page is appended, and the suggestions are replaced when data with
                            // items is present. A page shorter than pageSize ends creator paging; for
                            // example, 4 items with a pageSize of 10 sets endOfCreatorsReached.
                            stateWrapper.updateState { state ->
                                state.copy(
                                    relevantCreatorList = state.relevantCreatorList + pageCreators,
                                    suggestedCreatorList = suggested.data?.let { (suggestedList, _) -> suggestedList.map(RelevantUserMapper::fromSuggestedCreator) }
                                        ?.takeIf { it.isNotEmpty() }
                                        ?: state.suggestedCreatorList,
                                    endOfCreatorsReached = pageCreators.size < pageSize
                                )
                            }
                        }
                        .catch { }
                        .collectLatest { }
                }
            }
        }
    }


    /**
     * Reloads creators and citizens together from scratch. Each combined emission replaces both
     * lists and clears isLoading in a single state update.
     */
    fun refreshRelevantCreators(paging: Boolean, pageSize: Int, policy: NetworkPolicy) {
        val key = if (paging) requestId else _myProfile.value.data?.id ?: ""
        // Applies the same rule as the citizens policy, written the other way round: Network if
        // the flag is set or Network was asked for, otherwise the caller's policy.
        val cPolicy = if(preferencesCache.invalidateRelevantCreators != true && policy != NetworkPolicy.Network) policy else NetworkPolicy.Network
        val citizensPolicy = if(preferencesCache.invalidateRelevantCitizens == true || policy == NetworkPolicy.Network) NetworkPolicy.Network else policy
        // Set synchronously before the coroutine starts, so loading shows at once and
        // loadRelevantCreators goes back to the creators source instead of the suggestions.
        stateWrapper.updateState { it.copy(loading = true, endOfCreatorsReached = false) }
        viewModelScope.launch(Dispatchers.Default) {
            fetchAndResetCache(cPolicy, CacheKeyScreensEnum.RelevantCreators.name)
            fetchAndResetCache(citizensPolicy, CacheKeyScreensEnum.RelevantCitizen.name)
            if (!paging) {
                val relevantCreators = relevantCreatorsUseCase.invoke(
                    CacheKeyScreensEnum.RelevantCreators,
                    cPolicy,
                    key,
                ).catch { e -> sendError(e) }
                val relevantCitizens = getRelevantCitizens(citizensPolicy)
                // Both lists are written together. If either source fails before emitting, neither
                // list is updated and isLoading stays true.
                relevantCreators
                    .combine(relevantCitizens.catch { e -> sendError(e) }) { creators, citizens -> creators to citizens }
                    .catch { e -> sendError(e) }
                    .collect { (creators, citizens) ->
                        stateWrapper.updateState { state ->
                            state.copy(
                                relevantCreatorList = creators.data.orEmpty(),
                                relevantCitizenList = citizens.data.orEmpty(),
                                loading = false
                            )
                        }
                    }
            } else {
                // A paged refresh always takes the first page, at offset 0, of both lists for key.
                val relevantCreators = userRelevantCreatorsUseCase.invoke(
                    key, 0, ITEM_INCREMENT, CacheKeyScreensEnum.RelevantCreators, cPolicy
                ).catch { e -> sendError(e) }
                val relevantCitizens = fetchRelevantCitizensPage(key, 0, ITEM_INCREMENT, citizensPolicy)
                relevantCreators
                    .combine(relevantCitizens.catch { e -> sendError(e) }) { creators, citizens -> creators to citizens }
                    .catch { e -> sendError(e) }
                    .collect { (creators, citizens) ->
                        stateWrapper.updateState { state ->
                            state.copy(
                                relevantCreatorList = creators.data.orEmpty(),
                                relevantCitizenList = citizens.data.orEmpty(),
                                loading = false
                            )
                        }
                    }
            }
        }
    }

    /**
     * Appends the next batch of suggestions from the stored continuation token and stores the
     * token that comes back. Every emission of the flow appends its list.
     */
    private fun refreshSuggestedCreators(policy: NetworkPolicy) {
        val suggestionsPolicy = if(preferencesCache.invalidateCreatorsSuggestions == true) NetworkPolicy.Network else policy
        viewModelScope.launch(Dispatchers.Default) {
            fetchAndResetCache(suggestionsPolicy, CacheKeyScreensEnum.SuggestedCreators.name)
            // The token is read inside the coroutine, so it reflects the state when the request
            // starts, not when this method was called.
            val token = stateWrapper.stateCurrentValue.continuationTokenSuggestedCreators
            randomCreatorsUseCase.invoke(
                token,
                ITEM_INCREMENT,
                CacheKeyScreensEnum.SuggestedCreators,
                suggestionsPolicy,
                myProfile.value.data?.id ?: ""
            ).catch { e -> sendError(e) }.collectLatest { suggested ->
                suggested.data?.let { (suggestedDtos, nextToken) ->
                    val suggestedList = suggestedDtos.map(RelevantUserMapper::fromSuggestedCreator)
                    stateWrapper.updateState { state ->
                        state.copy(
                            suggestedCreatorList = state.suggestedCreatorList + suggestedList,
                            continuationTokenSuggestedCreators = nextToken.orEmpty()
                        )
                    }
                }
            }
        }
    }

    /**
     * Only an empty suggestions list triggers a request, starting from the beginning with an empty
     * token. Otherwise a single Success with no items and the current token is emitted, so that
     * combine in loadRelevantCreators can proceed.
     */
    private suspend fun getSuggestedCreatorsFor(policy: NetworkPolicy): Flow<Resource<SuggestedCreatorsDto>> =
        if (stateWrapper.stateCurrentValue.suggestedCreatorList.isEmpty()) randomCreatorsUseCase.invoke("", ITEM_INCREMENT, CacheKeyScreensEnum.SuggestedCreators, policy, myProfile.value.data?.id ?: "") else flow {
            emit(Resource.Success(SuggestedCreatorsDto(emptyList(), stateWrapper.stateCurrentValue.continuationTokenSuggestedCreators)))
        }

    /**
     * This id keys paged loads and is also the entry recorded in BlockCache on a 423.
     */
    fun updateRequestId(id: String) {
        requestId = id
    }

    /**
     * Restarts creator paging: the offset returns to 0 and the next page is appended to an empty
     * list. loadMorePages stays idle until pages is non-zero again.
     */
    fun resetPaging() {
        refresh()
        stateWrapper.updateState { it.copy(relevantCreatorList = emptyList(), endOfCreatorsReached = false) }
    }


    /**
     * Add a user as a friend
     */

    fun addFriend(id: String) {
        // Snapshot for rollback. On error the list is set back to this value, which also drops any
        // changes other calls made to it in between.
        val currentCitizens = stateWrapper.stateCurrentValue.relevantCitizenList
        friendUseCaseService.addFriendUseCase.invoke(id).subscribe({
            // The key is the enum constant's name followed by the id; for example, id 42 gives
            // OtherProfileData42.
            deleteFromCache(CacheKeyScreensEnum.OtherProfileData.name + id)
            // toList makes a new list but shares its items, so setting isFollowed changes the item
            // objects in place, including those held in earlier lists.
            val updatedCitizens = stateWrapper.stateCurrentValue.relevantCitizenList.toList()
            updatedCitizens.firstOrNull { citizen -> citizen.id == id }?.isFollowed = true
            stateWrapper.updateState { it.copy(relevantCitizenList = updatedCitizens) }
            // Marks citizens as stale, so the next citizens load goes to the network.
            preferencesCache.invalidateRelevantCitizens = true
        }, { error ->
            handleRequestError(error) { message -> viewModelScope.launch { sendError(message) } }
            stateWrapper.updateState { it.copy(relevantCitizenList = currentCitizens) }
        })
    }

    fun cancelFriend(id: String) {
        val currentState = stateWrapper.stateCurrentValue.relevantCitizenList
        // scheduleIOUI is applied before subscribing here. Success mirrors addFriend, except that
        // it clears isFollowed and leaves the citizens flag untouched.
        friendUseCaseService.cancelFriendUseCase.invoke(id).scheduleIOUI().subscribe({
            deleteFromCache(CacheKeyScreensEnum.OtherProfileData.name + id)
            val updatedCitizens = stateWrapper.stateCurrentValue.relevantCitizenList.toList()
            updatedCitizens.firstOrNull { citizen -> citizen.id == id }?.isFollowed =
                false
            stateWrapper.updateState { it.copy(relevantCitizenList = updatedCitizens) }
        }, { error ->
            handleRequestError(error) { message -> viewModelScope.launch { sendError(message) } }
            stateWrapper.updateState { it.copy(relevantCitizenList = currentState) }
        })
    }

    /**
     * Check for contacts permissions
     */

    fun hasContactPermission(activity: Activity): Boolean {
        // True only when the profile opts into contact syncing and the read-contacts permission is
        // granted; a profile that has not loaded yet gives false. The activity is passed wrapped
        // in a WeakReference.
        return _myProfile.value.data?.contactSyncingPreference == true && PermissionUtils.isReadContactsPermissionsGranted(
            WeakReference(activity)
        )
    }

    /**
     * Dismiss a user from relevant citizens list
     */

    fun dismissUser(id: String) {
        // The list as it was before removal, kept so it can be restored if the dismiss request
        // fails.
        val currentUsers = stateWrapper.stateCurrentValue.relevantCitizenList
        val updatedUsers = stateWrapper.stateCurrentValue.relevantCitizenList.toMutableList()
        // Removal is optimistic: the user disappears before the server answers.
        updatedUsers.removeAll { user -> user.id == id }
        stateWrapper.updateState { it.copy(relevantCitizenList = updatedUsers) }
        viewModelScope.launch(Dispatchers.Default) {
            // On failure the old list returns and the error is reported. The request answers with
            // no body: once it is done the creator caches are marked stale.
            dismissUseCase.invoke(id).catch { e ->
                stateWrapper.updateState { it.copy(relevantCitizenList = currentUsers) }
                sendError(e)
            }.collectLatest {
                //invalidate caches
                preferencesCache.invalidateRelevantCreators = true
                preferencesCache.invalidateCreatorsSuggestions = true
                //reload citizens once the list runs empty
                if (stateWrapper.stateCurrentValue.relevantCitizenList.isEmpty()) {
                    // A full Network reload replaces the emptied list rather than appending a
                    // page.
                    loadRelevantUsers(false, ITEM_INCREMENT, NetworkPolicy.Network)
                }
            }
        }
    }

    /**
     * Dismiss a creator from the relevant creators lists
     */

    fun updateFollowStatus(
        id: String,
        isFollowed: Boolean
    ) {
        // Holds the list about to be edited, so dismissRelevantUser can restore it on failure.
        // isFollowed true edits myRelevantCreatorList, otherwise relevantCreatorList. In both
        // cases the id is also dropped from the suggestions, which are deduplicated.
        var listLoad = listOf<RelevantCreatorItem>()
        if (isFollowed) {
            listLoad = stateWrapper.stateCurrentValue.myRelevantCreatorList
            val updatedCreators = stateWrapper.stateCurrentValue.myRelevantCreatorList.toMutableList()
            updatedCreators.removeAll { creator -> creator.id == id }
            stateWrapper.updateState {
                it.copy(myRelevantCreatorList = updatedCreators, suggestedCreatorList = distinctUsersById(id))
            }
        } else if(!isFollowed){
            listLoad = stateWrapper.stateCurrentValue.relevantCreatorList
            val currentCreators = stateWrapper.stateCurrentValue.relevantCreatorList.toMutableList()
            currentCreators.removeAll { creator -> creator.id == id }
            stateWrapper.updateState {
                it.copy(relevantCreatorList = currentCreators, suggestedCreatorList = distinctUsersById(id))
            }
        }
        // Rollback covers only the edited creator list; the suggestions stay filtered even if the
        // request fails.
        dismissRelevantUser(id, listLoad, isFollowed)
    }

    /**
     * Sends the dismiss and, on success, marks the creator caches stale. Unlike
     * dismissUser, it never reloads when a list becomes empty.
     */
    private fun dismissRelevantUser(
        id: String,
        listLoad: List<RelevantCreatorItem>,
        isFollowed: Boolean
    ) {
        viewModelScope.launch(Dispatchers.Default) {
            dismissUseCase.invoke(id)
                .catch { e ->
                    if (isFollowed) stateWrapper.updateState { it.copy(myRelevantCreatorList = listLoad) }
                    else stateWrapper.updateState { it.copy(relevantCreatorList = listLoad) }
                    sendError(e)
                }
                .collectLatest {
                    //invalidate caches
                    preferencesCache.invalidateRelevantCreators = true
                    preferencesCache.invalidateCreatorsSuggestions = true
                }
        }
    }

    /**
     * Snapshots both lists before the follow; the error callback restores them.
     */
    fun followUser(id: String) {
        val currentRelevant = stateWrapper.stateCurrentValue.relevantCreatorList
        val currentSuggested = stateWrapper.stateCurrentValue.suggestedCreatorList
        follow(id, {
            // Matching creators are replaced with copies marked as followed, so items in the old
            // lists are not mutated.
            val updatedRelevant = stateWrapper.stateCurrentValue.relevantCreatorList.toList().map { creator ->
                if (creator.id == id) creator.copy(isFollowing = true) else creator
            }
            val updatedSuggested = stateWrapper.stateCurrentValue.suggestedCreatorList.toList().map { creator ->
                if (creator.id == id) creator.copy(isFollowing = true) else creator
            }
            stateWrapper.updateState {
                it.copy(relevantCreatorList = updatedRelevant, suggestedCreatorList = updatedSuggested)
            }
            // A follow makes both creator sources stale, so their next loads use the network.
            preferencesCache.invalidateCreatorsSuggestions = true
            preferencesCache.invalidateRelevantCreators = true
        }, { error: Throwable ->
            handleRequestError(error) { message -> viewModelScope.launch { sendError(message) } }
            stateWrapper.updateState {
                it.copy(relevantCreatorList = currentRelevant, suggestedCreatorList = currentSuggested)
            }
        })
    }

    /**
     * Mirrors followUser with isFollowing set to false; both lists are snapshotted for rollback
     * and both creator flags are set on success.
     */
    fun unfollowUser(id: String) {
        val currentRelevant = stateWrapper.stateCurrentValue.relevantCreatorList
        val currentSuggested = stateWrapper.stateCurrentValue.suggestedCreatorList
        unfollow(id, {
            val updatedRelevant = stateWrapper.stateCurrentValue.relevantCreatorList.toList().map { creator ->
                if (creator.id == id) creator.copy(isFollowing = false) else creator
            }
            val updatedSuggested = stateWrapper.stateCurrentValue.suggestedCreatorList.toList().map { creator ->
                if (creator.id == id) creator.copy(isFollowing = false) else creator
            }
            stateWrapper.updateState {
                it.copy(relevantCreatorList = updatedRelevant, suggestedCreatorList = updatedSuggested)
            }
            preferencesCache.invalidateCreatorsSuggestions = true
            preferencesCache.invalidateRelevantCreators = true
        }, { error: Throwable ->
            handleRequestError(error) { message -> viewModelScope.launch { sendError(message) } }
            stateWrapper.updateState {
                it.copy(relevantCreatorList = currentRelevant, suggestedCreatorList = currentSuggested)
            }
        })
    }


    fun setInsets(insets: Insets) {
        stateWrapper.updateState { it.copy(insets = insets) }
    }

    /**
     * Clears the pending event held in the state.
     */
    fun setEventNone() {
        stateWrapper.updateState { it.copy(eventName = RelevantUsersState().eventName) }
    }

    /**
     * Fire-and-forget: the deletion runs in its own coroutine and any error is swallowed, so
     * callers continue at once. The flow emits nothing; collect only runs its body.
     */
    private fun deleteFromCache(key: String) {
        viewModelScope.launch(Dispatchers.Default) {
            flow<Nothing> {
                deleteCacheItemUseCase.invoke(key)
            }.catch { }
                .collect { }
        }
    }

    /**
     * Turns a failure into text for consumer. getApiNetworkMessageAndCode yields the message first
     * and the status code second.
     */
    internal fun handleRequestError(
        error: Throwable,
        consumer: (String) -> Unit
    ) {
        val networkMessageAndCode = error.getApiNetworkMessageAndCode()
        // 423: the action is blocked for this user
        if (networkMessageAndCode.second == 423) {
            // requestId is recorded, or an empty string when it is null.
            BlockCache.addBlock(requestId ?: "")
            consumer.invoke(actionBlockedText)
        } else {
            consumer.invoke(networkMessageAndCode.first)
        }
    }

    /**
     * Suspends until the cache entry is deleted, and only for Network. Errors are swallowed so the
     * load still goes ahead. Callers await it, so the deletion completes before the use case is
     * invoked.
     */
    private suspend fun fetchAndResetCache(networkPolicy: NetworkPolicy, key: String) {
        if (networkPolicy == NetworkPolicy.Network) {
            flow {
                deleteCacheItemUseCase.invoke(key)
                emit(Unit)
            }.catch { }.collect {}
        }
    }

    /**
     * Single holder of the screen state: every method reads stateCurrentValue and writes through
     * updateState. Because it is declared after init, it is initialised after the init block has
     * run.
     */
    val stateWrapper: ViewState<RelevantUsersState> = ViewState(
        RelevantUsersState()
    )

    /**
     * Replaces every field with the RelevantUsersState defaults.
     */
    internal fun clearState() {
        stateWrapper.updateState { RelevantUsersState() }
    }

    /**
     * Keyed on the myProfile id, or on an empty string before the profile loads.
     */
    private suspend fun getRelevantCitizens(networkPolicy: NetworkPolicy) =
        relevantCitizensUseCase.invoke(
            CacheKeyScreensEnum.RelevantCitizen,
            networkPolicy,
            myProfile.value.data?.id ?: ""
        )

    /**
     * pageIndex receives whatever callers pass: an item offset such as loadCount * pageSize, or 0.
     */
    private suspend fun fetchRelevantCitizensPage(
        key: String,
        pageIndex: Int,
        pSize: Int,
        policy: NetworkPolicy
    ) = userRelevantCitizensUseCase.invoke(
        key, pageIndex, pSize, CacheKeyScreensEnum.RelevantCitizen, policy
    )

    fun refreshCitizens(policyRelevantCitizens: NetworkPolicy) {
        // The empty handler swallows uncaught exceptions so they do not reach the default handler;
        // flow errors are already reported by catch.
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }) {
            getRelevantCitizens(policyRelevantCitizens)
                .catch { e -> sendError(e) }
                .collect { citizens ->
                    citizens.data?.let { list ->
                        loadCount = 0
                        // Each non-null list replaces the citizens list and resets loadCount, so
                        // the next paged load asks for offset 1 * pageSize.
                        stateWrapper.updateState { it.copy(relevantCitizenList = list, loading = false) }
                    }
                }
        }
    }

    /**
     * Appends each emitted page to the existing citizens list, keyed on requestId. A flow that
     * emits twice appends twice.
     */
    private fun launchRelevantCitizensPage(pageIndex: Int, pSize: Int, networkPolicy: NetworkPolicy) {
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }) {
            fetchRelevantCitizensPage(requestId, pageIndex, pSize, networkPolicy)
                .catch { e -> sendError(e) }
                .collect { citizens ->
                    citizens.data?.let { list ->
                        stateWrapper.updateState { state ->
                            state.copy(relevantCitizenList = state.relevantCitizenList + list, loading = false)
                        }
                    }
                }
        }
    }

    /**
     * Suggested creators without the given user, one entry per id
     */
    internal fun distinctUsersById(id: String): List<RelevantCreatorItem> {
        // Drops the given id, then keeps the first item for each id, in order. For example, [A, B,
        // A, C] without B becomes [A, C]. The set admits one null id, so at most one item without
        // an id survives.
        val listTmp = stateWrapper.stateCurrentValue.suggestedCreatorList.toMutableList()
        listTmp.removeAll { users ->
            users.id == id
        }
        val uniqueAndNotMe = HashSet<String?>()
        val filteredList: MutableList<RelevantCreatorItem> = ArrayList()
        for (creator in listTmp) {
            if (uniqueAndNotMe.add(creator.id)) {
                filteredList.add(creator)
            }
        }
        return filteredList
    }

    /**
     * Left empty; loading goes through the methods above.
     */
    override fun loadItems() {}

    companion object {
    }
}
