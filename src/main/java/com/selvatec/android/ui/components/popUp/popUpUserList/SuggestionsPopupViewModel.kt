/*
 * Backs a popup that lists suggested citizens or creators. The list lives in a StateFlow that the
 * UI collects. The load functions fetch a page on a background dispatcher and append the users to
 * that state. The refresh functions reset the paging counters and invalidate the preference caches
 * before reloading from the network. Follow, unfollow and friend-request actions go to delegation
 * objects, which must receive the viewModelScope in init before use. This class passes them
 * callbacks that patch the list, restore the earlier list on failure and send errors to the toast
 * delegation.
 */
package com.selvatec.android.ui.components.popUp.popUpUserList

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.selvatec.android.app.commonUseCases.cacheKeyUseCase.DeleteCacheScreenItemUseCase
import com.selvatec.android.app.commonUseCases.friendSuggestionUseCase.FetchSuggestedFriendsUseCase
import com.selvatec.android.app.delegations.addPendingUnFriendCancelDelegation.AddDeclineAcceptCancelDelegationImpl
import com.selvatec.android.app.delegations.addPendingUnFriendCancelDelegation.IAddDeclineAcceptCancel
import com.selvatec.android.app.delegations.followUnFollowDelegation.FollowUnFollowDelegationImpl
import com.selvatec.android.app.delegations.followUnFollowDelegation.IFollowUnFollowDelegation
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.app.sharedPreferences.cache.IPreferencesCacheInteractor
import com.selvatec.android.app.sharedPreferences.onboardingPreference.OnboardingPreferences
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.extension.nullable
import com.selvatec.android.inAppSession.SessionSocialRequests
import com.selvatec.android.ui.components.popUp.popUpUserList.state.SuggestionsPopupEvent
import com.selvatec.android.ui.components.popUp.popUpUserList.state.SuggestionsPopupState
import com.selvatec.android.ui.components.popUp.popUpUserList.state.SuggestionsPopupType
import com.selvatec.android.ui.components.popUp.popUpUserList.useCases.SuggestionCreatorsUseCase
import com.selvatec.android.ui.components.topToast.ErrorToastDelegation.ErrorStringToastImpl
import com.selvatec.android.ui.components.topToast.ErrorToastDelegation.IErrorToastDelegation
import com.selvatec.android.ui.social.IBottomSheetCaller

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The follow and friend-request implementations are injected and also serve as the `by` delegates,
 * so the instance that gets the scope in init is the one that answers the interface calls.
 */
class SuggestionsPopupViewModel(
    internal val suggestionCreatorsUseCase: SuggestionCreatorsUseCase,
    internal val fetchSuggestedFriendsUseCase: FetchSuggestedFriendsUseCase,
    private val followDelegationImpl: FollowUnFollowDelegationImpl,
    private val addDeclineAcceptCancelDelegationImpl: AddDeclineAcceptCancelDelegationImpl,
    internal val deleteCacheUseCase: DeleteCacheScreenItemUseCase,

    internal val preferencesCache: IPreferencesCacheInteractor,
    internal val preferencesInteractor: IPreferencesInteractor,
    internal val onboardingPreferences: OnboardingPreferences,
    internal val actionBlockedString: String = ""
) : ViewModel(),
    IBottomSheetCaller,
    IFollowUnFollowDelegation by followDelegationImpl,
    IErrorToastDelegation<String> by ErrorStringToastImpl(),
    IAddDeclineAcceptCancel by addDeclineAcceptCancelDelegationImpl {

    /**
     * pages holds total_pages from the latest response. currentPage is compared with it to stop
     * citizen loading. offset is sent with every creator request. refresh resets all three to
     * zero.
     */
    var pages = 0
    var currentPage = 0
    var offset = 0

    /**
     * Page size sent with every fetch request.
     */
    val ITEM_INCREMENT = 15

    internal val _state = MutableStateFlow(
        SuggestionsPopupState()
    )


    /**
     * Each delegation object receives the viewModelScope here, before any follow or request action
     * can run, so its coroutines are cancelled together with this ViewModel.
     */
    init {
        addDeclineAcceptCancelDelegationImpl.invoke(this.viewModelScope)
        followDelegationImpl.invoke(this.viewModelScope)
    }


    /**
     * Deletes the cached entry on the Default dispatcher. A failure is sent to the error toast and
     * is not rethrown.
     */
    internal fun deleteDataFromCache(key: String) {
        viewModelScope.launch(Dispatchers.Default + CoroutineExceptionHandler { _, _ -> }) {
            try {
                deleteCacheUseCase(key)
            } catch (t: Throwable) {
                sendError(t)
            }
        }
    }

    /**
     * Only a Network policy clears the cached screen entry, so a cache-policy load keeps its
     * stored data.
     */
    private fun deleteDataFromCacheScreenTable(policy: NetworkPolicy, key: String) {
        if (policy == NetworkPolicy.Network) {
            deleteDataFromCache(key)
        }
    }

    /**
     * Clears the screen event and sets isLoading before fetching a page through
     * loadCitizensSuggestionsHttpCall. An exception escaping the fetch reaches the empty
     * handler and leaves the list unchanged.
     */
    fun loadCitizensSuggestions(policy: NetworkPolicy) {
        _state.update {
            it.copy(screenEvent = SuggestionsPopupEvent.None, isLoading = true)
        }


        viewModelScope.launch(Dispatchers.Default + CoroutineExceptionHandler { _, _ -> }) {
            loadCitizensSuggestionsHttpCall(policy)
        }
    }


    /**
     * The creator request goes through loadCreatorSuggestionsHttpCall, which pages with a
     * continuation token. The result is merged the same way as for citizens.
     */
    fun loadCreatorSuggestions(policy: NetworkPolicy, loadMore: Boolean) {
        _state.update {
            it.copy(screenEvent = SuggestionsPopupEvent.None, isLoading = true)
        }
        viewModelScope.launch(Dispatchers.Default + CoroutineExceptionHandler { _, _ -> }) {
            loadCreatorSuggestionsHttpCall(policy, loadMore)
        }
    }

    /**
     * Stores the minimum row count that checkIfChangeStatusRequest compares against. It also
     * stores the popup type, which decides which loader scrolledToItemsEnd calls.
     */
    fun setLessCountForShowResultsCreatosAndType(
        creators: Int,
        type: SuggestionsPopupType
    ) {
        _state.update {
            it.copy(
                lessCountForShowReults = creators,
                screenEvent = SuggestionsPopupEvent.None,
                popupType = type,

                )
        }

    }

    /**
     * Reads the current state snapshot, so the answer reflects the last
     * setLessCountForShowResultsCreatosAndType call.
     */
    fun isCitizensType(): Boolean {
        return _state.value.popupType == SuggestionsPopupType.Citizens
    }

    fun isCreatorsType(): Boolean {
        return _state.value.popupType == SuggestionsPopupType.Creators
    }

    val state: StateFlow<SuggestionsPopupState>
        get() = _state

    /**
     * Steps run in order: counters reset, citizen cache invalidated, then a network load. The load
     * appends to whatever usersList already holds.
     */
    fun onRefreshCitizen() {
        refresh()
        preferencesCache.invalidateCacheFriendSuggestions()
        loadCitizensSuggestions(NetworkPolicy.Network)
    }

    /**
     * Same order as onRefreshCitizen, with the creator cache and loadMore set to false.
     */
    fun onRefreshCreators() {
        refresh()
        preferencesCache.invalidateCacheSuggestedCreators()
        loadCreatorSuggestions(NetworkPolicy.Network, false)
    }

    fun refresh() {
        pages = 0
        currentPage = 0
        offset = 0
    }

    /**
     * Creators load the next page from cache only while state.accessToLoadMore is true. Citizens
     * load the next page only while currentPage stays below pages from the last response.
     */
    fun scrolledToItemsEnd() {
        currentPage++
        if (isCreatorsType()) {
            if (_state.value.accessToLoadMore) {
                loadCreatorSuggestions(NetworkPolicy.Cache, true)
            }
        } else {
            if (currentPage < pages)
                loadCitizensSuggestions(NetworkPolicy.Cache)
        }
    }

    /**
     * Applies pending social-request changes from SessionSocialRequests to the list, and null
     * rows are dropped. If fewer rows remain than the stored threshold, the event
     * becomes IsEmpty. For example, a threshold of 3 with 2 rows left gives IsEmpty, while 3 rows
     * left give UserChangeStatus.
     */
    fun checkIfChangeStatusRequest() {
        val updatedList =
            SessionSocialRequests.updateList(_state.value.usersList).filterNotNull()
        _state.update {
            it.copy(
                usersList = updatedList,
                screenEvent = if (updatedList.size < _state.value.lessCountForShowReults)
                    SuggestionsPopupEvent.IsEmpty else SuggestionsPopupEvent.UserChangeStatus

            )
        }
    }

    // Actions run directly, without a toast check.
    override fun canIDoActions(toastAction: () -> Unit, actions: () -> Unit) {
        actions()
    }


    /**
     * A null id is sent as an empty string, but rows are matched against the original nullable id.
     * On success, both suggestion caches are invalidated and every matching row is copied with
     * isFollowing true. On failure, actionBlockHandling picks between actionBlockedString and the
     * error's message, and each is sent from its own launched coroutine.
     */
    fun followUser(id : String?){
        follow(id ?: "",{

            preferencesCache.invalidateCacheFriendSuggestions()
            preferencesCache.invalidateCacheSuggestedCreators()
            _state.update { state ->
                state.copy(
                    usersList = state.usersList.map { it ->
                        if (it?.id == id) {
                            it.copy(amIfollowing = true)
                        } else {
                            it
                        }
                    }
                )
            }
        },
            {error->
                actionBlockHandling(
                    id.nullable(),
                    error,
                    { viewModelScope.launch { sendError(actionBlockedString) } },
                    { message -> viewModelScope.launch { sendError(message) } }

                )
            }
        )

    }

    /**
     * Works like followUser but leaves the caches alone, and matching rows get isFollowing false.
     */
    fun unFollow(id : String?){
        unfollow(id ?: "",{

            _state.update { state ->
                state.copy(
                    usersList = state.usersList.map { it ->
                        if (it?.id == id) {
                            it.copy(amIfollowing = false)
                        } else {
                            it
                        }
                    }
                )
            }
        },
            {error->
                actionBlockHandling(
                    id.nullable(),
                    error,
                    { viewModelScope.launch { sendError(actionBlockedString) } },
                    { message -> viewModelScope.launch { sendError(message) } }
                )
            }
        )
    }

    /**
     * Resets only the event, so the list and the popup type stay as they are.
     */
    fun setEventNone(){
        _state.update { it.copy(screenEvent = SuggestionsPopupEvent.None) }
    }

    /**
     * Overrides the row-based interface method by calling the list-based overload with the current
     * usersList snapshot. On success, the event is cleared and the returned list replaces the
     * state. On error, the list the delegate hands back is restored. The success toast callback
     * does nothing, and blocked and other errors each go to sendError from a new coroutine.
     */
    override fun doAcceptRequest(
        userId : String,
        row : UserRow?,
        requestId: String,
        message: String,
        noSuccessMessage: String,
    ) {
        this.doAcceptRequest(
            userId,
            _state.value.usersList ,
            getUpdatedList = { updatedList ->
                setEventNone()
                _state.update { it.copy(usersList = updatedList) }
            },
            showSuccessToast = { },
            revertChangeOnError = { old ->
                _state.update { it.copy(usersList = old) }
            },
            actionsBlocked = { viewModelScope.launch { sendError(actionBlockedString) } },
            actionsOnOtherError = {
                viewModelScope.launch {
                    sendError(it)
                }
            }


        )

    }

    /**
     * Uses the same callback wiring as doAcceptRequest; friendId and the current usersList
     * snapshot are what reach the delegate.
     */
    override fun doAdded(
      friendId :      String,
        row :      UserRow?,
       position : Int,
        noSuccessMessage :      String,
    ) {
        this.doAdded(
            friendId,
            _state.value.usersList,
            getUpdatedList = { updatedList ->
                setEventNone()
                _state.update { it.copy(usersList = updatedList) }
            },
            showSuccessToast = { },
            revertChangeOnError = { old ->
                _state.update { it.copy(usersList = old) }
            },
            actionsBlocked = { viewModelScope.launch { sendError(actionBlockedString) } },
            actionsOnOtherError = {
                viewModelScope.launch {
                    sendError(it)
                }
            }
        )


    }

    /**
     * Uses the same callback wiring as doAcceptRequest; userId and the current usersList snapshot
     * are what reach the delegate.
     */
    override fun doCancelRequest(
        userId : String,
        row : UserRow?,
        request : String,
        message : String,
        noSuccessMessage : String,
    ) {


        this.doCancelRequest(
            userId,
            _state.value.usersList,
            getUpdatedList = { updatedList ->
                setEventNone()
                _state.update { it.copy(usersList = updatedList) }
            },
            showSuccessToast = { },
            revertChangeOnError = { old ->
                _state.update { it.copy(usersList = old) }
            },
            actionsBlocked = { viewModelScope.launch { sendError(actionBlockedString) } },
            actionsOnOtherError = {
                viewModelScope.launch {
                    sendError(it)
                }
            }
        )
    }

    /**
     * Uses the same callback wiring as doAcceptRequest, passing userId with the current usersList
     * snapshot.
     */
    override fun doDeclineRequest(
        userId : String,
        requestId : String,
        row : UserRow?,
        message : String,
        noSuccessMessage : String,
    ) {

        this.doDeclineRequest(
            userId,
            _state.value.usersList,
            getUpdatedList = { updatedList ->
                setEventNone()
                _state.update { it.copy(usersList = updatedList) }
            },
            showSuccessToast = { },
            revertChangeOnError = { old ->
                _state.update { it.copy(usersList = old) }
            },
            actionsBlocked = { viewModelScope.launch { sendError(actionBlockedString) } },
            actionsOnOtherError = {
                viewModelScope.launch {
                    sendError(it)
                }
            }
        )
    }

    /**
     * Uses the same callback wiring as doAcceptRequest. Only userId and the current usersList
     * snapshot reach the delegate.
     */
    override fun doUnFriend(userId : String, requestId : String, message : String) {
        this.doUnFriend(
            userId,
            _state.value.usersList,
            getUpdatedList = { updatedList ->
                setEventNone()
                _state.update { it.copy(usersList = updatedList) }
            },
            showSuccessToast = { },
            revertChangeOnError = { old ->
                _state.update { it.copy(usersList = old) }
            },
            actionsBlocked = { viewModelScope.launch { sendError(actionBlockedString) } },
            actionsOnOtherError = {
                viewModelScope.launch {
                    sendError(it)
                }
            }
        )
    }
}
