/*
 * Runs the signed-in user's own profile screen as a navigation-host fragment. It works out which
 * user to show from the view model or the launching intent, then feeds state from several
 * activity-scoped view models into a Compose list and the view-based top bar, bottom bar, upload
 * tile and contacts banner. One-off UI events in the profile state are routed through an
 * EventsHandler whose handlers are registered per event class. Navigation either starts activities
 * through launchers owned by the host Profile activity or moves within the nav graph through
 * safeNavigation. Flow-post actions and media prefetching come from interfaces whose calls are all
 * forwarded to delegate objects that are registered when the view is created.
 */
package com.cytalor.profile.profileView.meProfile.views

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.runtime.getValue
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.media3.exoplayer.ExoPlayer
import anthem.AnthemViewController
import app.profile.cover.ChangeCoverOrProfilePicSheet
import com.mirerio.profile.R
import com.mirerio.profile.databinding.AProfileHeaderLayoutBinding
import com.cytalor.Following.FollowingFollowersScreen
import com.cytalor.friends.SearchAndFriendsList.searchFriends.AFriends
import com.cytalor.profile.editProfile.EditProfileActivity
import com.cytalor.profile.profileView.velleRelGallery.VelleRelGalleryViewModel
import com.cytalor.profile.profileView.meProfile.Profile
import com.cytalor.profile.profileView.meProfile.ProfileViewModel
import com.cytalor.profile.profileView.relevantUsers.RelevantUsersState
import com.cytalor.profile.profileView.relevantUsers.RelevantUsersViewModel
import com.welledor.sdk.R as AppResources
import com.selvatec.android.analytics.events.BehavioralAnalyticsEvent
import com.selvatec.android.analytics.events.eventNames.BehavioralAnalyticsEventsEnum
import com.selvatec.android.app.commonState.ralreRixFeedState.RalreRixEvent
import com.selvatec.android.app.db.entities.ProfilePost
import com.selvatec.android.app.db.entities.userProfile.UserProfile
import com.selvatec.android.app.delegations.ralreRixDelegations.ui.RalreRixUiDelegationImpl
import com.selvatec.android.app.delegations.ralreRixDelegations.ui.IRalreRixUiDelegation
import com.selvatec.android.app.delegations.ralreRixDelegations.viewModel.IRalreRixViewModelDelegation
import com.selvatec.android.app.delegations.videoPrefetcher.ImageVideoPrefecherImpl
import com.selvatec.android.app.delegations.videoPrefetcher.ImageVideoPrefetcher
import com.selvatec.android.app.sharedViewmodel.SharedDataManager
import com.selvatec.android.app.sharedViewmodel.SharedDataName
import com.selvatec.android.commonEnums.StickyBannerStatus
import com.selvatec.android.data.InfluencerProfileDto
import com.selvatec.android.data.ModerationDecision
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.ReportDecision
import com.selvatec.android.data.domain.RalreRixDomain
import com.selvatec.android.data.MentionDetailsResponseDTO
import com.selvatec.android.data.domain.RalreRixUploadStatus
import com.selvatec.android.extension.goToProfile
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.navigateToSinglePostWithId
import com.selvatec.android.extension.setFullScreen
import com.selvatec.android.extension.setSafeMarginsToChildCustom
import com.selvatec.android.extension.setUpComposeFromBinding
import com.selvatec.android.extension.show
import com.selvatec.android.extension.subscribeToStateG
import com.selvatec.android.navigationManager.NavigateToNotifications
import com.selvatec.android.navigationManager.NavigateToSettings
import com.selvatec.android.navigationManager.NavigationData
import com.selvatec.android.navigationManager.NavigationToFeedSearch
import com.selvatec.android.navigationManager.NavigationToHashtagSpecific
import com.selvatec.android.navigationManager.NavigationToSponsorTree
import com.selvatec.android.precaching.VideoOrImagePreLoadService
import com.selvatec.android.precaching.exoplayerUtils.ExoPlayerProvider
import com.selvatec.android.sdk.internal.SDKInternal
import com.selvatec.android.ui.activities.BaseActivity
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.components.composeComponents.RefreshableListScreen
import com.selvatec.android.ui.components.composeComponents.evdaVo.RalreRixEvents
import com.selvatec.android.ui.feedComponents.usersPostBottomSheet.ralreRixBottomSheet.IFailedRalreRixActions
import com.selvatec.android.ui.feedComponents.usersPostBottomSheet.moderationBottomSheet.IModeratedPostImplementer
import com.selvatec.android.ui.feedComponents.usersPostBottomSheet.moderationBottomSheet.ModerationBottomSheet
import com.selvatec.android.ui.feedComponents.usersPostBottomSheet.moderationBottomSheet.RejectedReason
import com.selvatec.android.ui.safeNavigation.BaseNavHostFragment
import com.selvatec.android.ui.social.uploadContent.RalreRixUploadEvent
import com.selvatec.android.ui.social.uploadContent.UploadViewModel
import com.selvatec.android.ui.social.uploadContent.utils.UploadHelper
import com.selvatec.android.ui.social.uploadContent.utils.UploadWorkerEvents
import com.selvatec.android.utils.EventsHandler
import com.selvatec.android.utils.Inject
import com.selvatec.android.utils.MediaUtils
import com.selvatec.android.utils.ScrollListener
import app.profile3.ExternalLinksBottomSheet
import app.profile.composables.ProfileInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.qualifier.named
import profilecomponents.ProfileListDefaults
import app.profile.state.FeedUiEvent
import app.profile.state.ProfileEvent
import app.profile.state.ProfileTab
import profilestate.ProfileUiEvent
import app.profile.state.ProfileViewState
import suggestions.CancelFollow
import suggestions.Dismiss
import suggestions.Follow
import suggestions.FollowBack
import suggestions.OpenProfile
import suggestions.SuggestionEvent
import suggestions.SuggestionRefresh
import suggestions.UnFollow
import java.lang.ref.WeakReference
import java.util.Locale

class ProfileGallery : BaseNavHostFragment(), ScrollListener, IModeratedPostImplementer, ImageVideoPrefetcher,
    IRalreRixUiDelegation {

    /**
     * Filled in only by setEightWave from the profile's eightWave value through
     * MediaUtils.assign8Wave.
     */
    private var visibleTabCount = 0

    /**
     * Owns anthem display and playback; showAnthem, startPlayback, pausePlayback,
     * setEightWaveVideo and stopVideo all forward to it.
     */
    private val anthemViewController = AnthemViewController()

    // Pre-caching / feed delegation
    private val imageVideoPrefetcher = ImageVideoPrefecherImpl()
    /**
     * Receives every IRalreRixUiDelegation call; register in onViewCreated gives it the launchers,
     * view model and shared managers it works with.
     */
    private val ralreRixUiDelegate = RalreRixUiDelegationImpl()

    // ViewModels
    internal val profileViewModel: ProfileViewModel by activityViewModel<ProfileViewModel>()
    /**
     * Activity-scoped like the other view models, so it is shared with the love meter screen; this
     * fragment only gives it insets, id and username.
     */
    private val velleRelViewModel: VelleRelGalleryViewModel by activityViewModel<VelleRelGalleryViewModel>()
    /**
     * Supplies the suggestions state shown in the Compose list and handles follow, unfollow and
     * dismiss requests from it.
     */
    internal val relevantUsersViewModel: RelevantUsersViewModel by activityViewModel<RelevantUsersViewModel>()

    /**
     * Koin singletons picked by name qualifier; both are handed to the flow-post delegate in
     * register and not used here otherwise.
     */
    private val singleFlowParentListManager: SharedDataManager<List<RalreRixDomain>> by inject(named(SharedDataName.SingleFlowAndParentList))

    private val replyToRalreRixManager: SharedDataManager<List<RalreRixDomain>> by inject(named(SharedDataName.ReplyToRalreRixData))

    /**
     * Its ralreRixState reports flow posts created or caption edits, which setUpViewModel applies
     * to the profile view model.
     */
    private val uploadViewModel: UploadViewModel by activityViewModel<UploadViewModel>()

    /**
     * Backed by a ResettableReference, so the binding is held through that reference rather than a
     * plain field; it is set in onCreateView and read by nearly every method.
     */
    internal var binding: AProfileHeaderLayoutBinding by ResettableReference<AProfileHeaderLayoutBinding>(getRef())

    /**
     * Lets profileLoaded run its one-time setup (love meter ids, suggestion loads, initial action)
     * only for the first profile that arrives.
     */
    private var firstLoad = true

    // if the user app starts and resumes itself directly, it should not refresh the feed
    private var resumedOnce = true

    // not load feed initially
    private var initialResume = true

    /**
     * Cached from the profile in populateProfileInfo so the followers and following intents can
     * carry it; empty until a profile has loaded.
     */
    private var username = ""

    /**
     * Created on first access, which happens in setUpBottomNav during onViewCreated, so
     * requireContext is safe at that point.
     */
    private val spotifyPlayer: ExoPlayer by lazy {
        ExoPlayerProvider.getSpotifyPlayer(requireContext())
    }

    /**
     * The lambda runs with the handler as receiver and registers handlers per event class; each
     * state provider reads the current view model value when it is called, not a copy made at
     * construction.
     */
    private val eventsHandler = EventsHandler {
        registerProfileEvents(this, CurrentVelleRelState(this@ProfileGallery))
        registerRelevantUsersEvents(this, CurrentRelevantUsersState(this@ProfileGallery))
    }

    override fun onScrolledToEnd() {
    }

    private fun goToMentionedProfile(mention: String) {
        profileViewModel.myProfile.value.data?.mentionBioRequest?.map { it?.convertToMentionDetails() }
            ?.filterNotNull()?.forEach { mentionDetails ->
                if (mention.drop(1).lowercase(Locale.ROOT) == mentionDetails.username?.lowercase(Locale.ROOT)) {
                    // A match with no influencerId falls back to an empty id string.
                    context?.goToProfile(mentionDetails.influencerId ?: "")
                }
            }
    }

    /**
     * Opens the sponsor tree screen and then closes this activity; any exception along the way is
     * caught and ignored, and an exception before finish leaves the activity open.
     */
    private fun goToSponsorTree() {
        try {
            // The tab index comes from the launching activity's intent and is 0 when the extra or
            // the intent is absent.
            val tabPos = requireActivity().intent?.getIntExtra("TAB_SPONSOR_TREE", 0) ?: 0
            SDKInternal.navigate(
                NavigationToSponsorTree(),
                WeakReference(requireContext()),
                NavigationData(tab = tabPos)
            )?.let {
                startActivity(it)
            }
            requireActivity().finish()
        } catch (_: Exception) {}
    }


    /**
     * Opens the link in a Custom Tab; a failure to build or launch is caught and nothing is shown.
     */
    private fun openExternalLink(link: String) {
        try {
            val builder = CustomTabsIntent.Builder()
            val customTabsIntent = builder.build()
            customTabsIntent.launchUrl(requireContext(), Uri.parse(link))
        } catch (e: Exception) {
        }
    }

    /**
     * Launches feed search through the host activity's transition launcher, so this fragment must
     * be hosted by Profile or the cast throws.
     */
    private fun goToFeedSearch() {
        (activity as Profile).transitionLauncher?.launch(
            SDKInternal.navigate(
                NavigationToFeedSearch(),
                WeakReference(requireContext()),
                NavigationData()
            )
        )
        requireActivity().finish()
    }

    /**
     * Tab index 1 selects followers here, while openFollowing passes 0; the other arguments are
     * the same in both.
     */
    private fun openFollowers() {
        startActivity(
            FollowingFollowersScreen.buildIntent(
                profileViewModel.requestId,
                1,
                profileViewModel.isCreatorProfile(),
                true,
                username,
                requireContext()
            )
        )
    }

    private fun openFollowing() {
        startActivity(
            FollowingFollowersScreen.buildIntent(
                profileViewModel.requestId,
                0,
                profileViewModel.isCreatorProfile(),
                true,
                username,
                requireContext()
            )
        )
    }

    /**
     * Refreshes the user's posts before leaving so the list is current on return, then starts the
     * friends screen at the given tab (0 by default, 1 for pending requests).
     */
    private fun openFriends(position: Int = 0) {
        profileViewModel.onEvent(ProfileEvent.ReloadPosts)
        startActivity(
            AFriends.IntentFactory.createIntent(
                requireContext(),
                profileViewModel.getProfileUserId(),
                position
            )
        )

        // Clears the profile badge on the bottom bar once friends are opened.
        binding.bottomNavigationBar.handleProfileBadge(0)
    }

    private fun goToNotifications() {
        (activity as Profile).transitionLauncher?.launch(
            SDKInternal.navigate(
                NavigateToNotifications(),
                WeakReference(requireContext()),
                NavigationData()
            )
        )
        requireActivity().finish()
    }

    private fun openPendingRequests() {
        openFriends(1)
    }

    private fun goToShareProfile() {
        safeNavigation(R.id.shareMyProfile)
    }

    /**
     * Opens the post held as singlePostId in the profile state, passing the uploading post's image
     * URL when one exists; the resulting intent is started through the Profile activity's
     * postLauncher.
     */
    internal fun openSinglePost(isOpeningFeed: Boolean) {
        requireActivity().navigateToSinglePostWithId(
            profileViewModel.viewState.stateCurrentValue.postId,
            false,
            profileViewModel.myProfile.value.data?.username ?: "",
            profileViewModel.viewState.stateCurrentValue.latestUploadTry?.returnUrl() ?: "",
            isOpeningFeed
        ) {
            (activity as Profile).singlePostDeletedLauncher?.launch(it)
        }
    }

    /**
     * Nothing starts when SDKInternal.navigate returns null.
     */
    private fun goToHashtagSearch(hashtag: String) {
        SDKInternal.navigate(
            NavigationToHashtagSpecific(),
            WeakReference(requireContext()),
            NavigationData(hashtag = hashtag)
        )?.let { startActivity(it) }
    }


    /**
     * The Triple from the upload helper is passed through as is, with false as the second
     * UploadFinished argument.
     */
    private fun onUploadFinished(uploadResult: Triple<*, *, *>) {
        profileViewModel.handleUiEvent(FeedUiEvent.UploadFinished(uploadResult, false))
    }

    /**
     * Null means no upload in progress, so the tile is hidden; otherwise the tile shows the post's
     * image together with its failed or uploading status.
     */
    private fun updateUploadTile(post: ProfilePost?) {
        if (post == null) {
            binding.uploadContainerComponent.hide()
        } else {
            showUploadProgress(post.returnUrl(), post.isFailedPost(), post.isUploading)
        }
    }

    /**
     * Called back by ModerationBottomSheet through the WeakReference registered in
     * showModerationSheet.
     */
    override fun showHasAlreadyAppealedToast() {
        showTopToast(true, getString(AppResources.string.already_appealed))
    }

    override fun appealModeratedContent(id: String, isOriginalRalreRix: Boolean) {
        profileViewModel.appealRalreRix(id, isOriginalRalreRix)
    }


    /**
     * Deletion from the moderation sheet goes through the same flow-post event path as a normal
     * delete.
     */
    override fun deleteModeratedContent(
        id: String,
        replyId: String,
        effectiveId: String
    ) {
        actOnEvent(RalreRixEvents.DeleteMyPostFlow(id, replyId, effectiveId))
    }

    override fun goToProfile(id: String) {
        context?.goToProfile(id)
    }

    /**
     * Opened through the Profile activity's browser launcher; nothing opens when the activity is
     * not a Profile or has no launcher.
     */
    override fun goToTermsAndConditions() {
        (activity as? Profile)?.transitionResultLauncher?.launch(Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://www.app.example/terms-of-use")
        ))
    }

    /**
     * Shown when a moderated post in the list is tapped; the sheet gets an appealed flag that is
     * true when either the moderation decision is RejectionAppealed or the report decision is
     * RestrictionAppealed.
     */
    internal fun showModerationSheet(
        title: String,
        body: String,
        buttonText: String,
        moderationDecision: ModerationDecision,
        reportDecision: ReportDecision,
    ) {
        // Does nothing when the fragment is detached, since activity is null then.
        activity?.let {
            it.supportFragmentManager?.let { fm ->
                val dialog = ModerationBottomSheet.newInstance(
                    title, body, buttonText, moderationDecision == ModerationDecision.RejectionAppealed || reportDecision == ReportDecision.RestrictionAppealed,
                    RejectedReason.Flow, moderationDecision, reportDecision, true
                )
                // Wires the sheet's appeal and delete actions back to this fragment's
                // IModeratedPostImplementer overrides.
                dialog.registerModeratedFeedImplementer(WeakReference(this))

                dialog.showBottomSheet(
                    fm,
                    "ModerationBottomSheet in Profile"
                )
            }
        }
    }

    /**
     * Only inflates the binding; all wiring happens later in onViewCreated, after the binding
     * exists.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = AProfileHeaderLayoutBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Stops anthem video and asks the view model to drop deleted items and its memory cache;
     * exceptions here are caught so super.onDestroy still runs.
     */
    override fun onDestroy() {
        try {
            stopVideo()
            profileViewModel.removeDeletedItemsSocialData()
            profileViewModel.clearMemoryCache()
        } catch (e: Exception) {
        }
        super.onDestroy()
    }

    /**
     * Anthem playback pauses before the fragment leaves the resumed state.
     */
    override fun onPause() {
        pausePlayback()
        super.onPause()
    }

    /**
     * Each resume reapplies insets, re-enables the bottom buttons, queues a refresh, updates the
     * upload tile and picks the network policy before any feed reload.
     */
    override fun onResume() {
        super.onResume()

        setUpInsets()

        binding.bottomNavigationBar.enableButtons()

        // The refresh is sent 300 ms later from a background dispatcher rather than inline with
        // resume.
        CoroutineScope(Dispatchers.Default).launch {
            delay(300)
            requestFeedRefresh()
        }

        //update upload tile
        updateUploadTile(profileViewModel.viewState.stateCurrentValue.latestUploadTry)

        // Has no effect on the first resume, because initialResume is only cleared further down.
        setUpFeedState()
        // The policy must be set before loadRalreRixFeed so the reload uses network when a forced
        // refresh was requested and cache otherwise.
        if (profileViewModel.getForceNetworkRefresh() == true) {
            profileViewModel.setNetworkPolicy(NetworkPolicy.Network)
        } else {
            profileViewModel.setNetworkPolicy(NetworkPolicy.Cache)
        }

        // resumedOnce is still true on the first resume, so the feed reloads only on later resumes
        // where the view model asks for it.
        if (profileViewModel.shouldReloadFeed() && !resumedOnce) profileViewModel.loadRalreRixFeed(true)

        // Cleared after the checks above so they see the first-resume values, and every later
        // resume takes the normal path.
        initialResume = false
        resumedOnce = false

    }

    // Re-applies an already loaded profile state when coming back to the screen
    private fun setUpFeedState() {
        // Skipped while the state still equals a default ProfileViewState, since there is nothing
        // loaded to reapply; otherwise the profile header and the posts for the stored tab and
        // page are refreshed.
        if (profileViewModel.viewState.stateCurrentValue != ProfileViewState() && !initialResume) {
            profileViewModel.myProfile.value.data?.let { profileLoaded(it) }
            applyProfileState(profileViewModel.viewState.stateCurrentValue)
        }
    }

    /**
     * Maps each ProfileUiEvent class to a UI reaction; the handlers read state through the
     * injected delegate so they see the view model's state when the event is handled.
     */
    private fun registerProfileEvents(handler: EventsHandler, stateProvider: () -> ProfileViewState) {
        // Reads go through the provider passed in, which returns the view model's current state.
        val state by Inject(stateProvider)
        handler.set(ProfileUiEvent.ShowContactsBanner::class) {
            showContactsBanner()
        }
        handler.set(ProfileUiEvent.UpdateProfileBadge::class) {
            binding.bottomNavigationBar.handleProfileBadge(state.profileBadgeCount)
        }
        // Reload and refresh events take the same path: re-requesting posts for the state's
        // gallery tab and page.
        handler.set(ProfileUiEvent.ReloadPosts::class) {
            applyProfileState(state)
        }
        handler.set(ProfileUiEvent.RefreshPosts::class) {
            applyProfileState(state)
        }
        // The application context is used for the toast so it does not depend on this fragment's
        // view.
        handler.set(ProfileUiEvent.ShowToast::class) {
            val applicationContext = requireContext().applicationContext
            // A string resource in the state wins; the plain toastMessage text is used only when
            // no resource id is set.
            val message = state.error?.let { getString(it) }
                ?: profileViewModel.viewState.stateCurrentValue.message
            Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT).show()
        }
        // The UI event is cleared first so the sheet is not opened again when the same state is
        // delivered again.
        handler.set(ProfileUiEvent.OpenChangePictureSheet::class) {
            profileViewModel.clearUiEvent()
            val bundle = Bundle()
            // Tells the sheet whether the background picture, rather than the profile picture, is
            // being changed.
            bundle.putBoolean("is uploading background pic", state.bgOrProfile)
            ChangeCoverOrProfilePicSheet().apply {
                arguments = bundle
            }.show(requireActivity().supportFragmentManager, "change profilepic")
        }
        handler.set(ProfileUiEvent.UpdateUploadTile::class) {
            updateUploadTile(state.latestUploadTry)
        }
        handler.set(ProfileUiEvent.HideUploadTile::class) {
            binding.uploadContainerComponent.hide()
        }

        // Appeal and error events clear themselves before showing their toast, as the picture
        // sheet event does.
        handler.set(ProfileUiEvent.AppealSent::class) {
            profileViewModel.clearUiEvent()
            showTopToast(false, getString(AppResources.string.appeal_sent))
        }

        handler.set(ProfileUiEvent.RequestError::class) {
            profileViewModel.clearUiEvent()
            showTopToast(true, getString(AppResources.string.request_error))
        }
    }

    private fun registerRelevantUsersEvents(handler: EventsHandler, stateProvider: () -> RelevantUsersState) {
        val state by Inject(stateProvider)
    }

    /**
     * The order matters: the flow-post delegate is registered first, the user id is set from the
     * intent before the view models are observed, and the Compose list is built before setUpUI
     * adds the bottom bar and back handling.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The launchers come from the Profile activity and are null when hosted elsewhere; the
        // profile view model also serves as the delegate's view-model side.
        register(
            requireContext(),
            (activity as? Profile)?.singleRalreRixLauncher,
            (activity as? Profile)?.editRalreRixLauncher,
            profileViewModel,
            singleFlowParentListManager,
            replyToRalreRixManager,
            requireActivity().supportFragmentManager,
            null
        )

        // Must run before setUpViewModel so the profile and suggestions view models already have
        // the user id.
        initFromIntent()
        setUpTopNav()
        setUpViewModel()
        setUpInsets()
        // Collects the profile, flow-post and suggestion states with lifecycle awareness, so
        // recomposition stops while the view is not at least started.
        binding.profileHeader.setUpComposeFromBinding {
            val profileState by profileViewModel.viewState.stateFlow.collectAsStateWithLifecycle()
            val ralreRixState by profileViewModel.ralreRixStateWrapper.stateFlow.collectAsStateWithLifecycle()
            val relevantUsersState by relevantUsersViewModel.stateWrapper.stateFlow.collectAsStateWithLifecycle()
            // The spinner shows while either the profile is refreshing or flow posts are loading,
            // and pulling to refresh sends the same Refresh event used in onResume.
            RefreshableListScreen(
                isRefreshing = profileState.isRefreshing || ralreRixState.isLoading,
                onRefresh = { requestFeedRefresh() },
                emptyScreenContent = ProfileListDefaults.emptyContent,
            ) {
                // Content events are handled in this fragment: view events by handleViewEvent,
                // suggestion events by onSuggestionEvent, and taps on moderated posts open the
                // moderation sheet.
                ProfileInfo(
                    viewModel = profileViewModel,
                    relevantCreatorList = relevantUsersState.relevantCreatorList,
                    onSuggestedEvent = PostEventHandler(this@ProfileGallery),
                    onRalreRixEvent = { actOnEvent(it) },
                    onEvent = ActionEventHandler(this@ProfileGallery),
                )
            }
        }

        setUpUI()
    }

    /**
     * Turns each Compose content event into navigation or a view model call; the when covers every
     * ProfileViewEvent.
     */
    internal fun handleViewEvent(event: ProfileViewEvent) {
        when (event) {
            ProfileViewEvent.OpenFollowing -> openFollowing()

            // onTabSelected takes whether the private tab is selected, so Public passes false and
            // Private passes true.
            ProfileViewEvent.PublicTabSelected ->
                profileViewModel.onTabSelected(false)

            ProfileViewEvent.PrivateTabSelected ->
                profileViewModel.onTabSelected(true)

            ProfileViewEvent.OpenFriends -> openFriends()

            ProfileViewEvent.OpenFollowers -> openFollowers()

            is ProfileViewEvent.GoToMention -> goToMentionedProfile(event.mention)
            is ProfileViewEvent.HashTagPressed -> goToHashtagSearch(event.hashtag)
            // Love meter and share profile are destinations in this fragment's nav graph, not
            // separate activities.
            ProfileViewEvent.OpenVelleRel -> safeNavigation(
                R.id.action_profileGallery_to_velleRelGallery
            )
            is ProfileViewEvent.GoToExternalLink -> openExternalLink(event.link)
            ProfileViewEvent.OpenExternalLinks -> ExternalLinksBottomSheet().show(
                requireActivity().supportFragmentManager,
                "FragmentExternalLinksBottomSheet"
            )
            ProfileViewEvent.PlayAnthem -> startPlayback()
            ProfileViewEvent.PauseAnthem -> pausePlayback()
            is ProfileViewEvent.GoToSpotify -> context?.let { context ->
                CustomTabsIntent.Builder().build()
                    .launchUrl(context, Uri.parse(event.anthemUrl))
            }
            ProfileViewEvent.EditProfile -> (activity as Profile).profileEditLauncher?.launch(
                EditProfileActivity.createIntent(requireContext(), false)
            )
            ProfileViewEvent.ShareProfile -> goToShareProfile()
            ProfileViewEvent.SuggestionsPlusClicked -> BehavioralAnalyticsEvent.trackSuggestionsEvent(BehavioralAnalyticsEventsEnum.SuggestionsMyProfilePlusIcon)
            is ProfileViewEvent.NavigateToPublicFeed ->
            {
                // The feed position and tab are stored in the view model before navigating, so the
                // feed screen can read them when it opens.
                profileViewModel.updateGalleryPosition(event.position, ProfileTab.Public)
                safeNavigation(R.id.profileFeed)
            }
            is ProfileViewEvent.NavigateToPrivateFeed ->
            {
                profileViewModel.updateGalleryPosition(event.position, ProfileTab.Private)
                safeNavigation(R.id.profileFeed)
            }
            ProfileViewEvent.ExpandBio -> profileViewModel.expandBio()
            ProfileViewEvent.CollapseBio -> profileViewModel.collapseBio()
            else -> {}
        }
    }

    /**
     * Runs only when the activity has an intent; an id already held by the profile view model
     * takes precedence over one parsed from the intent.
     */
    private fun initFromIntent() {
        activity?.intent?.let { intent ->
            val userId = profileViewModel.getProfileUserId() ?: getUserIdFromIntent(intent)
            // The same id goes to both view models so the profile and its suggestions refer to one
            // user.
            profileViewModel.setProfileUserId(userId)
            relevantUsersViewModel.updateRequestId(userId)
        }
    }

    /**
     * More than one relevant user opens the users list; one or none opens the creators screen
     * instead, so a list of 1 goes to creators.
     */
    private fun openRelevantUsers() {
        safeNavigation(
            if (relevantUsersViewModel.stateWrapper.stateCurrentValue.relevantCitizenList.size > 1) {
                R.id.action_profileGallery_to_relevantUsersList
            } else {
                R.id.action_profileGallery_to_relevantCreatorsFragment
            }
        )
    }

    /**
     * Back finishes the whole activity; settings opens through the Profile activity's settings
     * launcher.
     */
    private fun setUpTopNav() {
        binding.topNavBar.setOnBackClickListener {
            requireActivity().finish()
        }
        binding.topNavBar.setOnSettingsClickListener {
            (activity as Profile).transitionResultLauncher?.launch(
                SDKInternal.navigate(
                    NavigateToSettings(),
                    WeakReference(requireContext()),
                    NavigationData()
                )
            )
        }
    }

    /**
     * A null or blank URL leaves the bottom bar's current image as it is.
     */
    private fun setProfileImage(imageUrl: String?) {
        if (!imageUrl.isNullOrBlank()) {
            binding.bottomNavigationBar.setProfileImage(imageUrl, true, "white")
        }
    }

    private fun setUpBottomNav() {
        binding.bottomNavigationBar.updateNotificationCount(profileViewModel.getUnreadNotifications())
        // The click handlers are passed in the bar's slot order; the fifth slot does nothing on
        // this screen.
        binding.bottomNavigationBar.registerClicks(
            { goToSponsorTree() },
            { goToFeedSearch() },
            { openUploadBottomSheet() },
            { goToNotifications() },
            {}
        )
        binding.bottomNavigationBar.setUpWhiteNavigationBar(true)
        // Touching spotifyPlayer here is what first creates the lazy player.
        setEightWaveVideo(spotifyPlayer)
    }

    private fun setTitle(title: String) {
        binding.topNavBar.setTitle(title)
    }

    /**
     * Only the count returned by MediaUtils is kept.
     */
    private fun setEightWave(eightWave: String) {
        visibleTabCount = MediaUtils.assign8Wave(eightWave)
    }

    /**
     * The back callback is tied to viewLifecycleOwner, so it is removed with the view and back
     * always finishes the activity while the view exists.
     */
    private fun setUpUI() {
        setUpBottomNav()
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    activity?.finish()
                }
            })
    }

    // Setting up the ViewModel and listening to the results
    private fun setUpViewModel() {
        // Updates in the Flow post
        profileViewModel.ralreRixStateWrapper.subscribeToState(viewLifecycleOwner) {
            // Only error and success messages are acted on; each one is shown once and then reset
            // to none so the same state does not show it again.
            when (it.eventName) {
                RalreRixEvent.ErrorMessage -> {
                    it.message?.let { message ->
                        showTopToast(true, requireActivity().getString(message), true)
                    }
                    profileViewModel.setEventNoneRalreRixState()
                }

                RalreRixEvent.SuccessMessage -> {
                    it.message?.let { message ->
                        showTopToast(false, requireActivity().getString(message), true)
                    }
                    profileViewModel.setEventNoneRalreRixState()
                }

                else -> {}
            }
        }

        // Updates in the profile UI state
        profileViewModel.viewState.subscribeToState(viewLifecycleOwner) { state ->
            state.uiEvent?.let { eventsHandler.handleEvent(it) }
        }

        // Events from suggestions go through the same EventsHandler as profile events.
        relevantUsersViewModel.stateWrapper.subscribeToState(viewLifecycleOwner) {
            eventsHandler.handleEvent(it.eventName)
        }

        // A None event or a missing message id shows nothing.
        UploadHelper.uploadFailed.subscribeToStateG(viewLifecycleOwner) {
            if (it.event != UploadWorkerEvents.None) {
                it.messageId?.let { messageId ->
                    showPostToast(true, getString(messageId))
                }
            }
        }

        // The progress string is shown with a percent sign, for example "37" becomes "37%"; "100"
        // or an empty string hides the tile instead.
        UploadHelper.uploadProcess.subscribeToStateG(viewLifecycleOwner) {
            if (it != "100" && it.isNotEmpty()) {
                binding.uploadContainerComponent.setTextOfPercent("$it%")
            } else {
                binding.uploadContainerComponent.hide()
            }
        }

        // Only results that carry an item are handled; the tile is hidden and the id, item and
        // event are packed into a Triple in that order.
        UploadHelper.uploadFinished.subscribeToStateG(viewLifecycleOwner) {
            if (it.item != null) {
                binding.uploadContainerComponent.hide()
                onUploadFinished(
                    Triple(
                        it.contentId,
                        it.item,
                        it.event
                    )
                )
            }
        }

        // Each profile emission updates the header through setProfileObs; emissions without data
        // are skipped.
        profileViewModel.myProfile.subscribeToStateG(viewLifecycleOwner) {
            it.data?.let { profile ->
                profileObs = profile
            }
        }

        // Each event is reset to none first, which keeps it from being applied twice.
        uploadViewModel.ralreRixState.stateFlow.subscribeToStateG(viewLifecycleOwner) {
            when (it.eventName) {
                RalreRixUploadEvent.RalreRixCreated -> {
                    uploadViewModel.setRalreRixStateNone()
                    it.ralreRix?.let { newRalreRix ->
                        profileViewModel.addTemporaryRalreRix(newRalreRix)

                        // The new post is added to the list before this check, so a failed upload
                        // still appears and is also reported with an error toast, while a sent
                        // reply increases its parent's reply count.
                        when (newRalreRix.uploadStatus) {
                            RalreRixUploadStatus.Sent -> {
                                profileViewModel.increaseParentReplyCount(newRalreRix.reply?.parentId)
                            }
                            RalreRixUploadStatus.Failed -> {
                                showTopToast(true, getString(AppResources.string.flow_failed_to_upload), true)
                            }
                            else -> {}
                        }
                    }
                }
                // The caption, content and links are updated locally before the confirmation
                // toast.
                RalreRixUploadEvent.EditFlowCaptionFinished -> {
                    uploadViewModel.setRalreRixStateNone()
                    profileViewModel.editRalreRixText(
                        it.editFlowId,
                        it.editRalreRixContent,
                        it.editRalreRixLinks
                    )
                    showTopToast(false, getString(AppResources.string.flow_caption_updated))
                }
                RalreRixUploadEvent.EditFlowCaptionFailed -> {
                    uploadViewModel.setRalreRixStateNone()
                    activity?.let { activity ->
                        showTopToast(true, activity.getString(AppResources.string.request_error))
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Called once from profileLoaded on the first load; it can open the love meter and also run
     * one initial action from the state.
     */
    private fun handleInitialAction() {
        if (profileViewModel.viewState.stateCurrentValue.areMyPostsVisible) {
            safeNavigation(R.id.action_profileGallery_to_velleRelGallery)
        }

        // Unknown or null action strings do nothing.
        when (profileViewModel.viewState.stateCurrentValue.typeOfPost) {
            "QRCODE" -> {
                goToShareProfile()
            }
            "Followers" -> {
                openFollowers()
            }
            "Friends" -> {
                openFriends()
            }
            "PendingRequests" -> {
                openPendingRequests()
            }
        }
    }

    /**
     * Resolves the user id in order: the "userId" extra, then the intent's data URI. A URI
     * containing "/me" or no known path uses the view model's id, and a "/profile" URI uses its
     * userId query parameter, so "/profile?userId=42" gives "42". Any missing value returns an
     * empty string.
     */
    private fun getUserIdFromIntent(intent: Intent?): String {
        var userIdLocal = ""
        // The extra is read twice: the first read only checks that it is present.
        if (intent?.getStringExtra("userId") != null) {
            userIdLocal = intent.getStringExtra("userId") ?: return userIdLocal
        } else {
            // A null intent or null data still parses, since toString turns null into text.
            val profileLink = Uri.parse(intent?.data.toString())
            // "/me" is checked before "/profile", so a URI containing both uses the view model's
            // id.
            if (profileLink.toString().contains("/me")) {
                userIdLocal = profileViewModel.getProfileUserId() ?: return userIdLocal
            } else if (profileLink.toString().contains("/profile")) {
                userIdLocal = profileLink.getQueryParameter("userId") ?: return userIdLocal
            } else {
                userIdLocal = profileViewModel.getProfileUserId() ?: return userIdLocal
            }
        }
        return userIdLocal
    }

    /**
     * Shared by pull-to-refresh and the delayed refresh queued in onResume.
     */
    private fun requestFeedRefresh() {
        val event = FeedUiEvent.Refresh
        profileViewModel.handleUiEvent(event)
    }

    /**
     * Shows the upload tile and sets it for the uploading or failed state; a null image becomes an
     * empty string.
     */
    private fun showUploadProgress(imageBackUp: String?, isFailed: Boolean, isUploading: Boolean) {
        binding.uploadContainerComponent.show()
        // The percent shown here is read once from UploadHelper; later progress comes from the
        // uploadProcess subscription.
        if (isUploading) {
            binding.uploadContainerComponent.setTextOfPercent("${UploadHelper.uploadProcess.value}%")
        }
        binding.uploadContainerComponent.setUiIfLoadingOrFailedUpload(
            isFailed,
            isUploading,
            imageBackUp ?: ""
        ) {
            // Taps do nothing while uploading; once done they open the post, opening the feed when
            // the upload failed.
            if (!isUploading) {
                openSinglePost(isFailed)
            }
        }
    }

    /**
     * Does nothing until profile data exists; a blank username shows an error toast instead of the
     * upload sheet.
     */
    private fun openUploadBottomSheet() {
        profileViewModel.myProfile.value.data?.let {
            if (it.username.isNotBlank()) {
                binding.bottomNavigationBar.goToProfileUpload(
                    requireActivity().supportFragmentManager,
                    "a tag",
                    actions = {
                        showTopToast(true, getString(AppResources.string.error_common_no_internet_connection))
                    }
                )
            } else showTopToast(true, getString(AppResources.string.error_common_no_username_or_name))
        }
    }

    /**
     * Shows the upload toast only when hosted by Profile; tapping it opens the post in the same
     * way as the upload tile.
     */
    private fun showPostToast(isError: Boolean, text: String) {
        (activity as? Profile)?.let { activity ->
            activity.showPostUiTopToast(
                isError,
                profileViewModel.viewState.stateCurrentValue.latestUploadTry?.returnUrl() ?: "",
                { openSinglePost(isError) },
                text
            )
        }
    }

    /**
     * Applies a loaded profile to the title, cached username, bottom-bar image, eight wave count
     * and the rest of the profile chrome.
     */
    private fun populateProfileInfo(profile: UserProfile) {
        setTitle(profile.username)
        username = profile.username
        setProfileImage(profile.profilePictureUri)
        setEightWave(profile.eightWave)
        setUpProfileChrome(profile)
    }

    /**
     * Back is hidden and settings shown because this is the user's own profile view.
     */
    private fun setUpProfileChrome(profile: UserProfile) {
        binding.topNavBar.hideBackButton()

        val bottomNavigationBar = binding.bottomNavigationBar
        bottomNavigationBar.show()

        binding.topNavBar.showSettingsButton()

        // A saved anthem from the view model wins; otherwise the profile's anthem is shown only
        // when both anthemId and anthem are non-null.
        profileViewModel.getLocalAnthem()?.let { showAnthem(anthem = it) }
            ?: profile.anthemId?.also { profile.getAnthem()?.let { it1 -> showAnthem(it1) } }
        showContactsBanner(profile)
    }

    /**
     * Defaults to the current profile so the ShowContactsBanner event can call it with no
     * argument.
     */
    private fun showContactsBanner(profile: UserProfile? = profileViewModel.myProfile.value.data) {
        // Sticky banner of contact sync
        binding.contactsBanner.show()
        // Syncing turned on together with granted permission hides the banner for good; this needs
        // both the profile flag and the stored status.
        if (profile?.contactSyncingPreference == true
            && profileViewModel.getStickyBannerActionStatus() == StickyBannerStatus.PermissionGranted.toString()) {
            binding.contactsBanner.hideBanner()
        } else {
            // When the stored status calls for an action, its timestamp is updated before the
            // status is read again below.
            if (profileViewModel.checkIfStatusIsPerformAction()) {
                profileViewModel.updateTimeStampOfPerformAction()
            }
            // Statuses Showing and None show the banner; any other status hides it.
            profileViewModel.getStickyBannerActionStatus().let { status ->
                if (status == StickyBannerStatus.Showing.toString() || status == StickyBannerStatus.None.toString()) {
                    binding.contactsBanner.showBanner(requireContext())
                } else {
                    binding.contactsBanner.hideBanner()
                }
            }
        }
    }

    /**
     * Applies stored insets right away, then asks for full-screen insets and saves them in all
     * three view models so other screens can use them.
     */
    private fun setUpInsets() {
        profileViewModel.viewState.stateCurrentValue.insets?.let { insets ->
            if (insets.top > 0) {
                // Stored insets give the top bar just insets.top, as the full-screen callback
                // below does, while that callback gives the activity top + 44.
                binding.topNavBar.setTopInset(insets.top)
            }
            if (insets.bottom > 0) {
                binding.bottomNavigationBar.setAmInProfile(true, insets.bottom)
                binding.root.setSafeMarginsToChildCustom(bottom = insets.bottom)
            }
        }
        // Each side is applied only when it is positive, so an inset of 0 leaves the current
        // layout unchanged.
        activity?.let { currentActivity ->
            currentActivity.setFullScreen { insets ->
                if (insets.top > 0) {
                    (activity as Profile).setupTopToast(insets.top + 44)
                    profileViewModel.setInsets(insets)
                    relevantUsersViewModel.setInsets(insets)
                    velleRelViewModel.setInsets(insets)
                    binding.topNavBar.setTopInset(insets.top)
                }
                if (insets.bottom > 0) {
                    profileViewModel.setInsets(insets)
                    relevantUsersViewModel.setInsets(insets)
                    velleRelViewModel.setInsets(insets)
                    binding.bottomNavigationBar.setAmInProfile(true, insets.bottom)
                    binding.root.setSafeMarginsToChildCustom(bottom = insets.bottom)
                }
            }
        }
    }

    /**
     * Re-requests posts for the tab and page held in the given state.
     */
    private fun applyProfileState(state: ProfileViewState) {
        profileViewModel.onEvent(ProfileEvent.ReloadPosts)
    }

    /**
     * Called for every profile emission; the header updates each time, but the one-time setup runs
     * only once per fragment instance.
     */
    override fun profileLoaded(profile: UserProfile) {
        populateProfileInfo(profile)
        profileViewModel.updateProfile(profile)
        if (firstLoad) {
            firstLoad = false
            velleRelViewModel.setId(profile.id)
            velleRelViewModel.setOtherUsername(profile.username)
            // Both suggestion lists are loaded from cache with 8 and false as their first
            // arguments.
            relevantUsersViewModel.loadRelevantUsers(false, 8, NetworkPolicy.Cache)
            relevantUsersViewModel.loadRelevantCreators(false, 8, NetworkPolicy.Cache)
            handleInitialAction()
        }
    }

    /**
     * Prefetching calls are all forwarded to imageVideoPrefetcher, which holds the prefetch state.
     */
    override fun registerVideoPrefetcherDelegate(
        context: BaseActivity,
        preloadSrv: VideoOrImagePreLoadService
    ) = imageVideoPrefetcher.registerVideoPrefetcherDelegate(
        context,
        preloadSrv
    )

    override fun prefetchNextVideoAndImage(firstVisible: Int) = imageVideoPrefetcher.prefetchNextVideoAndImage(
        firstVisible
    )

    override fun clearVideoCache() = imageVideoPrefetcher.clearVideoCache()

    override fun cancelPreloading(firstVisible: Int) = imageVideoPrefetcher.cancelPreloading(firstVisible)

    override fun onCachedFirstPreload(
        videos: List<String>,
        images: List<String>,
        imagesSmall: List<String>,
        blurHashes: List<String>,
        pause: Boolean
    ) = imageVideoPrefetcher.onCachedFirstPreload(videos, images, imagesSmall, blurHashes, pause)

    override fun onPreloadingStarted(
        videos: List<String>,
        images: List<String>,
        imagesSmall: List<String>,
        blurHashes: List<String>
    ) = imageVideoPrefetcher.onPreloadingStarted(videos, images, imagesSmall, blurHashes)

    /**
     * Called first in onViewCreated, before the Compose content that can send flow-post actions is
     * built.
     */
    override fun register(
        context: Context,
        ralreRixLauncher: ActivityResultLauncher<Intent>?,
        editRalreRixLauncher: ActivityResultLauncher<Intent>?,
        vmDelegImp: IRalreRixViewModelDelegation,
        singleFlowParentListShareManager: SharedDataManager<List<RalreRixDomain>>,
        replyToFlowShareManager: SharedDataManager<List<RalreRixDomain>>,
        supportFragmentMngr: FragmentManager,
        actions: IFailedRalreRixActions?
    ) = ralreRixUiDelegate.register(
        context,
        ralreRixLauncher,
        editRalreRixLauncher,
        vmDelegImp,
        singleFlowParentListShareManager,
        replyToFlowShareManager,
        supportFragmentMngr,
        actions
    )

    override fun goToDeleteMyRalreRix(
        id: String,
        replyId: String,
        effectiveIdRalreRix: String
    ) = ralreRixUiDelegate.goToDeleteMyRalreRix(id, replyId, effectiveIdRalreRix)

    override fun openEditRalreRixBottomsheet(
        id: String,
        text: String
    ) = ralreRixUiDelegate.openEditRalreRixBottomsheet(id, text)

    /**
     * Moderation deletes from this fragment also reach the delegate through this call.
     */
    override fun actOnEvent(action: RalreRixEvents) = ralreRixUiDelegate.actOnEvent(action)

    override fun refreshRalreRixFeed() = ralreRixUiDelegate.refreshRalreRixFeed()
    override fun scrollToRalreRixFeedEnd() = ralreRixUiDelegate.scrollToRalreRixFeedEnd()

    override fun shareRalreRix(id: String) = ralreRixUiDelegate.shareRalreRix(id)
    override fun goToSingleRalreRix(ralreRix: RalreRixDomain) = ralreRixUiDelegate.goToSingleRalreRix(ralreRix)
    override fun goToReplySingleRalreRix(ralreRix: RalreRixDomain) = ralreRixUiDelegate.goToReplySingleRalreRix(ralreRix)
    override fun likeRalreRix(effectiveId: String) = ralreRixUiDelegate.likeRalreRix(effectiveId)
    override fun unlikeRalreRix(effectiveId: String) = ralreRixUiDelegate.unlikeRalreRix(effectiveId)
    override fun repostRalreRix(effectiveId: String, model: RalreRixDomain) = ralreRixUiDelegate.repostRalreRix(effectiveId, model)
    override fun unrepostRalreRix(effectiveId: String) = ralreRixUiDelegate.unrepostRalreRix(effectiveId)

    override fun openContentMenu(
        ralreRixId: String,
        effectiveId: String,
        replyId: String,
        influenceId: String,
        typeOfFeed: String,
        isPublicPost: Boolean,
        reporters: List<MentionDetailsResponseDTO?>?,
        caption: String
    ) = ralreRixUiDelegate.openContentMenu(ralreRixId, effectiveId, replyId, influenceId, typeOfFeed, isPublicPost, reporters, caption)

    override fun goToRalreRixRepostList(
        effectiveId: String,
        replyCount: Long,
        repostCount: Long,
        shareCount: Long,
        usernameOfCreatorOfRalreRix: String
    ) = ralreRixUiDelegate.goToRalreRixRepostList(effectiveId, replyCount, repostCount, shareCount, usernameOfCreatorOfRalreRix)

    override fun goToRalreRixLikeList(
        effectiveId: String,
        replyCount: Long,
        repostCount: Long,
        shareCount: Long,
        usernameOfCreatorOfRalreRix: String
    ) = ralreRixUiDelegate.goToRalreRixLikeList(effectiveId, replyCount, repostCount, shareCount, usernameOfCreatorOfRalreRix)

    override fun goToRalreRixShareList(
        effectiveId: String,
        replyCount: Long,
        repostCount: Long,
        shareCount: Long,
        usernameOfCreatorOfRalreRix: String
    ) = ralreRixUiDelegate.goToRalreRixShareList(effectiveId, replyCount, repostCount, shareCount, usernameOfCreatorOfRalreRix)

    override fun goToHashtag(hashtag: String) = ralreRixUiDelegate.goToHashtag(hashtag)

    /**
     * Every event except refresh needs an influencerId; when it is null nothing happens.
     */
    internal fun onSuggestionEvent(
        event: SuggestionEvent,
        influencerId: String?
    ) {
        // Follow and FollowBack share a path, as do UnFollow and CancelFollow.
        when (event) {
            SuggestionRefresh -> openSuggestions()
            Dismiss -> influencerId?.let {
                dismissSuggestion(
                    it,
                    true
                )
            }
            OpenProfile -> influencerId?.let {
                goToProfile(
                    it
                )
            }
            Follow, FollowBack -> influencerId?.let {
                follow(
                    it,
                    true
                )
            }
            UnFollow, CancelFollow -> influencerId?.let {
                unfollow(
                    it,
                    true
                )
            }
            else -> Unit
        }
    }

    fun showAnthem(anthem: InfluencerProfileDto.Anthem) {
        anthemViewController.showAnthem(anthem)
    }

    /**
     * Records the see-all analytics event, then picks the users list or creators screen by the
     * number of suggestions.
     */
    fun openSuggestions() {
        BehavioralAnalyticsEvent.trackSuggestionsEvent(BehavioralAnalyticsEventsEnum.SuggestionsMyProfileSeeAll)
        openRelevantUsers()
    }

    fun startPlayback() {
        anthemViewController.startPlayback()
    }

    fun pausePlayback() {
        anthemViewController.pausePlayback()
    }

    fun setEightWaveVideo(player: ExoPlayer) {
        anthemViewController.setEightWaveVideo(player)
    }

    fun stopVideo() {
        anthemViewController.stopVideo()
    }

    /**
     * Follow, unfollow and dismiss go to the relevant-users view model, whose state drives the
     * suggestions in the Compose list.
     */
    fun follow(id: String, shouldShowDialog: Boolean) {
        relevantUsersViewModel.followUser(id)
    }

    fun unfollow(id: String, shouldShowDialog: Boolean) {
        relevantUsersViewModel.unfollowUser(id)
    }

    fun dismissSuggestion(id: String, shouldShowDialog: Boolean) {
        relevantUsersViewModel.dismissUser(id)
    }
}
