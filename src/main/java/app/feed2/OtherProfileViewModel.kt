/*
 * Drives the screen that shows another user's profile. It loads that user's profile and
 * social-overview counts, their friend-only or public post lists, and a flow-post feed, and
 * exposes all of it as one ProfileViewState held in stateWrapper. Nearly every load, action and
 * cache key reads the target id from requestId, so setId has to run before events or loads are
 * issued. UI events arrive through handleEvent and are dispatched on the main thread through the
 * table built in registerEventHandlers. Friend, follow and block actions call use cases with
 * success and error callbacks, then invalidate cached screens and the shared session lists, and
 * send failures through handleError into the error toast.
 */
package app.feed2

import androidx.core.graphics.Insets
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.profile.ProfileQueryUseCase
import app.profile.state.OtherProfileEvent
import app.profile.state.OtherProfileStatus
import app.profile.state.ProfileEvent
import app.profile.state.ProfileTab
import app.profile.state.ProfileListStateHolder
import app.profile.state.ProfileViewState
import app.profile.usecase.GetOtherProfileUseCase
import com.selvatec.android.app.commonCacheServices.FriendUseCaseServiceImpl
import com.selvatec.android.app.commonUseCases.SendCommentUseCase
import com.selvatec.android.app.commonUseCases.ralreRix.ralreRixFeed.GetFlowPostsOnProfileWithCacheUseCase
import com.selvatec.android.app.commonUseCases.cacheKeyUseCase.DeleteCacheScreenItemUseCase
import com.selvatec.android.app.commonUseCases.cacheKeyUseCase.DeleteDataWhenUserAcceptsAFriendRequestUseCase
import com.selvatec.android.app.commonUseCases.cacheKeyUseCase.DeleteDataWhenUserUnfriendOtherUseCase
import com.selvatec.android.app.commonUseCases.ralreRix.socialDataRalreRix.DeleteFlowPostsAndSocialDataByInfluencerIdUseCase
import com.selvatec.android.app.commonUseCases.ralreRix.socialDataRalreRix.DeleteSomeSocialDataOfFlowPostsUseCase
import com.selvatec.android.app.commonUseCases.ralreRix.socialDataRalreRix.GetLocallyOrHttpSocialDataRalreRixUseCase
import com.selvatec.android.app.commonUseCases.ralreRix.socialDataRalreRix.LikeRalreRixUseCase
import com.selvatec.android.app.commonUseCases.ralreRix.socialDataRalreRix.RepostRalreRixUseCase
import com.selvatec.android.app.commonUseCases.ralreRix.socialDataRalreRix.UnlikeRalreRixUseCase
import com.selvatec.android.app.commonUseCases.ralreRix.socialDataRalreRix.UnrepostRalreRixUseCase
import com.selvatec.android.app.commonUseCases.otherProfileActions.BlockActionUseCase
import com.selvatec.android.app.commonUseCases.profilePosts.GetPrivateProfilePostsUseCase
import com.selvatec.android.app.commonUseCases.profilePosts.GetPublicProfilePostsUseCase
import com.selvatec.android.app.db.entities.feed.normalFeed.SocialDataIds
import com.selvatec.android.app.db.entities.userProfile.UserProfile
import com.selvatec.android.app.db.entities.userProfile.convertToUserRow
import com.selvatec.android.app.delegations.RalreRixFeedCommonViewModel
import com.selvatec.android.app.delegations.GetProfileImpl
import com.selvatec.android.app.delegations.PostDelegation.IPostDelegation
import com.selvatec.android.app.delegations.PostDelegation.PostActionsDelegation
import com.selvatec.android.app.delegations.ralreRixDelegations.viewModel.RalreRixViewModelDelegationImpl
import com.selvatec.android.app.delegations.followUnFollowDelegation.FollowUnFollowDelegationImpl
import com.selvatec.android.app.delegations.followUnFollowDelegation.IFollowUnFollowDelegation
import com.selvatec.android.app.interactors.IGlideInteractor
import com.selvatec.android.app.interactors.TempAnthemHolder
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.app.sharedPreferences.cache.IPreferencesCacheInteractor
import com.selvatec.android.app.sharedViewmodel.SharedDataManager
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.FeedWithPaginationDto
import com.selvatec.android.data.FriendRequestDetails
import com.selvatec.android.data.MentionDetailsResponseDTO
import com.selvatec.android.data.ralreRix.RalreRixFeedDto
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.domain.TypeOfRalreRixFeed
import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.data.quiz.UserContentItem
import com.selvatec.android.data.social_overview.SocialOverviewUserDto
import com.selvatec.android.extension.scheduleIOUI
import com.selvatec.android.inAppSession.SessionSocialRequests
import com.selvatec.android.network.getApiNetworkMessageAndCode
import com.selvatec.android.network.utils.Resource
import com.selvatec.android.precaching.VideoOrImagePreLoadService
import com.selvatec.android.ui.activities.BaseActivity
import com.selvatec.android.ui.components.topToast.ErrorToastDelegation.ErrorStringToastImpl
import com.selvatec.android.ui.components.topToast.ErrorToastDelegation.IErrorToastDelegation
import com.selvatec.android.ui.social.BlockCache
import com.selvatec.android.utils.EventsHandler
import com.selvatec.android.utils.ViewState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import prefetching.PrefetchVideosOrImagesDelegate
import socialdatafeed.SocialDataFeedDelegate

/**
 * Gets the flow-post feed machinery (ralreRixStateWrapper, jobRalreRixFeed, startLoading,
 * handleRalreRixFeedResult) from RalreRixFeedCommonViewModel, set up for
 * TypeOfRalreRixFeed.OtherProfile. It forwards the error toast, post action and follow interfaces
 * to the given delegates. deleteCacheKeyItemUseCase and deleteCacheUseCase have the same type. The
 * first removes single keys through clearCacheByKey. The second removes whole screens through
 * refreshCacheScreen and deleteDataFromCacheScreenTable.
 */
class OtherProfileViewModel(
    private val getProfileImpl: GetProfileImpl,
    internal val socialOverviewUserUseCase: ProfileQueryUseCase,
    internal val getOtherProfileUseCase: GetOtherProfileUseCase,
    private val friendUseCaseService: FriendUseCaseServiceImpl,
    private val postDelegationImpl: PostActionsDelegation,
    private val getSocialDataFeedDelegateImple: SocialDataFeedDelegate,
    private val followDelegation: FollowUnFollowDelegationImpl,
    private val deleteCacheKeyItemUseCase: DeleteCacheScreenItemUseCase,
    private val getPrivateProfilePostsUseCase: GetPrivateProfilePostsUseCase,
    internal val getPublicProfilePostsUseCase: GetPublicProfilePostsUseCase,
    private val blockActionUseCase: BlockActionUseCase,
    internal val deleteCacheUseCase: DeleteCacheScreenItemUseCase,
    private val preferencesCacheInteractor: IPreferencesCacheInteractor,
    private val prefetchingVideosOrImages: PrefetchVideosOrImagesDelegate,
    internal val preferencesInteractor: IPreferencesInteractor,
    private val glide: IGlideInteractor,
    private val tempAnthemHolder: TempAnthemHolder,
    private val deleteDataWhenUserAcceptsAFriendRequest: DeleteDataWhenUserAcceptsAFriendRequestUseCase,
    private val deleteDataWhenUserUnfriendOther: DeleteDataWhenUserUnfriendOtherUseCase,
    private val getOtherFlowPostsUseCase: GetFlowPostsOnProfileWithCacheUseCase,
    private val flowVMDelegImpl: RalreRixViewModelDelegationImpl,
    private val actionBlockedString: String,
    deleteSocialDataOfFlowPosts: DeleteSomeSocialDataOfFlowPostsUseCase,
    private val getSocialDataRalreRix: GetLocallyOrHttpSocialDataRalreRixUseCase,
    private val unAlikeRalreRix: UnlikeRalreRixUseCase,
    private val likeARalreRix: LikeRalreRixUseCase,
    private val deleteFlowPostsAndSocialDataByInfluencerId: DeleteFlowPostsAndSocialDataByInfluencerIdUseCase,
    private val sendCommentUseCase: SendCommentUseCase,
    private val dataShareViewModel: SharedDataManager<List<MentionDetailsResponseDTO>>,
    private val repostRalreRix: RepostRalreRixUseCase,
    private val unrepostRalreRix: UnrepostRalreRixUseCase
) : RalreRixFeedCommonViewModel(
    TypeOfRalreRixFeed.OtherProfile,
    flowVMDelegImpl,
    unAlikeRalreRix,
    likeARalreRix,
    deleteSocialDataOfFlowPosts,
    getSocialDataRalreRix,
    null,
    preferencesInteractor,
    preferencesCacheInteractor,
    null,
    repostRalreRix,
    unrepostRalreRix,
    getProfileImpl
), IErrorToastDelegation<String> by ErrorStringToastImpl(), IPostDelegation by postDelegationImpl,
    IFollowUnFollowDelegation by followDelegation {

    // Local copy of whether the current user follows requestId. applyUserProfile sets it from the
    // loaded profile and the follow and unfollow success callbacks flip it. It alone decides which
    // branch toggleFollow takes; the amFollowing field in the state does not.
    private var amFollowing = false
    // Only setPaused writes this flag and only isPaused reads it; no logic in this class branches
    // on it.
    private var paused = false
    // Starts from a default ProfileViewState and changes only through copy-based updateState
    // calls, which come from both the main thread and IO coroutines.
    internal val stateWrapper = ViewState(ProfileViewState())
    // Page step handed to the screen through getITEM_INCREMENT; the post loaders here page by
    // cursor and never read it.
    private val itemIncrement = 20
    // Id of the profile being viewed. It is empty until setId runs. Loads, follow and
    // friend-request calls, and cache keys read its value at the moment they execute, including
    // inside coroutines that started earlier.
    internal var requestId = ""
    // Created with no capacity argument, so it is a rendezvous channel: a value from
    // sendPendingEvent is delivered only if a receiver is already waiting.
    private val pendingEvents = Channel<Boolean>()
    // The lambda receives the new EventsHandler as this and fills it with the per-event actions
    // from registerEventHandlers.
    private val eventsHandler = EventsHandler { registerEventHandlers(this) }
    // Starts true, and markReady sets it to true again.
    private var ready = true

    // Both delegates are started in viewModelScope, so their work ends when the view model is
    // cleared. This runs before setId, so neither delegate gets the profile id here.
    init {
        getSocialDataFeedDelegateImple.invoke(viewModelScope) {}
        followDelegation.invoke(viewModelScope)
    }

    // Chooses follow or unfollow from the local amFollowing flag. On unfollow success the flag is
    // reset on the main dispatcher and the profile reloaded (the button and counts read it). The
    // follow branch goes through followUser, which also skips a repeated follow of the viewed
    // profile.
    private fun toggleFollow() {
        if (!amFollowing) {
            followUser(requestId)
        } else {
            unfollow(
                id = requestId,
                onSuccess = {
                    viewModelScope.launch(Dispatchers.Main) { amFollowing = false; loadProfile(NetworkPolicy.Network) }
                },
                onFailure = { handleError(it, ErrorCallback(this)) }
            )
        }
    }

    // 423 means the action is blocked for this user
    private fun handleError(e: Throwable, callback: (String) -> Unit) {
        // The helper returns a pair whose first value is the server message and whose second is
        // the HTTP code. On 423 the viewed id is recorded in BlockCache and the injected
        // actionBlockedString replaces the server text. Every caller passes a callback that sends
        // the chosen text to the error toast.
        val apiNetworkMessageAndCode = e.getApiNetworkMessageAndCode()
        if (apiNetworkMessageAndCode.second == 423) {
            BlockCache.addBlock(requestId)
            callback(actionBlockedString)
        } else {
            callback(apiNetworkMessageAndCode.first)
        }
    }

    // Maps each OtherProfileEvent class to its action. The actions run on the main dispatcher
    // because handleEvent launches them there, and the slow parts start their own IO coroutines.
    private fun registerEventHandlers(handler: EventsHandler) {
        // Refresh forces network reads. It marks the screen as loading, drops this influencer's
        // stored flow posts and four related cached screens, reloads the profile, then reloads
        // posts and the flow feed. The friend check reads the profile already in state, because
        // loadProfile only launches its coroutine and may not have applied the new profile yet. A
        // refresh before any profile is loaded takes the public-posts branch.
        handler.set(OtherProfileEvent.Refresh::class) {
            getStateWrapper().updateState { state -> state.copy(isLoadingState = true) }
            deleteFlowPostsOfInfluencer()
            refreshCacheScreen(CacheKeyScreensEnum.MutualConnection.name)
            refreshCacheScreen(CacheKeyScreensEnum.RelevantCitizen.name)
            refreshCacheScreen(CacheKeyScreensEnum.RelevantCreators.name)
            refreshCacheScreen(CacheKeyScreensEnum.SuggestedCreators.name)
            val policy = NetworkPolicy.Network
            loadProfile(policy)
            val profile = getStateWrapper().getStateCurrentValue().userProfile
            if (profile != null && profile.isFriend()) {
                refreshPosts(policy)
            } else {
                loadPublicPosts(false, policy)
            }
            refreshFlowFeed(true)
        }
        // Cancels the outgoing request for requestId; the view state is not changed here.
        handler.set(OtherProfileEvent.CancelFriendRequest::class) {
            cancelFriendRequest()
        }
        // Only resets the flow-post event state; no posts are loaded.
        handler.set(OtherProfileEvent.ClearRalreRixEvent::class) {
            setEventNoneRalreRixState()
        }
        // Loads the next friend page only when hasMoreFriendPosts is set, then clears the pending
        // flow-post event either way.
        handler.set(OtherProfileEvent.LoadMoreFriendPosts::class) {
            loadFriendPostsIfNeeded()
            setEventNoneRalreRixState()
        }
        handler.set(OtherProfileEvent.ToggleFollow::class) {
            toggleFollow()
        }
        // Reads the counts with the cache policy. State changes only if a profile is already
        // loaded.
        handler.set(OtherProfileEvent.LoadSocialOverview::class) {
            loadSocialOverview(NetworkPolicy.Cache)
        }
        // Follows the viewed profile, so followUser's already-following guard applies.
        handler.set(OtherProfileEvent.FollowUser::class) {
            followUser(getRequestId())
        }
        // Clears only navEvent; every other state field is kept.
        handler.set(OtherProfileEvent.ResetState::class) {
            getStateWrapper().updateState { state -> state.copy(navEvent = null) }
        }
        // Empties both post lists and reloads the first friend or public page from cache.
        handler.set(OtherProfileEvent.ReloadPosts::class) {
            refreshPosts(NetworkPolicy.Cache)
        }
        // The event carries appendMode, so one handler serves both the first public load and later
        // pages.
        handler.set(OtherProfileEvent.LoadPublicPosts::class) {
            loadPublicPosts(it.appendMode, NetworkPolicy.Cache)
        }
    }

    // Same check as loadMoreFriendPosts; paging always uses the cache policy.
    private fun loadFriendPostsIfNeeded() {
        if (stateWrapper.getStateCurrentValue().hasMoreFriendPosts) {
            loadFriendPosts(appendMode = true, policy = NetworkPolicy.Cache)
        }
    }

    // only friends can see the private posts
    private fun loadFriendPosts(appendMode: Boolean, policy: NetworkPolicy) {
        // Works from the profile in state, not from requestId, to decide whether friend-only posts
        // may be requested.
        val profile = stateWrapper.getStateCurrentValue().userProfile
        // If the viewer is not a friend, or no profile is loaded yet, nothing happens and
        // isLoadingMore is not touched.
        if (profile != null && profile.isFriend()) {
            stateWrapper.updateState { it.copy(isLoadingMore = true) }
            // The cursor is read before the coroutine starts. appendMode true continues from
            // friendPostsCursor. False passes an empty cursor, which asks for the first page.
            val cursor = if (appendMode) stateWrapper.getStateCurrentValue().friendPostsCursor else ""
            // Runs on IO. If the use case throws, the state update below never runs; the exception
            // handler clears isLoadingMore and shows the error instead.
            viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, e -> onPostsLoadFailed(e) }) {
                // mapFeedTiles converts the page's tiles and splits them into the lists the state
                // holder needs; only its items are stored here.
                val page = firstPage(getPrivateProfilePostsUseCase.invoke(requestId, cursor, itemIncrement, policy))
                val result = mapFeedTiles(page)
                stateWrapper.updateState {
                    // Worked example: with 20 friend posts shown and a page of 20 returned,
                    // appendMode true leaves 40 posts and false leaves the new 20. The page's
                    // continuation token is the next cursor; without one there is no more.
                    it.copy(
                        friendsFeedPosts = if (appendMode) it.friendsFeedPosts + result.itemsList.filterIsInstance<UserContentItem>() else result.itemsList.filterIsInstance<UserContentItem>(),
                        friendPostsCursor = page.continuationToken ?: "",
                        hasMoreFriendPosts = !page.continuationToken.isNullOrEmpty(),
                        isLoadingMore = false
                    )
                }
            }
        }
    }

    // Has no friendship check, so it runs for any viewer. The cursor, append and failure rules are
    // the same as in loadFriendPosts.
    private fun loadPublicPosts(appendMode: Boolean, policy: NetworkPolicy) {
        stateWrapper.updateState { it.copy(isLoadingMore = true) }
        val cursor = if (appendMode) stateWrapper.getStateCurrentValue().publicPostsCursor else ""
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, e -> onPostsLoadFailed(e) }) {
            val page = firstPage(getPublicProfilePostsUseCase.invoke(requestId, cursor, itemIncrement, policy))
            val result = mapFeedTiles(page)
            stateWrapper.updateState {
                it.copy(
                    norviTecPosts = if (appendMode) it.norviTecPosts + result.itemsList.filterIsInstance<UserContentItem>() else result.itemsList.filterIsInstance<UserContentItem>(),
                    publicPostsCursor = page.continuationToken ?: "",
                    hasMorePublicPosts = !page.continuationToken.isNullOrEmpty(),
                    isLoadingMore = false
                )
            }
        }
    }

    // Always requests the first page of friend-only posts with an empty cursor and replaces
    // friendsFeedPosts. It has no friendship check of its own: Refresh and ReloadPosts reach it
    // only for a friend profile.
    private fun loadProfilePosts(policy: NetworkPolicy) {
        stateWrapper.updateState { it.copy(isLoadingMore = true) }
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, e -> onPostsLoadFailed(e) }) {
            val page = firstPage(getPrivateProfilePostsUseCase.invoke(requestId, "", itemIncrement, policy))
            val result = mapFeedTiles(page)
            stateWrapper.updateState { it.copy(friendsFeedPosts = result.itemsList.filterIsInstance<UserContentItem>(), friendPostsCursor = page.continuationToken ?: "", hasMoreFriendPosts = !page.continuationToken.isNullOrEmpty(), isLoadingMore = false) }
        }
    }

    // collectPostIds reads the ids from the current lists, so it has to run before they are
    // emptied on the next line; otherwise it would pass empty lists to updateLikesForPosts. After
    // that, both private and public social data are cleared and the first friend page is reloaded
    // for a friend profile, otherwise the first public page.
    private fun refreshPosts(policy: NetworkPolicy) {
        collectPostIds()
        stateWrapper.updateState { it.copy(friendsFeedPosts = emptyList(), norviTecPosts = emptyList()) }
        clearSocialData(true)
        clearSocialData(false)
        val profile = stateWrapper.getStateCurrentValue().userProfile
        if (profile != null && profile.isFriend()) loadProfilePosts(policy) else loadPublicPosts(false, policy)
    }

    private fun onPostsLoadFailed(e: Throwable) {
        stateWrapper.updateState { it.copy(isLoadingMore = false) }
        handleError(e, ErrorCallback(this))
    }

    // A Network policy first drops the cached social-overview screen. The fetched counts are
    // combined with the profile already in state through applyUserProfile, which also clears both
    // loading flags. With no profile loaded, the result is discarded.
    private fun loadSocialOverview(policy: NetworkPolicy) {
        if (policy == NetworkPolicy.Network) {
            deleteDataFromCacheScreenTable(CacheKeyScreensEnum.SocialOverviewOtherUser.name)
        }
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }) {
            val overview = socialOverviewUserUseCase.invoke(requestId, policy)
            stateWrapper.getStateCurrentValue().userProfile?.let { applyUserProfile(it, overview) }
        }
    }

    // Drops the cached overview and profile screens only for a Network policy. The profile and the
    // overview are fetched one after the other in one IO coroutine, so if either fails,
    // applyUserProfile is skipped, isLoadingState is cleared and the error is shown.
    fun loadProfile(policy: NetworkPolicy) {
        if (policy == NetworkPolicy.Network) {
            deleteDataFromCacheScreenTable(CacheKeyScreensEnum.SocialOverviewOtherUser.name)
        }
        if (policy == NetworkPolicy.Network) {
            deleteDataFromCacheScreenTable(CacheKeyScreensEnum.OtherProfileData.name)
        }
        // Only the profile request is narrowed here. Network stays Network and any other policy
        // becomes Cache. The overview request below still gets the original policy.
        val profilePolicy = if (policy != NetworkPolicy.Network) NetworkPolicy.Cache else NetworkPolicy.Network
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, e ->
            stateWrapper.updateState { it.copy(isLoadingState = false) }
            handleError(e, ErrorCallback(this))
        }) {
            val profile = getOtherProfileUseCase.invoke(requestId, profilePolicy)
            val overview = socialOverviewUserUseCase.invoke(requestId, policy)
            applyUserProfile(profile, overview)
        }
    }

    // Copies the profile and the overview counts into state in one update and syncs the local
    // amFollowing flag. Missing strings become empty and missing counts become 0. displayName
    // joins the first and last names with one space: first name A and last name B give "A B".
    internal fun applyUserProfile(profile: UserProfile, dto: SocialOverviewUserDto) {
        // Only "approved" and "auto_approved" count as approved; any other value, including null,
        // makes isApproved false.
        val isApproved = profile.moderationStatus == "approved" || profile.moderationStatus == "auto_approved"
        amFollowing = profile.amIFollowing
        stateWrapper.updateState {
            it.copy(
                // The screen reseeds its side view models and asks for the posts on Refresh
                EventName = ProfileEvent.Refresh,
                userProfile = profile,
                currentProfilePlayingUrl = "",
                influencerShortname = profile.username ?: "",
                displayName = profile.firstName + " " + profile.lastName,
                initials = initialsOf(profile),
                profilePicUri = profile.profilePictureUri ?: "",
                numbersOfFollowing = dto.followingCount ?: 0L,
                numberOfFollowers = dto.followersCount ?: 0L,
                numberOfFriends = dto.friendsCount ?: 0L,
                profileDescription = profile.bio,
                hasBlocked = BlockCache.isUserBlocked(profile.id),
                amFriend = profile.isFriend(),
                amFollowing = profile.amIFollowing,
                isApproved = isApproved,
                isLoadingState = false,
                isLoadingMore = false
            )
        }
    }

    // Skips the call only when id is the viewed profile and amFollowing is already true; for any
    // other id, follow is always called. On success the flag is set, and the profile reloaded for
    // the button and counts, only if id still equals requestId when the main-thread callback runs.
    // Following a different user from this screen therefore leaves both alone.
    fun followUser(id: String) {
        if (id == this.requestId && amFollowing) return   // already following
        follow(
            id = id,
            onSuccess = {
                viewModelScope.launch(Dispatchers.Main) {
                    if (id == requestId) { amFollowing = true; loadProfile(NetworkPolicy.Network) }
                }
            },
            onFailure = { handleError(it, ErrorCallback(this)) }
        )
    }

    // Calls followDelegation directly. The class-level interface delegation points at the same
    // instance, the one started in init.
    override fun follow(id: String, onSuccess: () -> Unit, onFailure: (Throwable) -> Unit) {
        followDelegation.follow(id, onSuccess, onFailure)
    }

    // Calls followDelegation directly, like follow; toggleFollow uses it with its own success and
    // failure callbacks.
    override fun unfollow(id: String, onSuccess: () -> Unit, onFailure: (Throwable) -> Unit) {
        followDelegation.unfollow(id, onSuccess, onFailure)
    }

    // Returns the id as it is now, which is empty before setId.
    fun getRequestId(): String = requestId
    // Only stores the id. It does not reload anything or reset the state, so the screen has to
    // send its own load events after changing it.
    fun setId(reqId: String) {
        this.requestId = reqId
    }

    // Read by the screen together with the accessors below, so it can reach the shared interactors
    // and the state holder.
    fun getITEM_INCREMENT(): Int = itemIncrement
    fun getPreferencesInteractor(): IPreferencesInteractor = preferencesInteractor
    fun getGlideInteractor(): IGlideInteractor = glide
    fun getStateWrapper(): ViewState<ProfileViewState> = stateWrapper
    fun setPaused(value: Boolean) {
        this.paused = value
    }

    fun isPaused(): Boolean = paused
    // Returns the current value without subscribing, for callers that need a one-time read.
    fun getStateSnapshot(): ProfileViewState = stateWrapper.getStateCurrentValue()
    // Stores only the top and bottom insets in state; the left and right insets are dropped.
    fun setInsets(insets: Insets) {
        stateWrapper.updateState { it.copy(insets = insets) }
    }

    fun setLoadingState(value: Boolean) {
        stateWrapper.updateState {
            it.copy(isLoadingState = value)
        }
    }

    fun setLoadingMore(value: Boolean) {
        stateWrapper.updateState {
            it.copy(isLoadingMore = value)
        }
    }

    // Video prefetching is switched on prefetchingVideosOrImages, while setPrefetchEnabled below
    // goes to the social-data delegate.
    fun setVideoPrefetchEnabled(value: Boolean) {
        prefetchingVideosOrImages.setVideoPrefetchEnabled(value)
    }

    fun setPrefetchEnabled(value: Boolean) {
        prefetchingVideosOrImages.setVideoPrefetchEnabled(value)
    }

    // Public entry that forwards to the overridden setPrefetchEnabled, so it reaches the
    // social-data delegate as well.
    fun setPrefetchEnabledForward(value: Boolean) {
        setPrefetchEnabled(value)
    }

    // Opening the gallery blanks currentProfilePlayingUrl and records the start position and the
    // gallery contents in one update.
    fun setGalleryPosition(position: Int, gallery: ProfileTab) {
        stateWrapper.updateState {
            it.copy(
                currentProfilePlayingUrl = "",
                selectedGalleryPosition = position,
                gallery = gallery,
                showGallery = true,
            )
        }
    }

    fun setPostsMuted(muted: Boolean) = stateWrapper.updateState { it.copy(isMuted = muted) }

    // Hides the gallery and clears navEvent and error, but does not restore
    // currentProfilePlayingUrl. It stays empty until applyUserProfile runs again.
    fun resetGalleryState() {
        stateWrapper.updateState {
            it.copy(
                currentProfilePlayingUrl = "",
                showGallery = false,
                navEvent = null,
                error = null,
            )
        }
    }

    // Refreshes only the header text and picture fields. Unlike applyUserProfile it writes bio
    // instead of profileDescription, always blanks statusLabel, and leaves userProfile, counts and
    // amFollowing as they are.
    fun updateProfile(profile: UserProfile) {
        stateWrapper.updateState {
            it.copy(
                displayName = profile.firstName + " " + profile.lastName,
                initials = initialsOf(profile),
                bio = profile.bio,
                statusLabel = "",
                influencerShortname = profile.username ?: "",
                profilePicUri = profile.profilePictureUri ?: ""
            )
        }
    }

    // Sets the flag that the declaration already initialises to true.
    fun markReady() {
        this.ready = true
    }

    // Toggles only isClLikeForPostPopupEnabled in state.
    fun startLikeUpdate(value: Boolean) {
        stateWrapper.updateState {
            it.copy(isClLikeForPostPopupEnabled = value)
        }
    }

    // Calls the unfriend use case with the loaded profile's id, or an empty string when no profile
    // is loaded, while the cleanup of local data uses requestId. On success it updates state and,
    // if any session social list exists, marks the user as not requested there.
    fun unfriendUser(message: String) {
        val unFriendUseCase = friendUseCaseService.unFriendUseCase
        unFriendUseCase.invoke(stateWrapper.getStateCurrentValue().userProfile?.id ?: "").subscribe({
            viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }) {
                deleteDataWhenUserUnfriendOther.invoke(requestId)
            }
            updateStateAfterUnfriend()
            if (SessionSocialRequests.isThereAtLeastOneSocialList()) {
                SessionSocialRequests.notFriendRequestUser(stateWrapper.getStateCurrentValue().userProfile?.id ?: "")
            }
        }, {
            handleError(it, ErrorCallback(this))
        })
    }

    // Clears the friend, follow and request fields on the stored profile and lowers each of the
    // three counts by one. For example, 5 friends, 10 followers and 3 following become 4, 9 and 2.
    private fun updateStateAfterUnfriend() {
        stateWrapper.updateState { state ->
            state.copy(
                status = OtherProfileStatus.Unfriended,
                userProfile = getStateWrapper().getStateCurrentValue().userProfile?.copy(
                    amIFollowing = false,
                    isFriends = false,
                    friendRequestStatus = "not_requested"
                ),
                numberOfFriends = getStateWrapper().getStateCurrentValue().numberOfFriends - 1L,
                numberOfFollowers = getStateWrapper().getStateCurrentValue().numberOfFollowers - 1L,
                numbersOfFollowing = getStateWrapper().getStateCurrentValue().numbersOfFollowing - 1L
            )
        }
    }

    // Uses the userId argument rather than requestId throughout. On success it drops the cached
    // profile screen, deletes the user's stored flow posts and social data in a coroutine, sets
    // hasBlocked, and records the id in BlockCache.
    fun blockUser(userId: String) {
        blockActionUseCase.invoke(userId).subscribe({
            deleteDataFromCacheScreenTable(CacheKeyScreensEnum.OtherProfileData.name)
            viewModelScope.launch {
                deleteFlowPostsAndSocialDataByInfluencerId.invoke(userId)
            }
            stateWrapper.updateState { it.copy(hasBlocked = true, EventName = ProfileEvent.UserBlocked) }
            BlockCache.addBlock(userId)
        }, { error ->
            stateWrapper.updateState { it.copy(EventName = ProfileEvent.BlockUserFailed) }
            handleError(error, ErrorCallback(this))
        })
    }

    // On success it clears the per-user profile key (screen name followed by requestId) and the
    // current user's pending, overview, following and followers caches. It leaves the view state
    // unchanged.
    private fun cancelFriendRequest() {
        friendUseCaseService.cancelFriendUseCase.invoke(requestId).subscribe({
            val ckse = CacheKeyScreensEnum.OtherProfileData
            clearCacheByKey(ckse.name + requestId)
            preferencesCacheInteractor.invalidateCachePendingList()
            preferencesCacheInteractor.invalidateCacheMySocialOverview()
            preferencesCacheInteractor.invalidateCacheMyFollowingList()
            preferencesCacheInteractor.invalidateCacheMyFollowersList()
            deleteDataFromCacheScreenTable(ckse.name + requestId)
        }, {
            handleError(it, ErrorCallback(this))
        })
    }

    // Same cache invalidation as cancelFriendRequest, but here the screen row is removed by the
    // plain OtherProfileData name. It then replaces friendRequestDetails with a null id and status
    // plus the given message, and marks the user as not requested in the session lists.
    fun withdrawFriendRequest(message: String, noSuccessMessage: String) {
        friendUseCaseService.cancelFriendUseCase.invoke(requestId).scheduleIOUI().subscribe({
            val ckse = CacheKeyScreensEnum.OtherProfileData
            clearCacheByKey(ckse.name + requestId)
            preferencesCacheInteractor.invalidateCachePendingList()
            preferencesCacheInteractor.invalidateCacheMySocialOverview()
            preferencesCacheInteractor.invalidateCacheMyFollowingList()
            preferencesCacheInteractor.invalidateCacheMyFollowersList()
            deleteDataFromCacheScreenTable(ckse.name)
            stateWrapper.updateState {
                it.copy(friendRequestDetails = FriendRequestDetails(friendRequestId = null, status = null, message = message))
            }
            if (SessionSocialRequests.isThereAtLeastOneSocialList()) {
                SessionSocialRequests.notFriendRequestUser(stateWrapper.getStateCurrentValue().userProfile?.id ?: "")
            }
        }, {
            handleError(it, ErrorCallback(this))
        })
    }

    // On success it removes related stored data in the background, passes row (possibly null) to
    // the session lists when any exist, and records message in friendRequestDetails with a null id
    // and status.
    fun acceptFriendRequest(message: String, noSuccessMessage: String, row: UserRow?) {
        friendUseCaseService.acceptFriendRequestUseCase.invoke(requestId).scheduleIOUI().subscribe({
            viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }) {
                deleteDataWhenUserAcceptsAFriendRequest.invoke(requestId)
            }
            if (SessionSocialRequests.isThereAtLeastOneSocialList()) {
                SessionSocialRequests.acceptRequestUser(stateWrapper.getStateCurrentValue().userProfile?.id ?: "", row)
            }
            stateWrapper.updateState {
                it.copy(friendRequestDetails = FriendRequestDetails(friendRequestId = null, status = null, message = message))
            }
        }, {
            handleError(it, ErrorCallback(this))
        })
    }

    // Declines using the loaded profile's id but builds the cache key from requestId; the two
    // agree only once setId and a profile load refer to the same user.
    fun declineFriendRequest(message: String, noSuccessMessage: String) {
        val declineFriendRequestUseCase = friendUseCaseService.declineFriendRequestUseCase
        declineFriendRequestUseCase.invoke(stateWrapper.getStateCurrentValue().userProfile?.id ?: "")
            .scheduleIOUI()
            .subscribe({
                clearCacheByKey(CacheKeyScreensEnum.OtherProfileData.name + requestId)
                preferencesCacheInteractor.invalidateCachePendingList()
                preferencesCacheInteractor.invalidateCacheMySocialOverview()
                preferencesCacheInteractor.invalidateCacheMyFollowingList()
                preferencesCacheInteractor.invalidateCacheMyFollowersList()
                if (SessionSocialRequests.isThereAtLeastOneSocialList()) {
                    SessionSocialRequests.notFriendRequestUser(stateWrapper.getStateCurrentValue().userProfile?.id ?: "")
                }
                stateWrapper.updateState {
                    it.copy(friendRequestDetails = FriendRequestDetails(friendRequestId = null, status = null, message = message))
                }
            }, {
                handleError(it, ErrorCallback(this))
            })
    }

    // getAndClearData takes whatever the shared data manager holds and empties it, so that data
    // goes only with this one comment.
    fun sendComment(commentToSend: String, postId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            sendCommentUseCase.invoke(commentToSend, postId, dataShareViewModel.getAndClearData())
        }
    }

    // Sends the request for the loaded profile's id. On success it clears the per-user profile
    // key, the pending, following and followers caches, and the other user's followers screen. It
    // then marks the request as sent by the current user and adds a matching row to any session
    // lists.
    fun addFriend() {
        val addFriendUseCase = friendUseCaseService.addFriendUseCase
        addFriendUseCase.invoke(stateWrapper.getStateCurrentValue().userProfile?.id ?: "").subscribe({ details: FriendRequestDetails ->
            val ckse = CacheKeyScreensEnum.OtherProfileData
            clearCacheByKey(ckse.name + getStateWrapper().getStateCurrentValue().userProfile?.id)
            preferencesCacheInteractor.invalidateCachePendingList()
            preferencesCacheInteractor.invalidateCacheMyFollowingList()
            preferencesCacheInteractor.invalidateCacheMyFollowersList()
            deleteDataFromCacheScreenTable(CacheKeyScreensEnum.FollowersOther.name)
            deleteDataFromCacheScreenTable(ckse.name)
            updateStateAfterAddFriend()
            if (SessionSocialRequests.isThereAtLeastOneSocialList()) {
                val id = getStateWrapper().getStateCurrentValue().userProfile?.id ?: ""
                // The row describes a pending outgoing request: not a friend, not following,
                // status "requested", sent by the current user.
                val row = getStateWrapper().getStateCurrentValue().userProfile?.convertToUserRow()?.copy(
                    isFriends = false,
                    status = "requested",
                    amIfollowing = false,
                    friendRequestIsOut = true
                )
                SessionSocialRequests.addUser(id, row)
            }
        }, {
            handleError(it, ErrorCallback(this))
        })
    }

    private fun updateStateAfterAddFriend() {
        stateWrapper.updateState { state ->
            state.copy(
                status = OtherProfileStatus.FriendRequested,
                userProfile = getStateWrapper().getStateCurrentValue().userProfile?.copy(
                    amIFollowing = false,
                    isFriends = false,
                    friendRequestId = "",
                    friendRequestStatus = "requested",
                    friendRequestCreatedAt = System.currentTimeMillis().toString(),
                    isOutFriendRequest = true
                ),
                isFriendRequestInProgress = false
            )
        }
    }

    // Differs from updateStateAfterAddFriend by setting amIFollowing to true and
    // friendRequestSentByMe to false. It then mirrors the updated profile into any session lists
    // and drops the cached social overview.
    fun updateStateAfterFriendRequest() {
        stateWrapper.updateState { state ->
            state.copy(
                status = OtherProfileStatus.FriendRequested,
                userProfile = getStateWrapper().getStateCurrentValue().userProfile?.copy(
                    amIFollowing = true,
                    isFriends = false,
                    friendRequestId = "",
                    friendRequestStatus = "requested",
                    friendRequestCreatedAt = System.currentTimeMillis().toString(),
                    isOutFriendRequest = false
                ),
                isFriendRequestInProgress = false
            )
        }
        if (SessionSocialRequests.isThereAtLeastOneSocialList()) {
            val id = stateWrapper.getStateCurrentValue().userProfile?.id ?: ""
            val row = stateWrapper.getStateCurrentValue().userProfile?.convertToUserRow()?.copy(
                friendRequestIsOut = false
            )
            SessionSocialRequests.addUser(id, row)
        }
        deleteDataFromCacheScreenTable(CacheKeyScreensEnum.SocialOverviewOtherUser.name)
    }

    // Unlike the success paths above, it sets the message to an empty string instead of a caller's
    // text.
    fun resetFriendRequestState() {
        stateWrapper.updateState {
            it.copy(
                friendRequestDetails = FriendRequestDetails(
                    friendRequestId = null,
                    status = null,
                    message = "",
                )
            )
        }
    }

    // Posts with a null id are skipped. Friend ids are passed with true and public ids with false,
    // the same flag clearSocialData uses for private and public data.
    fun collectPostIds() {
        val friendPostIds = stateWrapper.getStateCurrentValue().friendsFeedPosts.asSequence().mapNotNull { it.id }
        val publicPostIds = stateWrapper.getStateCurrentValue().norviTecPosts.asSequence().mapNotNull { it.id }
        updateLikesForPosts(friendPostIds.toList(), true)
        updateLikesForPosts(publicPostIds.toList(), false)
    }

    // Public version of loadFriendPostsIfNeeded that does not reset the flow-post event.
    fun loadMoreFriendPosts() {
        if (stateWrapper.getStateCurrentValue().hasMoreFriendPosts) {
            loadFriendPosts(true, NetworkPolicy.Cache)
        }
    }

    // Pages public posts from cache only while hasMorePublicPosts is set.
    fun loadMorePublicPosts() {
        if (stateWrapper.getStateCurrentValue().hasMorePublicPosts) {
            loadPublicPosts(true, NetworkPolicy.Cache)
        }
    }

    // Runs on IO and ignores any failure. The caller continues at once, so reads started right
    // after it may run before the delete ends.
    private fun refreshCacheScreen(key: String) {
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }, block = DeleteCacheFlow(this, key))
    }

    // Removes one key through deleteCacheKeyItemUseCase, whereas refreshCacheScreen uses
    // deleteCacheUseCase.
    private fun clearCacheByKey(key: String) {
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }) {
            deleteCacheKeyItemUseCase.invoke(key)
        }
    }

    // requestId is read when the coroutine runs, not when this method is called.
    private fun deleteFlowPostsOfInfluencer() {
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }) {
            deleteFlowPostsAndSocialDataByInfluencerId.invoke(requestId)
        }
    }

    private fun deleteDataFromCacheScreenTable(policy: NetworkPolicy, key: String) {
        if (policy == NetworkPolicy.Network) {
            viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }) {
                deleteCacheKeyItemUseCase.invoke(key)
            }
        }
    }

    // Runs on the main dispatcher. The one-shot flow with an empty catch lets the delete run in
    // the background and drops any error it throws.
    private fun deleteDataFromCacheScreenTable(key: String) {
        viewModelScope.launch(Dispatchers.Main, block = CacheItemDeleteCollector(this, key))
    }

    // Forwards to the shared prefetcher unchanged; clearExisting is passed on to it as is.
    fun prefetchMedia(
        videos: List<String>,
        images: List<String>,
        imagesSmall: List<String?>,
        blurHashes: List<String>,
        idsWithProfileActive: Boolean, clearExisting: Boolean
    ) {
        prefetchingVideosOrImages.prefetchMedia(
            videos,
            images,
            imagesSmall.map { it ?: "" },
            blurHashes,
            idsWithProfileActive,
            clearExisting
        )
    }

    // Same as prefetchMedia but without the clearExisting flag, for feed items.
    fun prefetchFeedMedia(
        videos: List<String>,
        images: List<String>,
        imagesSmall: List<String?>,
        blurHashes: List<String>,
        idsWithProfileActive: Boolean
    ) {
        prefetchingVideosOrImages.appendPrefetchMedia(
            videos,
            images,
            imagesSmall.map { it ?: "" },
            blurHashes,
            idsWithProfileActive
        )
    }

    // Passes the index and scroll direction straight to the prefetcher.
    fun prefetchIdsAt(position: Int, isUpward: Boolean) {
        prefetchingVideosOrImages.onPositionChanged(position, !isUpward)
    }

    // Needs the hosting activity and the preload service, both passed in by the caller; this class
    // holds neither.
    fun preloadMedia(context: BaseActivity, preloadSrv: VideoOrImagePreLoadService, isLowRefresh: Boolean) {
        prefetchingVideosOrImages.startPreloadService(context, preloadSrv, isLowRefresh)
    }

    // Always dispatches on Dispatchers.Main, so every handler starts on the main thread whatever
    // thread sent the event.
    fun handleEvent(event: OtherProfileEvent) {
        viewModelScope.launch(Dispatchers.Main) {
            eventsHandler.handleEvent(event)
        }
    }

    // Sends the throwable itself to the error toast, not the text chosen by handleError, so a 423
    // here does not touch BlockCache.
    fun showError(error: Throwable) {
        viewModelScope.launch {
            sendError(error)
        }
    }

    // The subscription follows the given lifecycle owner, so the screen should pass its view
    // lifecycle.
    fun subscribeToState(viewLifecycleOwner: LifecycleOwner, actions: (ProfileViewState) -> Unit) {
        stateWrapper.subscribeToState(viewLifecycleOwner, actions)
    }

    // Offers the value without suspending; it is dropped when no receiver is waiting.
    fun sendPendingEvent(value: Boolean) {
        pendingEvents.trySend(value)
    }

    // Cancels any running feed job before starting another, so only the newest request delivers
    // results. The continuation token is read inside the coroutine and passed with each result to
    // handleRalreRixFeedResult. collectLatest drops the handling of an older emission when a newer
    // one arrives, and errors go to the error toast.
    override fun loadRalreRixFeed(isRefresh: Boolean) {
        startLoading()
        getJobRalreRixFeed()?.cancel()
        setJobRalreRixFeed(viewModelScope.launch {
            val continuationToken = ralreRixStateWrapper.getStateCurrentValue().continuationToken
            // Uses the loaded profile's id, or an empty string when no profile is in state.
            getOtherFlowPostsUseCase(
                continuationToken,
                stateWrapper.getStateCurrentValue().userProfile?.id ?: "",
                NetworkPolicy.Cache
            )
                .catch { sendError(it) }
                .collectLatest { result -> handleRalreRixFeedResult(result as Resource<*>, continuationToken, isRefresh) }
        })
    }

    // Clears the shared image caches before the base class tears down its own state.
    override fun onCleared() {
        glide.clearMemoryCache()
        glide.clearMemoryBlurCache()
        super.onCleared()
    }

    // The flag picks private (true) or public (false) social data, as in refreshPosts.
    fun clearSocialData(isPrivate: Boolean) {
        getSocialDataFeedDelegateImple.updatePostIds(emptyList(), isPrivate)
    }

    // Converts each tile to a UserContentItem before splitting, so the builder below only sees
    // UserContentItem.
    private fun mapFeedTiles(dto: FeedWithPaginationDto): ProfileListStateHolder {
        val items = dto.posts.map { tile -> tile.convertFeedTileDtoToUserContentItem() }
        return buildFeedResult(items)
    }

    // splits the posts into the lists the prefetcher and the social data loader need
    private fun buildFeedResult(list: List<UserContentItem>): ProfileListStateHolder {
        // items, socialParams and bgImgUrls get exactly one entry per input item, so they stay
        // index-aligned with the list. videos gets one only for a video with an HLS URL. For
        // example, a video with no HLS URL and no cover followed by an image gives videos [] and
        // bgImgUrls ["", imageUri].
        val videos = mutableListOf<String>()
        val items = mutableListOf<UserContentItem>()
        val socialParams = mutableListOf<SocialDataIds>()
        val bgImgUrls = mutableListOf<String>()
        list.forEach { item ->
            val id = item.id ?: ""
            val influencerId = item.influencerId ?: ""
            socialParams.add(
                SocialDataIds(
                    id,
                    influencerId
                )
            )
            if (item.isVideo()) {
                item.mediaVideoUriHls?.let { videos.add(it) }
                // The item's cover image takes priority; mediaVideoCoverImage is used only when it
                // is null.
                val coverImg = item.coverImageUri ?: item.mediaVideoCoverImage
                if (coverImg != null) {
                    bgImgUrls.add(coverImg)
                } else {
                    // The empty entry keeps bgImgUrls aligned with items when there is no cover.
                    bgImgUrls.add("")
                }
            } else {
                val coverImg = item.mediaImageUri
                if (coverImg != null) {
                    bgImgUrls.add(coverImg)
                } else {
                    bgImgUrls.add("")
                }
            }
            items.add(item)
        }
        return ProfileListStateHolder(videos, items, socialParams.map { it.postId }, bgImgUrls)
    }

    // Copies the ids into a new mutable list before forwarding, so the delegate never gets the
    // caller's list object.
    fun updatePostIds(ids: List<String>, isAdding: Boolean) {
        updatePostsLiked(ids.toMutableList(), isAdding)
    }

    // Forwards to the social-data delegate, which keeps the liked-post ids.
    fun updatePostsLiked(ids: List<String>, isAdding: Boolean) {
        if (isAdding) getSocialDataFeedDelegateImple.updateSocialDataList(ids.map { SocialDataIds(it, requestId) }, false)
        else getSocialDataFeedDelegateImple.removePostIds(ids, false)
    }

    // Called by collectPostIds with true for friend posts and false for public posts.
    fun updateLikesForPosts(postsIds: List<String>, isAdding: Boolean) {
        getSocialDataFeedDelegateImple.updatePostIds(postsIds, isAdding)
    }

    // The first page a posts flow answers with (the cache's or the network's).
    private suspend fun firstPage(flow: Flow<*>): FeedWithPaginationDto =
        (flow.first { it !is Resource.Loading<*> } as Resource<*>).let {
            it.data as? FeedWithPaginationDto ?: throw (it.error ?: IllegalStateException(requestId))
        }

    private fun initialsOf(profile: UserProfile): String =
        listOf(profile.firstName, profile.lastName).mapNotNull { it.firstOrNull()?.uppercaseChar() }.joinToString("")

    // Puts a page of this citizen's flow posts into the flow-post state.
    private fun handleRalreRixFeedResult(resource: Resource<*>, pageToken: String, refresh: Boolean) {
        val dto = resource.data as RalreRixFeedDto?
        val items = dto?.feedItems?.mapNotNull { it?.convertToRalreRixDomain() }?.distinctBy { it.flowId } ?: emptyList()
        updateStateAfterHttpCall(items, pageToken.isNotEmpty(), dto?.continuationToken ?: "", refresh)
    }
}
