/*
 * Backs a communication-preferences settings screen with one ViewState of CommSettingsState, where
 * each editable preference has a current value and an "initial" copy taken when data loads.
 * setInitialState and setInitialStateInAppAndPushPreferences fill both copies. The update methods
 * change only the current value and set a snack event. checkIfChangesExistInSettings compares the
 * two copies to switch the save action on, and saveCommSettings sends everything in one use case
 * call. The push master switch is sent at once by updatePushSelection and written into the stored
 * profile. Muted users are loaded in pages of twenty from network or cache, and unmuting removes
 * the row before the request runs.
 */
package com.mirerio.settings.communicationPreferences

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.mirerio.settings.communicationPreferences.domain.BrandVideosPreferenceBeEnum
import com.mirerio.settings.communicationPreferences.domain.DomainCommPreference
import com.mirerio.settings.communicationPreferences.domain.PushAndInappNotificationPreference
import com.mirerio.settings.communicationPreferences.domain.WhoCanMentionBEEnum
import com.mirerio.settings.communicationPreferences.domain.toBrandVideosPreferenceBeEnum
import com.mirerio.settings.communicationPreferences.domain.toDomainListInAppCommPreference
import com.mirerio.settings.communicationPreferences.domain.toDomainListInterestCommPreference
import com.mirerio.settings.communicationPreferences.domain.toDomainListPushCommPreference
import com.mirerio.settings.communicationPreferences.domain.toListOfIds
import com.mirerio.settings.communicationPreferences.domain.toWhoCanMentionBEEnum
import com.mirerio.settings.communicationPreferences.useCase.ChangeCommsPreferUseCase
import com.mirerio.settings.communicationPreferences.useCase.GetMutedCitizensUseCase
import com.mirerio.settings.communicationPreferences.useCase.SaveAllCommsPreferencesUseCase
import com.selvatec.android.app.commonUseCases.cacheKeyUseCase.DeleteCacheScreenItemUseCase
import com.selvatec.android.app.commonUseCases.myProfileUseCases.SaveProfileUseCase
import com.selvatec.android.app.commonUseCases.pushAndInappPreferencesUseCase.SavePushAndInAppPreferencesUseCase
import com.selvatec.android.app.db.entities.userProfile.PushAndInAppPreferencesProfile
import com.selvatec.android.app.db.entities.userProfile.UserProfile
import com.selvatec.android.app.delegations.GetProfileImpl
import com.selvatec.android.app.delegations.muteUnmuteDelegation.IMuteUnmuteDelegation
import com.selvatec.android.app.delegations.muteUnmuteDelegation.MuteUnmuteDelegationImpl
import com.selvatec.android.app.repositories.meProfile.IGetProfile
import com.selvatec.android.app.sharedPreferences.cache.IPreferencesCacheInteractor
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.CitizenSettingsResponse
import com.selvatec.android.data.CommunicationsPreferencesDto
import com.selvatec.android.data.InAppNotificationsSettingsDto
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.PushNotificationsSettingsDto
import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.utils.ViewState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Profile reading and mute/unmute behaviour come from the two delegates through interface
 * delegation, so their members are used here as if they were the class's own.
 */
class CommsPreferencesViewModel(
    private val getProfileImpl: GetProfileImpl,
    internal val saveProfileUseCase: SaveProfileUseCase,
    private val changeCommsPreferUseCase: ChangeCommsPreferUseCase,
    internal val saveAllCommsPreferencesUseCase: SaveAllCommsPreferencesUseCase,
    internal val savePushAndInAppPreferUseCase: SavePushAndInAppPreferencesUseCase,
    private val getMutedCitizensUseCase: GetMutedCitizensUseCase,
    private val muteUnmuteDelegation: MuteUnmuteDelegationImpl,
    internal val deleteCacheKeyItemUseCase: DeleteCacheScreenItemUseCase,
    internal val preferencesCache: IPreferencesCacheInteractor,
) : ViewModel(), IGetProfile by getProfileImpl, IMuteUnmuteDelegation by muteUnmuteDelegation {
    /**
     * Upper bound for paging muted users: onScrolledToEndMutedCitizens loads only while the page
     * counter stays below it, and onRefresh resets it to zero.
     */
    internal var pages = 0

    init {
        // Both delegates get viewModelScope, so their work is cancelled when the ViewModel is
        // cleared.
        getProfileImpl.invoke(viewModelScope) {}
        muteUnmuteDelegation.invoke(viewModelScope)
    }

    /**
     * Page size for muted users, used both as the request limit and to turn a page counter into an
     * offset.
     */
    private val ITEM_INCREMENT = 20

    /**
     * Offset sent with the next muted-users request; always ITEM_INCREMENT times
     * mutedCitizensPages, or zero after a refresh.
     */
    var offset_mutedCitizens = 0
    private var mutedCitizensPages = 0

    /**
     * Single state holder for the screen; every method reads stateCurrentValue and writes through
     * updateState with a copy.
     */
    val uiState: ViewState<CommSettingsState> = ViewState(CommSettingsState())



    /**
     * pushNotificationsEnabled is not compared here because updatePushSelection sends it right
     * away, so only the batched preferences decide whether saving is offered.
     */
    fun checkIfChangesExistInSettings() {
        setSaveActive(
            changedBrandVideosPreference()
                    ||
                    changedEmailPreference()
                    ||
                    changedListPushPreference()
                    ||
                    changedListInAppPreference()
                    ||
                    changedListInterestPreference()
                    ||
                    changedWhoCanMentionPreference()
        )

    }

    /**
     * Each changed… check compares a current value with its initial snapshot. For the lists this
     * is a List equality check, so toggling an entry on and back off counts as unchanged again.
     */
    internal fun changedBrandVideosPreference() =
        uiState.stateCurrentValue.initialBrandVideosPreference != uiState.stateCurrentValue.brandVideosPreference

    internal fun changedEmailPreference() =
        uiState.stateCurrentValue.initialEmailPreferenceEnabled != uiState.stateCurrentValue.emailPreferenceEnabled

    internal fun changedListInAppPreference() =
        uiState.stateCurrentValue.initialListInAppPreferences != uiState.stateCurrentValue.listInAppPreferences

    internal fun changedListInterestPreference() =
        uiState.stateCurrentValue.initialListInterestPreferences != uiState.stateCurrentValue.listInterestPreferences

    internal fun changedListPushPreference() =
        uiState.stateCurrentValue.initialListPushPreferences != uiState.stateCurrentValue.listPushPreferences

    internal fun changedWhoCanMentionPreference() =
        uiState.stateCurrentValue.initialWhoCanMentionPreference != uiState.stateCurrentValue.whoCanMentionPreference

    /**
     * Builds the server settings object from the ordered domain lists. It needs at least four
     * in-app entries and five push entries, or the indexing throws.
     */
    internal fun convertPushAndInAppListsToCitizenSettingsDTO(
        listPushPreferences: List<DomainCommPreference>,
        listInAppPreferences: List<DomainCommPreference>
    ): CitizenSettingsResponse {
        // Maps a domain toggle to the Enabled/Disabled enum; its name is what the DTO fields hold.
        fun toResponseEnum(preference: DomainCommPreference) =
            if (preference.isEnabled) PushAndInappNotificationPreference.Enabled
            else PushAndInappNotificationPreference.Disabled

        // The DTO constructors take the list entries in a different order than the lists hold them
        return CitizenSettingsResponse(
            InAppNotificationsSettingsDto(
                toResponseEnum(listInAppPreferences[1]).name,
                toResponseEnum(listInAppPreferences[2]).name,
                toResponseEnum(listInAppPreferences[0]).name,
                toResponseEnum(listInAppPreferences[3]).name
            ),
            PushNotificationsSettingsDto(
                toResponseEnum(listPushPreferences[2]).name,
                toResponseEnum(listPushPreferences[3]).name,
                toResponseEnum(listPushPreferences[1]).name,
                toResponseEnum(listPushPreferences[4]).name,
                toResponseEnum(listPushPreferences[0]).name
            )
        )
    }

    /**
     * Every argument defaults to the current state, so callers pass only what they want to
     * override.
     */
    fun saveCommSettings(
        emailPreferenceEnabled: Boolean = uiState.stateCurrentValue.emailPreferenceEnabled,
        pushNotificationsEnabled: Boolean = uiState.stateCurrentValue.pushNotificationsEnabled,
        brandVideosPreference: BrandVideosPreferenceBeEnum = uiState.stateCurrentValue.brandVideosPreference,
        whoCanMentionPreference: WhoCanMentionBEEnum = uiState.stateCurrentValue.whoCanMentionPreference,
        listPushPreferences: List<DomainCommPreference> = uiState.stateCurrentValue.listPushPreferences,
        listInAppPreferences: List<DomainCommPreference> = uiState.stateCurrentValue.listInAppPreferences,
        listInterestPreferences: List<DomainCommPreference> = uiState.stateCurrentValue.listInterestPreferences,
    ) {

        // Runs on the default dispatcher so that building the DTO and calling the use case stay
        // off the main thread.
        viewModelScope.launch(Dispatchers.Default) {
            // Only enabled channels are added: email on and push off gives ["email"], and both
            // off gives an empty list rather than null.
            val communicationPreference = mutableListOf<String>().apply {
                if (emailPreferenceEnabled) {
                    add("email")
                }
                if (pushNotificationsEnabled) {
                    add("push_notifications")
                }
            }

            // A change to any of these three sets the single flag passed first to the use case.
            val brandVideosPreferenceChange = changedBrandVideosPreference() ||
                    changedEmailPreference() ||
                    changedListInterestPreference()

            // Push and in-app changes share one flag because both lists are converted together
            // into a single settings object.
            val shouldUpdatePushAndInAppPreferences = changedListPushPreference() ||
                    changedListInAppPreference()

            flow {
                emitAll(
                    saveAllCommsPreferencesUseCase(
                        brandVideosPreferenceChange,
                        shouldUpdatePushAndInAppPreferences,
                        changedWhoCanMentionPreference(),
                        communicationPreference,
                        brandVideosPreference.name,
                        listInterestPreferences.toListOfIds(),
                        convertPushAndInAppListsToCitizenSettingsDTO(listPushPreferences, listInAppPreferences),
                        whoCanMentionPreference.name
                    )
                )
            }
                .catch {
                    // On failure the state is marked failed and saveIsActive stays as it was, so
                    // the user can retry.
                    uiState.setRequestFailed()
                }
                .collect { (networkResult, localPushAndInAppPreferences, mentionPrivacyResult) ->
                    _citizenSettings.value.data?.let { citizenSettings ->
                        savePushAndInAppPreferences(
                            citizenSettings.copy(
                                citizenSettings = when {
                                    // A non-null push/in-app result stores the newly converted
                                    // lists; otherwise the cached settings are written back.
                                    localPushAndInAppPreferences != null -> convertPushAndInAppListsToCitizenSettingsDTO(
                                        listPushPreferences,
                                        listInAppPreferences
                                    )
                                    else -> citizenSettings.citizenSettings
                                }
                            )
                        ) {}
                    }

                    // Channels, interests and notification time follow networkResult, while
                    // mention privacy follows its own result.
                    _myProfile.value.data?.let { profile ->
                        saveProfile(
                            profile.copy(
                                communicationPreference = if (networkResult == null) profile.communicationPreference else communicationPreference,
                                communicationInterests = if (networkResult != null) listInterestPreferences.toListOfIds() else profile.communicationInterests,
                                notificationTimePreference = if (networkResult != null) brandVideosPreference.name else profile.notificationTimePreference,
                                mentionPrivacyPreference = if (mentionPrivacyResult != null) whoCanMentionPreference.name else profile.mentionPrivacyPreference
                            )
                        ) {
                            uiState.updateState {
                                it.copy(eventName = CommsPreferEvents.SaveCommSettings, saveIsActive = false)
                            }
                        }
                    }
                }
        }
    }

    /**
     * Saves push/in-app preferences only when _citizenSettings already holds data, then runs
     * actions after the use case returns.
     */
    internal fun savePushAndInAppPreferences(
        networkProfile: PushAndInAppPreferencesProfile,
        actions: () -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            _citizenSettings.value.data?.let {
                flow {
                    emit(savePushAndInAppPreferUseCase.invoke(networkProfile))
                }.collectLatest {
                    // collectLatest on a single-emission flow, so actions runs once, after the
                    // save call has finished.
                    actions()
                }
            }

        }
    }


    /**
     * Same pattern as savePushAndInAppPreferences but for the whole user profile. The save runs on
     * IO through flowOn and the callback runs after it.
     */
    internal fun saveProfile(networkProfile: UserProfile, actions: () -> Unit) {
        CoroutineScope(Dispatchers.Default).launch {
            // Nothing is saved while _myProfile has no data; in that case the callback never runs.
            _myProfile.value.data?.let {
                flow {
                    emit(saveProfileUseCase.invoke(networkProfile))
                }.flowOn(Dispatchers.IO)
                    .collectLatest {
                        actions()
                    }
            }
        }
    }

    /**
     * Default true lets edit handlers enable saving with a bare call.
     */
    fun setSaveActive(active: Boolean = true) {
        uiState.updateState {
            it.copy(
                saveIsActive = active
            )
        }
    }

    /**
     * Interest, email, brand-video, push and mention values are written to both the initial and current
     * slots, so none of them counts as changed right after loading.
     */
    fun setInitialState(
        userProfile: UserProfile
    ) {

        // A profile with no interests gives an empty list in both slots instead of null.
        val listInterest =
            userProfile.communicationInterests?.toDomainListInterestCommPreference()
        val emailBE = userProfile.isEmailNotificationEnabled()
        val brandVideosPrefer = userProfile.notificationTimePreference.toBrandVideosPreferenceBeEnum()
        val pushNotification = userProfile.isPushNotificationEnabled()
        val whoCanMentionEnum = userProfile.mentionPrivacyPreference.toWhoCanMentionBEEnum()
        uiState.updateState {
            it.copy(
                initialListInterestPreferences = listInterest ?: emptyList(),
                listInterestPreferences = listInterest ?: emptyList(),
                initialEmailPreferenceEnabled = emailBE,
                emailPreferenceEnabled = emailBE,
                initialBrandVideosPreference = brandVideosPrefer,
                brandVideosPreference = brandVideosPrefer,
                initialPushNotificationsEnabled = pushNotification,
                pushNotificationsEnabled = pushNotification,
                initialWhoCanMentionPreference = whoCanMentionEnum,
                whoCanMentionPreference = whoCanMentionEnum,
            )
        }
    }

    /**
     * Push and in-app lists come from a separate source from the profile. This call also clears
     * saveActive and the pending event, so it resets the dirty state after a reload.
     */
    fun setInitialStateInAppAndPushPreferences(
        mapToDomainPushInAppPrefer: PushAndInAppPreferencesProfile?
    ) {
        // Any null along the chain leaves the list empty, and saveCommSettings needs non-empty
        // lists to build its DTO.
        val listPush = mapToDomainPushInAppPrefer?.citizenSettings?.pushNotificationsSettingsDto
            ?.toDomainListPushCommPreference()

        val listInApp = mapToDomainPushInAppPrefer?.citizenSettings?.inAppNotificationsSettingsDto
            ?.toDomainListInAppCommPreference()
        uiState.updateState {
            it.copy(
                initialListPushPreferences = listPush ?: emptyList(),
                listPushPreferences = listPush ?: emptyList(),
                initialListInAppPreferences = listInApp ?: emptyList(),
                listInAppPreferences = listInApp ?: emptyList(),
                saveIsActive = false,
                eventName = CommsPreferEvents.None
            )
        }


    }

    /**
     * The edit handlers only change the current value and raise a snack event. Saving stays a
     * separate step driven by checkIfChangesExistInSettings.
     */
    fun updateEmailPreference(emailPref: Boolean) {
        uiState.updateState {
            it.copy(
                eventName = CommsPreferEvents.UpdateEmailPreference,
                emailPreferenceEnabled = emailPref
            )
        }
    }

    /**
     * The in-app, interest and push toggles all go through updatePreference, so they match entries
     * by id rather than by position.
     */
    fun updateInAppPreference(preference: DomainCommPreference, checked: Boolean) {
        uiState.updateState {
            it.copy(
                eventName = CommsPreferEvents.UpdateInAppPreference,
                listInAppPreferences = updatePreference(it.listInAppPreferences, preference, checked)
            )
        }
    }


    fun updateInterestPreference(preference: DomainCommPreference, checked: Boolean) {
        uiState.updateState {
            it.copy(
                eventName = CommsPreferEvents.UpdateInterestPreference,
                listInterestPreferences = updatePreference(
                    it.listInterestPreferences,
                    preference,
                    checked
                )
            )
        }
    }

    fun updatePushPreference(preference: DomainCommPreference, checked: Boolean) {
        uiState.updateState {
            it.copy(
                eventName = CommsPreferEvents.UpdatePushPreference,
                listPushPreferences = updatePreference(it.listPushPreferences, preference, checked)
            )
        }
    }

    /**
     * Returns a new list in which every entry whose id equals preference.id gets isEnabled =
     * checked. Example: [a:true, b:false] with b checked gives [a:true, b:true]; an unknown id
     * returns an equal copy.
     */
    private fun updatePreference(
        list: List<DomainCommPreference>,
        preference: DomainCommPreference,
        checked: Boolean
    ): List<DomainCommPreference> {

        return list.map {
            if (it.id == preference.id)
                it.copy(isEnabled = checked)
            else it
        }

    }

    /**
     * Sends the push switch to the server on its own, outside saveCommSettings. On success it
     * writes the same values into the stored profile and the UI state.
     */
    fun updatePushSelection(pushNotificationsEnabled: Boolean) {

        // A missing profile counts as disabled, so requesting false with no profile returns early
        // without a request.
        if ((_myProfile.value.data?.isPushNotificationEnabled() == true) == pushNotificationsEnabled) return
        // Going through a Set removes duplicate preference strings before "push_notifications" is
        // added or removed, so one remove call clears it.
        val communicationPreferences =
            _myProfile.value.data?.communicationPreference?.toSet()?.toMutableList()
                ?: mutableListOf()
        val userInterests =
            _myProfile.value.data?.communicationInterests?.toSet()?.toList() ?: mutableListOf()
        // Falls back to "Anytime" when the profile has no time preference, so the DTO always has a
        // value.
        val finalTimeNotificationTimes =
            _myProfile.value.data?.notificationTimePreference ?: "Anytime"

        if (pushNotificationsEnabled) {
            communicationPreferences.add("push_notifications")
        } else {
            communicationPreferences.remove("push_notifications")
        }

        // The server request is made first; the local profile save and the state update happen
        // only inside collectLatest, after a successful emission.
        viewModelScope.launch(Dispatchers.Default) {
            changeCommsPreferUseCase.invoke(
                CommunicationsPreferencesDto(
                    communicationPreferences,
                    userInterests,
                    finalTimeNotificationTimes
                )
            )
                .catch { uiState.setRequestFailed() }
                .collectLatest {
                    // Persists the values just sent, so the next check at the top of this method
                    // sees the new push state.
                    _myProfile.value.data?.let { profile ->
                        saveProfile(
                            profile.copy(
                                communicationInterests = userInterests,
                                communicationPreference = communicationPreferences,
                                notificationTimePreference = finalTimeNotificationTimes
                            )
                        ) {}
                    }
                    // The switch in the UI changes only after the server accepted it. On error the
                    // state is marked failed and the old value stays.
                    uiState.updateState {
                        it.copy(
                            pushNotificationsEnabled = pushNotificationsEnabled
                        )
                    }
                }
        }


    }


    fun updateWhoCanMentionPreference(preference: WhoCanMentionBEEnum) {
        uiState.updateState {
            it.copy(
                eventName = CommsPreferEvents.UpdateWhoCanMentionPreference,
                whoCanMentionPreference = preference
            )
        }
    }

    fun updateBrandVideosPreference(preference: BrandVideosPreferenceBeEnum) {
        uiState.updateState {
            it.copy(
                eventName = CommsPreferEvents.UpdateBrandVideosPreference,
                brandVideosPreference = preference
            )
        }
    }

    /**
     * Called once the UI has shown a snack event, so the same event is not shown again.
     */
    fun setEventToNone() {
        uiState.updateState {
            it.copy(
                eventName = CommsPreferEvents.None
            )
        }
    }


    /**
     * Pull-to-refresh starts over: it empties the list, resets paging to the first page, clears
     * the cached muted-users entry, then loads from the network as a first page.
     */
    fun onRefresh() {
        uiState.updateState {
            it.copy(
                eventName = CommsPreferEvents.None,
                mutedCitizenList = emptyList()
            )
        }
        // All counters are reset before the reload, so the first request uses offset 0.
        pages = 0
        mutedCitizensPages = 0
        offset_mutedCitizens = 0

        deleteMutedCitizensFromCache {
            getMutedCitizensBasedOnPolicy(
                true,
                NetworkPolicy.Network
            )
        }
    }


    /**
     * Runs the callback only after the cache-delete use case emits. The catch swallows errors, so
     * if deletion fails the callback never runs and nothing is loaded.
     */
    private fun deleteMutedCitizensFromCache(lamda: () -> Unit) {

        viewModelScope.launch(Dispatchers.Default) {

            flow {
                emit(deleteCacheKeyItemUseCase.invoke(CacheKeyScreensEnum.MuteCitizens.name))
            }.catch {
            }.collect {
                lamda.invoke()
            }


        }
    }

    /**
     * Decides where muted users come from: network when the cache is flagged invalid or the caller
     * asks for network, otherwise cache.
     */
    fun getMutedCitizensBasedOnPolicy(firstTime: Boolean, policy: NetworkPolicy) {
        // The comparison with true treats a null invalidation flag as false.
        val newpolicy =
            if (preferencesCache.invalidateMuteCitizens == true || policy == NetworkPolicy.Network)
                NetworkPolicy.Network
            else NetworkPolicy.Cache

        // Before a network load the cached entry is deleted, so the fresh result is what gets
        // stored for later cache reads.
        if (newpolicy == NetworkPolicy.Network) {
            deleteMutedCitizensFromCache {
                getMutedCitizens(newpolicy, firstTime)

            }
        } else
            getMutedCitizens(newpolicy, firstTime)


    }

    /**
     * Loads one page at offset_mutedCitizens with ITEM_INCREMENT items.
     */
    private fun getMutedCitizens(newpolicy: NetworkPolicy, firstTime: Boolean) {

        // The offset is read when the request is built, so callers must update it before calling.
        viewModelScope.launch(Dispatchers.Default) {
            getMutedCitizensUseCase.invoke(
                offset_mutedCitizens,
                ITEM_INCREMENT,
                CacheKeyScreensEnum.MuteCitizens,
                newpolicy
            ).catch {
                // On failure only the event is cleared and the list already shown is kept.
                uiState.updateState { state ->
                    state.copy(eventName = CommsPreferEvents.None)
                }
            }.collect { resource ->
                preferencesCache.invalidateMuteCitizens = false
                val data = resource.data
                pages = data?.pages ?: 0
                // A total of 0 wins over firstTime.
                val event = if (data?.total == 0) CommsPreferEvents.Empty else if (firstTime) CommsPreferEvents.ItemsLoaded else CommsPreferEvents.LoadMore
                val mutedList = ArrayList<UserRow>()
                if (!firstTime) {
                    // Later pages append to the rows already held.
                    mutedList.addAll(uiState.stateCurrentValue.mutedCitizenList)
                }
                mutedList.addAll(data?.mutedCitizensList?.map { it.convertToUserRow() } ?: emptyList())
                uiState.updateState { state ->
                    state.copy(
                        eventName = event,
                        totalMuted = data?.total ?: 0,
                        mutedCitizenList = mutedList
                    )
                }
            }
        }

    }

    /**
     * Moves to the next page and computes its offset. After two calls the counter is 2 and the
     * offset is 40, and a load starts only while the counter is below pages.
     */
    fun onScrolledToEndMutedCitizens() {
        mutedCitizensPages += 1
        offset_mutedCitizens = ITEM_INCREMENT * mutedCitizensPages

        // Paging asks for cache, but getMutedCitizensBasedOnPolicy still switches to network if
        // the invalidation flag is set.
        if (mutedCitizensPages < pages) getMutedCitizensBasedOnPolicy(
            false,
            NetworkPolicy.Cache
        )

    }


    /**
     * Unmutes optimistically: the row leaves the list before the request, and the removed user is
     * kept so the second callback can restore it.
     */
    fun unMuteAction(id: String) {
        uiState.updateState {
            it.copy(
                loadingMuted = true
            )
        }
        // Captured before unmuteUser runs, so the removed user is still known when a callback
        // fires later.
        val mappedRemoved = removeUserFromListAfterUnmute(id)
        unmuteUser(
            id,
            {
                // First callback: only clears loading and the event; the row stays removed.
                uiState
                    .updateState {

                        it.copy(
                            eventName = CommsPreferEvents.None,
                            loadingMuted = false
                        )
                    }
            },
            {
                // Second callback: puts the removed user back at the end of the list, not at its
                // recorded position, and raises totalMuted by one.
                val newList = uiState.stateCurrentValue.mutedCitizenList.toMutableList()
                // When nothing was removed (first is null) the list and the count are left as they
                // are.
                mappedRemoved.first?.let {
                    newList.add(it)
                    uiState.updateState {
                        it.copy(
                            mutedCitizenList = newList,
                            totalMuted = uiState.stateCurrentValue.totalMuted + 1
                        )
                    }
                }

            }
        )


    }

    /**
     * Removes the user with the given id, lowers totalMuted by one and clears loading. Returns the
     * removed row and its index, or null and -1 when no row matched.
     */
    fun removeUserFromListAfterUnmute(id: String): Pair<UserRow?, Int> {
        var removedItem: UserRow? = null
        var removedPosition = -1
        // Evaluated lazily when the state is updated; records the removed user and its position
        val newList = uiState.stateCurrentValue.mutedCitizenList.asSequence()
            .filterIndexed { index, user ->
                if (user.id == id) {
                    // These assignments happen only when the filter runs, which is during toList
                    // inside the state update.
                    removedItem = user
                    removedPosition = index
                    false
                } else true
            }
        uiState.updateState {
            it.copy(
                eventName = CommsPreferEvents.None,
                loadingMuted = false,
                totalMuted = uiState.stateCurrentValue.totalMuted - 1,
                mutedCitizenList = newList.toList()
            )
        }

        // The pair reflects the filter's results only once updateState has run its copy block.
        return Pair(removedItem, removedPosition)
    }

}

/**
 * Marks the last request as failed; the screen shows its error message for it.
 */
private fun ViewState<CommSettingsState>.setRequestFailed() =
    updateState { it.copy(eventName = CommsPreferEvents.Error) }
