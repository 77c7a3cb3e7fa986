/*
 * Runs a friend-suggestions screen: it loads pages of suggested users through a use case, converts
 * each result to a UserRow and keeps them, with switch flags and a single pending event, in one
 * ViewState that the UI reads. UI intents enter through onEvent, which the EventsHandler hands to
 * private handlers that either set an event for the screen or make a request through httpCall and
 * then rewrite the list. Follow and friend-request work goes to injected delegations bound to
 * viewModelScope in init. On success, these paths mark the suggestions cache invalid and, when
 * more than one social list is open, copy the change into SessionSocialRequests.
 */
package com.selvatec.android.ui.friendSuggestions

import android.app.Activity
import androidx.lifecycle.viewModelScope
import com.selvatec.android.app.commonUseCases.cacheKeyUseCase.DeleteCacheScreenItemUseCase
import com.selvatec.android.app.commonUseCases.friendSuggestionUseCase.FetchSuggestedFriendsUseCase
import com.selvatec.android.app.commonUseCases.myProfileUseCases.SaveProfileUseCase
import com.selvatec.android.app.db.entities.userProfile.UserProfile
import com.selvatec.android.app.delegations.GetProfileImpl
import com.selvatec.android.app.delegations.addPendingUnFriendCancelDelegation.AddDeclineAcceptCancelDelegationImpl
import com.selvatec.android.app.delegations.addPendingUnFriendCancelDelegation.IAddDeclineAcceptCancel
import com.selvatec.android.app.delegations.followUnFollowDelegation.FollowUnFollowDelegationImpl
import com.selvatec.android.app.delegations.followUnFollowDelegation.IFollowUnFollowDelegation
import com.selvatec.android.app.repositories.meProfile.IGetProfile
import com.selvatec.android.app.sharedPreferences.cache.IPreferencesCacheInteractor
import com.selvatec.android.app.sharedPreferences.requestPreferences.RequestsCachePreferences
import com.selvatec.android.commonEnums.StickyBannerStatus
import com.selvatec.android.data.ContactSuggestionsPreferenceDto
import com.selvatec.android.data.ContactSyncingPreferenceDto
import com.selvatec.android.data.DismissedSuggestedProfileDto
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.SuggestedFriendListResponse
import com.selvatec.android.data.SuggestedFriendResult
import com.selvatec.android.data.domain.SwitchPicked
import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.extension.httpCall
import com.selvatec.android.extension.nullable
import com.selvatec.android.inAppSession.SessionSocialRequests
import com.selvatec.android.network.utils.Resource
import com.selvatec.android.ui.components.topToast.ErrorToastDelegation.ErrorStringToastImpl
import com.selvatec.android.ui.components.topToast.ErrorToastDelegation.IErrorToastDelegation
import com.selvatec.android.ui.friendSuggestions.useCases.DismissSuggestedUserUseCase
import com.selvatec.android.ui.friendSuggestions.useCases.SetContactSuggestionsPreferenceUseCase
import com.selvatec.android.ui.friendSuggestions.useCases.SetContactSyncingPreferenceUseCase
import com.selvatec.android.ui.social.GenericListViewModel
import com.selvatec.android.ui.social.IBottomSheetCaller
import com.selvatec.android.utils.EventsHandler
import com.selvatec.android.utils.PermissionUtils
import com.selvatec.android.utils.ViewState
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * Interface members not declared here, such as follow, unfollow, the five-argument request
 * overloads and sendError, come from the objects named after `by`. actionBlockedString is the text
 * passed to sendError whenever a delegation reports an action as blocked.
 */
class FriendsSuggestionViewModel(
    private val getProfileImpl: GetProfileImpl,
    val saveProfileUseCase: SaveProfileUseCase,
    val fetchSuggestedFriendsUseCase: FetchSuggestedFriendsUseCase,
    internal val setNewContactSyncingPreference: SetContactSyncingPreferenceUseCase,
    internal val setNewContactSuggestionsPreference: SetContactSuggestionsPreferenceUseCase,
    internal val dismissUserUseCase: DismissSuggestedUserUseCase,
    private val followDelegationImpl: FollowUnFollowDelegationImpl,
    private val addDeclineAcceptCancelDelegationImpl: AddDeclineAcceptCancelDelegationImpl,
    internal val deleteCacheUseCase: DeleteCacheScreenItemUseCase,
    internal val requestsCachePreferences: RequestsCachePreferences,
    val preferencesCache: IPreferencesCacheInteractor,
    internal val actionBlockedString: String = ""
) : GenericListViewModel<SuggestedFriendResult>(),
    IGetProfile by getProfileImpl,
    IBottomSheetCaller,
    IErrorToastDelegation<String> by ErrorStringToastImpl(),
    IAddDeclineAcceptCancel by addDeclineAcceptCancelDelegationImpl,
    IFollowUnFollowDelegation by followDelegationImpl {

    /**
     * Every write goes through updateState with copy, so any field a call does not name keeps its
     * current value.
     */
    val state = ViewState(FriendsSuggestionState())
    /**
     * Built when the object is constructed, so the handlers are registered before any onEvent
     * call.
     */
    private val eventHandler = EventsHandler { friendSuggestion(this) }

    /**
     * Reloads from the first page so the response replaces the list instead of being appended to
     * it.
     */
    fun refreshSuggested() {
        currentPage = 0
        preferencesCache.invalidateCacheFriendSuggestions()
        loadItems()
    }

    /**
     * Runs after state and eventHandler are initialised because Kotlin runs initialisers in
     * declaration order. Moving this block above them would make loadItems touch an uninitialised
     * state.
     */
    init {
        loadItems()
        // bind the delegations to this view model's scope
        addDeclineAcceptCancelDelegationImpl.invoke(viewModelScope)
        getProfileImpl.invoke(viewModelScope) {}
        followDelegationImpl.invoke(viewModelScope)
    }

    /**
     * Starts a fetch of currentPage. loading becomes false only in fetchSuggestionSuccess, and
     * only when the response carries data.
     */
    override fun loadItems() {
        loading.postValue(true)
        // Each load clears noNotificationsState and sets eventNone. setNoNotificationsState is the
        // other writer of both flags.
        state.updateState { it.copy(uiEventName = FriendsSuggestionsUIEvents.None, noNotifications = false) }
        setEventNone()
        httpCall(
            exceptionHandling = {
                loading.postValue(false)
                state.updateState { it.copy(uiEventName = FriendsSuggestionsUIEvents.Error) }
            },
            httpCall = { fetchSuggestedFriends() },
            actions = {
            }
        )
    }

    /**
     * Registers one lambda per event class. Inside each lambda `it` has that class's type, which
     * gives access to id, positionId or prefer.
     */
    private fun friendSuggestion(handler: EventsHandler) {
        handler.set(FriendsSuggestionsEvents.FollowedUser::class) {
            followAUser(it.id, it.positionId)
        }
        handler.set(FriendsSuggestionsEvents.DismissedUser::class) {
            dismissUser(it.id, it.positionId)
        }
        handler.set(FriendsSuggestionsEvents.ChangeContactSyncingPrefer::class) {
            changeNewContactSyncingPreference(it.prefer)
        }
        handler.set(FriendsSuggestionsEvents.ChangeContactsSuggestions::class) {
            changeContactSuggestionsPreference(it.prefer)
        }
        handler.set(FriendsSuggestionsEvents.GoToProfile::class) {
            goToProfile(it.id)
        }
        handler.set(FriendsSuggestionsEvents.OnBackPressed::class) {
            goBack()
        }
        handler.set(FriendsSuggestionsEvents.GoSettings::class) {
            goSettings()
        }
    }

    /**
     * Deletes the cached screen items only when the invalidation flag is set or the caller asks
     * for NetworkPolicy.Network. Otherwise it does nothing.
     */
    fun deleteDataFromCacheScreenTable(networkPolicy: NetworkPolicy) {
        if (preferencesCache.invalidateFriendSuggestions == true || networkPolicy == NetworkPolicy.Network) {
            viewModelScope.launch(Dispatchers.Default) {
                // The flow is cold, so the empty collect is what actually runs deleteCacheUseCase.
                // The catch keeps a failed delete from cancelling the launched coroutine.
                flow { emit(deleteCacheUseCase("FriendSuggestion")) }
                    .catch {
                        // suppress errors
                    }
                    .collect { }
            }
        }
    }

    /**
     * Does nothing when resource.data is null, so the list and the loading flag stay as they were.
     */
    fun fetchSuggestionSuccess(
        resource: Resource<SuggestedFriendListResponse>
    ) {
        // The inner `resource` shadows the parameter: it is the SuggestedFriendListResponse, and
        // its data is the page of SuggestedFriendResult.
        resource.data?.let { resource ->
            if (preferencesCache.invalidateFriendSuggestions == true) {
                // Clears the flag once fresh data arrives, so later cache checks that depend on it
                // stop acting until something marks the cache invalid again.
                preferencesCache.invalidateFriendSuggestions = false
            }
            val mData = resource.data
            // pages and totalItems come from each response and are kept for the base list view
            // model.
            setPages(resource.pages)
            // For example, page 0 with 10 rows sets the list to those 10 rows. Page 1 with 10 more
            // takes the else branch and grows it to 20.
            if (currentPage == 0) {
                setEventNone()
                state.updateState { it.copy(contactsList = mData.map { row -> row.convertToUserRow() }.toMutableList()) }
            } else {
                var list = state.getStateCurrentValue().contactsList.toMutableList()
                // Appends the converted rows to a mutable copy of the current list, and only when
                // the page is not empty. An empty page writes the list back unchanged.
                if (resource.data != list && mData.isNotEmpty()) list.addAll(resource.data.map { it.convertToUserRow() })
                state.updateState { it.copy(contactsList = list) }
            }
            totalItems.postValue(resource.total)
            loading.postValue(false)
        }
    }

    // Get my profile and update
    fun saveProfile(networkProfile: UserProfile, actions: () -> Unit) {
        // Saves only when a profile is already loaded. actions runs after saveProfileUseCase
        // returns, so an exception from the save skips actions.
        viewModelScope.launch(Dispatchers.Default) {
            _myProfile.value.data?.let {
                flow { emit(saveProfileUseCase(networkProfile)) }
                    .collectLatest { actions() }
            }
        }
    }

    /**
     * Resets the one-shot event so the screen does not act again on one it already handled.
     */
    private fun setEventNone() {
        state.updateState { it.copy(uiEventName = FriendsSuggestionsUIEvents.None) }
    }

    /**
     * Clears the event before setting the new one. Two taps on the same profile then show up as
     * two separate changes from null to GoToProfile, not one value written twice.
     */
    private fun goToProfile(id: String) {
        setEventNone()
        state.updateState {
            it.copy(
                uiEventName = FriendsSuggestionsUIEvents.GoToProfile,
                fromInfluencerId = id
            )
        }
    }

    /**
     * Unlike goToProfile, goBack and goSettings overwrite the event directly without clearing it
     * first.
     */
    private fun goBack() {
        state.updateState {
            it.copy(
                uiEventName = FriendsSuggestionsUIEvents.GoBack
            )
        }
    }

    private fun goSettings() {
        state.updateState { it.copy(uiEventName = FriendsSuggestionsUIEvents.GoToNotificationsSettings) }
    }

    /**
     * Updates the switch before the request is made, so the UI shows the choice at once, and the
     * banner status once the request succeeds. Only a string equal to SwitchPicked.Enabled.value counts as on. Any other
     * value gives StickyBannerStatus.Showing and an unchecked switch.
     */
    private fun changeNewContactSyncingPreference(preference: String) {
        val wasChecked = state.getStateCurrentValue().contactsSyncIsChecked
        setContactsSyncingIsChecked(isChecked = preference == SwitchPicked.Enabled.value)
        httpCall(
            exceptionHandling = {
                setContactsSyncingIsChecked(isChecked = wasChecked)
                state.updateState { it.copy(uiEventName = FriendsSuggestionsUIEvents.Error) }
            },
            httpCall = {
                setNewContactSyncingPreference(
                    ContactSyncingPreferenceDto(preference)
                )
            },
            actions = {
                requestsCachePreferences.setStickyBannerStatus(
                    if (preference == SwitchPicked.Enabled.value) StickyBannerStatus.PermissionGranted else StickyBannerStatus.Showing
                )
                state.updateState { it.copy(uiEventName = FriendsSuggestionsUIEvents.ChangeContactSyncingSuccess) }
            }
        )
    }

    /**
     * Same order as the syncing switch: the local flag is set first, then the preference is sent,
     * with no sticky-banner change here.
     */
    private fun changeContactSuggestionsPreference(preference: String) {
        val wasChecked = state.getStateCurrentValue().contactSuggestionsIsChecked
        setContactSuggestionsIsChecked(isChecked = preference == SwitchPicked.Enabled.value)
        httpCall(
            exceptionHandling = {
                setContactSuggestionsIsChecked(isChecked = wasChecked)
                state.updateState { it.copy(uiEventName = FriendsSuggestionsUIEvents.Error) }
            },
            httpCall = {
                setNewContactSuggestionsPreference(
                    ContactSuggestionsPreferenceDto(preference)
                )
            },
            actions = {

            }
        )
    }

    /**
     * After a successful dismiss, the whole list reloads from page 0 through refreshSuggested, so
     * the dismissed user disappears through the refetch rather than a local removal.
     */
    fun dismissUser(suggestionId: String, positionId: Int) {
        setEventNone()
        httpCall(
            exceptionHandling = {},
            httpCall = {
                dismissUserUseCase(DismissedSuggestedProfileDto(suggestionId))
            },
            actions = {
                refreshSuggested()
            }
        )
    }

    fun setOnlyNewNotificationsState() {
        state.updateState { it.copy(noNotifications = false, onlyNewNotifications = true) }
    }

    /**
     * noNotifications takes the caller's value here and the pending event is cleared, while
     * loadItems always sets noNotifications back to false.
     */
    fun setNoNotificationsState(isOnNotificationsPage: Boolean) {
        state.updateState { it.copy(noNotifications = isOnNotificationsPage, uiEventName = FriendsSuggestionsUIEvents.None) }
    }

    fun setContactsSyncingIsChecked(isChecked: Boolean) {
        state.updateState { it.copy(contactsSyncIsChecked = isChecked) }
    }

    fun setContactSuggestionsIsChecked(isChecked: Boolean) {
        state.updateState { it.copy(contactSuggestionsIsChecked = isChecked) }
    }

    fun setContactSuggestionsHaveAppearedAtLeastOnce() {
        state.updateState { it.copy(contactSuggestionsHaveAppearedAtLeastOnce = true) }
    }

    /**
     * The only public entry for FriendsSuggestionsEvents, which reach the handlers registered in
     * friendSuggestion.
     */
    fun onEvent(event: FriendsSuggestionsEvents) {
        eventHandler.handleEvent(event)
    }

    override fun doAcceptRequest(
        userId: String,
        user: UserRow?,
        requestId: String,
        message: String,
        noSuccessMessage: String
    ) {
        // The unqualified call with named arguments goes to the delegation's overload. That
        // overload receives the current list and reports back through getUpdatedList on success,
        // revertChangeOnError with the old list on failure, actionsBlocked, or actionsOnOtherError
        // with a message.
        doAcceptRequest(
            userId = userId,
            originalList = state.getStateCurrentValue().contactsList,
            getUpdatedList = { updatedList ->
                preferencesCache.invalidateCacheFriendSuggestions()
                if (SessionSocialRequests.isThereMoreThanOneSocialList())
                    SessionSocialRequests.acceptRequestUser(userId, user)
                setEventNone()
                state.updateState {
                    it.copy(
                        contactsList = updatedList
                    )
                }
            },
            showSuccessToast = {},
            revertChangeOnError = { old -> state.updateState { it.copy(contactsList = old) } },
            actionsBlocked = { viewModelScope.launch { sendError(actionBlockedString) } },
            actionsOnOtherError = { error -> viewModelScope.launch { sendError(error) } }
        )
    }

    /**
     * Same shape as doAcceptRequest, but the session is updated through addUser and the delegation
     * receives friendId as userId.
     */
    override fun doAdded(
        friendId: String,
        user: UserRow?,
        position: Int,
        noSuccessMessage: String
    ) {
        doAdded(
            userId = friendId,
            originalList = state.getStateCurrentValue().contactsList,
            getUpdatedList = { updatedList ->
                preferencesCache.invalidateCacheFriendSuggestions()
                if (SessionSocialRequests.isThereMoreThanOneSocialList())
                    SessionSocialRequests.addUser(friendId, user)
                setEventNone()
                state.updateState {
                    it.copy(
                        contactsList = updatedList
                    )
                }
            },
            showSuccessToast = {},
            revertChangeOnError = { old -> state.updateState { it.copy(contactsList = old) } },
            actionsBlocked = { viewModelScope.launch { sendError(actionBlockedString) } },
            actionsOnOtherError = { error -> viewModelScope.launch { sendError(error) } }
        )
    }

    /**
     * Cancels a sent request. The session entry is set through notFriendRequestUser, the same call
     * that doUnFriend and doDeclineRequest use.
     */
    override fun doCancelRequest(
        userId: String,
        user: UserRow?,
        requestId: String,
        message: String,
        noSuccessMessage: String
    ) {
        doCancelRequest(
            userId = userId,
            originalList = state.getStateCurrentValue().contactsList,
            getUpdatedList = { updatedList ->
                preferencesCache.invalidateCacheFriendSuggestions()
                if (SessionSocialRequests.isThereMoreThanOneSocialList())
                    SessionSocialRequests.notFriendRequestUser(userId)
                setEventNone()
                state.updateState {
                    it.copy(
                        contactsList = updatedList
                    )
                }
            },
            showSuccessToast = {},
            revertChangeOnError = { old -> state.updateState { it.copy(contactsList = old) } },
            actionsBlocked = { viewModelScope.launch { sendError(actionBlockedString) } },
            actionsOnOtherError = { error -> viewModelScope.launch { sendError(error) } }
        )
    }

    /**
     * Parameter order differs from doAcceptRequest, with requestId before user. Unlike the other
     * overrides, its success path does not clear the pending event.
     */
    override fun doDeclineRequest(
        userId: String,
        requestId: String,
        user: UserRow?,
        message: String,
        noSuccessMessage: String
    ) {
        doDeclineRequest(
            userId = userId,
            originalList = state.getStateCurrentValue().contactsList,
            getUpdatedList = { updatedList ->
                preferencesCache.invalidateCacheFriendSuggestions()
                if (SessionSocialRequests.isThereMoreThanOneSocialList())
                    SessionSocialRequests.notFriendRequestUser(userId)
                state.updateState {
                    it.copy(
                        contactsList = updatedList
                    )
                }
            },
            showSuccessToast = {},
            revertChangeOnError = { old -> state.updateState { it.copy(contactsList = old) } },
            actionsBlocked = { viewModelScope.launch { sendError(actionBlockedString) } },
            actionsOnOtherError = { error -> viewModelScope.launch { sendError(error) } }
        )
    }

    /**
     * Follows the same optimistic pattern: the delegation swaps in updatedList on success and
     * restores the original list on error.
     */
    override fun doUnFriend(
        userId: String,
        requestId: String,
        message: String
    ) {
        doUnFriend(
            userId = userId,
            originalList = state.getStateCurrentValue().contactsList,
            getUpdatedList = { updatedList ->
                preferencesCache.invalidateCacheFriendSuggestions()
                if (SessionSocialRequests.isThereMoreThanOneSocialList())
                    SessionSocialRequests.notFriendRequestUser(userId)
                setEventNone()
                state.updateState {
                    it.copy(
                        contactsList = updatedList
                    )
                }
            },
            showSuccessToast = {},
            revertChangeOnError = { old -> state.updateState { it.copy(contactsList = old) } },
            actionsBlocked = { viewModelScope.launch { sendError(actionBlockedString) } },
            actionsOnOtherError = { error -> viewModelScope.launch { sendError(error) } }
        )
    }

    /**
     * Applies the status changes recorded in SessionSocialRequests to the current list and stores
     * the result. This is the read side of the writes the request and follow callbacks make when
     * several social lists are open.
     */
    fun checkIfChangeStatusRequest() {
        val contactsList = SessionSocialRequests.updateList(state.getStateCurrentValue().contactsList)
        state.updateState {
            it.copy(
                contactsList = contactsList.filterNotNull()
            )
        }
    }

    /**
     * Inside apply, `this` is the Boolean from isNullOrEmpty. A missing profile or an empty
     * username runs toastAction, and only a non-empty username runs actions.
     */
    override fun canIDoActions(toastAction: () -> Unit, actions: () -> Unit) {
        myProfile
            .value
            .data
            ?.username
            .isNullOrEmpty()
            .apply {
                when {
                    this -> toastAction()
                    else -> actions()
                }
            }
    }

    /**
     * On success, marks both the suggestion and creator caches invalid and writes a fresh copy of
     * the current list. No row is changed here, unlike followAUser, which sets isFollowing. If the
     * failure is classed as blocked, an unfollow reverses the follow. Any other failure, or a
     * failed reversal, sets FollowToastError.
     */
    fun followUser(id: String) {
        follow(id = id, onSuccess = {
            preferencesCache.invalidateCacheFriendSuggestions()
            preferencesCache.invalidateCacheSuggestedCreators()
            if (SessionSocialRequests.isThereMoreThanOneSocialList()) SessionSocialRequests.followRequest(id)
            setEventNone()
            val mutableSuggested = state.getStateCurrentValue().contactsList.toMutableList()
            state.updateState {
                it.copy(
                    contactsList = mutableSuggested
                )
            }
        },
            onFailure = { error ->
                actionBlockHandling(
                    id = id.nullable(),
                    it = error,
                    actionBlocked = {
                        unfollow(id = id, onSuccess = {
                            preferencesCache.invalidateCacheFriendSuggestions()
                            if (SessionSocialRequests.isThereMoreThanOneSocialList()) SessionSocialRequests.unfollowRequest(id)
                            setEventNone()
                            val mutableSuggested = state.getStateCurrentValue().contactsList.toMutableList()
                            state.updateState {
                                it.copy(
                                    contactsList = mutableSuggested
                                )
                            }
                        },
                            onFailure = {
                                state.updateState { it.copy(uiEventName = FriendsSuggestionsUIEvents.Error) }
                            })
                    },
                    actionOtherError = { state.updateState { it.copy(uiEventName = FriendsSuggestionsUIEvents.Error) } }
                )
            })
    }

    /**
     * Mirror of followUser. A blocked unfollow is reversed with follow, and only the suggestions
     * cache is marked invalid on success.
     */
    fun unfollowUser(id: String) {
        unfollow(id = id, onSuccess = {
            preferencesCache.invalidateCacheFriendSuggestions()
            if (SessionSocialRequests.isThereMoreThanOneSocialList()) SessionSocialRequests.unfollowRequest(id)
            setEventNone()
            val mutableSuggested = state.getStateCurrentValue().contactsList.toMutableList()
            state.updateState {
                it.copy(
                    contactsList = mutableSuggested
                )
            }
        },
            onFailure = { error ->
                actionBlockHandling(
                    id = id.nullable(),
                    it = error,
                    actionBlocked = {
                        follow(id = id, onSuccess = {
                            preferencesCache.invalidateCacheFriendSuggestions()
                            if (SessionSocialRequests.isThereMoreThanOneSocialList()) SessionSocialRequests.followRequest(id)
                            setEventNone()
                            val mutableSuggested = state.getStateCurrentValue().contactsList.toMutableList()
                            state.updateState {
                                it.copy(
                                    contactsList = mutableSuggested
                                )
                            }
                        },
                            onFailure = {
                                state.updateState { it.copy(uiEventName = FriendsSuggestionsUIEvents.Error) }
                            })
                    },
                    actionOtherError = { state.updateState { it.copy(uiEventName = FriendsSuggestionsUIEvents.Error) } }
                )
            })
    }

    // Returns the contacts list with the item at the given position replaced by update's result
    internal fun copyAndUpdateItems(position: Int, update: (UserRow) -> UserRow): List<UserRow> =
        state.getStateCurrentValue().contactsList
            .mapIndexed { index, suggestionItem ->
                if (index == position)
                    // Only the row whose index equals position is passed through update. For a
                    // 4-row list and position 2, rows 0, 1 and 3 are returned as they are. A
                    // position outside 0..3 returns an unchanged copy.
                    update(suggestionItem)
                else
                    suggestionItem
            }

    /**
     * Handles the FollowedUser event. On success it sets isFollowing at positionId, so positionId
     * must still be that user's index in contactsList when the callback runs. A blocked failure
     * undoes the follow through unfollow.
     */
    private fun followAUser(id: String, positionId: Int) {
        follow(id = id, onSuccess = {
            preferencesCache.invalidateCacheFriendSuggestions()
            preferencesCache.invalidateCacheSuggestedCreators()
            if (SessionSocialRequests.isThereMoreThanOneSocialList()) SessionSocialRequests.followRequest(id)
            setEventNone()
            state.updateState {
                it.copy(
                    contactsList = copyAndUpdateItems(positionId) { row ->
                        row.copy(
                            amIfollowing = true
                        )
                    }
                )
            }
        },
            onFailure = { error ->
                actionBlockHandling(
                    id = id,
                    it = error,
                    actionBlocked = {
                        unfollow(id = id, onSuccess = {
                            preferencesCache.invalidateCacheFriendSuggestions()
                            if (SessionSocialRequests.isThereMoreThanOneSocialList()) SessionSocialRequests.unfollowRequest(id)
                            setEventNone()
                            val mutableSuggested = state.getStateCurrentValue().contactsList.toMutableList()
                            state.updateState {
                                it.copy(
                                    contactsList = mutableSuggested
                                )
                            }
                        },
                            onFailure = {
                                state.updateState { it.copy(uiEventName = FriendsSuggestionsUIEvents.Error) }
                            })
                    },
                    actionOtherError = { state.updateState { it.copy(uiEventName = FriendsSuggestionsUIEvents.Error) } }
                )
            })
    }

    /**
     * True only when a loaded profile has contactSyncingPreference set to true and the
     * read-contacts permission is granted. If no profile is loaded, it returns false.
     */
    fun contactSyncIsOn(activity: Activity): Boolean {
        return _myProfile.value.data?.contactSyncingPreference == true &&
            PermissionUtils.isReadContactsPermissionsGranted(
                WeakReference(activity)
            )
    }

    // The form the handlers call: a failure of httpCall goes to exceptionHandling, its result to actions.
    private fun <T> httpCall(exceptionHandling: (Throwable) -> Unit, httpCall: suspend () -> T, actions: (T) -> Unit) =
        this.httpCall(actions = { runCatching { httpCall() }.fold(actions, exceptionHandling) })
}
