/*
 * Shows another user's profile in a nav-host fragment, with a Compose header and post list placed
 * inside the binding's profileInfo view. Four Koin view models feed that content: the profile, the
 * love-meter header, relevant users and mutual connections; onViewCreated collects their state
 * flows. Each new profile-state event runs handleProfileState, which updates the toolbar, reseeds
 * the view models and requests content, or shows the unavailable stub and toasts. Taps from the
 * body come back as ProfileViewEvent or RelevantUserAction values and are routed to view-model
 * calls or navigation. Feed interactions are forwarded to a RalreRixUiDelegationImpl registered in
 * onCreateView, and the anthem player is attached in onViewCreated, stopped on pause and released
 * on destroy.
 */
package com.cytalor.profile.profileView.otherUserProfile.views

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.media3.exoplayer.ExoPlayer
import anthem.AnthemViewController
import com.mirerio.profile.R
import com.cytalor.Following.FollowingFollowersScreen
import com.cytalor.profile.editProfile.EditProfileActivity
import com.cytalor.profile.profileView.velleRelGallery.VelleRelGalleryViewModel
import com.cytalor.profile.profileView.meProfile.Profile
import com.cytalor.profile.profileView.meProfile.views.ProfileViewEvent
import com.cytalor.profile.profileView.otherUserProfile.OtherUserProfileView
import com.cytalor.profile.profileView.relevantUsers.RelevantUsersViewModel
import com.welledor.sdk.R as R2
import app.ui.binding.UserProfileBinding
import com.selvatec.android.analytics.events.BehavioralAnalyticsEvent
import com.selvatec.android.analytics.events.eventNames.BehavioralAnalyticsEventsEnum
import com.selvatec.android.app.Interactors
import com.selvatec.android.app.commonState.ralreRixFeedState.RalreRixEvent
import com.selvatec.android.app.db.entities.userProfile.UserProfile
import com.selvatec.android.app.delegations.ralreRixDelegations.ui.RalreRixUiDelegationImpl
import com.selvatec.android.app.delegations.ralreRixDelegations.ui.IRalreRixUiDelegation
import com.selvatec.android.app.delegations.ralreRixDelegations.viewModel.IRalreRixViewModelDelegation
import com.selvatec.android.app.delegations.muteUnmuteDelegation.MuteUnmuteEvent
import com.selvatec.android.app.delegations.muteUnmuteDelegation.MuteUnmuteViewModel
import com.selvatec.android.app.sharedViewmodel.SharedDataManager
import com.selvatec.android.app.sharedViewmodel.SharedDataName
import com.selvatec.android.data.FriendUser
import com.selvatec.android.data.InfluencerProfileDto
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.domain.RalreRixDomain
import com.selvatec.android.data.domain.RalreRixUploadStatus
import com.selvatec.android.data.domain.LovedPostPreferEnum
import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.extension.goToProfile
import com.selvatec.android.extension.setFullScreen
import com.selvatec.android.extension.setUpComposeFromBinding
import com.selvatec.android.extension.show
import com.selvatec.android.extension.subscribeToStateG
import com.selvatec.android.navigationManager.NavigationData
import com.selvatec.android.navigationManager.NavigationToHashtagSpecific
import com.selvatec.android.precaching.exoplayerUtils.ExoPlayerProvider
import com.selvatec.android.sdk.internal.SDKInternal
import com.selvatec.android.ui.activities.BaseActivity
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.components.composeComponents.RefreshableListScreen
import com.selvatec.android.ui.components.composeComponents.evdaVo.RalreRixEvents
import com.selvatec.android.ui.feedComponents.usersPostBottomSheet.ralreRixBottomSheet.IFailedRalreRixActions
import com.selvatec.android.ui.report.reportReasons.ReportReasonsBottomSheet
import com.selvatec.android.ui.safeNavigation.BaseNavHostFragment
import com.selvatec.android.ui.social.uploadContent.RalreRixUploadEvent
import com.selvatec.android.ui.social.uploadContent.UploadViewModel
import com.selvatec.android.utils.ScrollListener
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.profile3.ExternalLinksBottomSheet
import app.calsaro.CalsaRoViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.qualifier.named
import app.feed2.OtherProfileViewModel
import calsaro.OtherProfileInfo
import com.selvatec.android.data.MentionDetailsResponseDTO
import app.profile.block.ProfileActionable
import app.profile.block.UserProfileBottomSheet
import app.profile.state.OtherProfileEvent
import app.profile.state.ProfileEvent
import app.profile.state.ProfileTab
import app.profile.state.ProfileViewState
import suggestions.CancelFollow
import suggestions.Dismiss
import suggestions.Follow
import suggestions.FollowBack
import suggestions.OpenProfile
import suggestions.SuggestionEvent
import suggestions.SuggestionRefresh
import suggestions.UnFollow

/**
 * Receives the profile bottom sheet callbacks through ProfileActionable and implements
 * IRalreRixUiDelegation by forwarding every call to ralreRixUiDelegate. Several paths expect the
 * host activity to be OtherUserProfileView: the back result, the stub toast and the launchers
 * passed to register. The edit-profile action expects Profile instead.
 */
class OtherUserProfileGallery :
    BaseNavHostFragment(),
    ScrollListener,
    ProfileActionable,
    IRalreRixUiDelegation {

    /**
     * Owns anthem playback for this screen. onViewCreated attaches it to the lazily built player,
     * setUpToolbarOf plays through it, onPause stops it and onDestroy releases it.
     */
    private val musicPlayerDelegate = AnthemViewController()
    /**
     * Every IRalreRixUiDelegation override below forwards here. It gets its context, launchers,
     * view-model delegation and fragment manager from register, which onCreateView calls.
     */
    private val ralreRixUiDelegate = RalreRixUiDelegationImpl()

    /**
     * Main source of screen state: the profile, posts, insets, loading flags, request id and the
     * event that drives handleProfileState. It is also handed to the flow-post delegate as its
     * view-model delegation.
     */
    internal val profileViewModel: OtherProfileViewModel by activityViewModel()
    /**
     * Backs the love-meter header. It receives the profile id and insets, and setOtherUsername is
     * called on it in profileLoaded.
     */
    private val profileHeaderViewModel: VelleRelGalleryViewModel by activityViewModel()
    /**
     * Holds the relevant creators and users lists. The follow, unfollow and remove actions for
     * those rows go through it.
     */
    internal val relevantUsersViewModel: RelevantUsersViewModel by activityViewModel()
    /**
     * Its state is passed to ProfileBody as the mutual-connections state. A Refresh event reseeds
     * it with the profile id and refreshes it.
     */
    internal val followViewModel: CalsaRoViewModel by activityViewModel()
    /**
     * Its mute and unmute results are shown as toasts, written back with setPostsMuted, and reset
     * to none three seconds later.
     */
    private val muteUnmuteViewModel by activityViewModel<MuteUnmuteViewModel>()
    /**
     * Reports upload and caption-edit results, which setUpViewModel applies to the profile feed.
     */
    private val uploadViewModel by activityViewModel<UploadViewModel>()

    /**
     * Both shared data managers are looked up by Koin qualifier. They are only passed on to the
     * flow-post delegate in register.
     */
    private val singleFlowParentListSharedData: SharedDataManager<List<RalreRixDomain>> by inject(
        named(SharedDataName.SingleFlowAndParentList)
    )
    private val replyToRalreRixSharedData: SharedDataManager<List<RalreRixDomain>> by inject(
        named(SharedDataName.ReplyToRalreRixData)
    )

    /**
     * Set from the loaded profile in populateProfileInfo and sent as the reported id by onReport,
     * so it stays empty until profileLoaded has run.
     */
    private var profileId: String = ""

    /* Views */
    private var binding: UserProfileBinding by ResettableReference(ref)

    /**
     * Last username seen, kept apart from the state so a NotFound event can still title the
     * toolbar. openFollowersList also passes it on.
     */
    private var profileUsername: String = ""

    /**
     * Stays false through the first onResume. onResume can run refreshProfile only once this is
     * true.
     */
    private var resumeReady = false

    /* Player */
    private val spotifyPlayer by lazy {
        // Built on first access, which is attachSpotifyPlayer in onViewCreated. requireContext
        // makes that access throw if the fragment is not attached.
        ExoPlayerProvider.getSpotifyPlayer(requireContext())
    }
    /**
     * One-shot flag: the first onResume that finds profileViewModel paused navigates to the
     * love-meter gallery and clears it, so later resumes of this instance don't navigate again.
     */
    private var shouldOpenVelleRel = true

    /**
     * Runs from a LaunchedEffect keyed on state.event, so it runs once per new event value, not on
     * every state change. setProfileObs gets the profile, which may be null, before the event is
     * examined.
     */
    internal fun handleProfileState(state: ProfileViewState) {
        profileObs = state.userProfile

        // Events not listed here fall to the empty else branch and change nothing.
        when (state.EventName) {
            ProfileEvent.Loaded -> {
                // Refreshes the title, then setUpToolbarOf shows the toolbar buttons and may start
                // the anthem.
                updateProfileHeader(state)
                state.userProfile?.let {
                    setUpToolbarOf(it)
                }
            }

            // Reseeds all four view models with the profile id, reloads relevant creators and
            // users with the Cache policy and refreshes mutual connections. With no profile those
            // steps are skipped, but the header update and content request still run.
            ProfileEvent.Refresh -> {
                state.userProfile?.let { profile ->
                    profileViewModel.setId(profile.id)
                    profileHeaderViewModel.setId(profile.id)
                    followViewModel.updateRequestId(profile.id)
                    relevantUsersViewModel.updateRequestId(profile.id)
                    relevantUsersViewModel.loadRelevantCreators(true, 8, NetworkPolicy.Cache)
                    relevantUsersViewModel.loadRelevantUsers(true, 8, NetworkPolicy.Cache)
                    followViewModel.reload()
                }
                updateProfileHeader(state)
                // The request depends on friendship, for example isFriends true sends
                // RequestNorviTecContent. false or a missing profile sends
                // RequestPublicContent(false).
                profileViewModel.handleEvent(
                    if (state.userProfile?.isFriends == true) OtherProfileEvent.ReloadPosts
                    else OtherProfileEvent.LoadPublicPosts(false)
                )
            }

            ProfileEvent.Unmute -> {
                // Reads the message and the friend flag from the view model's current state rather
                // than from the state argument, then clears the flow-post event so the toast is
                // not repeated.
                showTopToast(false, profileViewModel.stateWrapper.stateCurrentValue.message)
                profileViewModel.setEventNoneRalreRixState()
                if (profileViewModel.stateWrapper
                        .stateCurrentValue.userProfile?.isFriend() == true
                ) {
                    // The friend branch waits 800 ms on the main dispatcher before requesting
                    // stage content. The public request is sent at once.
                    CoroutineScope(Dispatchers.Main).launch {
                        delay(800)
                        profileViewModel.handleEvent(OtherProfileEvent.ReloadPosts)
                    }
                } else {
                    profileViewModel.handleEvent(OtherProfileEvent.LoadPublicPosts(false))
                }
            }

            ProfileEvent.Error -> {
                profileViewModel.setEventNoneRalreRixState()
                // error holds a string resource id as a number, converted with toInt and resolved
                // with getString. When it is null only the event reset happens.
                state.error?.let {
                    getString(it.toInt()).let { message ->
                        showTopToast(true, message)
                    }
                }
            }

            // Requests stage or public content again, based on the current isFriend flag.
            ProfileEvent.FriendshipUpdated -> showFriendOptions()

            // Replaces the content with the stub and shows the block confirmation as a non-error
            // toast.
            ProfileEvent.Blocked -> showStubMessage(
                isError = false,
                message = getString(R2.string.successful_block),
            )

            // Shows the stub with no toast, because the message defaults to null.
            ProfileEvent.Unblocked -> showStubMessage(isError = false)

            ProfileEvent.NotFound -> {
                // The return leaves handleProfileState entirely while the view model reports
                // paused, so nothing is shown for this event then.
                if (profileViewModel.isPaused()) return
                when (state.error) {
                    /* Codes for which the profile content itself is unavailable */
                    423, 620 -> {
                        // Uses the saved username because the state may carry no profile at this
                        // point.
                        setToolbarTitle(profileUsername)
                        binding.topNavBar.showBackButton()
                        binding.topNavBar.show()
                        showStubMessage(
                            isError = true,
                            message = getString(R2.string.content_unavailable),
                        )
                    }

                    else -> {
                        // Every other code, including a null error, keeps the current content and
                        // only shows a toast.
                        showTopToast(
                            true,
                            getString(R2.string.action_unavailable)
                        )
                    }
                }
            }

            ProfileEvent.Deleted -> {
                // Like NotFound, this is ignored while the view model is paused.
                if (profileViewModel.isPaused()) return
                showStubMessage(
                    isError = true,
                    message = getString(R2.string.profile_unavailable),
                )
            }

            else -> {}
        }
    }

    /**
     * Passed to ProfileBody as a function reference. It turns each tap into a view-model call,
     * navigation, analytics or an external launch; unhandled events fall through to Unit.
     */
    internal fun handleProfileAction(action: ProfileViewEvent) {
        when (action) {
            ProfileViewEvent.VideoPrefetchOff -> profileViewModel.setVideoPrefetchEnabled(false)
            ProfileViewEvent.VideoPrefetchOn -> profileViewModel.setVideoPrefetchEnabled(true)
            ProfileViewEvent.OpenFollowers -> openFollowersList()
            is ProfileViewEvent.GoToMention -> openMentionedProfile(action.mention)
            is ProfileViewEvent.HashTagPressed -> openHashtag(action.hashtag)
            // Same destination that onResume opens once when the view model is paused.
            ProfileViewEvent.OpenVelleRel -> safeNavigation(R.id.action_userProfileGalery_to_velleRelGallery2)
            is ProfileViewEvent.GoToExternalLink -> openUrl(action.link)
            ProfileViewEvent.OpenExternalLinks -> {
                // A new sheet instance is created on each tap and shown on the activity's fragment
                // manager.
                val bottomSheet = ExternalLinksBottomSheet()
                bottomSheet.show(
                    requireActivity().supportFragmentManager,
                    "FragmentExternalLinksBottomSheet"
                )
            }

            ProfileViewEvent.PauseAnthem -> pauseSpotifyPlayer()
            ProfileViewEvent.StopAnthem -> stopSpotifyPlayer()
            is ProfileViewEvent.GoToSpotify -> context?.let {
                val builder = CustomTabsIntent.Builder().build()
                builder.launchUrl(it, Uri.parse(action.anthemUrl))
            }

            ProfileViewEvent.EditProfile -> {
                // Casts the host activity to Profile without a safe cast, so this path needs a
                // Profile host. A null launcher makes the tap do nothing.
                val callback = (activity as Profile).transitionResultLauncher
                callback?.launch(
                    EditProfileActivity.createIntent(
                        requireContext(), false
                    )
                )
            }

            ProfileViewEvent.SuggestionsPlusClicked -> {
                // Only records analytics; no navigation follows.
                BehavioralAnalyticsEvent.trackSuggestionsEvent(
                    BehavioralAnalyticsEventsEnum.SuggestionsOtherProfilePlusIcon
                )
            }

            is ProfileViewEvent.NavigateToPublicFeed -> {
                // Stores the tapped position and tab in the view model, then navigates to the feed
                // destination. The private branch below does the same with ProfileTab.Private.
                profileViewModel.setGalleryPosition(action.position, ProfileTab.Public)
                safeNavigation(R.id.userProfileFeed)
            }

            is ProfileViewEvent.NavigateToPrivateFeed -> {
                profileViewModel.setGalleryPosition(action.position, ProfileTab.Private)
                safeNavigation(R.id.userProfileFeed)
            }

            ProfileViewEvent.ClearStateRequested -> {
                profileViewModel.resetGalleryState()
            }

            ProfileViewEvent.LoadProfileRequested -> {
                profileViewModel.loadProfile(NetworkPolicy.Cache)
            }

            ProfileViewEvent.ShowCalsaRo -> {
                // Skips both the analytics event and the navigation when the fragment is not
                // visible.
                if (isVisible) {
                    BehavioralAnalyticsEvent.trackSuggestionsEvent(
                        BehavioralAnalyticsEventsEnum.SuggestionsMutual, profileViewModel.requestId
                    )
                    safeNavigation(R.id.action_userProfileGalery_to_calsaRoFragment)
                }
            }

            is ProfileViewEvent.GoToProfile -> {
                goToProfile(action.id)
            }

            // Sending a friend request requires the user to have names; otherwise only a toast is
            // shown.
            ProfileViewEvent.AddFriend -> checkNamesAndProceed()
            // Both buttons open the sheet with fromCreatorFeed false. The toolbar ellipsis
            // listener in setUpToolbar passes true for both flags instead.
            ProfileViewEvent.MoreOptionsClicked,
            ProfileViewEvent.EllipsisClicked,
            -> showProfileBottomSheet(fromCreatorFeed = false)

            ProfileViewEvent.FollowPressed,
            ProfileViewEvent.FollowUser,
            ProfileViewEvent.UnfollowUser,
            -> if (profileViewModel.getStateSnapshot().userProfile?.userHasNames() == true) {
                profileViewModel.handleEvent(OtherProfileEvent.ToggleFollow)
            } else {
                showTopToast(true, getString(R2.string.please_provide_names_follow_creator))
            }
            else -> Unit
        }
    }

    /**
     * Passed to ProfileBody for relevant-user rows. Every per-user action is skipped when
     * creatorId is null; only SeeAll works without one.
     */
    internal fun handleRelevantUserAction(action: SuggestionEvent, creatorId: String?) {
        when (action) {
            // Remove only marks the creator as not followed in relevantUsersViewModel, through
            // removeFriendById.
            Dismiss -> creatorId?.let { removeFriendById(it, true) }
            OpenProfile -> creatorId?.let { goToProfile(it) }
            Follow, FollowBack -> creatorId?.let {
                followUserById(
                    it,
                    true,
                )
            }

            UnFollow, CancelFollow -> creatorId?.let {
                unfollowUserById(
                    it,
                    true,
                )
            }

            SuggestionRefresh -> onSeeAllClicked()
            else -> Unit
        }
    }

    /**
     * Builds the sheet's arguments from the current state, defaulting to empty strings and false
     * when no profile is loaded. friendStatus and areFriendsText both read friendRequestStatus,
     * but default to "not_requested" and an empty string. isMuted is the state's mute flag, and
     * isProfile becomes isFromEllipsis.
     */
    private fun showProfileBottomSheet(isProfile: Boolean = false, fromCreatorFeed: Boolean) {
        val userProfile = profileViewModel.stateWrapper.stateCurrentValue.userProfile
        val userId = userProfile?.id ?: ""
        val name = userProfile?.name ?: ""
        val username = userProfile?.username ?: ""
        val profilePicture = userProfile?.profilePictureUri ?: ""
        val isCreator = userProfile?.isUserCreator() ?: false
        val hasFriendRequest = userProfile?.hasFriendRequest ?: false
        val isFriend = userProfile?.isFriends ?: false
        val isOutFriendRequest = userProfile?.isOutFriendRequest ?: false
        val lastName = userProfile?.lastName ?: ""
        val amIFollowing = userProfile?.amIFollowing ?: false

        // The arguments are positional, so their order must match the FriendUser constructor.
        val friend = FriendUser(
            userId,
            name,
            username,
            profilePicture,
            isCreator,
            hasFriendRequest,
            isFriend,
            isOutFriendRequest,
            lastName,
            amIFollowing,
        )
        val mutualFriendRequest = profileViewModel.stateWrapper
            .stateCurrentValue.userProfile?.friendRequestStatus ?: "not_requested"
        val mutualUserName = profileViewModel.stateWrapper
            .stateCurrentValue.userProfile?.username ?: ""
        val mutualIsFriend = profileViewModel.stateWrapper
            .stateCurrentValue.userProfile?.isFriends ?: false
        val mutualIsOutFriendRequest = profileViewModel.stateWrapper
            .stateCurrentValue.userProfile?.isOutFriendRequest ?: false
        val mutualFriendRequestStatus = profileViewModel.stateWrapper
            .stateCurrentValue.userProfile?.friendRequestStatus ?: ""
        val mutualIsLoading = profileViewModel.stateWrapper
            .stateCurrentValue.isMuted
        val mutualUserId = profileViewModel.stateWrapper
            .stateCurrentValue.userProfile?.id ?: ""

        val bottomSheet = UserProfileBottomSheet.newInstance(
            friendStatus = mutualFriendRequest,
            username = mutualUserName,
            isFriends = mutualIsFriend,
            isOut = mutualIsOutFriendRequest,
            isFromEllipsis = isProfile,
            friendRequestStatus = mutualFriendRequestStatus,
            isMuted = mutualIsLoading,
            userId = mutualUserId,
            isFromGallery = fromCreatorFeed,
            dataUser = friend,
            isRalreRix = false
        )
        // Set before showing so the sheet's choices call back into this fragment: onAddFriend,
        // onReport, onUnfriend and the friend-request methods.
        bottomSheet.setActionable(this)
        bottomSheet.showBottomSheet(requireActivity().supportFragmentManager, "UserProfileBottomSheetDialog")
    }

    /**
     * Does nothing without a profile. Otherwise it shows back and ellipsis, sets the title and
     * records the username in profileUsername.
     */
    private fun updateProfileHeader(state: ProfileViewState) {
        state.userProfile?.let { profile ->
            with(binding.topNavBar) {
                showBackButton()
                showEllipsisButton()
                setToolbarTitle(profile.username)
                profileUsername = profile.username
                setToolbarTitle(state.userProfile.username)
            }
        }
    }

    /**
     * Runs from pull-to-refresh and from onResume after the first resume. Insets are applied first
     * so the header update sees the toolbar inset, then the gallery state is reset.
     */
    private fun refreshProfile() {
        applyInitialInsets()
        updateProfileHeader(profileViewModel.stateWrapper.stateCurrentValue)
        profileViewModel.resetGalleryState()
    }

    private fun openRelevantUsers() {
        // The choice of screen follows the creator count, for example 2 creators open the
        // relevant-users list, and 0 or 1 open the relevant-creators screen.
        val isMultipleRelevantUsers =
            relevantUsersViewModel.stateWrapper.stateCurrentValue.relevantCreatorList.size > 1

        val action = if (isMultipleRelevantUsers) {
            R.id.action_userProfileGalery_to_relevantUsersList2
        } else {
            R.id.action_userProfileGalery_to_relevantCreatorsFragment2
        }

        safeNavigation(action)
    }

    private fun checkNamesAndProceed() {
        // Same names check as the follow actions; a missing profile shows the names toast.
        if (profileViewModel.getStateSnapshot().userProfile?.userHasNames() == true) {
            profileViewModel.addFriend()
        } else {
            showTopToast(true, getString(R2.string.please_provide_names))
        }
    }

    /**
     * Hides the ellipsis until a profile is shown. Back returns RESULT_OK with doUnmuteAction and
     * influencerID, which is null without a profile, then finishes the activity. With another host
     * activity, back does nothing.
     */
    private fun setUpToolbar() {
        with(binding.topNavBar) {
            hideEllipsisButton()
            setOnBackClickListener {
                val profileActivity = activity as? OtherUserProfileView ?: return@setOnBackClickListener

                profileActivity.setResult(
                    Activity.RESULT_OK,
                    Intent().putExtra("doUnmuteAction", profileViewModel.stateWrapper.stateCurrentValue.doUnmuteAction)
                        .putExtra("influencerID", profileViewModel.stateWrapper.stateCurrentValue.userProfile?.id),
                )
                profileActivity.finish()
            }

            setOnEllipsisClickListener {
                // Opens the sheet as if from the expanded photo and with isFromMember true, unlike
                // the body's menu events.
                showProfileBottomSheet(true, true)
            }
        }
    }

    private fun setToolbarTitle(title: String) =
        binding.topNavBar.setTitle(title)

    private fun applyInitialInsets() {
        // Applies stored insets only when their top exceeds zero. For example, null insets or a
        // top of 0 leave the toolbar unchanged.
        val insets = profileViewModel.stateWrapper.stateCurrentValue.insets
        if (insets != null && insets.top > 0) {
            profileHeaderViewModel.setInsets(insets)
            binding.topNavBar.setTopInset(insets.top)
        }
    }

    /**
     * Shows the stub layout and leaves only the back button on the toolbar. A non-null message is
     * toasted through the host activity, which must be OtherUserProfileView.
     */
    private fun showStubMessage(isError: Boolean, message: String? = null) {
        binding.stubProfile.show()
        with(binding.topNavBar) {
            showBackButton()
            hideEllipsisButton()
            hideSettingsButton()
        }
        message?.let {
            (requireActivity() as OtherUserProfileView).showTopToast(isError, it)
        }
    }

    private fun setNoneEventAfterShowingToast() {
        // Waits 3000 ms on the main dispatcher before clearing the mute event, so the event stays
        // set for that time after each result.
        CoroutineScope(Dispatchers.Main).launch {
            delay(3000)
            muteUnmuteViewModel.setEventNone()
        }
    }

    private fun setUpInsets() {
        // The callback acts only when the top or bottom inset is positive. It then pushes the
        // insets to all four view models and to the toolbar.
        activity?.setFullScreen { systemBar ->
            if (systemBar.top > 0 || systemBar.bottom > 0) {
                profileViewModel.setInsets(systemBar)
                profileHeaderViewModel.setInsets(systemBar)
                relevantUsersViewModel.setInsets(systemBar)
                followViewModel.setInsets(systemBar)

                /* Update top margin for toast */
                with(binding.topNavBar) {
                    setTopInset(systemBar.top)
                    (activity as? BaseActivity)?.registerTopToast(
                        this,
                        Interactors.preferences.insetTop,
                    )
                }
            }
        }
    }

    /**
     * All subscriptions are bound to viewLifecycleOwner, so they end with the view and are set up
     * again on each onViewCreated.
     */
    private fun setUpViewModel() {
        profileViewModel.ralreRixStateWrapper.subscribeToState(viewLifecycleOwner) { data ->
            when (data.eventName) {
                // message holds a string resource id as a string, resolved after toInt. The event
                // is reset to none after the toast so the same state does not show it twice.
                RalreRixEvent.ErrorMessage -> {
                    data.message?.let {
                        requireActivity().getString(it.toInt()).let { message ->
                            showTopToast(true, message, true)
                        }
                    }
                    profileViewModel.setEventNoneRalreRixState()
                }

                RalreRixEvent.SuccessMessage -> {
                    data.message?.let {
                        requireActivity().getString(it.toInt()).let { message ->
                            showTopToast(false, message, true)
                        }
                    }
                    profileViewModel.setEventNoneRalreRixState()
                }

                else -> {}
            }
        }
        // Each mute result shows a toast, updates the posts-muted flag and schedules the event
        // reset.
        muteUnmuteViewModel.stateWrapper.subscribeToState(viewLifecycleOwner) {
            when (it.eventName) {
                MuteUnmuteEvent.Error, MuteUnmuteEvent.ErrorAlreadyMuted -> {
                    val message = getString(R2.string.error_mute_posts)
                    showTopToast(true, message)
                    profileViewModel.setPostsMuted(profileViewModel.stateWrapper.stateCurrentValue.isMuted)
                    setNoneEventAfterShowingToast()
                }

                MuteUnmuteEvent.SuccessRequestUnmute -> {
                    val message = getString(R2.string.success_message_unmute_posts)
                    showTopToast(false, message)
                    profileViewModel.setPostsMuted(false)
                    setNoneEventAfterShowingToast()
                }

                MuteUnmuteEvent.SuccessRequestMute -> {
                    val message = getString(R2.string.success_message_mute_posts)
                    showTopToast(false, message)
                    profileViewModel.setPostsMuted(true)
                    setNoneEventAfterShowingToast()
                }

                else -> {}
            }
        }
        // Strings from errorsToShow are shown as error toasts unchanged.
        profileViewModel.errorsToShow.subscribeToStateG(viewLifecycleOwner) { data ->
            val message = when (data) {
                "FOLLOW_USERNAME_MISSING" -> data
                else -> data
            }
            showTopToast(true, message)
        }
        // Each handled upload event resets the upload state to none first, so a redelivered state
        // is not applied twice.
        uploadViewModel.ralreRixState.stateFlow.subscribeToStateG(viewLifecycleOwner) { data ->
            when (data.eventName) {
                RalreRixUploadEvent.RalreRixCreated -> {
                    uploadViewModel.setRalreRixStateNone()
                    data.ralreRix?.let { ralreRix ->
                        when (ralreRix.uploadStatus) {
                            RalreRixUploadStatus.Sent -> {
                                // A sent post bumps its parent's reply count; parentId is null
                                // when the post is not a reply.
                                profileViewModel.increaseParentReplyCount(ralreRix.reply?.parentId)
                            }

                            RalreRixUploadStatus.Failed -> {
                                showTopToast(
                                    true,
                                    getString(R2.string.flow_failed_to_upload),
                                    true
                                )
                            }

                            else -> Unit
                        }
                    }
                }

                RalreRixUploadEvent.EditFlowCaptionFinished -> {
                    uploadViewModel.setRalreRixStateNone()
                    // Applies the edited text and links locally, without reloading the feed.
                    profileViewModel.editRalreRixText(
                        data.editFlowId,
                        data.editRalreRixContent,
                        data.editRalreRixLinks
                    )
                    showTopToast(
                        false,
                        getString(R2.string.flow_caption_updated)
                    )
                }

                RalreRixUploadEvent.EditFlowCaptionFailed -> {
                    uploadViewModel.setRalreRixStateNone()
                    // With no activity attached the failure passes without a toast.
                    activity?.let { act ->
                        act.getString(R2.string.request_error).let {
                            showTopToast(true, it)
                        }
                    }
                }

                else -> {}
            }
        }
    }

    /* Service methods */
    private fun openMentionedProfile(rawMention: String) {
        // Drops the first character of the raw mention and lowercases it, for example "@Ann"
        // becomes "ann", then compares it with each bio mention's lowercased username. Every match
        // navigates, using an empty id when influencerId is null. Without a profile or bio
        // mentions nothing happens.
        profileViewModel.stateWrapper
            .stateCurrentValue.userProfile?.mentionBioRequest?.map {
                it?.convertToMentionDetails()
            }?.toList()?.forEach {
                it?.let { mentionedProfile ->
                    val profileName = rawMention.drop(1).lowercase()
                    if (profileName == mentionedProfile.username?.lowercase()) {
                        context?.goToProfile(mentionedProfile.influencerId ?: "")
                    }
                }
            }
    }

    private fun openUrl(link: String) {
        // Any exception from parsing or launching is swallowed, for example when no app can handle
        // the intent, so a bad link is ignored.
        try {
            CustomTabsIntent.Builder()
                .build()
                .launchUrl(requireContext(), Uri.parse(link))
        } catch (e: Exception) {
        }
    }

    private fun openFollowersList() {
        // Opens the list only when the friend count is positive. The request id, isCreator and
        // saved username are passed with the fixed arguments.
        if (profileViewModel.stateWrapper.stateCurrentValue.numberOfFriends > 0) {
            startActivity(
                FollowingFollowersScreen.buildIntent(
                    profileViewModel.requestId,
                    1,
                    profileViewModel.stateWrapper.stateCurrentValue.isCreator,
                    false,
                    profileUsername,
                    requireContext(),
                )
            )
        }
    }

    private fun openHashtag(hashtag: String) {
        // navigate may return no intent, in which case nothing starts. The context is passed as a
        // weak reference.
        SDKInternal.navigate(
            NavigationToHashtagSpecific(),
            WeakReference(requireContext()),
            NavigationData(hashtag = hashtag)
        )?.let(::startActivity)
    }

    private fun populateProfileInfo(profile: UserProfile) {
        // Called from profileLoaded. It records the id used by onReport and the username used by
        // NotFound and the followers list.
        profileId = profile.id
        setToolbarTitle(profile.username)
        profileUsername = profile.username
        setUpToolbarOf(profile)
    }

    /* Business flow */
    private fun setUpToolbarOf(profile: UserProfile) {
        // Undoes the ellipsis hiding from setUpToolbar. The anthem plays only when both anthemId
        // and anthem are present.
        with(binding.topNavBar) {
            showBackButton()
            showEllipsisButton()
        }

        profile.anthemId?.let {
            profile.getAnthem()?.let { anthem ->
                playAnthem(anthem)
            }
        }
    }

    private fun showFriendOptions() {
        // Reads isFriend from the current state, like the Unmute branch.
        if (profileViewModel.stateWrapper.stateCurrentValue.userProfile?.isFriend() == true) {
            profileViewModel.handleEvent(OtherProfileEvent.ReloadPosts)
        } else {
            profileViewModel.handleEvent(OtherProfileEvent.LoadPublicPosts(false))
        }
    }

    /* Interface implementations */
    override fun canCancelRequest(): Boolean =
        profileViewModel.getStateSnapshot().userProfile?.userHasNames() ?: false

    /**
     * Reaching the end of the scroll triggers nothing here.
     */
    override fun onScrolledToEnd() = Unit

    /**
     * Passes all arguments straight to the delegate.
     */
    override fun openContentMenu(
        ralreRixId: String,
        effectiveId: String,
        replyId: String,
        influenceId: String,
        typeOfFeed: String,
        isParentReply: Boolean,
        media: List<MentionDetailsResponseDTO?>?,
        caption: String
    ) = ralreRixUiDelegate.openContentMenu(
        ralreRixId,
        effectiveId,
        replyId,
        influenceId,
        typeOfFeed,
        isParentReply,
        media,
        caption
    )

    /**
     * Records analytics with the request id, then picks the relevant-users screen by creator
     * count.
     */
    fun onSeeAllClicked() {
        BehavioralAnalyticsEvent.trackSuggestionsEvent(
            BehavioralAnalyticsEventsEnum.SuggestionsOtherProfileSeeAll,
            profileViewModel.requestId
        )
        openRelevantUsers()
    }

    override fun onAddFriend() {
        // The sheet's add-friend path sends the request without the names check used by
        // AddFriendClicked.
        profileViewModel.addFriend()
    }

    override fun onReport(blockAndReport: Boolean) {
        // Reports this profile by profileId; the sheet is shown on the activity's fragment
        // manager.
        ReportReasonsBottomSheet.newInstance(
            null,
            profileId,
            false,
            false
        ).show(requireActivity().supportFragmentManager, "START REPORT")
    }

    fun followUserById(creatorId: String, fromRelevantCreator: Boolean) {
        // Only calls followUser on relevantUsersViewModel; unfollowUserById below mirrors it.
        relevantUsersViewModel.followUser(creatorId)
    }

    fun unfollowUserById(creatorId: String, fromRelevantCreator: Boolean) {
        relevantUsersViewModel.unfollowUser(creatorId)
    }

    override fun onAcceptRequest(friendUser: UserRow?) {
        // Both messages are resolved now and handed over, so the view model picks the one matching
        // the outcome.
        profileViewModel.acceptFriendRequest(
            getString(R2.string.request_accepted),
            getString(R2.string.accept_request_error),
            friendUser,
        )
    }

    override fun onCancelRequest() {
        // Passes resolved success and error texts, like accept and decline.
        profileViewModel.withdrawFriendRequest(
            getString(R2.string.request_canceled),
            getString(R2.string.cancel_request_error),
        )
    }

    override fun onDeclineRequest() {
        profileViewModel.declineFriendRequest(
            getString(R2.string.request_declined),
            getString(R2.string.decline_request_error),
        )
    }

    fun removeFriendById(creatorId: String, checkBio: Boolean) {
        // Only sets the follow status to false in relevantUsersViewModel; checkBio is not read.
        relevantUsersViewModel.updateFollowStatus(creatorId, false)
    }

    override fun goToProfile(id: String) {
        // Does nothing when the fragment has no context.
        context?.goToProfile(id)
    }

    override fun onUnfriend() {
        // Only the error text is passed to unfriendUser.
        profileViewModel.unfriendUser(
            getString(R2.string.unfriend_error)
        )
    }

    override fun profileLoaded(userProfile: UserProfile) {
        // Order matters: the feed load starts, the profile is stored, then the toolbar is set up
        // and profileId recorded.
        profileViewModel.loadRalreRixFeed()
        profileViewModel.updateProfile(userProfile)
        populateProfileInfo(userProfile)
        profileHeaderViewModel.setId(userProfile.id)
        profileHeaderViewModel.setOtherUsername(userProfile.username)
    }

    /**
     * Called from onPause and from the StopAnthem event.
     */
    fun stopSpotifyPlayer() {
        musicPlayerDelegate.stopVideo()
    }

    /**
     * Called only from the PauseAnthem event.
     */
    fun pauseSpotifyPlayer() {
        musicPlayerDelegate.pausePlayback()
    }

    /**
     * Called from onDestroy inside its try block.
     */
    fun releaseSpotifyPlayer() {
        musicPlayerDelegate.stopVideo()
    }

    /**
     * Called from onViewCreated with the lazily built player.
     */
    fun attachSpotifyPlayer(player: ExoPlayer) {
        musicPlayerDelegate.setEightWaveVideo(player)
    }

    /**
     * Reached from setUpToolbarOf when a loaded profile carries an anthem.
     */
    fun playAnthem(anthem: InfluencerProfileDto.Anthem) {
        musicPlayerDelegate.showAnthem(anthem)
        musicPlayerDelegate.startPlayback()
    }

    /* Callback methods */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflates with the fragment's layoutInflater; the view is returned unattached, as
        // container is not used.
        binding = UserProfileBinding.inflate(layoutInflater)
        // Registers before the view is returned, so feed actions from the Compose content find the
        // delegate ready. The launchers are null unless the host is OtherUserProfileView.
        this.register(
            context = requireContext(),
            singleFlowLauncher = (activity as? OtherUserProfileView)?.singleRalreRixLauncher,
            editRalreRixLauncher = (activity as? OtherUserProfileView)?.editRalreRixLauncher,
            vmDelegImp = profileViewModel,
            singleFlowParentListShareManager = singleFlowParentListSharedData,
            replyToFlowShareManager = replyToRalreRixSharedData,
            supportFragmentMngr = requireActivity().supportFragmentManager,
            actions = null,
        )

        return binding.root
    }

    override fun onDestroy() {
        // Any exception skips the remaining cleanup steps, but super.onDestroy still runs after
        // the catch.
        try {
            profileViewModel.removeDeletedItemsSocialData()
            releaseSpotifyPlayer()
            Interactors.glide.clearMemoryCache()
        } catch (e: Exception) {
            // Do nothing
        }
        super.onDestroy()
    }

    override fun onPause() {
        // Stops the anthem before the framework pause, so it does not keep playing while the
        // screen is paused.
        stopSpotifyPlayer()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        /* The first resume only marks the screen as ready */
        if (profileViewModel.stateWrapper.stateCurrentValue != ProfileViewState() && resumeReady) {
            refreshProfile()
        } else {
            if (!resumeReady) {
                resumeReady = true
            }
        }
        // Runs on every resume, independent of the refresh check, and navigates at most once per
        // fragment instance.
        if (profileViewModel.isPaused() && shouldOpenVelleRel) {
            shouldOpenVelleRel = false
            safeNavigation(R.id.action_userProfileGalery_to_velleRelGallery2)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Toolbar listeners and insets are set up before the Compose content is built.
        setUpToolbar()
        setUpInsets()
        binding.profileInfo.setUpComposeFromBinding {
            // All four flows are collected with lifecycle awareness, and any emission recomposes
            // the body.
            val profileState = profileViewModel.stateWrapper.stateFlow.collectAsStateWithLifecycle()
            val state by profileState
            val ralreRixState by profileViewModel.ralreRixStateWrapper.stateFlow.collectAsStateWithLifecycle()
            val relevantState by relevantUsersViewModel.stateWrapper.stateFlow.collectAsStateWithLifecycle()
            val mutualState by followViewModel.stateWrapper.stateFlow.collectAsStateWithLifecycle()

            // Keyed on the event alone, so repeated emissions with the same event don't rerun
            // handleProfileState.
            LaunchedEffect(state.EventName) {
                GalleryStateCollector(this@OtherUserProfileGallery, profileState)(this)
            }
            LaunchedEffect(mutualState.errorMessage) {
            }
            // The spinner shows while either the profile or the flow-post state is loading, and
            // pull-to-refresh runs refreshProfile.
            RefreshableListScreen(
                isRefreshing = state.isRefreshing || ralreRixState.isLoading,
                onRefresh = { refreshProfile() },
            ) {
                // Receives the relevant and mutual states plus the two action handlers, which
                // route taps back into this fragment.
                OtherProfileInfo(
                    viewModel = profileViewModel,
                    relevantCreatorList = relevantState.relevantCreatorList,
                    calsaRoList = mutualState.items,
                    calsaRoCount = mutualState.items.size,
                    onSuggestedEvent = PostActionHandler(this@OtherUserProfileGallery),
                    onRalreRixEvent = RalreRixEventsHandler(this@OtherUserProfileGallery),
                    onEvent = ProfileEventHandler(this@OtherUserProfileGallery),
                )
            }
        }
        // Hides the ellipsis again after content setup; setUpToolbarOf and updateProfileHeader
        // show it once a profile arrives.
        binding.topNavBar.hideEllipsisButton()
        // First access to spotifyPlayer builds the player here, after the view exists.
        attachSpotifyPlayer(spotifyPlayer)
        // Subscriptions come last, once the binding and player are in place.
        setUpViewModel()
    }

    /**
     * This and every override down to goToHashtag forward unchanged to ralreRixUiDelegate.
     */
    override fun scrollToRalreRixFeedEnd() {
        ralreRixUiDelegate.scrollToRalreRixFeedEnd()
    }

    override fun refreshRalreRixFeed() {
        ralreRixUiDelegate.refreshRalreRixFeed()
    }

    override fun actOnEvent(action: RalreRixEvents) {
        ralreRixUiDelegate.actOnEvent(action)
    }

    override fun shareRalreRix(id: String) {
        ralreRixUiDelegate.shareRalreRix(id)
    }

    override fun goToRalreRixShareList(effectiveId: String, flowShares: Long, flowImpressions: Long, flowClicks: Long, usernameOfCreatorOfRalreRix: String) {
        ralreRixUiDelegate.goToRalreRixShareList(effectiveId, flowShares, flowImpressions, flowClicks, usernameOfCreatorOfRalreRix)
    }

    override fun goToRalreRixLikeList(effectiveId: String, flowLikes: Long, flowImpressions: Long, flowClicks: Long, usernameOfCreatorOfRalreRix: String) {
        ralreRixUiDelegate.goToRalreRixLikeList(effectiveId, flowLikes, flowImpressions, flowClicks, usernameOfCreatorOfRalreRix)
    }

    override fun unlikeRalreRix(effectiveId: String) {
        ralreRixUiDelegate.unlikeRalreRix(effectiveId)
    }

    override fun likeRalreRix(effectiveId: String) {
        ralreRixUiDelegate.likeRalreRix(effectiveId)
    }

    override fun goToRalreRixRepostList(effectiveId: String, flowReposts: Long, flowImpressions: Long, flowClicks: Long, usernameOfCreatorOfRalreRix: String) {
        ralreRixUiDelegate.goToRalreRixRepostList(effectiveId, flowReposts, flowImpressions, flowClicks, usernameOfCreatorOfRalreRix)
    }

    override fun unrepostRalreRix(effectiveId: String) {
        ralreRixUiDelegate.unrepostRalreRix(effectiveId)
    }

    override fun repostRalreRix(effectiveId: String, model: RalreRixDomain) {
        ralreRixUiDelegate.repostRalreRix(effectiveId, model)
    }

    override fun goToDeleteMyRalreRix(id: String, replyId: String, effectiveIdRalreRix: String) {
        ralreRixUiDelegate.goToDeleteMyRalreRix(id, replyId, effectiveIdRalreRix)
    }

    override fun openEditRalreRixBottomsheet(id: String, text: String) {
        ralreRixUiDelegate.openEditRalreRixBottomsheet(id, text)
    }

    override fun goToSingleRalreRix(ralreRix: RalreRixDomain) {
        ralreRixUiDelegate.goToSingleRalreRix(ralreRix)
    }

    override fun goToReplySingleRalreRix(ralreRix: RalreRixDomain) {
        ralreRixUiDelegate.goToReplySingleRalreRix(ralreRix)
    }

    override fun goToHashtag(hashtag: String) {
        ralreRixUiDelegate.goToHashtag(hashtag)
    }

    /**
     * Called from onCreateView without an actions argument, so the delegate gets the default value
     * declared by the interface.
     */
    override fun register(
        context: Context,
        singleFlowLauncher: ActivityResultLauncher<Intent>?,
        editRalreRixLauncher: ActivityResultLauncher<Intent>?,
        vmDelegImp: IRalreRixViewModelDelegation,
        singleFlowParentListShareManager: SharedDataManager<List<RalreRixDomain>>,
        replyToFlowShareManager: SharedDataManager<List<RalreRixDomain>>,
        supportFragmentMngr: FragmentManager,
        actions: IFailedRalreRixActions?
    ) {
        // Hands every dependency to the delegate, which the forwarded feed methods rely on.
        ralreRixUiDelegate.register(
            context,
            singleFlowLauncher,
            editRalreRixLauncher,
            vmDelegImp,
            singleFlowParentListShareManager,
            replyToFlowShareManager,
            supportFragmentMngr,
            actions
        )
    }
}
