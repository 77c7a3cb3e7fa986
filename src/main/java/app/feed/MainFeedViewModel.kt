/*
 * Runs the feed screen's side actions: posting a UI event, saving the profile, and sending
 * communication preferences, referral links, profile shares and geolocation. Each action launches
 * its own coroutine in viewModelScope, and its handler only prints uncaught errors, so callers
 * never learn of a failure. Sending preferences leads into saveProfile once the repository flow
 * emits, and a geolocation send leads into storing a timestamp.
 *
 * Holds the main feed screen's state in one ViewState of MainFeedUiState and gives the UI small
 * methods that read or change it. Creating the view model starts the profile delegate, the
 * card-data combine and the ads-and-posts load, which fill in fields such as numberOfAds. Later
 * refresh calls add wallet figures, unseen requests and pending requests. UI events go through
 * eventsHandler, whose handlers are bound at creation and send GetAllAds, GoToSearch and
 * PauseFriends to methods here. Most work runs in viewModelScope coroutines, mostly on IO, so it
 * stops when the view model is cleared.
 */
package app.feed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.feed.domain.FeedFlowProvider
import app.sharing.FetchUseCase
import app.sharing.GetUnseenRequestsUseCase2
import app.sharing.SendProfileSharingUseCase
import app.sharing.SendReferralLinkUseCase
import com.selvatec.android.app.commonUseCases.funds.GetTotalDonatedAndTotalEarnedUseCase
import com.selvatec.android.app.commonUseCases.funds.GetWalletOverviewUseCase
import com.selvatec.android.app.commonUseCases.funds.UpdateCachingFundsUseCase
import com.selvatec.android.app.commonUseCases.myProfileUseCases.GetAllPostsWithoutPrivacyUseCase
import com.selvatec.android.app.commonUseCases.myProfileUseCases.SaveProfileUseCase
import com.selvatec.android.app.db.entities.userProfile.UserProfile
import com.selvatec.android.app.delegations.GetProfileImpl
import com.selvatec.android.app.delegations.feedImplementer.feedRepo.IFeedRepository
import com.selvatec.android.app.delegations.socialDataPrefetchDeleg.ISocialDataFeedPrefetchDelegate
import com.selvatec.android.app.delegations.socialDataPrefetchDeleg.SocialDataFeedPrefetchDelegateImpl
import com.selvatec.android.app.feedComponents.ConfettiEnum
import com.selvatec.android.app.feedComponents.MainFeedUiState
import com.selvatec.android.app.interactors.ApiInteractor
import com.selvatec.android.app.interactors.IGlideInteractor
import com.selvatec.android.app.repositories.meProfile.IGetProfile
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.app.sharedPreferences.cache.IPreferencesCacheInteractor
import com.selvatec.android.app.sharedPreferences.onboardingPreference.OnboardingPreferences
import com.selvatec.android.app.sharedPreferences.requestPreferences.RequestsCachePreferences
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.network.utils.Resource
import com.selvatec.android.ui.feedComponents.FeedMainEvent
import com.selvatec.android.utils.EventsHandler
import com.selvatec.android.utils.Utils
import com.selvatec.android.utils.ViewState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import com.selvatec.android.data.Geolocation
import com.selvatec.android.data.ProfileSharingDTO
import com.selvatec.android.data.stage.AdsBodyResponse
import com.selvatec.android.data.stage.DeliveryStatus
import kotlinx.coroutines.flow.filterIsInstance
import com.selvatec.android.data.ReferralLinkDto
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import com.selvatec.android.data.CountResponse
import com.selvatec.android.data.GetCountNewNotification
import kotlinx.coroutines.cancel
import walletstyle.WalletStyleStore

/**
 * Members used here but not defined in this class, such as myProfile, get_myProfile and
 * get_citizenSettings, come from the two interface delegates after the colon.
 */
class MainFeedViewModel(
    private val profileDelegate: GetProfileImpl,
    private val feedRepository: IFeedRepository,
    val saveProfileUseCase: SaveProfileUseCase,
    private val adsRepository: FeedFlowProvider,
    val getAllPostsUseCase: GetAllPostsWithoutPrivacyUseCase,
    private val socialDataDelegate: SocialDataFeedPrefetchDelegateImpl,
    private val screenCache: GetUnseenRequestsUseCase2,
    private val pendingRequestsCache: FetchUseCase,
    private val languageCode: String,
    private val preferencesInteractor: IPreferencesInteractor,
    private val onboardingPreferences: OnboardingPreferences,
    private val requestsCachePreferences: RequestsCachePreferences,
    private val cachePreferences: IPreferencesCacheInteractor,
    private val walletCache: SendReferralLinkUseCase,
    private val fundsCache: SendProfileSharingUseCase,
    private val glideInteractor: IGlideInteractor,
    val updateCachingFundsUseCase: UpdateCachingFundsUseCase,
    private val apiInteractor: ApiInteractor,
    val adsFeedHelper: WalletStyleStore,
) : BaseViewModel(), IGetProfile by profileDelegate, ISocialDataFeedPrefetchDelegate
    by socialDataDelegate {
  // Keeps the latest refreshFeedData coroutine so the next refresh can cancel it; only that method
  // assigns it.
  private var policyJob: Job? = null

  // Every method below changes this through updateState with copy, so fields not named in a copy
  // keep their current values.
  val feedState: ViewState<MainFeedUiState> = uiState

  // This property is declared before the init block, so its handlers are bound before any load
  // started in init can dispatch an event.
  val eventsHandler: EventsHandler = EventsHandler {
    registerNavigationHandlers(this)
    registerFriendsHandler(this)
  }

  // These getters hand out the injected instances read-only, so other screen code uses the same
  // objects this view model uses.
  val adsRepositoryProvider: FeedFlowProvider
    get() = adsRepository
  val preferences: IPreferencesInteractor
    get() = preferencesInteractor
  val requestsCache: RequestsCachePreferences
    get() = requestsCachePreferences

  // When no deeplink is stored this returns an empty string, so callers never receive null.
  val deeplink: String
    get() = preferencesInteractor.deeplink ?: ""

  init {
    // The delegate runs in viewModelScope, so its work ends when the view model is cleared; the
    // trailing callback here does nothing.
    profileDelegate.invoke(viewModelScope) {}
    // Passing false combines the card sources without dispatching GetAllAds.
    loadCardData(false)

    prefetchAdsData()
    loadAdsAndPosts()
    loadAdTexts()

    // The wallet cache is marked invalid on every creation; refreshWalletAndFunds only goes on
    // while checkInvalidationCacheWallet returns true.
    requestsCachePreferences.invalidateCacheWallet()
  }

  // The result depends on current state. With numberOfAds above zero it carries the influencer id,
  // adToken and language code. Otherwise it is a fixed fallback that carries only the language
  // code, which is what callers get before loadAdsAndPosts has set a count.
  fun buildAdUrl(): String {
    val data = feedState.stateCurrentValue.adToken
    val numberOfAds = feedState.stateCurrentValue
        .numberOfAds

    return if (numberOfAds > 0) {
      "https://s.adslink.example/?id=${preferencesInteractor.influencerId}&data=$data&displayLanguage=$languageCode"
    } else
      "https://s.adslink.example/oops?displayLanguage=$languageCode"
  }

  // This is the GoToSearch handler. resetFeedEvent sets the flag back to false once the UI has
  // acted on it.
  private fun resetFeed() {
    feedState.updateState { it.copy(goToSearch = true) }
  }

  // Writes five navigation and display fields in one update, so observers see them change
  // together.
  private fun setFeedState(
    navBarVisible: String,
    selectedPostId: String,
    confettiState: ConfettiEnum,
    navigateToLogin: Boolean,
    tabIndex: Int
  ) {
    feedState.updateState {
      it.copy(
          navBarVisible = navBarVisible,
          selectedPostId = selectedPostId,
          tabIndex = tabIndex,
          navigateToLogin = navigateToLogin,
          confettiState = confettiState
      )
    }
  }

  // Clears the wallet and history caches before raising goToPwa, so the next refreshWalletAndFunds
  // passes its guard.
  fun invalidateWalletCache() {
    requestsCachePreferences.invalidateCacheWallet()
    cachePreferences.invalidateCacheTransactionHistory()
    feedState.updateState { it.copy(goToPwa = true) }
  }

  // The state only moves forward. CanPlay and Played both give Played, and any other current value
  // gives CanPlay.
  private fun getConfettiStateOrToggle(): ConfettiEnum {
    val confetti = ConfettiEnum.CanPlay
    return if (confetti == feedState.stateCurrentValue.confettiState || ConfettiEnum.Played == feedState.stateCurrentValue.confettiState) ConfettiEnum.Played else confetti
  }

  // combine emits only after all three sources have emitted once, then again whenever any of them
  // emits. With isposts true, each emission dispatches GetAllAds, which ends in
  // loadDataIfCompleted.
  fun loadCardData(isposts: Boolean) {
    // The handler prints the error and ends this coroutine, so the error does not spread to the
    // scope.
    viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }) {
      combine(
          pendingRequestsCache.fetch(),
          myProfile, citizenSettings
      ) { _, _, _ ->
      }.collect {
        if (isposts)
          eventsHandler.handleEvent(FeedMainEvent.GetAllAds)
      }
    }
  }

  private fun prefetchAdsData() {
    viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }) {
      ProfilePostsFlowCollector(this@MainFeedViewModel).collectPosts(this)
    }
  }

  fun loadAdsAndPosts() {
    viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }) {
      val info = this@MainFeedViewModel.getAllPostsUseCase()
      val getFeed = this@MainFeedViewModel.adsRepository.getFeedFlow()
      // Either flow emitting pairs it with the latest value of the other, so the count follows
      // whichever source changes.
      info.combine(getFeed) { post1, flow1 ->
        Pair(post1, flow1)
      }.catch { it.printStackTrace() }.collect { (postsResponse, feedsResponse) ->
        if (feedsResponse is AdsBodyResponse) {
          // A null ad count counts as zero ads.
          feedState.updateState { it.copy(numberOfAds = feedsResponse.adCount ?: 0) }
        }
      }
    }
  }

  // Each emission of the ad tile texts is written into the state; errors of the flow are dropped.
  private fun loadAdTexts() {
    viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }) {
      adsRepository.getPossibleTexts()
          .catch { }
          .collectLatest(PopulateAdTextsCollector(this@MainFeedViewModel)::populate)
    }
  }

  fun showDeletePost(postId: String) {
    feedState.updateState { it.copy(eventName = FeedMainEvent.DeletePostStarted, postDeleted = postId) }
  }

  // The loading event is posted before any job starts, so SetUiOfAds from loadAds always comes
  // after it. The three loads run concurrently, so their finishing order is not fixed.
  fun startingLoad() {
    postMainEventTo(FeedMainEvent.LoadingMainFeed)
    loadAdTexts()
    loadAds()
    loadProfile()
  }

  // Resets the deleted post's id together with the event, so an earlier id from showDeletePost
  // does not stay in the state.
  fun clearDeletePostState() {
    feedState.updateState { it.copy(eventName = FeedMainEvent.DeletePostEnded, postDeleted = "") }
  }

  fun clearPostCreated() {
    feedState.updateState { it.copy(eventName = FeedMainEvent.None, postCreated = null) }
  }

  // Sets the event back to None along with the value, so a token change fires no event of its own.
  fun setTokenState(value: Int) {
    feedState.updateState { it.copy(eventName = FeedMainEvent.None, fusionTokenCount = value) }
  }

  fun setCountState(value: Int) {
    feedState.updateState { it.copy(eventName = FeedMainEvent.None, fusionCount = value) }
  }

  fun postMainEventTo(fusionMainEvent: FeedMainEvent) {
    feedState.updateState { it.copy(eventName = fusionMainEvent) }
  }

  // A null adToken is stored as an empty string and a null deliveryStatus as DeliveryStatus.Open's
  // name. Every call posts SetUiOfAds. canSeeAds is the other version's showFusionComplete: false
  // only for a blocked delivery.
  private fun setFeedStateOf(adToken: String?, deliveryStatus: String?, confettiEnum: ConfettiEnum, count: Int) {
    feedState.updateState {
      it.copy(
          eventName = FeedMainEvent.SetUiOfAds,
          adToken = adToken ?: "",
          adDeliveryStatus = deliveryStatus ?: DeliveryStatus.Open.name,
          numberOfAds = count,
          canSeeAds = !(deliveryStatus ?: "").equals(DeliveryStatus.Blocked.name, ignoreCase = true),
          confettiState = confettiEnum,
      )
    }
  }

  fun loadAds() {
    viewModelScope.launch(CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }) {
      // If the flow throws, the UI falls back to a blocked state with count 0. collectLatest drops
      // the handling of an earlier body when a newer one arrives.
      adsRepository.getFeedFlow().filterIsInstance<AdsBodyResponse>()
          .catch { setFeedStateOf("", DeliveryStatus.Blocked.name, ConfettiEnum.NotPlaying, 0) }
          .collectLatest { body ->
            val count = body.adCount ?: 0
            // Both sides are lowercased, so "BLOCKED" and "Blocked" compare equal. A null status
            // never matches.
            val status = body.deliveryStatus?.lowercase()
            when {
              // The blocked check comes first, so it wins over a positive count.
              status == DeliveryStatus.Blocked.name.lowercase() ->
                setFeedStateOf(body.adToken, status, ConfettiEnum.NotPlaying, 0)
              count > 0 ->
                setFeedStateOf(body.adToken, body.deliveryStatus ?: DeliveryStatus.Open.name, getConfettiStateOrToggle(), count)
              // Reached when adCount is null or 0: whatever status the body sent is stored as Open.
              else -> setFeedStateOf(body.adToken, DeliveryStatus.Open.name, ConfettiEnum.NotPlaying, 0)
            }
          }
    }
  }

  // forceUpdateProfile comes from the profile delegate; its exceptions are only printed.
  fun loadProfile() {
    viewModelScope.launch(CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }) {
      forceUpdateProfile()
    }
  }

  // Handlers run on the Default dispatcher, not on the caller's thread.
  fun handleEvent(event: FeedMainEvent) {
    viewModelScope.launch(Dispatchers.Default) {
      eventsHandler.handleEvent(event)
    }
  }

  fun updateFeedCount(currentIndex: Int) {
    // Stores a count that starts at one: index 4 gives scrolledCount 5.
    feedState.updateState { it.copy(scrolledCount = currentIndex + 1) }
  }

  fun hideConfettiAfterDelay() {
    viewModelScope.launch(Dispatchers.Default) {
      // Confetti is marked Played only after a 100 ms delay; resetConfettiState moves it back to
      // CanPlay.
      delay(100)
      feedState.updateState { it.copy(confettiState = ConfettiEnum.Played) }
    }
  }

  // Each event class is bound to methods of this view model; handleEvent and loadCardData
  // dispatch through these bindings. Requesting all ads also loads the ad body and its delivery
  // status (loadAds).
  private fun registerNavigationHandlers(eventsHandler: EventsHandler) {
    eventsHandler.set(FeedMainEvent.GetAllAds::class) {
      loadDataIfCompleted()
      loadAds()
    }

    eventsHandler.set(FeedMainEvent.GoToSearch::class) {
      resetFeed()
    }
  }

  private fun registerFriendsHandler(eventsHandler: EventsHandler) {
    eventsHandler.set(FeedMainEvent.PauseFriends::class) {
      hideConfettiAfterDelay()
    }
  }

  // Saves only when a profile is loaded and the new preferences differ from the stored ones. The
  // current interests and notification time are copied through, with an empty list and "Anytime"
  // as defaults.
  fun saveCommunicationPreferences(preferences: List<String>) {
    val communicationTypes =
      myProfile.value.data?.communicationInterests
          ?: listOf()

    val notificationTimePreference =
      myProfile.value.data?.notificationTimePreference
          ?: "Anytime"

    myProfile.value.data?.let { userProfile ->
      if (userProfile.communicationPreference != preferences) {
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }) {
          // The empty collect runs the save flow to completion; its results are not used.
          saveProfileUseCase(
                  userProfile.copy(
                      communicationPreference = preferences,
                      notificationTimePreference = notificationTimePreference,
                      communicationInterests = communicationTypes
                  )
              )
        }
      }
    }
  }

  fun resetConfettiState() {
    feedState.updateState { it.copy(confettiState = ConfettiEnum.CanPlay) }
  }

  fun saveReferralLink(link: String) {
    // The link and its creation time, in epoch milliseconds as a string, are stored together.
    preferencesInteractor.referal_personal_link = link
    preferencesInteractor.referral_Link_date_generation =
        System.currentTimeMillis().toString()
  }

  fun saveReferralShareLink(link: String) {
    // Only the creation time is written here.
    preferencesInteractor.referral_share_Link_date_generation =
        System.currentTimeMillis().toString()
  }

  // The link is stored locally before the background send starts, so a failed send keeps the local
  // values.
  fun createReferralLink(referraLink: String) {
    saveReferralLink(referraLink)
    viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }) {
      walletCache.sendReferralLink(ReferralLinkDto(referraLink))
    }
  }

  fun createShareReferralLink(referraLink: String) {
    saveReferralShareLink(referraLink)
    viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }) {
      fundsCache.sendProfileSharing(ProfileSharingDTO(referraLink))
    }
  }

  fun checkGeolocation(longitude: Double, latitude: Double) {
    // The first lambda lets the utility check the cached geolocation timestamp; the last lambda
    // runs only when the utility decides to send.
    Utils.shouldSendGeoLocation(
        { lat, lng -> requestsCachePreferences.checkIfIGeolocationTimeStampNeedsUpdate(lat, lng) },
        longitude,
        latitude
    ) { lat, lng ->
      sendGeoLocation(lat, lng)
    }
  }

  fun updateAdsCount(adsCount: Int) {
    feedState.updateState { it.copy(numberOfAds = adsCount) }
  }

  fun updateFeedIndex(index: Int) {
    feedState.updateState { it.copy(currentIndex = index) }
  }

  fun resetFeedEvent() {
    feedState.updateState { it.copy(goToSearch = false, goToPwa = false) }
  }

  fun selectPost(postId: String) {
    feedState.updateState { it.copy(selectedPostId = postId) }
  }

  fun setEventNone() {
    feedState.updateState { it.copy(eventName = FeedMainEvent.None) }
  }

  fun countAppOpened() {
    onboardingPreferences.countAppTimesOpened()
  }

  // Each check compares the stored count after signup with a fixed number. countAppOpened changes
  // that count, so whether a check runs before or after it decides its result.
  fun isFirstAppOpen(): Boolean =
      onboardingPreferences.timesAppOpenedAfterSignup == 0

  fun isThirdAppOpen(): Boolean =
      onboardingPreferences.timesAppOpenedAfterSignup == 3

  fun isFourthAppOpen(): Boolean =
      onboardingPreferences.timesAppOpenedAfterSignup == 4

  fun isFifthAppOpen(): Boolean =
      onboardingPreferences.timesAppOpenedAfterSignup == 5

  fun refreshFeedData(policy: NetworkPolicy) {
    // Example: Cache requested while the unseen-request invalidation flag is true still uses
    // Network. A null flag counts as not invalidated.
    var effectivePolicy = NetworkPolicy.Network

    // Only a non-network request without a pending invalidation may be served from the cache
    if (policy != effectivePolicy && cachePreferences.invalidateUnseenPendingRequest != true)
      effectivePolicy = NetworkPolicy.Cache

    // Cancelling first means only the newest refresh writes unseenRequests and requests.
    policyJob?.cancel()

    val requestPolicy = effectivePolicy
    policyJob = viewModelScope.launch(Dispatchers.IO) {
      val pendingFlow = screenCache.getUnseenRequests(
          CacheKeyScreensEnum.UnseenPendingRequests,
          requestPolicy
      ).catch { }
      val feedsAds = pendingRequestsCache.fetch()

      // Errors in either source end that source quietly. combine writes nothing until both have
      // emitted.
      combine(pendingFlow, feedsAds.catch { }) { unseenRequests, requests ->
        Pair(unseenRequests, requests)
      }.catch { }.collect { (unseenRequests, requests) ->
        if (isActive)
          feedState.updateState { it.copy(unseenRequests = unseenRequests, requests = requests) }
      }
    }
  }

  fun clearDeepLink() {
    preferencesInteractor.clearDeepLink()
  }

  fun clearBlurCaches() {
    // Both memory caches are cleared, the normal one and the blur one.
    glideInteractor.clearMemoryCache()
    glideInteractor.clearMemoryBlurCache()
  }

  // actions runs on the IO coroutine once the save has finished, off the main thread; a failed save
  // skips it.
  fun saveProfile(
    profile: UserProfile,
    actions: () -> Unit
  ) {
    viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }) {

      saveProfileUseCase(
              profile
          )
      actions()
    }
  }

  fun loadDataIfCompleted() {
    // Only users reported as completed start this work; it is the target of the GetAllAds event.
    if (preferencesInteractor.isUserCompleted) {
      viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }) {
      }
    }
  }

    /**
     * Only feedEvent changes; copy keeps the other UI state fields as they were.
     */
    fun removeUploadComponentFromUI() {
        updateUiState {
            it.copy(
                eventName = FeedMainEvent.RemoveUploadComponentAfterDeletingPost
            )
        }
    }

    fun sendGeoLocation(latitude: Double, longitude: Double) {
        viewModelScope.launch(CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
        }) {
            // sendGeoLocation is called before flowOf wraps its result, so an exception there
            // bypasses catch and reaches the handler. The timestamp is saved only after the call
            // returns.
            flowOf(feedRepository.sendGeoLocation(Geolocation(latitude, longitude)))
                .catch { }
                .collectLatest {
                    requestsCachePreferences.saveGeoLocationTimeStamp()
                }
        }
    }

    fun setInsetTop(insetTop: Int) {
        updateUiState { it.copy(insetTop = insetTop) }
    }

    fun setInsetBottom(insetBottom: Int) {
        updateUiState { it.copy(insetBottom = insetBottom) }
    }

    // The stored deeplink is read on resume and handled once; handling clears it.
    fun getResumeKey(): String = deeplink

    fun handleResumeKey(resumeKey: String) {
        if (resumeKey.isNotEmpty()) clearDeepLink()
    }

    fun refreshOnResume() = loadAdsAndPosts()

    fun onUploadFinished() {
        updateUiState { it.copy(latestUploadTry = null) }
    }

    // Outside a supported country the wallet and ads stay hidden.
    fun onUnsupportedCountry() {
        updateUiState { it.copy(canSeeAds = false) }
    }

    fun loadUserData() {
        refreshFeedData(NetworkPolicy.Network)
        loadUnseenCounts()
    }

    fun loadUnseenCounts() {
        viewModelScope.launch {
            // Each source falls back to a zero value on error, so combine can still emit a pair.
            combine(
                screenCache.getUnseenRequests(CacheKeyScreensEnum.UnseenPendingRequests, NetworkPolicy.Network)
                    .catch { emit(Resource.Success(CountResponse(0))) },
                flow { emit(apiInteractor.userApiClient.getCountNewNotification()) }
                    .catch { emit(GetCountNewNotification(0)) }
            ) { requests, notifications ->
                val requestsCount = requests.data?.count ?: 0
                // A null notViewedCount counts as 0, which skips the cache invalidation.
                val notificationsCount = notifications.notViewedCount ?: 0
                // New notifications make the cached notification list stale
                if (notificationsCount > 0) {
                    cachePreferences.invalidateCacheAllNotifications()
                }
                Pair(requestsCount, notificationsCount)
            }
                .catch { }
                .collect { counts ->
                    feedState.updateState {
                        // For example, 2 pending requests and 5 unread notifications store 2 and 5
                        // and post GetCountOfUnseenRequestsAndNotifications.
                        it.copy(
                            eventName = FeedMainEvent.GetCountOfUnseenRequestsAndNotifications,
                            countOfUnseenRequests = counts.first,
                            countOfNotifications = counts.second
                        )
                    }
                    // Only the first result is needed
                    cancel()
                }
        }
    }
}
