/*
 * Drives a screen that searches for users and shows suggested users, keeping everything the UI
 * renders in one ViewState, citizenState. Profile loading, search plumbing, follow/unfollow and
 * friend-request actions come from injected delegates that the class re-exposes through Kotlin
 * interface delegation, and each delegate is started with viewModelScope in init. Typed keywords
 * reach searchUsersWithDebounce through the callSearch callback, and paging goes straight to
 * searchUsers with the stored continuation token. Every social action snapshots the current lists,
 * hands callbacks to the matching delegate overload, and then either commits an updated list or
 * reverts to the snapshot when the request fails.
 */
package com.mirerio.searchscreen.searchCitizens

import androidx.lifecycle.viewModelScope
import com.mirerio.searchscreen.searchCitizens.useCases.DismissUserSeachUseCase
import com.mirerio.searchscreen.searchCitizens.useCases.FetchSuggestedFriendsUseCaseFeedSearch
import com.mirerio.searchscreen.searchCitizens.useCases.SearchFriendsUseCase
import com.selvatec.android.analytics.events.BehavioralAnalyticsEvent
import com.selvatec.android.analytics.events.eventNames.BehavioralAnalyticsEventsEnum
import com.selvatec.android.app.commonUseCases.cacheKeyUseCase.DeleteCacheScreenItemUseCase
import com.selvatec.android.app.db.entities.userProfile.UserProfile
import com.selvatec.android.app.delegations.GetProfileImpl
import com.selvatec.android.app.delegations.addPendingUnFriendCancelDelegation.AddDeclineAcceptCancelDelegationImpl
import com.selvatec.android.app.delegations.addPendingUnFriendCancelDelegation.IAddDeclineAcceptCancel
import com.selvatec.android.app.delegations.followUnFollowDelegation.FollowUnFollowDelegationImpl
import com.selvatec.android.app.delegations.followUnFollowDelegation.IFollowUnFollowDelegation
import com.selvatec.android.app.delegations.searchCapabilities.ISearchCapable
import com.selvatec.android.app.delegations.searchCapabilities.SearchCapableImpl
import com.selvatec.android.app.repositories.meProfile.IGetProfile
import com.selvatec.android.app.sharedPreferences.cache.IPreferencesCacheInteractor
import com.selvatec.android.app.sharedPreferences.requestPreferences.RequestsCachePreferences
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.inAppSession.SessionSocialRequests
import com.selvatec.android.ui.components.topToast.ErrorToastDelegation.ErrorStringToastImpl
import com.selvatec.android.ui.components.topToast.ErrorToastDelegation.IErrorToastDelegation
import com.selvatec.android.ui.social.GenericListViewModel
import com.selvatec.android.ui.social.IBottomSheetCaller
import com.selvatec.android.utils.ViewState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Most dependencies are injected, but the search delegate and actionBlockedString have defaults,
 * and the error-toast delegate is always a new ErrorStringToastImpl.
 */
class SearchCitizensViewModel(
    private val getProfileImpl: GetProfileImpl,
    private val searchFunctions: SearchCapableImpl = SearchCapableImpl(),
    internal val friendsSuggestions: FetchSuggestedFriendsUseCaseFeedSearch,
    private val followDelegation: FollowUnFollowDelegationImpl,
    private val addDeclineAcceptCancelDelegationImpl: AddDeclineAcceptCancelDelegationImpl,
    internal val dismissUserSeachUseCase: DismissUserSeachUseCase,
    private val searchFriendsUseCase: SearchFriendsUseCase,
    private val requestsCachePreferences: RequestsCachePreferences,
    internal val preferencesCacheInteractor: IPreferencesCacheInteractor,
    internal val deleteCacheKeyItemUseCase: DeleteCacheScreenItemUseCase,
    internal val actionBlockedString: String = ""
) : GenericListViewModel<UserRow>(),
    IGetProfile by getProfileImpl,
    ISearchCapable by searchFunctions,
    IFollowUnFollowDelegation by followDelegation,
    IBottomSheetCaller,
    IErrorToastDelegation<String> by ErrorStringToastImpl(),
    IAddDeclineAcceptCancel by addDeclineAcceptCancelDelegationImpl {

    /**
     * Holds the one debounced search this class tracks, and each new keyword cancels it before
     * replacing it.
     */
    private var searchJob: Job? = null

    private var pagingJob: Job? = null

    val citizenState = ViewState(SearchCitizensState())

    /**
     * The debounce step compares the incoming keyword with this value to decide shouldStartNewJob,
     * and this class itself never assigns it.
     */
    internal var lastSuccessfullySearchedKeyword: String = ""

    /**
     * The delegates get viewModelScope here, before any UI call can reach the methods they back.
     */
    init {

        getProfileImpl.invoke(viewModelScope, IgnoreResourceAction)
        followDelegation.invoke(
            viewModelScope,
        )

        // The search delegate decides when to search: it raises loading through setLoadingObs and
        // sends keywords back through callSearch into the debounce path.
        searchFunctions.invoke(viewModelScope,
            loadingActions = { loading.value = true },
            searchActions = { searchUsersWithDebounce(it) }
        )

        addDeclineAcceptCancelDelegationImpl.invoke(
            viewModelScope
        )
    }

    /**
     * Runs on Dispatchers.IO and returns the launched Job, which loadSuggestionsOnly does not wait
     * for, so the cache delete and the suggestion load run side by side.
     */
    private fun deleteSuggestedCitizensFromCache() =
        viewModelScope.launch(Dispatchers.IO + DeleteSuggestedCitizensExceptionHandler(CoroutineExceptionHandler)) {
            deleteSuggestedCitizensFromCacheCall()
        }

    /**
     * Builds a new list by passing every row through FollowUserUpdateMapper, so the input list is
     * left unchanged.
     */
    internal fun followUserUpdate(list: List<UserRow>, id: String, isFollow: Boolean) =
        list.asSequence().map(UserRowFollowUpdate(id, isFollow)).toList()

    /**
     * Records the term, moves the state to its start form, logs an analytics event, then fetches
     * one page and either replaces or extends searchedUsers.
     */
    internal suspend fun searchUsers(keyword: String, isPaging: Boolean = false) {
        searchTerm = keyword
        citizenState.updateState(SetSearchingState)

        BehavioralAnalyticsEvent.trackSearchEvent(BehavioralAnalyticsEventsEnum.SearchCitizens, keyword)

        // For a new search the token is "", and the fetch starts from the first page.
        val continuationToken = if(isPaging) {
            searchContinuationToken
        } else {
            ""
        }

        try {
            val searchResponse = searchFriendsUseCase.invoke(keyword, continuationToken)
            // Runs only after the use case returns, so a failed call skips it and goes straight to
            // the catch.
            stopSearchIfAny()
            // A null token is stored as "", which marks the last page so loadMoreUsers stops
            // paging.
            searchContinuationToken = searchResponse.continuationToken ?: ""

            // A fresh search replaces the results, a paged one appends to them
            val searchUsersList = if (continuationToken.isEmpty()) {
                searchResponse.items?.map {
                    it.convertToUserRow()
                } ?: listOf()
            } else {
                // Paging appends the new page to the rows already shown. For example, 20 shown
                // rows plus 10 new items gives 30 rows.
                val list = citizenState.stateCurrentValue.searchedUsers.toMutableList()
                val newList = searchResponse.items?.asSequence()?.map(SocialUserToUserRow)?.toList() ?: listOf()
                list.addAll(newList)
                list
            }

            citizenState.updateState(SearchUsersLoaded(searchUsersList, this))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any other Exception lands here.
            citizenState.updateState(ClearSearchEvent)
        }
    }

    /**
     * shouldStartNewJob is true when no job exists yet, or when the keyword differs from
     * lastSuccessfullySearchedKeyword. If a job exists and both are "ann", it is false. The
     * default delay is 500 ms.
     */
    private fun searchUsersWithDebounce(keyword: String, delayTime: Long = 500L) {
        val shouldStartNewJob = searchJob?.let {
            keyword != lastSuccessfullySearchedKeyword
        } ?: true

        // The previous job is cancelled before the new one is launched, so at most one tracked
        // search is live.
        searchJob?.cancel()
        pagingJob?.cancel()

        searchJob = viewModelScope.launch {
            runDebouncedSearch(shouldStartNewJob, delayTime, keyword)
        }
    }

    private fun sendSuccessMessage(message: String) {
        citizenState.updateState(SuccessMessageUpdate(message))
    }

    /**
     * Reloads from the network when the invalidation flag is true or the caller asks for Network.
     * A null flag counts as false because of the == true check, so Cache with a null or false flag
     * stays on Cache.
     */
    fun loadSuggestionsOnly(policy: NetworkPolicy) {
        setEventNone()
        val shouldReloadData = preferencesCacheInteractor.invalidateFriendSuggestions == true
                || policy == NetworkPolicy.Network

        val useChachePolicy = if (shouldReloadData) {
            // The cache delete only starts here and is not awaited before the load below.
            deleteSuggestedCitizensFromCache()
            NetworkPolicy.Network
        } else {
            NetworkPolicy.Cache
        }

        // Runs on Dispatchers.IO with an extra context element built from
        // CoroutineExceptionHandler.
        viewModelScope.launch(Dispatchers.IO + LoadSuggestionsOnlyExceptionHandler(CoroutineExceptionHandler)) {
            loadSuggestionsOnlyHttpCall(this@SearchCitizensViewModel, useChachePolicy)
        }
    }

    /**
     * The generic list contract loads suggestions from the cache by default, so the network is
     * used only when the invalidation flag is set.
     */
    override fun loadItems() {
        loadSuggestionsOnly(NetworkPolicy.Cache)
    }

    /**
     * Reads the preference again on every access instead of caching it.
     */
    val stickyBannerActionStatus: String
        get() = requestsCachePreferences.getStickyBannerActionStatus()

    /**
     * Passes both visible lists through SessionSocialRequests.updateList, reading them from
     * stateCurrentValue rather than the lambda argument, and resets the event to NONE in the same
     * update.
     */
    fun checkIfChangeStatusRequest() {
        citizenState.updateState {
            it.copy(
                eventName = SearchCitizenEvent.NONE,
                searchedUsers = SessionSocialRequests.updateList(citizenState.stateCurrentValue.searchedUsers),
                suggestions = SessionSocialRequests.updateList(citizenState.stateCurrentValue.suggestions),
            )
        }
    }

    fun setSuggestedCitizensHaveAppearedAtLeastOnce(){
        citizenState.updateState(SuggestedCitizensAppeared)
    }

    fun setEventNone() {
        citizenState.updateState(SetEventNone)
    }

    override fun actionBlockHandling(
        id: String,
        it: Throwable,
        actionBlocked: () -> Unit,
        actionOtherError: (String) -> Unit
    ) {
        addDeclineAcceptCancelDelegationImpl.actionBlockHandling(id, it, actionBlocked, actionOtherError)
    }

    /**
     * Leaving search mode stops any running search before the mode flag changes, and turning it on
     * only sets the flag.
     */
    fun setSearchMode(isOn: Boolean) {
        if (!isOn) {
            stopSearchIfAny()
        }
        citizenState.updateState(SetSearchMode(isOn))
    }

    /**
     * Runs on Dispatchers.IO with an extra context element built from CoroutineExceptionHandler.
     */
    fun dismissUser(userId: String) {
        viewModelScope.launch(Dispatchers.IO + DismissUserExceptionHandler(CoroutineExceptionHandler)) {
            dismissUserCall(userId)
        }
    }


    /**
     * actions runs only when the loaded profile is a UserProfile with a non-empty username and
     * name. A missing profile, or data of another type, makes both checks true and sets
     * EmptyNameOrUsernameAction.
     */
    override fun canIDoActions(toastAction: () -> Unit, actions: () -> Unit) {

        // The cast reaches myProfile through the IGetProfile delegate.
        val myProfile = (this as IGetProfile).myProfile.value.data as? UserProfile

        if (myProfile?.username.isNullOrEmpty() || myProfile?.name.isNullOrEmpty()) {
            citizenState.updateState(EmptyNameOrUsernameAction)
        } else {
            actions.invoke()
        }
    }

    /**
     * Forwards explicitly to the follow delegate, and followUser and unfollowUser build their
     * callbacks on top of this.
     */
    override fun follow(
        id: String,
        onSuccess: () -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        followDelegation.follow(id, onSuccess, onFailure)
    }

    /**
     * On success the state is updated, and the follow is copied to SessionSocialRequests only when
     * more than one social list is open. Failures go through actionBlockHandling, which separates
     * blocked actions from other errors.
     */
    fun followUser(userId: String, position: Int) {
        follow(
            id = userId,
            onSuccess = {
                citizenState.updateState(FollowUserStateUpdate(this, userId))

                if (SessionSocialRequests.isThereMoreThanOneSocialList()) {
                    SessionSocialRequests.followRequest(userId)
                }
            },
            onFailure = {
                actionBlockHandling(
                    id = userId,
                    it = it,
                    actionBlocked = FollowUserBlockedAction(this),
                    actionOtherError = FollowUserMessageAction(this)
                )
            }
        )

    }

    override fun unfollow(
        id: String,
        onSuccess: () -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        followDelegation.unfollow(id, onSuccess, onFailure)
    }

    /**
     * This works like followUser, with the unfollow delegate, state and session call.
     */
    fun unfollowUser(userId: String, position: Int) {

        unfollow(
            id = userId,
            onSuccess = {
                citizenState.updateState(UnfollowUserState(this, userId))

                if (SessionSocialRequests.isThereMoreThanOneSocialList()) {
                    SessionSocialRequests.unfollowRequest(userId)
                }
            },
            onFailure = {
                actionBlockHandling(
                    id = userId,
                    it = it,
                    actionBlocked = UnfollowBlocked(this),
                    actionOtherError = UnfollowError(this)
                )
            }
        )
    }

    fun updateContactSyncPreference(isAllowed: Boolean){
        citizenState.updateState(UpdateContactSyncPreference(isAllowed))
    }

    /**
     * Suggestions are snapshotted as oldSugg and remapped to newSugg before the request.
     * searchedUsers is passed as originalList, so revertChangeOnError can restore both lists if
     * the request fails. The error toast runs in a coroutine launched on viewModelScope.
     */
    override fun doAcceptRequest(
        userId: String,
        user: UserRow?,
        requestId: String,
        message: String,
        noSuccessMessage: String
    ) {
        // Both lists are computed eagerly, so newSugg reflects the suggestions as they were when
        // the action started, not when it finishes.
        val oldSugg = citizenState.stateCurrentValue.suggestions
        val newSugg = oldSugg.asSequence().map(AcceptRequestNewSugg(userId)).toList()

        doAcceptRequest(
            userId = userId,
            originalList = citizenState.stateCurrentValue.searchedUsers,
            getUpdatedList = AcceptRequestSuccess(userId, user, this, newSugg),
            showSuccessToast = { citizenState.updateState(AcceptRequestMessageState(message)) },
            revertChangeOnError = { oldList ->
                citizenState.updateState(AcceptRequestFailureState(oldList, oldSugg, message))
            },
            actionsBlocked = AcceptRequestBlocked(userId, this),
            actionsOnOtherError = { error ->
                viewModelScope.launch {
                    AcceptRequestErrorSend(this@SearchCitizensViewModel, error)(this)
                }
            }
        )
    }

    /**
     * getUpdatedList clears the pending event, copies the addition to the session only when more
     * than one social list exists, and then stores the updated searched list together with
     * newSugg. The success toast path stores newSugg on its own.
     */
    override fun doAdded(
        friendId: String,
        user: UserRow?,
        type: Int,
        noSuccessMessage: String
    ) {
        val oldSugg = citizenState.stateCurrentValue.suggestions
        val newSugg = oldSugg.asSequence().map(AddedNewSugg(friendId)).toList()

        doAdded(userId = friendId,
            originalList = citizenState.stateCurrentValue.searchedUsers,
            getUpdatedList = {
                setEventNone()

                if (SessionSocialRequests.isThereMoreThanOneSocialList()) {
                    SessionSocialRequests.addUser(friendId, user)
                }

                citizenState.updateState(AddedUpdatedState(it, newSugg))
            },
            showSuccessToast = { citizenState.updateState(AddedSuccessState(newSugg)) },
            revertChangeOnError = { oldList ->
                citizenState.updateState(AddedRestoreState(oldList, oldSugg))
            },
            actionsBlocked = AddedFailed(friendId, this),
            actionsOnOtherError = { error ->
                viewModelScope.launch {
                    AddedErrorSend(this@SearchCitizensViewModel, error)(this)
                }
            }
        )
    }

    /**
     * This follows the doAdded pattern. In the session, a cancelled request marks the user through
     * notFriendRequestUser.
     */
    override fun doCancelRequest(
        userId: String,
        user: UserRow?,
        request: String,
        message: String,
        noSuccessMessage: String
    ) {
        val oldSugg = citizenState.stateCurrentValue.suggestions
        val newSugg = oldSugg.asSequence().map(UnFriendSuggestionUpdate(userId)).toList()

        doCancelRequest(userId = userId,
            originalList = citizenState.stateCurrentValue.searchedUsers,
            getUpdatedList = {
                setEventNone()

                if (SessionSocialRequests.isThereMoreThanOneSocialList()) {
                    SessionSocialRequests.notFriendRequestUser(userId)
                }

                citizenState.updateState(CancelRequestUpdatedState(it, newSugg, message))
            },
            showSuccessToast = { citizenState.updateState(CancelRequestMessageState(message)) },
            revertChangeOnError = { oldList ->
                citizenState.updateState(CancelRequestRestoreState(oldList, oldSugg, message))
            },
            actionsBlocked = AcceptRequestBlocked(userId, this),
            actionsOnOtherError = { error ->
                viewModelScope.launch {
                    AcceptRequestErrorSend(this@SearchCitizensViewModel, error)(this)
                }
            }
        )
    }

    /**
     * This follows the same pattern as doCancelRequest, with the same notFriendRequestUser session
     * update.
     */
    override fun doDeclineRequest(
        userId: String,
        requestId: String,
        user: UserRow?,
        message: String,
        noSuccessMessage: String
    ) {
        val oldSugg = citizenState.stateCurrentValue.suggestions
        val newSugg = oldSugg.asSequence().map(UnFriendSuggestionUpdate(userId)).toList()

        doDeclineRequest(userId = userId,
            originalList = citizenState.stateCurrentValue.searchedUsers,
            getUpdatedList = {
                setEventNone()

                if (SessionSocialRequests.isThereMoreThanOneSocialList()) {
                    SessionSocialRequests.notFriendRequestUser(userId)
                }

                citizenState.updateState(CancelRequestUpdatedState(it, newSugg, message))
            },
            showSuccessToast = { citizenState.updateState(CancelRequestMessageState(message)) },
            revertChangeOnError = { oldList ->
                citizenState.updateState(CancelRequestRestoreState(oldList, oldSugg, message))
            },
            actionsBlocked = AcceptRequestBlocked(userId, this),
            actionsOnOtherError = { error ->
                viewModelScope.launch {
                    AcceptRequestErrorSend(this@SearchCitizensViewModel, error)(this)
                }
            }
        )
    }

    /**
     * Unfriending updates the lists the same way, but showSuccessToast is DoUnFriendNoAction and
     * so has no toast state of its own.
     */
    override fun doUnFriend(userId: String, requestId: String, message: String) {
        val oldSugg = citizenState.stateCurrentValue.suggestions
        val newSugg = oldSugg.asSequence().map(UnFriendSuggestionUpdate(userId)).toList()

        doUnFriend(userId = userId,
            originalList = citizenState.stateCurrentValue.searchedUsers,
            getUpdatedList = {
                setEventNone()

                if (SessionSocialRequests.isThereMoreThanOneSocialList()) {
                    SessionSocialRequests.notFriendRequestUser(userId)
                }

                citizenState.updateState(CancelRequestUpdatedState(it, newSugg, message))
            },
            showSuccessToast = {},
            revertChangeOnError = { oldList ->
                citizenState.updateState(CancelRequestRestoreState(oldList, oldSugg, message))
            },
            actionsBlocked = AcceptRequestBlocked(userId, this),
            actionsOnOtherError = { error ->
                viewModelScope.launch {
                    sendUnFriendError(this@SearchCitizensViewModel, error)
                }
            }
        )
    }

    /**
     * Requests the next page of the current searchTerm. This job is kept in pagingJob, so a new
     * debounced search cancels it.
     */
    fun loadMoreUsers() {
        if (searchContinuationToken.isNullOrEmpty()) return
        pagingJob = viewModelScope.launch {
            searchUsers(searchTerm, true)
        }
    }

    /**
     * Drops the reference without cancelling the job, so the next debounce call sees no job and
     * sets shouldStartNewJob to true.
     */
    fun clearJob() {
        searchJob = null
    }
}
