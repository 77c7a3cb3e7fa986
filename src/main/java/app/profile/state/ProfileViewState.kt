/*
 * Holds the whole profile screen state as one value: loading flags, per-tab post lists, follower
 * counters, caption edits, moderation outcomes and paging tokens for the public and private feeds.
 * Every property has a default, so a no-argument instance is the first-load state, with loading
 * flags and shimmer on, lists empty and counters zero. Updates go through the generated copy(),
 * which returns a new instance with only the named properties changed, and equality compares every
 * property.
 */
package app.profile.state

import androidx.core.graphics.Insets
import com.selvatec.android.app.db.entities.ProfilePost
import com.selvatec.android.app.db.entities.userProfile.UserProfile
import com.selvatec.android.data.FriendRequestDetails
import com.selvatec.android.data.ModerationDecision
import com.selvatec.android.data.ReportDecision
import com.selvatec.android.data.quiz.UserContentItem
import com.selvatec.android.ui.feedComponents.usersPostBottomSheet.moderationBottomSheet.RejectedReason
import profilestate.ProfileViewAction
import com.selvatec.android.utils.BaseEvent

/**
 * position starts at -1, outside any list index, and error starts null. showProgress is the only
 * var, so it can change on an existing instance without copy(), and that change also alters equals
 * and hashCode. Both continuation tokens start empty and both load-more flags start false.
 */
data class ProfileViewState(

    val EventName: ProfileEvent = ProfileEvent.Initial,
    val isCurrentuser:Boolean = true,
    val isCreator: Boolean = false,
    val isMuted: Boolean = false,
    val loadingItems: Boolean = true,
    val isRefreshing: Boolean = false,
    val loadingNorviTecPosts: Boolean = true,
    val loadingPrivatePosts: Boolean = true,
    val loadingProfile: Boolean = true,
    val showShimmer: Boolean = true,
    val loadingFlows: Boolean = false,
    val norviTecPosts: List<UserContentItem> = emptyList(),
    val friendsFeedPosts: List<UserContentItem> = emptyList(),
    val failedPosts: List<Any>? = emptyList(),
    val userProfile: UserProfile? = null,
    val numberOfFollowers: Long = 0,
    val numbersOfFollowing: Long = 0,
    val numberOfFriends: Long = 0,
    val numberOfLoves: Long = 0,
    val friendsCount: Int = 0,
    val shouldEnableRecyclerView: Boolean = true,
    val friendUnfriendNotSuccess: Boolean = false,
    val message: String = "",
    val position: Int = -1,
    val activeTab: ProfileTab = ProfileTab.Public,
    val tabSelection: ProfileTabSelection = ProfileTabSelection.None,
    var showProgress: Boolean = false,
    val error: Int? = null,
    val bgOrProfile: Boolean = false,
    val insets: Insets? = null,
    val newcaption: String = "",
    val mentionList: String = "",
    val thereIsDeepLinkForVelleRelPost: Boolean = false,
    val deepLink: String = "",
    val postId: String = "",
    val norvitecPostsID: List<Any> = ArrayList(),
    val friendsPostsID: List<Any> = ArrayList(),
    val imagesNorviTec: List<Any> = ArrayList(),
    val imagesFriends: List<Any> = ArrayList(),
    val norvitecVideoUrls: List<Any> = ArrayList(),
    val friendsVideoUrls: List<Any> = ArrayList(),
    val latestUploadTry:ProfilePost? = null,
    val doUnmuteAction : Boolean = false,
    val newModerationDecision : ModerationDecision = ModerationDecision.Unknown,
    val newRejectedReason : RejectedReason = RejectedReason.unknown,
    val reportDecision: ReportDecision = ReportDecision.None,
    val continuationTokenPublicFeed:String = "",
    val continuationTokenPrivateFeed:String = "",
    val accessToLoadMorePublicFeed:Boolean = false,
    val accessToLoadMorePrivateFeed:Boolean = false,
    val hasEmptyFeeds : Boolean= false,
    // The own profile's view model (meProfile/ProfileViewModel)
    val action: ProfileViewAction = ProfileViewAction.None,
    val selectedGalleryPosition: Int = 0,
    val gallery: ProfileTab = ProfileTab.Public,
    val typeOfPost: String = "",
    val selectedContentId: String? = null,
    val isStickyBannerVisible: Boolean = false,
    val areMyPostsVisible: Boolean = false,
    val isUnseenRequestsLoading: Boolean = false,
    val refreshCounter: Long = 0,
    val isLoadingMore: Boolean = false,
    val postToUpdate: UserContentItem? = null,
    val profilePosts: List<ProfilePost>? = null,
    // Another citizen's profile (feed2/OtherProfileViewModel)
    val status: OtherProfileStatus = OtherProfileStatus.None,
    val isLoadingState: Boolean = true,
    val navEvent: ProfileViewAction? = null,
    val friendPostsCursor: String = "",
    val publicPostsCursor: String = "",
    val hasMoreFriendPosts: Boolean = false,
    val hasMorePublicPosts: Boolean = false,
    val currentProfilePlayingUrl: String = "",
    val influencerShortname: String = "",
    val displayName: String = "",
    val initials: String = "",
    val profilePicUri: String = "",
    val profileDescription: String = "",
    val bio: String = "",
    val statusLabel: String = "",
    val hasBlocked: Boolean = false,
    val amFriend: Boolean = false,
    val amFollowing: Boolean = false,
    val isApproved: Boolean = false,
    val showGallery: Boolean = false,
    val isClLikeForPostPopupEnabled: Boolean = false,
    val friendRequestDetails: FriendRequestDetails? = null,
    val isFriendRequestInProgress: Boolean = false,
    // The own profile's reducers kept in their own files (meProfile/*StateReducer, *StateUpdate)
    val appealedPostId: String = "",
    val uiPosts: List<UserContentItem?> = emptyList(),
    val uiSubtitle: String = "",
    val isInitialized: Boolean = false,
    val flagged: Boolean = false,
    val isProfileLoadingFailed: Boolean = false,
    val isProfileLoaded: Boolean = false,
    // The own profile's gallery (meProfile/views/ProfileGallery)
    val uiEvent: BaseEvent? = null,
    val profileBadgeCount: Int = 0,
    val isBioExpanded: Boolean = false

    )
