/*
 * Holds and updates the state behind the signed-in user's own profile screen: public and private
 * post grids, the flow-post feed, unseen request counts, moderation and report decisions, captions
 * and privacy changes. UI events come in through onEvent, go to EventsHandler on the Default
 * dispatcher, and are routed to loaders that call use cases on IO and copy their results into the
 * single ViewState. Feed pages are converted into UserContentItem lists plus video and image URI
 * lists and social-data ids, then filtered and merged before being stored. Social-data tracking,
 * media prefetching, post actions and error toasts are handed to delegate objects, so those
 * delegates must be started, as init does, before the first loads. Most background jobs use an
 * empty CoroutineExceptionHandler, so an exception thrown inside them goes no further than that
 * handler.
 */
package com.cytalor.profile.profileView.meProfile

import androidx.core.graphics.Insets
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selvatec.android.app.commonUseCases.DeletePostUseCase
import com.selvatec.android.app.commonUseCases.SendCommentUseCase
import com.selvatec.android.app.commonUseCases.cacheKeyUseCase.DeleteCacheScreenItemUseCase
import com.selvatec.android.app.commonUseCases.ralreRix.ralreRixFeed.DeleteFlowPostsOnProfileUseCase
import com.selvatec.android.app.commonUseCases.ralreRix.ralreRixFeed.GetFlowPostsOnProfileWithCacheUseCase
import com.selvatec.android.app.commonUseCases.ralreRix.socialDataRalreRix.DeleteSomeSocialDataOfFlowPostsUseCase
import com.selvatec.android.app.commonUseCases.ralreRix.socialDataRalreRix.GetLocallyOrHttpSocialDataRalreRixUseCase
import com.selvatec.android.app.commonUseCases.ralreRix.socialDataRalreRix.LikeRalreRixUseCase
import com.selvatec.android.app.commonUseCases.ralreRix.socialDataRalreRix.RepostRalreRixUseCase
import com.selvatec.android.app.commonUseCases.ralreRix.socialDataRalreRix.UnlikeRalreRixUseCase
import com.selvatec.android.app.commonUseCases.ralreRix.socialDataRalreRix.UnrepostRalreRixUseCase
import com.selvatec.android.app.commonUseCases.myProfileUseCases.GetAllPostsWithoutPrivacyUseCase
import com.selvatec.android.app.commonUseCases.GetItemPostUseCase
import com.selvatec.android.app.commonUseCases.myProfileUseCases.GetLocalPostsUseCase
import com.selvatec.android.app.commonUseCases.myProfileUseCases.SaveProfileUseCase
import com.selvatec.android.app.commonUseCases.profilePosts.GetPrivateProfilePostsUseCase
import com.selvatec.android.app.commonUseCases.profilePosts.GetPublicProfilePostsUseCase
import com.selvatec.android.app.commonUseCases.profilePosts.GetUnseenRequestsUseCase
import com.selvatec.android.app.db.entities.ProfilePost
import com.selvatec.android.app.db.entities.feed.normalFeed.SocialDataIds
import com.selvatec.android.app.db.entities.userProfile.UserProfile
import com.selvatec.android.app.delegations.RalreRixFeedCommonViewModel
import com.selvatec.android.app.delegations.GetProfileImpl
import com.selvatec.android.app.delegations.PostDelegation.IPostDelegation
import com.selvatec.android.app.delegations.PostDelegation.PostActionsDelegation
import com.selvatec.android.app.delegations.ralreRixDelegations.viewModel.RalreRixViewModelDelegationImpl
import com.selvatec.android.app.feedComponents.CaptionMentionRowCache
import com.selvatec.android.app.interactors.IGlideInteractor
import com.selvatec.android.app.interactors.TempAnthemHolder
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.app.sharedPreferences.cache.IPreferencesCacheInteractor
import com.selvatec.android.app.sharedPreferences.requestPreferences.RequestsCachePreferences
import com.selvatec.android.app.sharedViewmodel.SharedDataManager
import com.selvatec.android.data.FeedWithPaginationDto
import com.selvatec.android.data.InfluencerProfileDto
import com.selvatec.android.data.ModerationDecision
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.ReportDecision
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.MentionDetailsResponseDTO
import com.selvatec.android.network.utils.Resource
import com.selvatec.android.data.domain.TypeOfRalreRixFeed
import com.selvatec.android.data.quiz.UserContentItem
import com.selvatec.android.precaching.VideoOrImagePreLoadService
import com.selvatec.android.ui.activities.BaseActivity
import com.selvatec.android.ui.components.topToast.ErrorToastDelegation.ErrorStringToastImpl
import com.selvatec.android.ui.components.topToast.ErrorToastDelegation.IErrorToastDelegation
import com.selvatec.android.ui.feedComponents.VideoAndItemList
import com.selvatec.android.ui.feedComponents.usersPostBottomSheet.moderationBottomSheet.RejectedReason
import com.selvatec.android.ui.social.appeal.AppealContentUseCase
import com.selvatec.android.ui.social.appeal.AppealRalreRixUseCase
import com.selvatec.android.ui.social.uploadContent.TypeOfPost
import com.selvatec.android.utils.EventsHandler
import com.selvatec.android.utils.ViewState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import prefetching.PrefetchVideosOrImagesDelegate
import app.profile.ProfileOverviewUseCase
import app.profile.state.ProfileEvent
import app.profile.state.ProfileListStateHolder
import app.profile.state.ProfileTab
import app.profile.state.FeedUiEvent
import profilestate.ProfileViewAction
import app.profile.state.ProfileViewState
import socialdatafeed.SocialDataFeedDelegate

/**
 * ViewModel for the profile screen.
 * Implements both [IErrorToastDelegation] and [IPostDelegation] interfaces
 */
class ProfileViewModel(
    internal val socialOverviewMeUseCase: ProfileOverviewUseCase,
    private val getProfileImpl: GetProfileImpl,
    private val getLocalPostsUseCase: GetItemPostUseCase,
    private val saveProfileUseCase: SaveProfileUseCase,
    private val postDelegationImpl: PostActionsDelegation,
    internal val getAllLocalPostsUseCase: GetAllPostsWithoutPrivacyUseCase,
    private val getSocialDataFeedDelegateImple : SocialDataFeedDelegate,
    internal val appealContentUseCase: AppealContentUseCase,
    internal val appealRalreRixUseCase: AppealRalreRixUseCase,
    internal val deleteCacheKeyItemUseCase : DeleteCacheScreenItemUseCase,
    internal val getPrivateProfilePostsUseCase: GetPrivateProfilePostsUseCase,
    internal val getPublicProfilePostsUseCase: GetPublicProfilePostsUseCase,
    internal val getUnseenRequestsUseCase: GetUnseenRequestsUseCase,
    internal val deleteCacheUseCase: DeleteCacheScreenItemUseCase,
    internal val deletePostUseCase: DeletePostUseCase,
    preferences : IPreferencesInteractor,
    internal val preferencesCache: IPreferencesCacheInteractor,
    private val tempAnthemHolder: TempAnthemHolder,
    private val requestsCachePreferences: RequestsCachePreferences,
    private val glide: IGlideInteractor,
    private val prefetchingVideosOrImages: PrefetchVideosOrImagesDelegate,
    private val flowVMDelegImpl: RalreRixViewModelDelegationImpl,
    private val getMyFlowPostsUseCase: GetFlowPostsOnProfileWithCacheUseCase,
    deleteFlowPostsOnProfile : DeleteFlowPostsOnProfileUseCase,
    private val getSocialDataRalreRix : GetLocallyOrHttpSocialDataRalreRixUseCase,
    deleteSocialDataOfFlowPosts : DeleteSomeSocialDataOfFlowPostsUseCase,
    private val unlikeRalreRixUseCase: UnlikeRalreRixUseCase,
    private val likeARalreRixUseCase: LikeRalreRixUseCase,
    private val sendCommentUseCase: SendCommentUseCase,
    private val dataShareViewModel : SharedDataManager<List<MentionDetailsResponseDTO>>,
    private val repostRalreRix: RepostRalreRixUseCase,
    private val unrepostRalreRix: UnrepostRalreRixUseCase,
    // The stored posts of one privacy ('public', 'private'), for the local loaders
    internal val getPostsByPrivacyUseCase: GetLocalPostsUseCase,
) : RalreRixFeedCommonViewModel(
    TypeOfRalreRixFeed.Profile,
    flowVMDelegImpl,
    unlikeRalreRixUseCase,
    likeARalreRixUseCase,
    deleteSocialDataOfFlowPosts,
    getSocialDataRalreRix,
    deleteFlowPostsOnProfile,
    preferences,
    preferencesCache,
    null,
    repostRalreRix,
    unrepostRalreRix,
    getProfileImpl
), IErrorToastDelegation<String> by ErrorStringToastImpl(), IPostDelegation by postDelegationImpl {

    companion object

    // Events handler for UI events
    private val eventsHandler = EventsHandler { registerEventHandlers(this) }

    // Exposed to callers through getITEM_INCREMENT.
    private val ITEM_INCREMENT = 20

    // Starts empty and changes only through updateRequestId; outside code can read it but not
    // assign it.
    var requestId = ""
        private set

    // The one state holder for the screen; every change below goes through updateState with a copy
    // of ProfileViewState, and reads use stateCurrentValue.
    val viewState = ViewState(ProfileViewState())

    // Only resetLoadFlag writes this, setting it back to true.
    private var shouldLoad = true

    // Starts the social-data and post-action delegates first, then syncs ids from the initial
    // state, loads both post grids with the Cache policy, and starts the flow-post feed.
    init {
        // The social-data delegate gets its own scope on Dispatchers.Default rather than
        // viewModelScope, with an empty callback.
        getSocialDataFeedDelegateImple.invoke(CoroutineScope(Dispatchers.Default)) {}
        // The post-action delegate runs in viewModelScope, with empty callbacks for both of its
        // handlers.
        postDelegationImpl.invoke(viewModelScope, {}, {})
        syncSocialDataIds()
        refreshMyPosts(false)
        loadRalreRixFeed()
    }

    // Wraps already converted feed items with the video, new-id and image lists of the given
    // VideoAndItemList into one ProfileListStateHolder.
    internal fun createFeedPageState(
        feedItems: List<UserContentItem>,
        personalKit: VideoAndItemList
    ): ProfileListStateHolder {
        return ProfileListStateHolder(
            videoList = personalKit.videoList,
            itemsList = feedItems,
            newPostsId = personalKit.newPostIds.map { it.postId ?: "" },
            images = personalKit.images
        )
    }

    // Converts a raw page with convertFeedToVideoAndItems and packs every resulting list, feed
    // items included, into a ProfileListStateHolder.
    internal fun toFeedPageState(feed: FeedWithPaginationDto): ProfileListStateHolder {
        val personalKit = convertFeedToVideoAndItems(feed)
        return ProfileListStateHolder(
            videoList = personalKit.videoList,
            itemsList = personalKit.feedItems,
            newPostsId = personalKit.newPostIds.map { it.postId ?: "" },
            images = personalKit.images
        )
    }

    // Builds the same holder as toFeedPageState from the same conversion of the page.
    internal fun toFeedPageStateFromPage(feed: FeedWithPaginationDto): ProfileListStateHolder {
        val personalKit = convertFeedToVideoAndItems(feed)
        return ProfileListStateHolder(
            videoList = personalKit.videoList,
            itemsList = personalKit.feedItems,
            newPostsId = personalKit.newPostIds.map { it.postId ?: "" },
            images = personalKit.images
        )
    }

    /**
     * Registers event handlers for UI events
     */
    private fun registerEventHandlers(handler: EventsHandler) {
        // Load-more events only fetch when the matching hasMore flag in the state is set.
        handler.set(ProfileEvent.LoadMorePrivatePosts::class) {
            onLoadMorePrivatePosts()
        }
        handler.set(ProfileEvent.LoadMorePublicPosts::class) {
            onLoadMorePublicPosts()
        }
        handler.set(ProfileEvent.LoadUnseenRequests::class) {
            loadUnseenRequests(NetworkPolicy.Cache)
        }
        // A plain feed refresh lets the overview use case serve cached data.
        handler.set(ProfileEvent.RefreshFeed::class) {
            refreshFeed(NetworkPolicy.Cache)
        }
        // Clears only the refreshing flag and leaves the lists as they are.
        handler.set(ProfileEvent.ResetContent::class) {
            viewState.updateState { state -> state.copy(isRefreshing = false) }
        }
        // Pull-to-refresh: sets isRefreshing first, then forces the Network policy on the profile,
        // overview, unseen requests and both post grids, and ends by refreshing the flow feed.
        // Each call starts its own coroutine, so the steps run concurrently and finish in no fixed
        // order.
        handler.set(ProfileEvent.Refresh::class) {
            viewState.updateState { state -> state.copy(isRefreshing = true) }
            refreshProfile()
            val policy = NetworkPolicy.Network
            refreshFeed(policy)
            loadUnseenRequests(policy)
            syncSocialDataIds()
            refreshMyPosts(false, policy)
            refreshFlowFeed()
        }
        // Re-registers ids from the lists now in state before reloading both grids with the Cache
        // policy.
        handler.set(ProfileEvent.ReloadPosts::class) {
            syncSocialDataIds()
            refreshMyPosts(false)
        }
        // The event carries a pair of post id and an optional item; applyOrFetchItem decides
        // whether a local lookup is needed.
        handler.set(ProfileEvent.UpdatePost::class) { event ->
            applyOrFetchItem(event.post)
        }
    }

    // Sets the one-shot action back to None so an action the UI has handled is not acted on again.
    fun setEmptyState() {
        viewState.updateState { it.copy(action = ProfileViewAction.None) }
    }

    fun updateGalleryPosition(selectedType: Int, gallery: ProfileTab) {
        viewState.updateState {
            it.copy(selectedGalleryPosition = selectedType, gallery = gallery)
        }
    }

    fun setVideoPrefetchEnabled(enable: Boolean) {
        prefetchingVideosOrImages.setVideoPrefetchEnabled(enable)
    }

    // Runs sendError from the error-toast delegate inside viewModelScope.
    fun reportError(e: Throwable) {
        viewModelScope.launch {
            sendError(e)
        }
    }

    fun updateRequestId(userId: String) { requestId = userId }

    fun updateFeedFilter(type: String) {
        viewState.updateState {
            it.copy(typeOfPost = type)
        }
    }

    fun fetchSinglePost(postId: String) {
        // Runs the local lookup on IO; its result is not stored in state, and the empty handler
        // absorbs any exception.
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }) {
            getLocalPostsUseCase(postId)
        }
    }

    fun resetSelection() {
        viewState.updateState {
            it.copy(selectedContentId = null)
        }
    }

    fun hideStickyBanner() {
        viewState.updateState { it.copy(isStickyBannerVisible = false) }
    }

    fun showStickyBanner() {
        viewState.updateState { it.copy(isStickyBannerVisible = true) }
    }

    fun setRefreshing(refreshing: Boolean) {
        viewState.updateState { it.copy(isRefreshing = refreshing) }
    }

    fun setInsets(insets: Insets) {
        viewState.updateState { it.copy(insets = insets) }
    }

    // Null post ids are mapped to empty strings so that list sizes still match the posts. Public
    // ids are sent with the flag set to true and private ids with false, each as a separate call
    // to the social-data delegate.
    fun syncSocialDataIds() {
        val syncedPublicIds = viewState.stateCurrentValue.norviTecPosts.map { it.id ?: "" }
        val syncedPrivateIds = viewState.stateCurrentValue.friendsFeedPosts.map { it.id ?: "" }
        updatePostIds(syncedPublicIds.toList(), true)
        updatePostIds(syncedPrivateIds.toList(), false)
    }

    // Reads the cached profile from getMyProfile and returns false when no profile is loaded yet.
    fun isCreatorProfile(): Boolean {
        val creatorProfile = myProfile.value.data
        return creatorProfile?.isUserCreator() ?: false
    }

    fun updateMyPostsVisibility(flag: Boolean) {
        viewState.updateState {
            it.copy(areMyPostsVisible = flag)
        }
    }

    fun updatePostIds(postsIds: List<String>, forMyLocalPrivateList: Boolean) {
        getSocialDataFeedDelegateImple.updatePostIds(postsIds, forMyLocalPrivateList)
    }

    // Copies the ids into a new mutable list before handing them to removePostIds.
    fun removePosts(ids: List<String>, forMyLocalPrivateList: Boolean) {
        removePostIds(ids.toMutableList(), forMyLocalPrivateList)
    }

    fun removePostIds(ids: List<String>, forMyLocalPrivateList: Boolean) {
        getSocialDataFeedDelegateImple.removePostIds(ids, forMyLocalPrivateList)
    }

    fun resetLoadFlag() {
        shouldLoad = true
    }

    fun setDataLoading(value: Boolean) {
        getSocialDataFeedDelegateImple.setDataLoading(value)
    }

    // Fetches the first page of public and then private posts with an empty continuation token,
    // one after the other in the same coroutine; each page (the cached one, then the fetched one)
    // replaces its list and stores its continuation token.
    private fun refreshMyPosts(refresh: Boolean, policy: NetworkPolicy = NetworkPolicy.Cache) {
        val continuationToken = ""
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }) {
            val userId = preferences.influencerId ?: ""
            collectPages(getPublicProfilePostsUseCase(userId, continuationToken, ITEM_INCREMENT, policy)) { publicPage ->
                viewState.updateState { state ->
                    state.copy(
                        norviTecPosts = applyItems(emptyList(), convertFeedToVideoAndItems(publicPage)),
                        continuationTokenPublicFeed = publicPage.continuationToken ?: "",
                        accessToLoadMorePublicFeed = !publicPage.continuationToken.isNullOrEmpty(),
                        loadingNorviTecPosts = false
                    )
                }
            }
            collectPages(getPrivateProfilePostsUseCase(userId, continuationToken, ITEM_INCREMENT, policy)) { privatePage ->
                viewState.updateState { state ->
                    state.copy(
                        friendsFeedPosts = applyItems(emptyList(), convertFeedToVideoAndItems(privatePage)),
                        continuationTokenPrivateFeed = privatePage.continuationToken ?: "",
                        accessToLoadMorePrivateFeed = !privatePage.continuationToken.isNullOrEmpty(),
                        loadingPrivatePosts = false
                    )
                }
            }
        }
    }

    // Starts two independent IO jobs, one for all local posts and one that launches the social
    // overview refresh.
    internal fun loadLocalPosts() {
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }) {
            getAllLocalPostsUseCase()
        }
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }) {
            refreshSocialOverview()
        }
    }

    // The cache key is the string form of TypeOfRalreRixFeed.Profile, the same feed type given to
    // the parent class.
    private fun clearCachedScreenItems() {
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }) {
            deleteCacheKeyItemUseCase(TypeOfRalreRixFeed.Profile.toString())
        }
    }

    // Always forces the Network policy, unlike refreshFeed, which takes the policy from its
    // caller.
    internal fun refreshSocialOverview() {
        refreshFeed(NetworkPolicy.Network)
    }

    // The header's counts come from the user's social overview.
    fun refreshFeed(policy: NetworkPolicy) {
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }) {
            socialOverviewMeUseCase.getSocialOverview(CacheKeyScreensEnum.MySocialOverview, policy).collect { overview ->
                overview.data?.let { counts ->
                    viewState.updateState {
                        it.copy(
                            numberOfFollowers = counts.followersCount,
                            numbersOfFollowing = counts.followingCount,
                            numberOfFriends = counts.friendsCount,
                            numberOfLoves = counts.velleRelCount,
                            loadingProfile = false
                        )
                    }
                }
            }
        }
    }

    // Every page the posts use case emits (the cached one, then the fetched one) goes to onPage.
    private suspend fun collectPages(pages: kotlinx.coroutines.flow.Flow<*>, onPage: (FeedWithPaginationDto) -> Unit) {
        pages.collect { resource -> ((resource as Resource<*>).data as FeedWithPaginationDto?)?.let(onPage) }
    }

    // Returns the Job so a caller can wait for or cancel the forced profile update; unlike most
    // launches here it has no exception handler.
    fun refreshProfile(): Job =
        viewModelScope.launch(Dispatchers.IO) {
            forceUpdateProfile()
        }

    // Keeps only items whose isItemNotReady is false. They become the whole list when current is
    // empty, otherwise they are appended after it. Example: current has 4 items and the page has
    // 3, one not ready, giving 6 items, which then go through resolveFailedUploads.
    internal fun applyItems(
        current: List<UserContentItem>,
        personalKit: VideoAndItemList,
    ): List<UserContentItem> {
        val newItems = personalKit.feedItems
        val merged =
            if (current.isEmpty()) newItems.filter{ it.isItemNotReady().not() }.toList() else
                current.toMutableList().apply { addAll(newItems.filter{ it.isItemNotReady().not() }.toList()) }

        return resolveFailedUploads(merged)
    }

    // Returns the flow from the profile flow-post use case unchanged; fetchProfileFeedPage
    // collects it.
    suspend fun fetchFeedPage(
        continuationToken: String,
        influencerId: String,
        policy: NetworkPolicy
    ) = getMyFlowPostsUseCase(continuationToken, influencerId, policy)

    // Looks up by id in the state's profilePosts and returns null when that list is null or has no
    // match.
    fun findProfilePostById(contentId: String): ProfilePost? =
        viewState.stateCurrentValue.profilePosts?.firstOrNull { it.id == contentId }

    // A missing influencerId in preferences becomes an empty string. Errors raised upstream go to
    // sendError instead of ending the caller. collectLatest cancels an unfinished
    // onFlowPostsLoaded when a newer result is emitted, so only the latest page is applied in
    // full.
    internal suspend fun fetchProfileFeedPage(
        continuationToken: String,
        policy: NetworkPolicy,
        refresh: Boolean
    ) {
        fetchFeedPage(continuationToken, preferences.influencerId ?: "", policy)
            .catch { sendError(it) }
            .collectLatest { result ->
                FlowFeedMapper(this@ProfileViewModel, continuationToken, refresh).invoke(result)
            }
    }

    // Walks the page once and builds four parallel lists. Every tile adds one SocialDataIds (null
    // id or publisher becomes "") and one UserContentItem. A video tile adds its HLS URI only when
    // it is not null, plus its cover URI. Any other tile adds its media URI. So imageUris always
    // has one entry per tile, possibly "", while videoUris can be shorter. Example: two videos,
    // one without HLS, and one image give 1 video URI and 3 image URIs.
    internal fun convertFeedToVideoAndItems(feed: FeedWithPaginationDto): VideoAndItemList {
        val videoUris = mutableListOf<String>()
        val imageUris = mutableListOf<String>()
        val feedItems = mutableListOf<UserContentItem>()
        val newPostIds = mutableListOf<SocialDataIds>()
        feed.posts.forEach { tile ->
            val postId = tile.id ?: ""
            newPostIds.add(
                SocialDataIds(postId, tile.postPublisher?.influencerId ?: "")
            )
            val item = tile.convertFeedTileDtoToUserContentItem()
            if (item.isVideo()) {
                item.mediaVideoUriHls?.let { videoUris.add(it) }
                imageUris.add(tile.media?.cover?.uri ?: "")
            } else {
                imageUris.add(tile.media?.uri ?: "")
            }
            feedItems.add(item)
        }
        return VideoAndItemList(videoUris, feedItems, newPostIds, imageUris)
    }

    // Media prefetching and preloading are all handed to the prefetch delegate unchanged.
    fun prefetchMedia(
        videos: List<String>,
        images: List<String>,
        imagesSmall: List<String>,
        blurHashes: List<String>,
        fromStart: Boolean,
        preloadAll: Boolean
    ) {
        prefetchingVideosOrImages.prefetchMedia(videos, images, imagesSmall, blurHashes, fromStart, preloadAll)
    }

    fun appendPrefetchMedia(
        videos: List<String>,
        images: List<String>,
        imagesSmall: List<String>,
        blurHashes: List<String>,
        fromStart: Boolean
    ) {
        prefetchingVideosOrImages.appendPrefetchMedia(videos, images, imagesSmall, blurHashes, fromStart)
    }

    fun onPositionChanged(position: Int, forward: Boolean) {
        prefetchingVideosOrImages.onPositionChanged(position, forward)
    }

    fun startPreloadService(context: BaseActivity, preloadSrv: VideoOrImagePreLoadService, start: Boolean) {
        prefetchingVideosOrImages.startPreloadService(context, preloadSrv, start)
    }

    // Parses mentionListAsString as a JSON array of strings with Gson, for example ["a","b"]
    // giving two mentions; malformed JSON makes Gson throw before any item is mapped. Only the
    // item whose id matches gets the new caption and mentions, and for that item the shared
    // CaptionMentionRowCache is updated as a side effect. All other items are returned as they
    // are.
    internal fun updateSpecificTile(
        id: String,
        feedItems: List<UserContentItem>,
        mentionListAsString: String,
        caption: String,
        type: CaptionMentionRowCache.TypeOfCache,
    ): List<UserContentItem> {
        val itemList: MutableList<MentionDetailsResponseDTO> =
            Gson().fromJson(mentionListAsString, MentionDetailsListTypeToken().type)
        return feedItems.map { item ->
            if (item.id == id) {
                CaptionMentionRowCache.updateCaptionForGallery(item.id ?: "", caption, type, itemList)
                item.copy(
                    caption = caption,
                    mentionDetails = itemList
                )
            } else
                item
        }
    }

    // The cached screen entry is deleted only when the data was fetched with the Network policy;
    // other policies leave it in place.
    internal fun deleteDataFromCacheScreenTable(policy: NetworkPolicy, screenId: String) {
        if(policy == NetworkPolicy.Network)
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }) {
            deleteCacheUseCase(screenId)
        }
    }

    // Loads the item from local storage on IO and calls onLoaded only when one is found, on that
    // IO coroutine.
    private fun appealStateFor(contentId: String, onLoaded: (UserContentItem) -> Unit) {
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }) {
            getLocalPostsUseCase(contentId).first()?.convertToUserContentItem()?.let(onLoaded)
        }
    }

    // Reads the current counter and adds one, and sets CounterIncremented so the UI knows why the
    // state changed.
    fun incrementPostCount() {
        viewState.updateState {
            it.copy(
                action = ProfileViewAction.CounterIncremented,
                refreshCounter = viewState.stateCurrentValue.refreshCounter + 1L
            )
        }
    }

    // Sets the loading flag right away, before the request is launched.
    private fun loadUnseenRequests(policy: NetworkPolicy) {
        viewState.updateState { it.copy(isUnseenRequestsLoading = true) }
        // The Network policy is used when the caller asks for it or when the unseen-requests cache
        // is marked invalid. Example: Cache with the flag null or false stays Cache; Cache with
        // the flag true becomes Network.
        val requestPolicy =
            if (policy != NetworkPolicy.Network && preferencesCache.invalidateUnseenPendingRequest != true)
                NetworkPolicy.Cache else NetworkPolicy.Network
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }) {
            getUnseenRequestsUseCase(CacheKeyScreensEnum.UnseenPendingRequests, requestPolicy).collect {
                viewState.updateState { it.copy(isUnseenRequestsLoading = false) }
            }
        }
    }

    fun invalidateUnseenRequests() {
        preferencesCache.invalidateCacheUnseenPendingRequest()
    }

    // Always fetches over the network. With loadMore the stored public token is used and the page
    // is appended to the current list; without it the token is empty and the page replaces the
    // list. isLoadingMore is cleared in the same update that stores the items.
    fun loadMorePublicPosts(loadMore: Boolean) {
        viewState.updateState { it.copy(isLoadingMore = true) }
        val continuationToken = if (loadMore) viewState.stateCurrentValue.continuationTokenPublicFeed else ""
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }) {
            collectPages(getPublicProfilePostsUseCase(preferences.influencerId ?: "", continuationToken, ITEM_INCREMENT, NetworkPolicy.Network).catch { sendError(it) }) { page ->
                val items = applyItems(
                    if (loadMore) viewState.stateCurrentValue.norviTecPosts else emptyList(),
                    convertFeedToVideoAndItems(page)
                )
                viewState.updateState {
                    it.copy(
                        norviTecPosts = items, isLoadingMore = false,
                        continuationTokenPublicFeed = page.continuationToken ?: "",
                        accessToLoadMorePublicFeed = !page.continuationToken.isNullOrEmpty()
                    )
                }
            }
            viewState.updateState { it.copy(isLoadingMore = false) }
        }
    }

    // Works like the public loader but defaults to the Cache policy and sets no loading flag.
    private fun loadMorePrivatePosts(loadMore: Boolean, policy: NetworkPolicy = NetworkPolicy.Cache) {
        val continuationToken = if (loadMore) viewState.stateCurrentValue.continuationTokenPrivateFeed else ""
        val basePosts = if (loadMore) viewState.stateCurrentValue.friendsFeedPosts else emptyList()
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }) {
            collectPages(getPrivateProfilePostsUseCase(preferences.influencerId ?: "", continuationToken, ITEM_INCREMENT, policy)) { page ->
                val items = applyItems(
                    basePosts,
                    convertFeedToVideoAndItems(page)
                )
                viewState.updateState {
                    it.copy(
                        friendsFeedPosts = items,
                        continuationTokenPrivateFeed = page.continuationToken ?: "",
                        accessToLoadMorePrivateFeed = !page.continuationToken.isNullOrEmpty()
                    )
                }
            }
        }
    }

    fun onLoadMorePublicPosts() {
        if (viewState.stateCurrentValue.accessToLoadMorePublicFeed) {
            loadMorePublicPosts(true)
        }
    }

    fun onLoadMorePrivatePosts() {
        if (viewState.stateCurrentValue.accessToLoadMorePrivateFeed) {
            loadMorePrivatePosts(true)
        }
    }

    // Uses the item in the pair when there is one; otherwise it loads the post by id, and nothing
    // changes if no local copy exists.
    private fun applyOrFetchItem(post: Pair<String, UserContentItem?>) {
        post.second?.let { applySharingOption(it) }
            ?: appealStateFor(post.first) { beItem ->
                applySharingOption(beItem)
            }
    }

    // A post counts as private only when sharingOptions equals the lowercase name of
    // TypeOfPost.PRIVATE; any other value goes to the public list. The matching entry is replaced
    // by the new item but keeps its current small and medium media and cover URIs. Every entry in
    // that list gets isProcessing set to false, and postToUpdate is cleared.
    private fun applySharingOption(item : UserContentItem) {
        if(item.sharingOptions == TypeOfPost.PRIVATE.toString().lowercase()) {
            viewState.updateState { profileViewState ->
                profileViewState.copy(
                    action = ProfileViewAction.PrivatePostUpdated,
                    friendsFeedPosts = viewState.stateCurrentValue.friendsFeedPosts.map { current ->
                        if (current.id == item.id) item.copy(
                            isUploading = false,
                            uriSmallMedia = current.uriSmallMedia,
                            uriMediumMedia = current.uriMediumMedia,
                            uriSmallCover = current.uriSmallCover,
                            uriMediumCover = current.uriMediumCover
                        ) else
                            current.copy(isUploading = false)
                    },
                    postToUpdate = null
                )
            }
        } else {
            viewState.updateState { profileViewState ->
                profileViewState.copy(
                    action = ProfileViewAction.PublicPostUpdated,
                    norviTecPosts = viewState.stateCurrentValue.norviTecPosts.map { current ->
                        if (current.id == item.id) item.copy(
                            isUploading = false,
                            uriSmallMedia = current.uriSmallMedia,
                            uriMediumMedia = current.uriMediumMedia,
                            uriSmallCover = current.uriSmallCover,
                            uriMediumCover = current.uriMediumCover
                        ) else
                            current.copy(isUploading = false)
                    },
                    postToUpdate = null
                )
            }
        }
    }

    fun getRejectedProfileData() = preferences.profileDataRejected

    fun checkIfStatusIsPerformAction() : Boolean {
        return requestsCachePreferences.checkIfStatusIsPerformAction()
    }

    fun updateTimeStampOfPerformAction() {
        requestsCachePreferences.updateTimeStampOfPerformAction()
    }

    fun getStickyBannerActionStatus() : String {
        return requestsCachePreferences.getStickyBannerActionStatus()
    }

    // Returns the page-size constant, which is set to 20.
    fun getITEM_INCREMENT() = ITEM_INCREMENT

    fun getUnreadNotifications(): Int = preferences.unReadNotifications

    fun getCurrentState(): ProfileViewState = viewState.stateCurrentValue

    fun observeState(viewLifecycleOwner: LifecycleOwner, actions: (ProfileViewState) -> Unit) {
        viewState.subscribeToState(viewLifecycleOwner, actions)
    }

    // Events are handled on Dispatchers.Default, so handlers must not touch views directly and
    // should only change state or launch work.
    fun onEvent(event: ProfileEvent) {
        viewModelScope.launch(Dispatchers.Default) {
            eventsHandler.handleEvent(event)
        }
    }

    // Both branches use the KeyIrSpaSocial cache type; only the list that gets updated depends on
    // isPublic.
    fun updateCaption(id: String, caption: String, isPublic: Boolean, mentionList: String) {
        viewState.updateState { state ->
            if (isPublic) state.copy(
                norviTecPosts = updateSpecificTile(
                    id, state.norviTecPosts, mentionList, caption,
                    CaptionMentionRowCache.TypeOfCache.Main
                )
            ) else state.copy(
                friendsFeedPosts = updateSpecificTile(
                    id, state.friendsFeedPosts, mentionList, caption,
                    CaptionMentionRowCache.TypeOfCache.Following
                )
            )
        }
    }

    fun getInfluencerId() = preferences.influencerId

    fun updateSocialDataList(
        newSocialDataList: List<SocialDataIds>,
        clear: Boolean
    ) {
        getSocialDataFeedDelegateImple.updateSocialDataList(newSocialDataList, clear)
    }

    // The first list is sent with the flag set to true and the second with false.
    fun updateSocialDataLists(norviTecPost: List<SocialDataIds>, friendsFeedPost: List<SocialDataIds>) {
        updateSocialDataList(norviTecPost, true)
        updateSocialDataList(friendsFeedPost, false)
    }

    // Applies the decision to the matching post in both lists, since the id may be in either. A
    // null reason keeps the post's old rejectedReason, while the screen-level rejectedReason falls
    // back to RejectedReason.unknown. selectedContentId is set to the post so later selection
    // logic can find it.
    fun updateModerationDecision(
        creatorsContentId: String,
        moderationDecision: ModerationDecision,
        reason: RejectedReason? = null
    ) {
        viewState.updateState {
            it.copy(
                action = ProfileViewAction.DecisionUpdated,
                norviTecPosts = viewState.stateCurrentValue.norviTecPosts.map { profilePost ->
                    if (profilePost.id == creatorsContentId) profilePost.copy(
                        moderationDecision = moderationDecision,
                        rejectedReason = reason ?: profilePost.rejectedReason
                    ) else
                        profilePost
                },
                friendsFeedPosts = viewState.stateCurrentValue.friendsFeedPosts.map { profilePost ->
                    if (profilePost.id == creatorsContentId) profilePost.copy(
                        moderationDecision = moderationDecision,
                        rejectedReason = reason ?: profilePost.rejectedReason
                    ) else
                        profilePost
                },
                selectedContentId = creatorsContentId,
                newModerationDecision = moderationDecision,
                newRejectedReason = reason ?: RejectedReason.unknown
            )
        }
    }

    // Same pattern as the moderation update: both lists are searched, and the id becomes the
    // selected content.
    fun updateReportDecision(creatorsContentId: String, reportDecision: ReportDecision) {
        viewState.updateState {
            it.copy(
                action = ProfileViewAction.DecisionUpdated,
                norviTecPosts = viewState.stateCurrentValue.norviTecPosts.map { profilePost ->
                    if (profilePost.id == creatorsContentId) profilePost.copy(
                        reportDecision = reportDecision
                    ) else
                        profilePost
                },
                friendsFeedPosts = viewState.stateCurrentValue.friendsFeedPosts.map { profilePost ->
                    if (profilePost.id == creatorsContentId) profilePost.copy(
                        reportDecision = reportDecision
                    ) else
                        profilePost
                },
                selectedContentId = creatorsContentId,
                reportDecision = reportDecision
            )
        }
    }

    // Searches the public list first and returns once it has handled it, so the private list is
    // used only when the selected id is not public. When neither list has the selected id, the
    // state stays as it is.
    fun updateListOfSelectedItem() {
        var list: MutableList<UserContentItem> = ArrayList()
        if (viewState.stateCurrentValue.norviTecPosts.any { it.id == viewState.stateCurrentValue.selectedContentId }) {
            list = viewState.stateCurrentValue.norviTecPosts.toMutableList()
            // The selected post leaves the list (a post deleted from its single view).
            list.removeAll { it.id == viewState.stateCurrentValue.selectedContentId }
            viewState.updateState { it.copy(norviTecPosts = list) }
            return
        }
        if (viewState.stateCurrentValue.friendsFeedPosts.any { it.id == viewState.stateCurrentValue.selectedContentId }) {
            list = viewState.stateCurrentValue.friendsFeedPosts.toMutableList()
            list.removeAll { it.id == viewState.stateCurrentValue.selectedContentId }
            viewState.updateState { it.copy(friendsFeedPosts = list) }
        }
    }

    // A missing flag is read as not invalidated.
    fun isRalreRixInvalidated() = preferencesCache.invalidateRalreRixOnMyProfile ?: false

    fun getMySocialOverviewInvalidated()
        = preferencesCache.invalidateMySocialOverview

    fun updateProfile(profile: UserProfile) {
        viewState.updateState {
            it.copy(userProfile = profile)
        }
    }

    fun getLocalAnthem(): InfluencerProfileDto.Anthem? {
        return tempAnthemHolder.localAnthem
    }

    fun clearMemoryCache() {
        glide.clearMemoryCache()
    }

    // Clears both Glide memory caches before handing off to the parent's cleanup.
    override fun onCleared() {
        glide.clearMemoryCache()
        glide.clearMemoryBlurCache()
        super.onCleared()
    }

    fun deletePost(postId: String) {
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }) {
            DeletePostCoroutine(postId)
        }
    }

    fun appeal(postId: String, isAppealed: Boolean) {
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }) {
            AppealLoader(this@ProfileViewModel, postId, isAppealed).load()
        }
    }

    fun appealRalreRix(flowId: String, isAppealed: Boolean) {
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }) {
            appealSubmission(flowId, isAppealed)
        }
    }

    // The privacy is compared without regard to case. Only the private branch sets PrivacyUpdated;
    // the public branch changes the list without an action.
    fun updatePrivacy(
        contentId: String,
        privacy: String,
    ) {
        if (privacy.lowercase() == TypeOfPost.PUBLIC.toString().lowercase()) {
            val publicItems = mergeRemovedItems(viewState.stateCurrentValue.norviTecPosts, contentId)
            viewState.updateState {
                it.copy(norviTecPosts = publicItems)
            }
        } else {
            viewState.updateState {
                it.copy(
                    action = ProfileViewAction.PrivacyUpdated,
                    friendsFeedPosts = mergeRemovedItems(viewState.stateCurrentValue.friendsFeedPosts, contentId)
                )
            }
        }
    }

    // Only items whose upload failed are changed: their media URIs are restored from the matching
    // profile post, HLS and cover for videos and the image URI otherwise. Items with no matching
    // profile post are kept as they are, and a null list gives an empty list.
    private fun resolveFailedUploads(
        current: List<UserContentItem>?
    ): List<UserContentItem> = current?.map { item ->
        if (item.uploadFailed()) {
            val post = findProfilePostById(item.id ?: "")
            if (post != null) {
                if (item.isVideo()) item.copy(
                    mediaVideoUriHls = post.mediaVideoUriHls,
                    coverImageUri = post.coverImageUri
                ) else item.copy(
                    mediaImageUri = post.mediaImageUri
                )
            } else item
        } else item
    }?.toList() ?: emptyList()

    // Marks the matching item with moderation status "error" and clears its uploading and
    // processing flags; all other items pass through unchanged.
    private fun mergeRemovedItems(items: List<UserContentItem>, id: String) =
        items.map { next ->
            if (next.id == id) next.copy(
                videoUploadStatus = "error",
                isUploading = false
            ) else next
        }

    // Cancels any feed job still running so that two page loads never race. Cache is used only
    // when the profile flow-post cache is not marked invalid and refresh is false; otherwise
    // Network is used. Example: refresh true forces Network with an empty token, while refresh
    // false with no invalid flag continues from the stored continuation token.
    override fun loadRalreRixFeed(refresh: Boolean) {
        startLoading()
        getJobRalreRixFeed()?.cancel()
        setJobRalreRixFeed(viewModelScope.launch {
            val policy =
                if (preferencesCache.invalidateRalreRixOnMyProfile != true && !refresh) NetworkPolicy.Cache
                else NetworkPolicy.Network
            val continuationToken =
                if (policy == NetworkPolicy.Network) ""
                else ralreRixStateWrapper.stateCurrentValue.continuationToken
            if (policy == NetworkPolicy.Network) {
                // The emitted value is not used. The collector runs the fetch, and if reading the
                // flag throws, catch runs the same fetch, so the page is requested in either case.
                flow { emit(isRalreRixInvalidated()) }
                    .catch { fetchProfileFeedPage(continuationToken, policy, refresh) }
                    .collect(FlowCollector { fetchProfileFeedPage(continuationToken, policy, refresh) })
            } else {
                fetchProfileFeedPage(continuationToken, policy, refresh)
            }
        })
    }

    // Sends the comment on IO together with whatever the shared data manager's getAndClearData
    // returns.
    fun sendComment(commentToSend: String, postId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            sendCommentUseCase(commentToSend, postId, dataShareViewModel.getAndClearData())
        }
    }

    // A granted camera or storage permission lets the next load run, with or without the player.
    fun updateLoadingFlag(startPlayer: Boolean) {
        resetLoadFlag()
        setVideoPrefetchEnabled(startPlayer)
    }

    fun setFailedState() {
        viewState.updateState { it.copy(EventName = ProfileEvent.PostsLoadFailed) }
    }

    fun getProfileUserId(): String? = requestId.ifEmpty { null }

    fun setProfileUserId(userId: String) = updateRequestId(userId)

    // The gallery's feed events: a refresh reloads everything, a finished upload updates its post.
    fun handleUiEvent(event: FeedUiEvent) {
        when (event) {
            FeedUiEvent.Refresh -> onEvent(ProfileEvent.Refresh)
            is FeedUiEvent.UploadFinished ->
                onEvent(ProfileEvent.UpdatePost(Pair(event.itemReady.first as? String ?: "", event.itemReady.second as? UserContentItem)))
            else -> {}
        }
    }

    fun clearUiEvent() {
        viewState.updateState { it.copy(uiEvent = null) }
    }

    fun getForceNetworkRefresh(): Boolean? = getMySocialOverviewInvalidated()

    // A forced network refresh on resume reloads the header's counts; otherwise the gallery's
    // refresh event does.
    fun setNetworkPolicy(policy: NetworkPolicy) {
        if (policy == NetworkPolicy.Network) refreshFeed(policy)
    }

    fun shouldReloadFeed(): Boolean = isRalreRixInvalidated()

    fun onTabSelected(isPrivate: Boolean) {
        viewState.updateState { it.copy(activeTab = if (isPrivate) ProfileTab.Private else ProfileTab.Public) }
    }

    fun expandBio() {
        viewState.updateState { it.copy(isBioExpanded = true) }
    }

    fun collapseBio() {
        viewState.updateState { it.copy(isBioExpanded = false) }
    }
}
