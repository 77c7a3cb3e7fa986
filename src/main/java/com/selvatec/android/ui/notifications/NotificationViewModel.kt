/*
 * Backs a four-tab notifications screen (All, Me, Friends, Impact) plus an aggregated list,
 * keeping all screen data in one NotificationState held in a MutableStateFlow that the UI
 * observes. User actions arrive through onEvent and are sent on the IO dispatcher to an
 * EventsHandler, whose handlers call NotificationService; each service callback writes a one-shot
 * UI event into eventName. Local edits such as reading, celebrating, thanking or
 * answering a friend request rewrite the matching notification in every tab list through
 * updateNotificationList. A shared invalidate-all flag in preferencesCacheInteractor is set to
 * true after each action and cleared in loadingFinished, and deleteDataFromCacheScreenTable reads
 * it to decide whether a tab's cached screen data is dropped. Paging counters for each tab and for
 * the aggregated list decide when scrolling to the end asks for another load.
 */
package com.selvatec.android.ui.notifications

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.selvatec.android.app.commonCacheServices.FriendUseCaseServiceImpl
import com.selvatec.android.app.commonUseCases.cacheKeyUseCase.DeleteCacheScreenItemUseCase
import com.selvatec.android.app.commonUseCases.cacheKeyUseCase.DeleteDataWhenUserAcceptsAFriendRequestUseCase
import com.selvatec.android.app.commonUseCases.funds.GetAvailableBalanceUseCase
import com.selvatec.android.app.commonUseCases.myProfileUseCases.GetFailedPostsUseCase
import com.selvatec.android.app.delegations.GetProfileImpl
import com.selvatec.android.app.interactors.IGlideInteractor
import com.selvatec.android.app.repositories.meProfile.IGetProfile
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.app.sharedPreferences.cache.IPreferencesCacheInteractor
import com.selvatec.android.app.sharedPreferences.requestPreferences.RequestsCachePreferences
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.SentCelebration
import com.selvatec.android.data.SentCelebrationBirthday
import com.selvatec.android.data.SentThanks
import com.selvatec.android.data.SuggestedFriendsSection
import com.selvatec.android.data.domain.InAppNotification
import com.selvatec.android.data.domain.notificationUI
import com.selvatec.android.data.socialNotifications.WebLottie
import com.selvatec.android.inAppSession.AnimationStorage
import com.selvatec.android.ui.social.GenericListViewModel
import com.selvatec.android.utils.EventsHandler
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import lottie.GetLottieThemesUseCase
import lottie.GetLottiesPerThemeUseCase
import app.notifications.model.LottieModel
import kotlin.jvm.internal.Ref
import app.notification.NotificationService
import app.notifications.model.DomainGenericNotificationResponse

/**
 * Implements IGetProfile by delegating to getProfileImpl, so getMyProfile() used in
 * getUrlForDonation returns the profile data that the init block starts loading.
 */
class NotificationViewModel(
    private val getProfileImpl: GetProfileImpl,
    private val friendUIService: FriendUseCaseServiceImpl,
    internal val notificationService: NotificationService,
    private val getLatestFailedPostUseCase: GetFailedPostsUseCase,
    val getAvailableFunds: GetAvailableBalanceUseCase,
    val getLottieThemesUseCase: GetLottieThemesUseCase,
    val getLottiesPerThemeUseCase: GetLottiesPerThemeUseCase,
    val deleteCacheUseCase: DeleteCacheScreenItemUseCase,
    private val displayLanguageValue: String,
    private val preferencesInteractor: IPreferencesInteractor,
    val preferencesCacheInteractor: IPreferencesCacheInteractor,
    private val requestsCachePreferences: RequestsCachePreferences,
    private val glideInteractor: IGlideInteractor,
    val deleteDataWhenUserAcceptsAFriendRequest: DeleteDataWhenUserAcceptsAFriendRequestUseCase,
) : GenericListViewModel<notificationUI>(),
    IGetProfile by getProfileImpl {

    /**
     * Single mutable source of screen state; every change goes through update/copy, so each change
     * replaces the whole immutable snapshot.
     */
    internal val _state: MutableStateFlow<NotificationState> =
        MutableStateFlow(NotificationState())
    /**
     * Read-only view of the state for the UI; only this view model and its loaders in this package
     * write to it.
     */
    val state: StateFlow<NotificationState> = _state

    /**
     * The lambda runs with the handler as receiver, so notificationEvents registers every event
     * handler on this same instance before any event is handled.
     */
    val eventsHandler: EventsHandler = EventsHandler { notificationEvents(this) }

    /**
     * Runs once when the view model is created: it starts the profile load with an empty callback,
     * collects the failed-posts flow only to drive it, loads the web lotties, then asks every tab
     * to load with the Cache policy.
     */
    init {
        getProfileImpl.invoke(viewModelScope) {}

        viewModelScope.launch {
            getLatestFailedPostUseCase().collectLatest { }
        }

        loadWebLotties()

        // With the Cache policy a tab's cached data is dropped only when the invalidate-all flag
        // is already true, so a fresh screen keeps cached tabs unless an earlier action marked
        // them stale.
        loadNotificationsAll(NetworkPolicy.Cache, false)
        loadNotificationsImpact(NetworkPolicy.Cache, false)
        loadNotificationsFriends(NetworkPolicy.Cache, false)
        loadNotificationsMe(NetworkPolicy.Cache, false)
    }

    /**
     * Maps each NotificationEvents class to its action; inside each block `it` is the event cast
     * to that class, which is why fields like id and tabPos are read directly.
     */
    private fun notificationEvents(handler: EventsHandler) {
        with(handler) {
            set(NotificationEvents.SendThanksAggr::class) {
                // Sets the invalidate-all flag before the server call so the next load of any tab
                // drops its cached data even if the thanks call fails; the "aggr" tag makes a
                // success emit DidThanksAgggr instead of DidThanks.
                preferencesCacheInteractor.invalidateAllNotifications = true
                sentThanks((it).id, "aggr")
            }
            set(NotificationEvents.SendThanks::class) {
                preferencesCacheInteractor.invalidateAllNotifications = true
                sentThanks((it).id, "activity")
            }
            set(NotificationEvents.SendThanksBirthdayCelebrationAggr::class) {
                // Same flow as the thanks handlers but through the birthday-celebration endpoint;
                // "aggr" and "activity" only choose which success event the UI gets.
                preferencesCacheInteractor.invalidateAllNotifications = true
                sentThanksBirthdayCelebration(
                    (it).id,
                    "aggr"
                )
            }
            set(NotificationEvents.SendThanksBirthdayCelebration::class) {
                preferencesCacheInteractor.invalidateAllNotifications = true
                sentThanksBirthdayCelebration(
                    (it).id,
                    "activity"
                )
            }
            set(NotificationEvents.RefreshNotificationsIgnoreCache::class) {
                // Shows the refresh indicator first, before any counter reset or load starts.
                _state.update {
                    it.copy(NotificationUiEvents.IsRefreshing)
                }
                // Tab positions map as 0 All, 1 Me, 2 Friends, 3 Impact; any other position resets
                // nothing and loads nothing. Counters are reset before loading so paging starts
                // again from the first page.
                when ((it).tabPos) {
                    0 -> refreshAll()
                    1 -> refreshMe()
                    2 -> refreshFriends()
                    3 -> refreshImpact()
                }
                // The Network policy always deletes the tab's cached screen data, whatever the
                // invalidate-all flag holds, which is what makes this refresh skip the cache.
                when ((it).tabPos) {
                    0 -> loadNotificationsAll(NetworkPolicy.Network, false)
                    1 -> loadNotificationsMe(NetworkPolicy.Network, false)
                    2 -> loadNotificationsFriends(NetworkPolicy.Network, false)
                    3 -> loadNotificationsImpact(NetworkPolicy.Network, false)
                }
                // Marks the notifications as viewed on the server each time a pull-to-refresh is
                // handled.
                viewNotifications()
            }

            set(NotificationEvents.SendStickerAndDidCelebration::class) {
                // The sticker and notification ids come from state stored earlier by
                // setDataForSendCelebration, so that call must come before this event.
                preferencesCacheInteractor.invalidateAllNotifications = true
                sendCelebration()
            }
            set(NotificationEvents.SendStickerAndDidCelebrationBirthday::class) {
                preferencesCacheInteractor.invalidateAllNotifications = true
                sendCelebrationBirthday()
            }
            set(NotificationEvents.SendStickerAndDidCelebrateToAll::class) {
                preferencesCacheInteractor.invalidateAllNotifications = true
                sendCelebrateToAll()
            }

            set(NotificationEvents.LoadCategories::class) {
                loadCategories()
            }
        }
    }

    /**
     * Paging counters for each tab: pagesX is the page total and 0 means no total is known yet,
     * while currentPageX is the zero-based page last asked for. The All tab uses pages and
     * currentPage from GenericListViewModel instead.
     */
    var pagesImpact: Int = 0
    var currentPageImpact: Int = 0

    var pagesFriends: Int = 0
    var currentPageFriends: Int = 0

    var pagesMe: Int = 0
    var currentPageMe: Int = 0

    /**
     * Paging counters for the aggregated list, reset by refreshAggr and advanced by
     * scrollMoreOnAggregation.
     */
    var totalAggrPages: Int = 0
    var curretAggrPage: Int = 0

    var aggrBottomSheetIsOpen: Boolean = false
    var stickerBottomSheetIsOpen: Boolean = false

    override fun loadItems() {}

    /**
     * The All tab delegates its reset to the base class refresh(), while the other tabs zero their
     * own counters below.
     */
    private fun refreshAll() {
        refresh()
    }

    private fun refreshImpact() {
        currentPageImpact = 0
        pagesImpact = 0
    }

    private fun refreshFriends() {
        currentPageFriends = 0
        pagesFriends = 0
    }

    private fun refreshMe() {
        currentPageMe = 0
        pagesMe = 0
    }

    /**
     * Public so the aggregated-list screen can restart its paging before it opens a new
     * aggregation.
     */
    fun refreshAggr() {
        curretAggrPage = 0
        totalAggrPages = 0
    }

    /**
     * Launched on Dispatchers.Default with a handler that only prints an exception's stack trace;
     * the failure goes no further.
     */
    private fun loadNotificationsAll(
        networkPolicy: NetworkPolicy = NetworkPolicy.Cache,
        isScroll: Boolean = false
    ) {
        viewModelScope.launch(Dispatchers.Default + LoadNotificationsAllExceptionHandler(CoroutineExceptionHandler.Key)) {
            loadNotificationsAllCall(networkPolicy, isScroll)
        }
    }

    private fun loadNotificationsImpact(
        networkPolicy: NetworkPolicy = NetworkPolicy.Cache,
        isScroll: Boolean = false
    ) {
        viewModelScope.launch(Dispatchers.Default + LoadNotificationsImpactExceptionHandler(CoroutineExceptionHandler.Key)) {
            loadNotificationsImpactCall(networkPolicy, isScroll)
        }
    }

    private fun loadNotificationsFriends(
        networkPolicy: NetworkPolicy = NetworkPolicy.Cache,
        isScroll: Boolean = false
    ) {
        viewModelScope.launch(Dispatchers.Default + LoadNotificationsFriendsExceptionHandler(CoroutineExceptionHandler.Key)) {
            loadNotificationsFriendsCall(networkPolicy, isScroll)
        }
    }

    private fun loadNotificationsMe(
        networkPolicy: NetworkPolicy = NetworkPolicy.Cache,
        isScroll: Boolean = false
    ) {
        viewModelScope.launch(Dispatchers.Default + LoadNotificationsMeExceptionHandler(CoroutineExceptionHandler.Key)) {
            loadNotificationsMeCall(networkPolicy, isScroll)
        }
    }


    /**
     * Does nothing while the page total is 0. Example: pages = 3 and currentPage = 1 moves to 2
     * and loads; the next call moves to 3, which is not below 3, so nothing loads, yet the counter
     * keeps growing on later calls until a refresh resets it.
     */
    fun scrolledToAllEnd() {
        if (getPages() != 0) {
            currentPage++
            if (currentPage < getPages()) {
                loadNotificationsAll(NetworkPolicy.Cache, true)
            }
        }
    }

    /**
     * Same paging rule as scrolledToAllEnd, using the Impact counters.
     */
    fun scrolledToImpactEnd() {
        if (pagesImpact != 0) {
            currentPageImpact++
            if (currentPageImpact < pagesImpact) {
                loadNotificationsImpact(NetworkPolicy.Cache, true)
            }
        }
    }

    /**
     * Same paging rule as scrolledToAllEnd, using the Friends counters.
     */
    fun scrolledToFriendsEnd() {
        if (pagesFriends != 0) {
            currentPageFriends++
            if (currentPageFriends < pagesFriends) {
                loadNotificationsFriends(NetworkPolicy.Cache, true)
            }
        }
    }

    /**
     * Same paging rule as scrolledToAllEnd, using the Me counters.
     */
    fun scrolledToMeEnd() {
        if (pagesMe != 0) {
            currentPageMe++
            if (currentPageMe < pagesMe) {
                loadNotificationsMe(NetworkPolicy.Cache, true)
            }
        }
    }

    /**
     * Called after a page arrives (off the main thread, hence postValue): it stores the server count
     * in the base class totalItems, hides the loading state and clears the invalidate-all flag, so
     * later Cache loads keep cached data until another action sets the flag again.
     */
    fun loadingFinished(response: DomainGenericNotificationResponse) {
        totalItems.postValue(response.count)
        loading.postValue(false)
        preferencesCacheInteractor.invalidateAllNotifications = false
    }

    /**
     * Only the first page can report empty. Example: page 0 with count 5 gives ItemsLoaded and
     * page 0 with count 0 gives IsEmpty, while page 2 gives LoadMore whatever the count.
     */
    fun getLoadItemsEventName(
        currentPage: Int,
        response: DomainGenericNotificationResponse
    ): NotificationUiEvents =
        if (currentPage == 0) {
            if (response.count > 0) NotificationUiEvents.ItemsLoaded
            else NotificationUiEvents.IsEmpty
        } else NotificationUiEvents.LoadMore

    /**
     * Wraps the use case in a flow so that catch swallows any exception it throws; the deletion
     * runs in its own coroutine in viewModelScope, so callers return before it finishes.
     */
    private fun deleteFromCache(cacheKeyScreensEnum: String) {
        viewModelScope.launch {
            flow(DeleteCacheFlowBlock(this@NotificationViewModel, cacheKeyScreensEnum))
                .catch(DeleteCacheCatchBlock)
                .collect(NoOpUnitCollector)
        }
    }

    /**
     * The cache key is the string form of CacheKeyScreensEnum.Notifications directly followed by
     * the filter's string form, with no separator, so each tab has its own key. Deletion happens
     * when the flag is set or when the caller forces the Network policy.
     */
    fun deleteDataFromCacheScreenTable(
        networkPolicy: NetworkPolicy,
        filter: NotificationFilter
    ) {
        if (preferencesCacheInteractor.invalidateAllNotifications == true ||
            networkPolicy == NetworkPolicy.Network
        ) {

            deleteFromCache(
                "${CacheKeyScreensEnum.Notifications}$filter"
            )
        }
    }

    /**
     * Builds the flat list the adapter shows and the sections it came from. Earlier items are kept
     * only when loadmore is true; otherwise the incoming page replaces them, and new items are
     * always appended after the kept ones.
     */
    fun createSections(
        stateList: List<notificationUI>?,
        incomingList: List<InAppNotification>?,
        loadmore: Boolean,
        shouldShowSuggestions: Boolean = false,
        networkPolicy: NetworkPolicy
    ): Pair<NotificationSections, List<notificationUI>> {
        val notificationsSections = NotificationSections()
        val mutableList = mutableListOf<notificationUI>()
        stateList?.let { list ->
            if (loadmore) mutableList.addAll(list)
        }
        incomingList?.forEach {
            mutableList.add(it)
        }
        // Only InAppNotification entries are sorted into sections, so any other notificationUI
        // item already in the list, such as a section item, is dropped from the rebuilt list.
        mutableList.forEach { notificationUI ->
            if (notificationUI is InAppNotification) {
                notificationsSections.addNotificationToSection(notificationUI)
            }
        }
        // Output order is new, then the optional suggested-friends block, then this week, then
        // earlier; the suggestions block is added even when the new section is left out.
        val list = mutableListOf<notificationUI>()
        if (sectionTimeDataExist(notificationsSections.newList)) {
            list.addAll(notificationsSections.newList)
        }
        if (shouldShowSuggestions) list.add(SuggestedFriendsSection(1))
        if (sectionTimeDataExist(notificationsSections.thisWeek)) {
            list.addAll(notificationsSections.thisWeek)
        }

        if (sectionTimeDataExist(notificationsSections.earlier)) {
            list.addAll(notificationsSections.earlier)
        }
        return Pair(notificationsSections, list)
    }

    /**
     * A section is shown only with more than one entry. Example: a list of size 1 returns false
     * and is skipped, while size 2 returns true.
     */
    fun sectionTimeDataExist(newList: List<notificationUI>) = newList.size > 1


    /**
     * Requests lotties for every theme with an empty parameter map; the results are only collected
     * here, and errors are discarded by the exception handler.
     */
    fun loadWebLotties() {
        var params = mutableMapOf<String, Any>()
        viewModelScope.launch(Dispatchers.Default + CoroutineExceptionHandler { _, _ -> }) {
            loadWebLotties(Ref.ObjectRef<MutableMap<String, List<LottieModel>>>().apply { element = mutableMapOf() })
        }
    }

    /**
     * Copies sticker data from the AnimationStorage singleton into state: normal stickers are
     * copied with toList, while the theme collection is passed on as it is. CategoriesLoaded tells
     * the UI the picker can be filled.
     */
    fun loadCategories() {
        _state.update {
            it.copy(
                eventName = NotificationUiEvents.CategoriesLoaded,
                sticker = AnimationStorage.normalStickers.toList(),
                stickerCategories = AnimationStorage.stickerThemes
            )
        }
    }

    /**
     * Handlers run on the IO dispatcher, so service calls and state updates from events happen off
     * the main thread; MutableStateFlow.update applies each change atomically.
     */
    fun onEvent(event: NotificationEvents) {
        viewModelScope.launch(Dispatchers.IO) {
            eventsHandler.handleEvent(event)
        }
    }

    /**
     * Clears the one-shot UI event and leaves every other field of the state unchanged.
     */
    fun setEventNone() {
        _state.update {
            it.copy(
                eventName = NotificationUiEvents.None,
            )
        }
    }

    fun viewNotifications() {
        notificationService.markNotificationsRead()
    }

    /**
     * Marks the notification read locally and sets the invalidate-all flag so the next load drops
     * cached tabs. If the id is not found in state, only the flag changes. Aggregated items emit
     * RefreshAggr and tab items emit Refresh.
     */
    fun readByID(
        notificationId: String,
        isAggregation: Boolean = false,
        filter: NotificationFilter
    ) {
        preferencesCacheInteractor.invalidateAllNotifications = true
        val notificationModel = _state.value.getNotificationById(
            notificationId,
            isAggregation,
            filter
        )
        if (notificationModel != null) {
            updateNotificationList(
                if (isAggregation) NotificationUiEvents.RefreshAggr else NotificationUiEvents.Refresh,
                notificationModel.copy(isRead = true),
                filter,
                isAggregation
            )
        }
    }

    /**
     * Clears any pending event first, then tells the server, then updates the local copy without
     * waiting for the server result.
     */
    fun readNotification(id: String, filter: NotificationFilter) {
        setEventNone()
        notificationService.markNotificationRead(id)
        readByID(id, filter = filter)
    }

    fun viewedAggregateCelebration() {
        notificationService.markCelebrationsViewed()
    }

    fun viewedAggregatePaidForward() {
        notificationService.markPaidForwardViewed()
    }

    fun viewedAggregatePositiveImpact() {
        notificationService.markPositiveImpactViewed()
    }

    /**
     * Stores the sticker chosen in the picker; the event is reset to None so no earlier one-shot
     * event fires again.
     */
    fun setSelectedStickerId(selectedStickerId: String, stickerUrl: String) {
        _state.update {
            it.copy(
                eventName = NotificationUiEvents.None,
                selectedStickerId = selectedStickerId,
                stickerUrl = stickerUrl
            )
        }
    }

    /**
     * Stores everything sendCelebration later reads from state. fromWhere decides the success
     * message: "activity" gives MessageSendSticker and any other value gives the aggregated
     * variant. ItemToChange tells the UI which item is being acted on.
     */
    fun setDataForSendCelebration(
        notificationId: String,
        fromInfluencerId: String,
        selectedStickerId: String,
        stickerUrl: String,
        type: String,
        fromWhere: String,
        isAggregation: Boolean
    ) {
        _state.update {
            it.copy(
                eventName = NotificationUiEvents.ItemToChange,
                notificationId = notificationId,
                type = type,
                selectedStickerId = selectedStickerId,
                stickerUrl = stickerUrl,
                fromInfluencerId = fromInfluencerId,
                isAggregation = isAggregation,
                fromWhere = fromWhere
            )
        }
    }

    fun setTypeToOpenAggregationList(type: String) {
        _state.update {
            it.copy(
                eventName = NotificationUiEvents.None,
                typeForAggregationList = type
            )
        }
    }

    /**
     * The aggregation title is stored in the notificationId field because sendCelebrateToAll sends
     * whatever that field holds; a null title is stored as "".
     */
    fun setDataForSendCelebrationToAll(
        type: String,
        stickersId: String,
        fromWhere: String,
        stickerUrl: String,
        isAggregation: Boolean,
        aggregationTitle: String? = ""
    ) {
        _state.update {
            it.copy(
                eventName = NotificationUiEvents.None,
                notificationId = aggregationTitle ?: "",
                type = type,
                selectedStickerId = stickersId,
                stickerUrl = stickerUrl,
                fromWhere = fromWhere
            )
        }
    }

    /**
     * Emits DismissBottomSheet so the UI closes the lottie sheet; no other field changes.
     */
    fun dismissLottieSheet() {
        _state.update {
            it.copy(
                eventName = NotificationUiEvents.DismissBottomSheet
            )
        }
    }


    /**
     * The counter is incremented before the check, so with totalAggrPages = 0 nothing ever loads.
     * Example: total 2 and page 0 moves to 1 and loads, and the next call moves to 2 and stops.
     */
    fun scrollMoreOnAggregation(aggrType: String, aggrName: String?, title: String?) {
        curretAggrPage++
        if (curretAggrPage < totalAggrPages) {
            getAggregationList(aggrType, aggrName, title)
        }
    }


    /**
     * Sends the notificationId and selectedStickerId that were stored earlier. On success the
     * event depends on fromWhere and echoes the notificationId; on failure
     * MessageErrorFailSendSticker is emitted.
     */
    fun sendCelebration() {
        notificationService.sendCelebrationIfNew(
            SentCelebration(
                _state.value.notificationId,
                _state.value.selectedStickerId
            ),
            {
                _state.update { it.copy(
                    eventName = if(_state.value.fromWhere == "activity") {
                        NotificationUiEvents.MessageSendSticker
                    } else {
                        NotificationUiEvents.MessageSendStickerAggr
                    },
                    notificationId = _state.value.notificationId
                ) }
            },
            {
                _state.update { it.copy(eventName = NotificationUiEvents.MessageErrorFailSendSticker) }
            }
        )
    }

    /**
     * Same call as sendCelebration, but the success events are the celebrate-to-all variants and
     * notificationId is left as it is.
     */
    fun sendCelebrateToAll() {
        notificationService.sendCelebrationIfNew(
            SentCelebration(
                _state.value.notificationId,
                _state.value.selectedStickerId
            ),
            {
                _state.update { it.copy(
                    eventName = if(_state.value.fromWhere == "activity") {
                        NotificationUiEvents.MessageSendStickerCelebrationToAll
                    } else {
                        NotificationUiEvents.MessageSendStickerCelebrationToAllAggrr
                    },
                ) }
            },
            {
                _state.update { it.copy(eventName = NotificationUiEvents.MessageErrorFailSendSticker) }
            }
        )
    }

    /**
     * Birthday variant of sendCelebration: it uses the birthday endpoint and payload, picks the
     * same success events by fromWhere and emits the same failure event.
     */
    fun sendCelebrationBirthday() {
        notificationService.sendCelebrationBirthday(
            SentCelebrationBirthday(
                _state.value.notificationId,
                _state.value.selectedStickerId
            ),
            {
                _state.update { it.copy(
                    eventName = if(_state.value.fromWhere == "activity") {
                        NotificationUiEvents.MessageSendSticker
                    } else {
                        NotificationUiEvents.MessageSendStickerAggr
                    }
                ) }
            },
            {
                _state.update { it.copy(eventName = NotificationUiEvents.MessageErrorFailSendSticker) }
            }
        )
    }

    /**
     * The tag chooses the success event: exactly "activity" gives DidThanks and any other value
     * gives DidThanksAgggr. The id is written back so the UI can find the thanked item; a failure
     * emits SendThanksNosuccess.
     */
    fun sentThanks(id: String, s: String) {
        notificationService.sendThanksIfNew(
            SentThanks(id),
            {
                _state.update {
                    it.copy(
                        eventName = if (s == "activity"){
                            NotificationUiEvents.DidThanks
                        } else {
                            NotificationUiEvents.DidThanksAgggr
                        },
                        notificationId = id
                    )
                }
            },
            {
                _state.update { it.copy(eventName = NotificationUiEvents.SendThanksNosuccess) }
            })
    }

    /**
     * Same flow as sentThanks, sent through the birthday-celebration thanks endpoint.
     */
    fun sentThanksBirthdayCelebration(id: String, s: String) {
        notificationService.sendThanks(
            SentThanks(id),
            {
                _state.update {
                    it.copy(
                        eventName = if (s == "activity"){
                            NotificationUiEvents.DidThanks
                        } else {
                            NotificationUiEvents.DidThanksAgggr
                        },
                        notificationId = id
                    )
                }
            },
            {
                _state.update { it.copy(eventName = NotificationUiEvents.SendThanksNosuccess) }
            })
    }


    fun getAggregationList(type: String, name: String?, title: String?) {
        viewModelScope.launch(Dispatchers.Default + GetAggregationListExceptionHandler(CoroutineExceptionHandler.Key)) {
            AggregationPageFetcher(this@NotificationViewModel, type, name ?: "", title ?: "").invoke(this)
        }
    }

    /**
     * Always uses the Cache policy; the flow is collected only to run the use case, and any
     * exception is only printed by the handler.
     */
    fun getAvailableFundsForDonation(fromInfluencerId: String, fromInfluencerUsername: String) {
        val networkPolicy = NetworkPolicy.Cache
        viewModelScope.launch(Dispatchers.Default + GetAvailableFundsForDonationExceptionHandler(CoroutineExceptionHandler.Key)) {
            getAvailableFundsForDonationCall(
                networkPolicy,
                fromInfluencerId,
                fromInfluencerUsername
            )
        }
    }

    /**
     * Builds the donation page address by joining plain strings. Values come from state (available
     * funds, influencer id and username), from preferences (currency symbol, own influencer id)
     * and from the constructor's display language. The country code falls back to "gb" when the
     * profile or its countryCode is null.
     */
    fun getUrlForDonation(): String {
        val availableBalance = state.value.availableFunds
        val profile = myProfile.value.data
        val countryCodeAvailable = profile?.countryCode
        val countryCode = countryCodeAvailable ?: "gb"

        val preferencesCurrencySymbol =
            preferencesInteractor.currencySymbol
        val influencerId = preferencesInteractor.influencerId
        val stringBuilder = StringBuilder(
            "https://app.donations.example/donate/birthday" +
                    "?currencySymbol=" +
                    preferencesCurrencySymbol +
                    "&availableBalance=" +
                    availableBalance +
                    "&countryCode=" +
                    countryCode +
                    "&influencerId=" +
                    influencerId +
                    "&username=" +
                    state.value.fromInfluencerUsername +
                    "&fromInfluencerId=" +
                    state.value.fromInfluencerId +
                    "&displayLanguage=" +
                    displayLanguageValue
        )

        return stringBuilder.toString()
    }

    /**
     * Sends the accept call for the sender's influencer id. Both outcomes mark the notification
     * read with refreshList set, and only the UI event differs: AcceptRequest on success,
     * ErrorAcceptDecline on failure.
     */
    fun acceptRequest(notificationModel: InAppNotification, filter: NotificationFilter) {
        val key = notificationModel.fromInfluencerId
        friendUIService.acceptFriendRequestUseCase(key)
            .subscribe(
                {
                    viewModelScope.launch(Dispatchers.Default + AcceptRequestExceptionHandler(CoroutineExceptionHandler.Key)) { AcceptFriendRequestCleanup(this@NotificationViewModel, notificationModel).invoke(this) }
                    updateNotificationList(
                        NotificationUiEvents.AcceptRequest,
                        notificationModel.copy(
                            isRead = true,
                            acceptedOrDeclinedRequest = true
                        ),
                        filter
                    )
                },
                {
                    updateNotificationList(
                        NotificationUiEvents.ErrorAcceptDecline,
                        notificationModel.copy(
                            isRead = true,
                            acceptedOrDeclinedRequest = true
                        ),
                        filter
                    )
                }
            )
    }

    /**
     * Mirror of acceptRequest for declining: the success event is DeclineRequest and the failure
     * event is ErrorAcceptDecline.
     */
    fun declineRequest(notificationModel: InAppNotification, filter: NotificationFilter) {
        val key = notificationModel.fromInfluencerId
        friendUIService.declineFriendRequestUseCase(key)
            .subscribe(
                {
                    updateNotificationList(
                        NotificationUiEvents.DeclineRequest,
                        notificationModel.copy(
                            isRead = true,
                            acceptedOrDeclinedRequest = true
                        ),
                        filter
                    )
                },
                {
                    updateNotificationList(
                        NotificationUiEvents.ErrorAcceptDecline,
                        notificationModel.copy(
                            isRead = true,
                            acceptedOrDeclinedRequest = true
                        ),
                        filter
                    )
                }
            )
    }

    /**
     * Replaces a notification by id. Aggregated items change only the aggregated list; otherwise
     * all four tab lists are rewritten, because the same notification can appear in several tabs.
     * Lists that are null stay null.
     */
    private fun updateNotificationList(
        uiEvents: NotificationUiEvents,
        notificationModel: InAppNotification,
        filter: NotificationFilter,
        isAggr: Boolean = false
    ) {
        if (isAggr) {
            _state.update {
                it.copy(
                    eventName = uiEvents,
                    aggregatedNotificationList = it.aggregatedNotificationList?.map {
                        if (it.id == notificationModel.id) {
                            notificationModel
                        } else it
                    },
                )
            }
        } else {
            _state.update {
                it.copy(
                    eventName = uiEvents,
                    notificationListAll = it.notificationListAll?.let { data ->
                        updateNotification(data, notificationModel)
                    },

                    notificationListMe = it.notificationListMe?.let { data ->
                        updateNotification(data, notificationModel)
                    },

                    notificationListFriends = it.notificationListFriends?.let { data ->
                        updateNotification(data, notificationModel)
                    },

                    notificationListImpact = it.notificationListImpact?.let { data ->
                        updateNotification(data, notificationModel)
                    },
                )
            }
        }
    }

    /**
     * Replaces every InAppNotification whose id matches, so duplicates are all updated; other item
     * types and non-matching items keep their place and order.
     */
    private fun updateNotification(
        list: List<notificationUI>,
        notificationModel: InAppNotification
    ): List<notificationUI> =
        list.map {
            if (it is InAppNotification) {
                if (it.id == notificationModel.id) {
                    notificationModel
                } else it
            } else it
        }

    /**
     * Both preference helpers pass straight through to requestsCachePreferences, which owns the
     * timestamp and the status check.
     */
    fun updateTimeStampOfPerformAction() {
        requestsCachePreferences.updateTimeStampOfPerformAction()
    }

    fun checkIfStatusIsPerformAction(): Boolean {
        return requestsCachePreferences.checkIfStatusIsPerformAction()
    }

    /**
     * Updates state right away, before any server reply: the item is marked celebrated and read,
     * and a WebLottie is built from the chosen sticker id and url so the sticker shows without a
     * reload.
     */
    fun celebrate(
        notificationId: String,
        stickerId: String,
        stickerUrl: String,
        filter: NotificationFilter,
        isAggregation: Boolean = false
    ) {
        val notificationModel = _state.value.getNotificationById(
            notificationId,
            isAggregation,
            filter
        )
        if (notificationModel != null) {
            updateNotificationList(
                if (isAggregation) NotificationUiEvents.RefreshAggr else NotificationUiEvents.Refresh,
                notificationModel.copy(
                    reactionType = "celebrated",
                    isRead = true,
                    animatedStickerId = stickerId,
                    lottie = WebLottie(
                        stickerId,
                        "",
                        stickerUrl,
                        stickerUrl
                    )
                ),
                filter,
                isAggregation
            )
        }
    }

    /**
     * Updates state right away: the item becomes "thanked" and read; if the id is not in state
     * nothing happens.
     */
    fun updateSentThanks(
        notificationId: String,
        isAggregation: Boolean = false,
        filter: NotificationFilter
    ) {
        val notificationModel = _state.value.getNotificationById(
            notificationId,
            isAggregation,
            filter
        )
        if (notificationModel != null) {
            updateNotificationList(
                if (isAggregation) NotificationUiEvents.RefreshAggr else NotificationUiEvents.Refresh,
                notificationModel.copy(
                    reactionType = "thanked",
                    isRead = true
                ),
                filter,
                isAggregation
            )
        }
    }

    /**
     * Stores the unread count in preferences; the value is not written into state here.
     */
    fun setUnReadNotificationsPreferences(unreadNotifications: Int) {
        preferencesInteractor.unReadNotifications = unreadNotifications
    }

    /**
     * Removes from all four tabs every notification whose url has a "pid" query parameter equal to
     * the deleted post id.
     */
    fun deletePostNotifications(deletedSinglePostId: String) {
        // Only InAppNotification items carry a url to parse, so other item types always count as
        // no match and are kept.
        fun containsPostWithId(notification: notificationUI): Boolean {
            if (notification is InAppNotification) {
                val postId = Uri.parse(notification.url).getQueryParameter("pid")
                if ((postId ?: "") == deletedSinglePostId) {
                    return true
                }
            }
            return false
        }

        // Drops the notifications that point to the deleted post and invalidates the cached tab for each of them.
        fun List<notificationUI>.removeDeletedPost(notificationFilter: NotificationFilter): List<notificationUI> =
            filter { notification ->
                val containsPost = containsPostWithId(notification)
                // Runs once for each removed item with the Network policy, so every tab that held
                // the post loses its cached data, even when several items match.
                if (containsPost) {
                    deleteDataFromCacheScreenTable(NetworkPolicy.Network, notificationFilter)
                }
                !containsPost
            }

        // ItemsLoaded makes the UI redraw the filtered lists; tabs whose lists are null stay null.
        _state.update { state ->
            state.copy(
                eventName = NotificationUiEvents.ItemsLoaded,
                notificationListAll = state.notificationListAll?.removeDeletedPost(
                    NotificationFilter.All
                ),

                notificationListMe = state.notificationListMe?.removeDeletedPost(
                    NotificationFilter.Me
                ),

                notificationListFriends = state.notificationListFriends?.removeDeletedPost(
                    NotificationFilter.Friends
                ),

                notificationListImpact = state.notificationListImpact?.removeDeletedPost(
                    NotificationFilter.Impact
                ),

                )
        }
        // Set after filtering so the next Cache load of any tab also drops its cached data and the
        // deleted post does not come back.
        preferencesCacheInteractor.invalidateAllNotifications = true
    }


    /**
     * Reads the sticky banner action status from requestsCachePreferences.
     */
    fun getStickyBannerActionStatus(): String {
        return requestsCachePreferences.getStickyBannerActionStatus()
    }

    /**
     * Marks the cached unseen pending requests as stale through preferencesCacheInteractor.
     */
    fun invalidateUnseenPendingRequests() {
        preferencesCacheInteractor.invalidateCacheUnseenPendingRequest()
    }

    /**
     * Clears Glide's in-memory image cache through the injected interactor.
     */
    fun clearMemoryCache() {
        glideInteractor.clearMemoryCache()
    }


}
