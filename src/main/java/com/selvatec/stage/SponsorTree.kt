/*
 * Hosts the main screen: a three-page pager (feed, friends and flow tabs) with a tab strip on top
 * and a bottom navigation bar below, plus upload progress tiles, confetti, suggestion popups and a
 * chain of first-run tutorial overlays drawn on a shared grey area. onCreate loads the Koin
 * modules, inflates the binding, registers result launchers, builds the UI and subscribes to
 * ViewModel and upload streams, in that order, because later steps read the binding and resolve
 * ViewModels. Feed and mute ViewModel states flow into one EventsHandler, which dispatches each
 * event name to the handlers registered below. Most actions are routed by the pager's current item
 * through handleTabAction, so tab index 0, 1 and 2 decide which prefetch ViewModel is paused,
 * resumed, scrolled or asked to delete.
 *
 * Supplies the lazy lookups for the feed screen's view models and reacts to upload and mute
 * events. Each Factory class is a no-argument function: when invoked, it builds a scope from its
 * activity with getKoinScope and passes the owner, the target view model class, the optional qualifier
 * and parameters, and that scope to KoinViewModelFactory to get a ViewModelProvider.Factory. Each Store class
 * returns its activity's viewModelStore. ShowUploadHandler turns a ShowUploadComponent event into
 * a visible upload tile. The two suspend helpers set how long a mute result stays before its event
 * is reset.
 */
@file:OptIn(KoinInternalApi::class)

package com.selvatec.stage

import android.content.ComponentCallbacks2
import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDelegate
import androidx.browser.customtabs.CustomTabsIntent
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.appsflyer.share.LinkGenerator
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.material.tabs.TabLayoutMediator
import com.welledor.sdk.R as R2
import com.selvatec.android.app.AppLifecycleStateHelper
import com.selvatec.android.app.Interactors
import com.selvatec.android.app.commonWorkers.ContactsUploadWorker
import com.selvatec.android.app.db.entities.userProfile.UserProfile
import com.selvatec.android.app.delegations.muteUnmuteDelegation.MuteUnmuteEvent
import com.selvatec.android.app.delegations.muteUnmuteDelegation.MuteUnmuteViewModel
import com.selvatec.android.app.feedComponents.CaptionMentionRowCache
import com.selvatec.android.app.feedComponents.ConfettiEnum
import com.selvatec.android.app.feedComponents.MainFeedUiState
import com.selvatec.android.data.ModerationDecision
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.UseState
import com.selvatec.android.data.stage.DeliveryStatus
import com.selvatec.android.extension.aboveAndroidVersion32
import com.selvatec.android.extension.bounceAnimation
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.navigateToSinglePostWithId
import com.selvatec.android.extension.nullable
import com.selvatec.android.extension.playLottieAnimation
import com.selvatec.android.extension.reduceDragSensitivity
import com.selvatec.android.extension.setFullScreen
import com.selvatec.android.extension.setSafeMarginsToChildCustom
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.extension.show
import com.selvatec.android.extension.subscribeToStateG
import com.selvatec.android.inAppSession.SessionSocialRequests
import com.selvatec.android.navigationManager.NavigateToNotifications
import com.selvatec.android.navigationManager.NavigateToSettingsInvite
import com.selvatec.android.navigationManager.NavigationData
import com.selvatec.android.navigationManager.NavigationToFeedSearch
import com.selvatec.android.navigationManager.NavigationToMyProfile
import com.selvatec.android.navigationManager.NavigationToOtherProfile
import com.selvatec.android.network.socket.domain.DomainLiveNotification
import com.selvatec.android.network.socket.domain.SocketTypesEnum
import com.selvatec.android.precaching.FeedsVideoCache
import com.selvatec.android.sdk.internal.SDKInternal
import com.selvatec.android.ui.activities.BaseActivity
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.commonInterfaces.ISponsorTree
import com.selvatec.android.ui.components.BottomNavigationBar
import com.selvatec.android.ui.components.popUp.popUpUserList.state.SuggestionsPopupType
import com.selvatec.android.ui.feedComponents.FeedEvents
import com.selvatec.android.ui.feedComponents.FeedMainEvent
import com.selvatec.android.ui.feedComponents.feedAdapters.EvdeBexAdapter
import com.selvatec.android.ui.social.uploadContent.UpLoadEvents
import com.selvatec.android.ui.social.uploadContent.UploadViewModel
import com.selvatec.android.ui.social.uploadContent.utils.UploadHelper
import com.selvatec.android.ui.social.uploadContent.utils.UploadWorkerEvents
import com.selvatec.android.utils.DialogBuilder
import com.selvatec.android.utils.EventsHandler
import com.selvatec.android.utils.Inject
import com.selvatec.android.utils.NavigationBarListener
import com.selvatec.android.utils.PermissionUtils
import com.selvatec.android.utils.SetUpTabsSelectedUnselected
import com.selvatec.android.utils.isReferralLinkExpired as isReferralDateExpired
import app.binding.SponsorTreeBinding
import app.feed.FeedPrefetchViewModel
import app.feed.FeedPrefetchViewModel2 as FriendsFeedPrefetchViewModel
import app.feed.MainFeedViewModel
import app.ralrerix.di.ralreRixModule
import com.selvatec.android.di.friendActionsModule
import ralrerix.feed.RalreRixFeedViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.factory.KoinViewModelFactory
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import app.di3.appModule as stageModule
import timber.log.Timber
import java.lang.ref.WeakReference
import kotlin.properties.Delegates
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import app.feed.FeedPrefetchViewModel2
import com.selvatec.android.app.db.entities.ProfilePost


/**
 * Activity that owns the pager, bottom bar and tutorials, and answers the callbacks of the
 * navigation bar and sponsor-tree interfaces.
 */
class SponsorTree : BaseActivity(), NavigationBarListener, ISponsorTree {

    /**
     * Assigned once in onCreate; nearly every method reads it, so none of them may run before
     * inflation.
     */
    private var binding: SponsorTreeBinding by ResettableReference<SponsorTreeBinding>(ref)

    /**
     * ViewModel for the main feed.
     */
    private val feedViewModel: MainFeedViewModel by viewModel()

    /**
     * ViewModel for prefetching videos in the 8Stage feed.
     */
    private val feedPrefetchViewModel: FeedPrefetchViewModel by viewModel()

    /**
     * ViewModel for prefetching videos in the friends feed.
     */
    private val profilePrefetchViewModel: FriendsFeedPrefetchViewModel by viewModel()

    /**
     * ViewModel for handling uploads.
     */
    private val uploadViewModel: UploadViewModel by viewModel()

    /**
     * ViewModel for handling muting and unmuting states.
     */
    private val muteUnmuteViewModel: MuteUnmuteViewModel by viewModel()

    /**
     * ViewModel for the flow post feed.
     */
    private val flowViewModel: RalreRixFeedViewModel by viewModel()

    /**
     * Stays true until the first profileLoaded call finishes its one-time work, and while true
     * onResume does not re-request ads.
     */
    private var firstLoad = true
    private var firstTutorialPending = true
    private var notificationsTutorialPending = true

    /**
     * Built from the two registration extensions below; the provider lambda hands
     * registerFeedEvents the feed state's current value.
     */
    private val eventsHandler = EventsHandler {
        registerFeedEvents {
            feedViewModel.uiState.stateCurrentValue
        }
        registerMuteEvents()
    }

    /**
     * Delegates.observable runs after every assignment, even when the value is unchanged, so each
     * feed state emission that carries a value other than Played or NotPlaying calls
     * playConfettiAnimation again.
     */
    var confettiCondition: ConfettiEnum by Delegates.observable(ConfettiEnum.NotPlaying) { _, _, newValue ->
        if (newValue != ConfettiEnum.Played && newValue != ConfettiEnum.NotPlaying) {
            playConfettiAnimation()
        }
    }

    /**
     * Filled from resources in initUI.
     */
    private lateinit var norviTecTitle: String

    /**
     * Only created when a location permission is held; cleared in onDestroy.
     */
    private var locationClient: FusedLocationProviderClient? = null

    /**
     * Result is the granted flag, which becomes the push flag saved by
     * setNotificationsFromProfile.
     */
    private var notificationPermissionLauncher: ActivityResultLauncher<String>? = null

    /**
     * Set by createTransitionLauncher in registerTransitionLaunchers; used for search,
     * notifications and profile navigation.
     */
    var transitionLauncher: ActivityResultLauncher<Intent>? = null
        private set

    /**
     * Receives the single post screen's result; a non-empty deletion message tells the feed the
     * post was removed.
     */
    var deletePostLauncher: ActivityResultLauncher<Intent>? = null
        private set

    /**
     * Launched for a single flow post; its result restores the transition and refreshes the flow
     * feed.
     */
    var singleRalreRixLauncher: ActivityResultLauncher<Intent>? = null
        private set

    /**
     * Its result resumes the paused flow post edit in the upload ViewModel.
     */
    var editRalreRixLauncher: ActivityResultLauncher<Intent>? = null
        private set

    /**
     * Assigned in setUpBottomBar from the binding, so it is valid only after onCreate reaches that
     * step.
     */
    lateinit var bottomBar: BottomNavigationBar

    /**
     * Points at the tab layout; assigned right after inflation in onCreate.
     */
    lateinit var topBar: FrameLayout

    /**
     * True when the intent asked to return to the flow tab; onResume then jumps to page 2, and
     * selecting any other page clears it.
     */
    private var goBackPreviousScreen = false

    /**
     * Set false when GetAllAds is handled and true when the PWA is opened; onResume re-requests
     * ads only when it is true, loadAdsAndFlows only when it is false.
     */
    private var allAdsRequested = false

    /**
     * Marks the wallet-arrow step as shown, so page changes and margin updates keep repositioning
     * the arrow.
     */
    private var forthTutorialActive = false

    /**
     * Bottom margin for the wallet arrow on tabs 0 and 1; zero or less hides the arrow, and tab 2
     * has no entry.
     */
    private var walletArrowMarginTab0 = 0
    private var walletArrowMarginTab1 = 0

    /**
     * Mirrors the pager position, updated in onPageSelected.
     */
    var currentTab = 0

    /**
     * Registers every result launcher; called from onCreate before the activity is started, as
     * registerForActivityResult requires.
     */
    private fun registerTransitionLaunchers() {
        transitionLauncher = createTransitionLauncher()

        singleRalreRixLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // Runs whatever the result code, so the flow feed refreshes even when the single post
            // screen is just closed.
            setTransitionAnimation()
            flowViewModel.reloadRalreRixFeed()
        }

        editRalreRixLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // Ignores the result code; any return from the edit screen resumes the edit process.
            uploadViewModel.resumeRalreRixEditProcess()
        }

        deletePostLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            setTransitionAnimation()
            // Only a RESULT_OK return carrying a non-empty message under this key counts as a
            // deletion; an empty or missing extra leaves the feed as is.
            if (result.resultCode == RESULT_OK) {
                val toastMessage =
                    result.data?.getStringExtra("SINGLE_POST_DELETED_KEY")
                if (!toastMessage.isNullOrEmpty()) {
                    feedViewModel.removeUploadComponentFromUI()
                }
            }
        }

        // After the permission dialog closes, the grey area is shown again if the first tutorial
        // is still up, then the answer is saved with email taken from the profile default.
        notificationPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (binding.firstTutorialStub.isVisible) {
                binding.greyArea.show()
            }
            setNotificationsFromProfile(isSystemPushEnabled = isGranted)
        }
    }

    /**
     * Sets up the bottom navigation bar.
     */
    private fun setUpBottomBar() {
        // Assigns the lateinit field first, since the click lambdas below and
        // goToUploadFromBottomBar use it.
        bottomBar = binding.bottomNavigationBar
        val bar = bottomBar
        bar.setUpBlackNavigationBar()
        bar.onNorviTec()
        bottomBar.hideProfileBadges()
        // Lambdas in order: home, search, upload, notifications, profile.
        bottomBar.registerClicks(
            {
                // Home on the friends and flow tabs both act on the friends prefetch ViewModel.
                handleTabAction(
                    { feedPrefetchViewModel.backToTopAndMaybeFinish() },
                    { profilePrefetchViewModel.backToTopAndMaybeFinish() },
                    { profilePrefetchViewModel.backToTopAndMaybeFinish() }
                )
            },
            {
                transitionLauncher?.launch(
                    SDKInternal.navigate(
                        NavigationToFeedSearch(),
                        WeakReference(this),
                        NavigationData()
                    )
                )
            },
            {
                // Upload needs a loaded profile; without one the tap does nothing.
                feedViewModel.myProfile.value.data?.let { profile ->
                    goToUploadFromBottomBar(profile)
                }
            },
            {
                transitionLauncher?.launch(
                    SDKInternal.navigate(
                        NavigateToNotifications(),
                        WeakReference(this),
                        NavigationData()
                    )
                )
            },
            { navigateToProfile() }
        )
    }

    /**
     * Saves the notification channels the user has enabled.
     */
    private fun setNotificationsFromProfile(
        isEmailEnabled: Boolean = feedViewModel._myProfile.value.data?.isEmailNotificationEnabled() ?: false,
        isSystemPushEnabled: Boolean = false
    ) {
        // Builds the list of enabled channels; both flags false sends an empty list, which saves
        // every channel as off.
        val notificationsToSet = arrayListOf<String>()
        if (isEmailEnabled) {
            notificationsToSet.add("email")
        }
        if (isSystemPushEnabled) {
            notificationsToSet.add("push_notifications")
        }
        feedViewModel.saveCommunicationPreferences(notificationsToSet)
    }

    /**
     * Runs the action that belongs to the currently selected tab.
     */
    private fun handleTabAction(
        onFeedAction: () -> Unit,
        onFriendsAction: () -> Unit,
        onFlowAction: () -> Unit
    ) {
        // Any position other than 0, 1 or 2 runs no action.
        when (binding.mainPager.currentItem) {
            0 -> onFeedAction()
            1 -> onFriendsAction()
            2 -> onFlowAction()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loaded before any ViewModel is touched, because the by viewModel delegates resolve
        // lazily from Koin on first access; onDestroy unloads the first two. The friend actions,
        // which the suggestions popup's view model takes, stay loaded as the other screens leave them.
        loadKoinModules(listOf(ralreRixModule, stageModule, friendActionsModule))
        // Forces light mode for the app regardless of the system setting.
        AppCompatDelegate.setDefaultNightMode(
            AppCompatDelegate.MODE_NIGHT_NO
        )
        // Inflation must come before topBar, the launchers and initUI, which all read binding.
        binding = SponsorTreeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        topBar = binding.tabLayout

        registerTransitionLaunchers()

        // A missing intent or extra counts as false.
        goBackPreviousScreen = intent?.getBooleanExtra("GO_BACK_PREVIOUS_SCREEN", false) ?: false

        // initUI sets the pager adapter and tabs before subscriptions start emitting into views
        // that depend on them.
        initUI()
        getLocation()
        setUpSubscriptions()

        binding.uploadContainerComponent.initializeRegisterDelegate(this)
        // Requests ads at creation; the GetAllAds handler then resets allAdsRequested to false.
        feedViewModel.handleEvent(
            FeedMainEvent.GetAllAds
        )

        // Runs with the window insets; besides the common layout it pushes every tutorial overlay
        // below the top inset.
        setFullScreen { insets ->
            applyInsets(insets)
            binding.firstTutorialStub.setSafeMarginsToChildCustom(top = insets.top)
            binding.thirdTutorialStub.setSafeMarginsToChildCustom(top = insets.top)
            binding.forthTutorialStubText.setSafeMarginsToChildCustom(top = insets.top)
            binding.forthTutorialStubWalletArrow.setSafeMarginsToChildCustom(top = insets.top)
            binding.forthTimeTutorial.setSafeMarginsToChildCustom(top = insets.top)
        }

        // Set up after the binding and launchers exist, since its click lambdas use both.
        setUpBottomBar()

        // Runs last, so the tutorials appear over a fully built screen.
        startTutorialFlow()
    }

    private fun getLocation() {
        // Without fine or coarse permission nothing is requested and the client stays null.
        if (lacksLocationPermission()) return

        locationClient =
            LocationServices.getFusedLocationProviderClient(this)

        // Uses the last known fix only; a null location, for example with no recent fix, leaves
        // the feed's location unchanged.
        locationClient?.lastLocation?.addOnSuccessListener { location: Location? ->
            if (location != null) {
                feedViewModel.checkGeolocation(location.longitude, location.latitude)
            }
        }
    }

    private fun lacksLocationPermission(): Boolean {
        // checkSelfPermission returns 0 for granted, so this is true only when both fine and
        // coarse location are missing; either one alone is enough.
        if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != 0 &&
            ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") != 0
        ) {
            Timber.e("permission not granted")
            return true
        }
        return false
    }

    /**
     * Stores the window insets and applies them to the layout.
     */
    private fun applyInsets(insets: Insets) {
        // A zero inset is neither stored nor pushed to the ViewModel, so a previous non-zero value
        // survives.
        if (insets.top != 0) {
            Interactors.preferences.insetTop = insets.top
            feedViewModel.setInsetTop(insets.top)
        }
        if (insets.bottom != 0) {
            Interactors.preferences.insetBottom = insets.bottom
            feedViewModel.setInsetBottom(insets.bottom)
        }
        applyInsetLogic(insets)
        // Top toasts sit 44 px below the top inset, for example 68 with a 24 px inset, and are
        // pinned to the parent's start edge.
        registerTopToastConstraintLayout(binding.root, insets.top + 44) { toast: View ->
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.root)
            constraintSet.connect(toast.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
            constraintSet
        }
    }

    /**
     * Zero insets are skipped, so only real system bars move the layout.
     */
    private fun applyInsetLogic(insets: Insets) {
        if (insets.top != 0) {
            // The grey area's top margin is twice the inset, negative, so it reaches above the
            // status bar; with a 24 px inset that is -48, while the tab layout gets 24 + 5 = 29.
            binding.greyArea.setSafeMarginsToChildCustom(top = insets.top * -2)
            binding.tabLayout.setSafeMarginsToChildCustom(top = insets.top + 5)
        }
        if (insets.bottom != 0) {
            binding.root.setSafeMarginsToChildCustom(bottom = insets.bottom)
        }
        // Exactly one of the three padding branches below matches, chosen by which inset is zero;
        // both zero matches none.
        if (insets.top == 0 && insets.bottom != 0) {
            binding.greyArea.updatePadding(bottom = insets.bottom)
            binding.greyArea.updatePadding(top = insets.top)
        }
        if (insets.top != 0 && insets.bottom == 0) {
            binding.greyArea.updatePadding(top = insets.bottom)
        }
        if (insets.top != 0 && insets.bottom != 0) {
            binding.greyArea.updatePadding(top = insets.bottom, bottom = insets.bottom)
        }
    }

    private fun startTutorialFlow() {
        // The first tutorial starts the tap chain through steps two, three and four; the app-open
        // tutorials below are still checked afterwards.
        if (feedViewModel.isFirstAppOpen()) {
            showFirstTutorial()
        }
        loadFeedState()
    }

    private fun loadFeedState() {
        // The open count is updated before the checks, since those tutorials depend on how often
        // the app was opened.
        feedViewModel.countAppOpened()
        if (feedViewModel.isFifthAppOpen()) showFifthTimeTutorial()
        if (feedViewModel.isFourthAppOpen()) showForthTimeTutorial()
        if (feedViewModel.isThirdAppOpen()) showFifthInviteFriendsTutorial()
    }

    /**
     * Sets up the tabs in the main view pager.
     */
    private fun setUpTabs() {
        // The empty configuration callback only creates tabs; their views are replaced by the
        // custom layouts below.
        TabLayoutMediator(binding.tabLayout, binding.mainPager) { _, _ -> }.attach()

        // Tab 0 is selected before coloring, so setColorOfTabs with its default index paints the
        // first tab as selected.
        binding.tabLayout.getTabAt(0)?.select()
        binding.tabLayout.getTabAt(0)?.setCustomView(R2.layout.custom_tab_selected)
        binding.tabLayout.getTabAt(1)?.setCustomView(R2.layout.custom_tab_following_stage)
        binding.tabLayout.getTabAt(2)?.setCustomView(R2.layout.custom_tab_flow_post)

        setColorOfTabs()

        binding.mainPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentTab = position
                // Any page other than the flow page ends the return-to-flow mode.
                if (goBackPreviousScreen && position != 2) {
                    goBackPreviousScreen = false
                }
                // The flow page never shows confetti; playConfettiAnimation also skips it there.
                if (position == 2) {
                    hideConfetti()
                }
                setColorOfTabs(position)
                // The wallet arrow is repositioned per tab only while the fourth tutorial step is
                // up.
                if (forthTutorialActive) {
                    updateWalletArrow()
                }
            }
        })
    }

    /**
     * Sets the colors of the tabs based on the selected index.
     * Updates tab layout colors and bottom navigation bar appearance.
     *
     * @param selectedIndex The index of the selected tab (0-2)
     */
    private fun setColorOfTabs(selectedIndex: Int = binding.tabLayout.selectedTabPosition) {
        // The !! needs all three tabs to exist, which holds only after setUpTabs has attached the
        // mediator.
        val tabs = listOf(
            binding.tabLayout.getTabAt(0)!!,
            binding.tabLayout.getTabAt(1)!!,
            binding.tabLayout.getTabAt(2)!!
        )

        // Indicator is yellow on the flow tab and white on the other two.
        binding.tabLayout.setSelectedTabIndicatorColor(
            ContextCompat.getColor(
                this,
                if (selectedIndex == 2) R2.color.yellow_screen else R2.color.white
            )
        )

        // Each tab is restyled as selected or unselected by comparing its index with
        // selectedIndex.
        tabs.mapIndexed { index, tab ->
            SetUpTabsSelectedUnselected.changeTabLayout(tab, index == selectedIndex)
        }

        // Feed and friends show the upload tile and a black bottom bar; flow hides the tile and
        // uses a white bar.
        when (selectedIndex) {
            0 -> { // Feed
                binding.tabLayout.contentDescription = "8Stage"
                updateUploadTileFromLatestTry()
                SetUpTabsSelectedUnselected.setColorsOfFeedTabs(binding.tabLayout, false)
                binding.bottomNavigationBar.setUpBlackNavigationBar()
            }

            1 -> { // Friends
                binding.tabLayout.contentDescription = "Friends"
                updateUploadTileFromLatestTry()
                SetUpTabsSelectedUnselected.setColorsOfFeedTabs(binding.tabLayout, false)
                binding.bottomNavigationBar.setUpBlackNavigationBar()
            }

            2 -> { // Flow
                binding.tabLayout.contentDescription = "Flow"
                updateFlowTab()
                binding.uploadContainerComponent.hide()
                SetUpTabsSelectedUnselected.setColorsOfFeedTabs(binding.tabLayout, true)
                binding.bottomNavigationBar.setUpWhiteNavigationBar()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Clears the session's social request lists and active views each time the screen returns.
        SessionSocialRequests.cleanDataOflists()
        SessionSocialRequests.removeAllActiveViews()
        // Reapplies insets saved in the feed state; a null inset leaves margins untouched.
        feedViewModel.uiState.stateCurrentValue.insetBottom?.let { insetForBottom ->
            binding.root.setSafeMarginsToChildCustom(
                bottom = insetForBottom
            )
        }
        feedViewModel.uiState.stateCurrentValue.insetTop?.let { insetTop ->
            binding.greyArea.setSafeMarginsToChildCustom(
                top = insetTop * -2
            )
            binding.tabLayout.setSafeMarginsToChildCustom(
                top = insetTop + 5
            )
        }
        // Ads are requested again only after the first profile load and only when the last handled
        // event was GoToPwa.
        if (!firstLoad && allAdsRequested) {
            feedViewModel.handleEvent(FeedMainEvent.GetAllAds)
        }
        EvdeBexAdapter.is8stagePaused = false
        binding.bottomNavigationBar.handleProfileBadge()

        // Once confetti is finished or not running, a leftover visible animation is hidden.
        if (confettiCondition == ConfettiEnum.Played || confettiCondition == ConfettiEnum.NotPlaying) {
            if (binding.confettiAnim.isVisible) {
                binding.confettiAnim.hide()
            }
        }

        binding.popUpComponent.onResume()
        binding.bottomNavigationBar.enableButtons()

        // The key is read before refreshOnResume and handed to handleResumeKey half a second later
        // on the main thread.
        val resumeKey = feedViewModel.getResumeKey()
        feedViewModel.refreshOnResume()
        feedViewModel.refreshFeedData(NetworkPolicy.Cache)

        // Handle back navigation
        if (goBackPreviousScreen) {
            // Clears the launching intent's extras, action, data and flags so later reads of it no
            // longer see the return request, then shows the flow page without animation.
            intent.replaceExtras(Bundle())
            intent.action = ""
            intent.data = null
            intent.flags = 0
            binding.mainPager.setCurrentItem(2, false)
        }

        // Handle upload container visibility
        if (binding.mainPager.currentItem != 2) {
            updateUploadTileFromLatestTry()
        }

        // Waits 500 ms off the main thread, then handles the resume key on the main thread.
        lifecycleScope.launch(Dispatchers.Default) {
            delay(500L)
            withContext(Dispatchers.Main) {
                feedViewModel.handleResumeKey(resumeKey)
                handleDeeplinkCoroutine(resumeKey)
            }
        }

        // A tile that has reached 100 percent is hidden.
        if (binding.uploadContainerComponent.isHundredPercentReached()) {
            binding.uploadContainerComponent.hide()
        }

        // Resumes only the player of the current tab, then tells the feed prefetcher it is back.
        resumePlayer()
        feedPrefetchViewModel.autoRefresh()
    }

    override fun onPause() {
        // Marks the feed paused and stops both players before the platform pause.
        EvdeBexAdapter.is8stagePaused = true
        feedPrefetchViewModel.pausePlayer()
        profilePrefetchViewModel.pausePlayer()
        feedViewModel.clearBlurCaches()
        super.onPause()
    }

    override fun onDestroy() {
        // Launchers and the location client are released; transitionLauncher is not cleared here.
        notificationPermissionLauncher = null
        singleRalreRixLauncher = null
        editRalreRixLauncher = null
        deletePostLauncher = null
        locationClient = null
        // Mirrors the modules loaded in onCreate.
        unloadKoinModules(listOf(stageModule, ralreRixModule))
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A missing intent or extra gives tab 0.
        val receivedTabPosition = intent?.getIntExtra("start_tab", 0) ?: 0
        val goBackPreviousScreenBoolean =
            intent?.getBooleanExtra("GO_BACK_PREVIOUS_SCREEN", false) ?: false
        goBackPreviousScreen = goBackPreviousScreenBoolean
        // The return request wins over start_tab and sends the pager to the flow page without
        // animation.
        binding.mainPager.setCurrentItem(
            if (goBackPreviousScreenBoolean) 2 else receivedTabPosition, false
        )
    }

    /**
     * Updates the wallet arrow margin based on the selected tab.
     */
    private fun updateWalletArrow() {
        // Tab 2 and any other index give 0, which hides the arrow.
        val margin = when (binding.mainPager.currentItem) {
            0 -> walletArrowMarginTab0
            1 -> walletArrowMarginTab1
            else -> 0
        }

        if (margin <= 0) {
            binding.forthTutorialStubWalletArrow.hide()
        } else {
            (binding.forthTutorialStubWalletArrow.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.bottomMargin = margin
                binding.forthTutorialStubWalletArrow.layoutParams = it
                if (forthTutorialActive) {
                    binding.forthTutorialStubWalletArrow.show()
                }
            }
        }
    }

    /**
     * Stores the wallet arrow margin for the current tab and reapplies it.
     */
    fun setWalletArrowMargin(margin: Int) {
        // On the flow tab nothing is stored, but the arrow is still updated and so hidden.
        when (binding.mainPager.currentItem) {
            0 -> walletArrowMarginTab0 = margin
            1 -> walletArrowMarginTab1 = margin
        }
        updateWalletArrow()
    }

    /** Creates a swipe gesture detector for the grey tutorial area. */
    private fun setUpGreyAreaTouch(onSwipe: () -> Unit) {
        val detector = GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {
            override fun onFling(
                e1: MotionEvent?,
                e2: MotionEvent,
                velocityX: Float,
                velocityY: Float
            ): Boolean {
                onSwipe()
                return true
            }
        })
        binding.greyArea.setOnTouchListener { _, event -> detector.onTouchEvent(event) }
    }

    /**
     * Shows the fifth-time tutorial.
     */
    private fun showFifthTimeTutorial() {
        // Shows the grey area with the fifth-time overlay; tapping the grey area closes both.
        binding.greyArea.show()
        binding.fifthTimeTutorial.show()
        binding.greyArea.setSafeOnClickListener {
            it.hide()
            binding.fifthTimeTutorial.hide()
        }

        // Looks the arrow up from the root view and starts its bounce.
        binding.root.findViewById<ImageView>(R.id.bouncy_arrow_down).bounceAnimation()
    }

    /**
     * Shows the first tutorial.
     */
    private fun showFirstTutorial() {
        // Tapping the grey area moves on to step two.
        binding.greyArea.setSafeOnClickListener { showSecondTutorial() }

        // The new touch listener replaces the earlier one; it passes events to the swipe detector,
        // so the tap still reaches the click listener.
        setUpGreyAreaTouch { showSecondTutorial() }

        binding.greyArea.show()
        binding.firstTutorialStub.show()
    }

    /**
     * Shows the fourth-time tutorial.
     */
    private fun showForthTimeTutorial() {
        // The bottom bar's glass is removed while this overlay is up and restored when the grey
        // area is tapped.
        binding.greyArea.show()
        binding.forthTimeTutorial.show()
        binding.bottomNavigationBar.unShowGlassForTutorial()
        binding.greyArea.setSafeOnClickListener {
            it.hide()
            binding.bottomNavigationBar.showGlassAfterTutorial()
            binding.forthTimeTutorial.hide()
        }

        binding.root.findViewById<ImageView>(R.id.bouncy_arrow_up).bounceAnimation()
    }

    /**
     * Shows the fourth tutorial step.
     */
    private fun showForthTutorial() {
        // Set first so updateWalletArrow below and later page changes show the arrow.
        forthTutorialActive = true
        // A tap on the grey area ends the whole first-run tutorial.
        binding.greyArea.setSafeOnClickListener { hideAllTutorials() }
        setUpGreyAreaTouch { hideAllTutorials() }

        binding.greyArea.show()
        // Replaces step three's overlay with the step-four text, then places the wallet arrow for
        // the current tab.
        binding.thirdTutorialStub.hide()
        binding.forthTutorialStubText.show()
        updateWalletArrow()
    }

    /**
     * Shows the invite friends tutorial.
     */
    private fun showFifthInviteFriendsTutorial() {
        // Tapping the grey area closes the invite overlay without navigating.
        binding.greyArea.show()
        binding.inviteFriendsTutorial.show()
        binding.greyArea.setSafeOnClickListener {
            it.hide()
            binding.inviteFriendsTutorial.hide()
        }

        binding.inviteFriendsTutorial.setTexts(
            getString(R.string.invite_friends_tutorial_text1),
            getString(R.string.invite_friends_tutorial_text2)
        )
        binding.inviteFriendsTutorial.setTextOfButton(getString(R.string.invite_friends_tutorial_text3))
        // The button closes the overlay, opens invite settings when navigate returns an intent,
        // and hides the grey area.
        binding.inviteFriendsTutorial.setOnClickListenerOnButton {
            binding.inviteFriendsTutorial.hide()
            SDKInternal.navigate(
                NavigateToSettingsInvite(),
                WeakReference(this),
                NavigationData()
            )?.let { intent ->
                startActivity(intent)
            }
            binding.greyArea.hide()
        }
    }

    /**
     * Updates the profile image in the bottom navigation bar.
     *
     * @param profile The user profile data.
     */
    private fun updateProfileImage(profile: UserProfile) {
        // Clears the old image before loading the new picture with a black variant.
        binding.bottomNavigationBar.clearImageProfile()
        binding.bottomNavigationBar.setProfileImage(profile.profilePictureUri, false, "black")
    }

    /**
     * Requests notification permission.
     */
    private fun requestNotificationPermission() {
        // Launches the system dialog, and shows the grey area again if the first tutorial is
        // visible.
        notificationPermissionLauncher?.launch("android.permission.POST_NOTIFICATIONS")
        if (binding.firstTutorialStub.isVisible) {
            binding.greyArea.show()
        }
    }

    /**
     * Loads necessary ads and flows for the feed.
     */
    private fun loadAdsAndFlows() {
        // Ads are requested only for a loaded profile in a supported country and only while
        // allAdsRequested is false.
        val profile = feedViewModel.myProfile.value.data
        if (profile != null && profile.isUserInSupportedCountry() && !allAdsRequested) {
            feedViewModel.handleEvent(FeedMainEvent.GetAllAds)
        }
        // The flow feed refreshes only when its ViewModel reports it is due.
        if (flowViewModel.isFeedCacheExpired()) {
            flowViewModel.refreshFlowFeed(true)
        }
        feedPrefetchViewModel.autoRefresh()
    }

    /**
     * Shows the second tutorial step.
     */
    private fun showSecondTutorial() {
        // Tapping the grey area moves on to step three.
        binding.greyArea.setSafeOnClickListener { showThirdTutorial() }

        setUpGreyAreaTouch { showThirdTutorial() }

        binding.greyArea.show()
        // Swaps step one's overlay for step two's.
        binding.firstTutorialStub.hide()
        binding.secondTutorialStub.show()
    }

    /**
     * Shows the third tutorial step; ends the tutorial if ad delivery is blocked.
     */
    private fun showThirdTutorial() {
        binding.greyArea.setSafeOnClickListener {
            val adDeliveryStatus = feedViewModel.uiState.stateCurrentValue.adDeliveryStatus
            // The status is compared case-insensitively with the Blocked name; a blocked account
            // ends the tutorial instead of showing step four.
            if (adDeliveryStatus.lowercase() == DeliveryStatus.Blocked.name.lowercase()) {
                hideAllTutorials()
            } else {
                showForthTutorial()
            }
        }

        setUpGreyAreaTouch { showForthTutorial() }

        // Swaps step two's overlay for step three's.
        binding.greyArea.show()
        binding.secondTutorialStub.hide()
        binding.thirdTutorialStub.show()
    }

    /**
     * A link date needs regenerating when it is missing or expired.
     */
    private fun isReferralLinkExpired(date: String?): Boolean {
        // A null or blank date counts as expired; the current time is then only a placeholder for
        // the check. A non-blank value must parse as a Long, since toLong throws otherwise.
        val isDateEmpty = date?.isBlank() ?: true
        val generationDate = if (date == null || date.isBlank()) System.currentTimeMillis().toString() else date
        val isExpired = isReferralDateExpired(generationDate.toLong())
        return isDateEmpty || isExpired
    }

    /**
     * Creates referral links if they are expired.
     */
    private fun generateReferralLinks(id: String) {
        // Each link has its own generation date, so the referral link and the share-profile link
        // are regenerated independently.
        if (isReferralLinkExpired(
                feedViewModel.preferences.referral_Link_date_generation
            )
        ) {
            generateDeepLink(id, SDKInternal.clinkGenerator) { link ->
                feedViewModel.saveReferralLink(link)
            }
        }

        if (isReferralLinkExpired(
                feedViewModel.preferences.referral_share_Link_date_generation
            )
        ) {
            generateDeepLink(id, SDKInternal.shareProfileGenerator) { link ->
                feedViewModel.saveReferralShareLink(link)
            }
        }
    }

    private fun generateDeepLink(
        deepLinkValue: String,
        generator: LinkGenerator?,
        onLinkGenerated: (String) -> Unit
    ) {
        // Only a non-null link reaches the callback; response errors are ignored.
        val listener = object : LinkGenerator.ResponseListener {
            override fun onResponse(link: String?) {
                link?.let(onLinkGenerated)
            }

            override fun onResponseError(error: String?) {
            }
        }
        // A null generator fails on the !! inside the try and ends in the catch, so no link is
        // produced and nothing is saved.
        try {
            generator!!.addParameter("deep_link_value", deepLinkValue)
            generator.generateLink(applicationContext, listener)
        } catch (e: Exception) {
            Timber.e("RejectedExecutionException happens randomly")
        }
    }

    /**
     * Every level, including unlisted ones, runs the same cleanup.
     */
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        when (level) {
            ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE,
            ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW,
            ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL -> handeLowMemoryEvent()

            ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN -> handeLowMemoryEvent()

            ComponentCallbacks2.TRIM_MEMORY_BACKGROUND,
            ComponentCallbacks2.TRIM_MEMORY_MODERATE,
            ComponentCallbacks2.TRIM_MEMORY_COMPLETE -> handeLowMemoryEvent()

            else -> handeLowMemoryEvent()
        }
    }

    /**
     * Handles back presses depending on the selected tab.
     */
    private fun setUpClickListeners() {
        // Active while the activity is alive; feed and friends scroll back to top, while on the
        // flow tab back returns to the feed tab.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleTabAction(
                    { feedPrefetchViewModel.backToTopAndMaybeFinish() },
                    { profilePrefetchViewModel.backToTopAndMaybeFinish() },
                    { binding.mainPager.currentItem = 0 }
                )
            }
        })
    }

    /**
     * Drops the video and caption caches, releases feed resources, tells both prefetchers about
     * low memory and requests garbage collection.
     */
    private fun handeLowMemoryEvent() {
        FeedsVideoCache.deleteCache()
        feedViewModel.clearBlurCaches()
        CaptionMentionRowCache.deleteBothCaches()
        feedPrefetchViewModel.onEvent(FeedEvents.LowMemory)
        profilePrefetchViewModel.onEvent(FeedEvents.LowMemory)
        System.gc()
    }

    /**
     * Sets up subscriptions to various state changes in the ViewModel and upload state.
     * Handles upload process, UI updates, and various event handling.
     */
    private fun setUpSubscriptions() {
        // When the app lifecycle changes, ads and the flow feed are reloaded through
        // loadAdsAndFlows.
        AppLifecycleStateHelper.setOnAppLifecycleChange(this, { loadAdsAndFlows() })

        // Handle upload events
        uploadViewModel.uistate.subscribeToState(this) { state ->
            if (state.eventNames == UpLoadEvents.StopPlayers) {
                feedPrefetchViewModel.pausePlayer()
                profilePrefetchViewModel.pausePlayer()
            }
        }

        lifecycleScope.launch {
            // The collection runs only while the activity is at least started, and each loaded
            // profile updates the bottom bar picture.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                feedViewModel.myProfile.collect { resource ->
                    resource.data?.let { profile -> updateProfileImage(profile) }
                }
            }
        }

        // Handle upload failures
        UploadHelper.uploadFailed.subscribeToStateG(this) { state ->
            if (state.event != UploadWorkerEvents.None && binding.mainPager.currentItem != 2 &&
                state.creatorsContentId.isNotEmpty()
            ) {
                state.messageId?.let { messageId ->
                    showUploadToast(false, getString(messageId))
                }
            }
        }

        // Handle upload progress
        UploadHelper.uploadProcess.subscribeToStateG(this) { percent ->
            if (percent != "100" && percent.isNotEmpty()) {
                updateUploadPercent(percent)
            } else {
                binding.uploadContainerComponent.hide()
            }
        }

        // Handle upload completion
        UploadHelper.uploadFinished.subscribeToStateG(this) { _ ->
            feedViewModel.onUploadFinished()
            binding.uploadContainerComponent.hide()
        }

        // Each loaded profile is passed to setProfileObs.
        feedViewModel.myProfile.subscribeToStateG(this) { resource ->
            resource.data?.let { profile -> profileObs = profile }
        }

        // Mute events go through the same handler as feed events.
        muteUnmuteViewModel.stateWrapper.subscribeToState(this) { state ->
            eventsHandler.handleEvent(state.eventName)
        }

        // Handle feed state
        feedViewModel.uiState.subscribeToState(this) { state ->
            confettiCondition = state.confettiState
            eventsHandler.handleEvent(state.eventName)
        }
    }

    /**
     * Opens the upload flow from the bottom bar when the profile has a username.
     */
    private fun goToUploadFromBottomBar(profile: UserProfile) {
        // A blank username blocks uploading and shows an error toast instead.
        if (!profile.username.isBlank()) {
            bottomBar.goToProfileUploadButPausePlayers(
                supportFragmentManager,
                "sponsortree upload tag",
                {
                    // Before upload opens, only the current tab's player is paused; the flow tab
                    // pauses nothing.
                    handleTabAction(
                        { feedPrefetchViewModel.pausePlayer() },
                        { profilePrefetchViewModel.pausePlayer() },
                        {}
                    )
                },
                { resumePlayer() },
                {
                    // This callback shows the no-internet toast.
                    showTopToast(true, getString(R2.string.error_common_no_internet_connection))
                }
            )
        } else {
            showTopToast(true, getString(R2.string.error_common_no_username_or_name))
        }
    }

    /**
     * Handles the profile data when it is loaded.
     * @param userProfile The user profile data.
     */
    override fun profileLoaded(userProfile: UserProfile) {
        // Username and picture are refreshed on every call; the rest runs only on the first.
        feedViewModel.preferences.profileUsername = userProfile.username
        updateProfileImage(userProfile)
        if (firstLoad) {
            // A null supported-country flag is treated like false.
            if (userProfile.isInSupportedCountry == null || userProfile.isInSupportedCountry == false) {
                feedViewModel.onUnsupportedCountry()
            }
            feedViewModel.loadUserData()
            generateProfileLinks(userProfile)
            syncContactsWork()
            showNotificationSettings(userProfile)
            // Cleared only after all one-time steps, which also lets onResume re-request ads from
            // now on.
            firstLoad = false
        }
    }

    /**
     * Generates referral links for the given profile.
     * @param userProfile The user profile data.
     */
    private fun generateProfileLinks(userProfile: UserProfile) {
        generateReferralLinks(userProfile.id)
    }

    /**
     * Schedules the contacts upload when a re-sync is due and allowed.
     */
    private fun syncContactsWork() {
        // Both the sync schedule and the permission and preference check must agree before any
        // work is queued.
        if (feedViewModel.requestsCache.reSyncContacts() && canSyncContacts()) {
            val workManager = WorkManager.getInstance(applicationContext)
            // The worker gets the stored influencer id under the key id and runs only with network
            // connectivity.
            val inputData = workDataOf("id" to feedViewModel.preferences.influencerId)
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            // A plain enqueue, not unique work, so each qualifying first load queues a new
            // request.
            workManager.enqueue(
                OneTimeWorkRequest.Builder(ContactsUploadWorker::class.java)
                    .setConstraints(constraints)
                    .addTag("contantsWorkerTag")
                    .setInputData(inputData)
                    .build()
            )
        }
    }

    /**
     * Checks if contact synchronization can be performed.
     * @return True if permissions are granted and contact syncing is enabled, false otherwise.
     */
    private fun canSyncContacts(): Boolean {
        // True only with contacts permission and a loaded profile whose syncing preference is
        // exactly true; null counts as off.
        if (PermissionUtils.isReadContactsPermissionsGranted(WeakReference(this))) {
            val profile = feedViewModel.myProfile.value.data
            if (profile != null && profile.contactSyncingPreference == true) {
                return true
            }
        }
        return false
    }

    /**
     * Asks for notification permission or saves the current notification settings.
     * @param userProfile The user profile data.
     */
    private fun showNotificationSettings(userProfile: UserProfile) {
        // When permission still has to be asked, the dialog's result saves preferences; otherwise
        // they are saved right away.
        if (PermissionUtils.shouldIAskForNotificationPermission(WeakReference(this))) {
            requestNotificationPermission()
        } else {
            setNotificationsFromProfile(
                userProfile.isEmailNotificationEnabled(),
                if (aboveAndroidVersion32()) {
                    PermissionUtils.isNotificationsEnabled(WeakReference(this))
                } else {
                    userProfile.isPushNotificationEnabled()
                }
            )
        }
    }

    /**
     * Resumes the player based on the current tab.
     */
    override fun resumePlayer() {
        // The flow tab has no player to resume.
        handleTabAction({ feedPrefetchViewModel.resumePlayer() }, {
            profilePrefetchViewModel.resumePlayer()
        }, {})
    }

    /**
     * Handles notification events received from the server.
     * @param notification The notification to be handled.
     */
    override fun handleNotificationEvent(notification: DomainLiveNotification) {
        // Unknown event names are ignored.
        when (notification.eventName) {
            SocketTypesEnum.RalreRixRestricted.name -> {
                showTopToast(true, getString(R2.string.flow_restricted))
                // The flow post id comes from the pid query parameter of the notification uri.
                flowViewModel.updateReportDecisionOfRalreRix(
                    Uri.parse(notification.data.uri).getQueryParameter("pid").nullable(),
                    notification.data.reportDecision
                )
            }

            SocketTypesEnum.RestrictedRalreRixRestored.name -> {
                showTopToast(false, getString(R2.string.flow_restored_successfully))
                flowViewModel.updateReportDecisionOfRalreRix(
                    Uri.parse(notification.data.uri).getQueryParameter("pid").nullable(),
                    notification.data.reportDecision
                )
            }

            // Machine rejection uses the post id and decision sent in the notification itself.
            SocketTypesEnum.RalreRixMachineRejected.name -> {
                showTopToast(true, getString(R2.string.flow_moderated))
                flowViewModel.updateModerationDecisionOfRalreRix(
                    notification.data.ralreRixId,
                    notification.data.moderationDecision
                )
            }

            SocketTypesEnum.RalreRixModeratorRemoved.name -> {
                showTopToast(true, getString(R2.string.flow_removed))
                // Moderator removal reads the id from the uri and always records
                // ModeratorRejected.
                flowViewModel.updateModerationDecisionOfRalreRix(
                    Uri.parse(notification.data.uri).getQueryParameter("pid").nullable(),
                    ModerationDecision.ModeratorRejected
                )
            }
        }
    }

    /**
     * Shows the upload tile unless the flow tab is selected.
     * @param uri The URI of the uploaded media.
     * @param isUploading Whether the upload is still in progress.
     * @param mediaUploadCompleted Whether the media upload has completed.
     */
    private fun showUploadComponent(uri: String?, isUploading: Boolean, mediaUploadCompleted: Boolean) {
        // Nothing happens on the flow tab.
        if (binding.mainPager.currentItem != 2) {
            binding.uploadContainerComponent.show()
            // While uploading, the last known progress is shown at once instead of waiting for the
            // next update.
            if (isUploading) updateUploadPercent(UploadHelper.process)
            // A null uri becomes an empty string; the result callback shows a toast only when the
            // upload is no longer running.
            binding.uploadContainerComponent.setUiLoadingOrFailedUpload(
                isUploading, mediaUploadCompleted, uri ?: ""
            ) {
                if (!isUploading) showUploadToast(!mediaUploadCompleted, "")
            }
        }
    }

    /**
     * Processes the latest upload try status and updates the UI.
     */
    private fun updateUploadTileFromLatestTry() {
        // Without a latest upload try nothing is shown.
        feedViewModel.uiState.stateCurrentValue
            .latestUploadTry?.let {
                showUploadComponent(it.returnUrl(), it.isUploading, it.mediaUploadCompleted)
            }
    }

    /**
     * Shows the upload top toast for the latest upload try.
     * @param isError Whether there was an error during the upload.
     * @param text The text to display on the toast.
     */
    private fun showUploadToast(isError: Boolean, text: String) {
        // Falls back to an empty uri when no upload try exists; the retry action sets up the
        // upload worker again for the latest try.
        val uploadUri =
            feedViewModel.uiState.stateCurrentValue.latestUploadTry?.returnUrl()
                ?: ""
        showPostUiTopToast(
            isError,
            uploadUri,
            {
                feedViewModel.uiState.stateCurrentValue.latestUploadTry?.let {
                    binding.uploadContainerComponent.setUpWorkerForUpload(it)
                }
            },
            text
        )
    }

    /**
     * Initializes the user interface of the SponsorTree activity.
     */
    private fun initUI() {
        // The adapter must be set before setUpTabs attaches the mediator, which needs the pager's
        // page count.
        binding.mainPager.adapter = SponsorTreePagerAdapter(supportFragmentManager, this)
        // Keeps the tab strip drawn above the pager pages.
        binding.tabLayout.bringToFront()
        norviTecTitle = resources.getString(R2.string.eight_stage_tab)
        // A limit of 3 keeps all three pages alive when swiping between them.
        binding.mainPager.offscreenPageLimit = 3
        binding.mainPager.reduceDragSensitivity()
        // No page transformer, so pages slide without custom effects.
        binding.mainPager.setPageTransformer(null)
        setUpClickListeners()
        setUpTabs()
    }

    /**
     * Navigates to the user's own profile using the TransitionLauncher.
     */
    private fun navigateToProfile() {
        // Passes the current tab so the profile screen knows where it was opened from.
        transitionLauncher?.launch(
            SDKInternal.navigate(
                NavigationToMyProfile(),
                WeakReference(this),
                NavigationData(tab = binding.mainPager.currentItem)
            )
        )
    }

    /**
     * Navigates to the single post of the latest upload try.
     */
    private fun navigateToSinglePost() {
        // Missing upload or profile data falls back to empty strings; the resulting intent is
        // started through the delete launcher so a deletion can be reported back.
        val ralreRixId = feedViewModel.uiState.stateCurrentValue.latestUploadTry?.id
            ?: ""

        val username = feedViewModel.myProfile.value.data?.username
            ?: ""

        val uri = feedViewModel.uiState.stateCurrentValue.latestUploadTry?.returnUrl()
            ?: ""

        navigateToSinglePostWithId(ralreRixId, false, username, uri, true) { intent ->
            deletePostLauncher?.launch(intent)
        }
    }

    /**
     * Navigates to another user's profile.
     */
    private fun goToProfile(userId: String) {
        // Used by the suggestions popup when a user is picked.
        transitionLauncher?.launch(
            SDKInternal.navigate(
                NavigationToOtherProfile(),
                WeakReference(this),
                NavigationData(userId)
            )
        )
    }

    /**
     * Shows a confirmation dialog for deleting a post.
     * @param creatorsContentId The ID of the post to be deleted.
     */
    private fun showDeleteConfirmation(creatorsContentId: String) {
        // Confirming deletes through the current tab's prefetcher; on the flow tab confirming does
        // nothing, and cancel is a no-op.
        try {
            DialogBuilder.showAlertDialog(
                0,
                this,
                "",
                false,
                true,
                getString(R2.string.delete_confirmation),
                R2.string.cancel_action,
                R2.string.OK,
                {
                    handleTabAction(
                        { feedPrefetchViewModel.deletePost(creatorsContentId) },
                        { profilePrefetchViewModel.deletePost(creatorsContentId) },
                        {}
                    )
                },
                {}
            )
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }
    }

    /**
     * Hides all first-run tutorial steps.
     */
    private fun hideAllTutorials() {
        // Cleared first so page changes stop showing the wallet arrow; every step overlay and the
        // grey area are hidden.
        forthTutorialActive = false
        binding.firstTutorialStub.hide()
        binding.secondTutorialStub.hide()
        binding.thirdTutorialStub.hide()
        binding.forthTutorialStubText.hide()
        binding.forthTutorialStubWalletArrow.hide()
        binding.greyArea.hide()
    }

    /**
     * Updates the upload percentage in the UI.
     * @param percent The current upload percentage as a string.
     */
    private fun updateUploadPercent(percent: String) {
        try {
            // Adds the percent sign, for example "45" becomes "45%"; exactly "100" also hides the
            // tile, and any exception hides it.
            binding.uploadContainerComponent.setTextOfPercent("$percent%")
            if (percent == "100") {
                binding.uploadContainerComponent.hide()
            }
        } catch (e: Exception) {
            binding.uploadContainerComponent.hide()
        }
    }

    private fun setUnreadNotifications(count: Int) {
        // Stores the count in preferences and shows it on the bar.
        feedViewModel.preferences.unReadNotifications = count
        binding.bottomNavigationBar.updateNotificationCount(count)
    }

    private fun updateProfileBadge(count: Int) {
        binding.bottomNavigationBar.handleProfileBadge(count)
    }

    /**
     * Registers feed events with the receiving `EventsHandler`.
     *
     * @param stateProvider Supplies the current feed state.
     */
    private fun EventsHandler.registerFeedEvents(stateProvider: () -> MainFeedUiState) {
        // Handlers read feed fields through this delegate built on the provider.
        val state: MainFeedUiState by Inject(stateProvider)

        set(FeedMainEvent.GetAllAds::class) { setAllAdsRequested(false) }

        set(FeedMainEvent.GoToPwa::class) {
            // Flagged first, so a later onResume requests ads again after returning from the PWA.
            setAllAdsRequested(true)
            // Failures to open the tab are ignored, and the event is reset to none either way.
            try {
                // Opens the PWA in a Chrome Custom Tab
                CustomTabsIntent.Builder()
                    .build()
                    .launchUrl(this@SponsorTree, Uri.parse(feedViewModel.buildAdUrl()))
            } catch (e: Exception) {
            }
            feedViewModel.setEventNone()
        }

        set(FeedMainEvent.GetCountOfUnseenRequestsAndNotifications::class) {
            // Profile badge shows unseen requests, notification badge shows unread notifications.
            updateProfileBadge(state.countOfUnseenRequests)
            setUnreadNotifications(state.countOfNotifications)
        }

        set(FeedMainEvent.ShowUploadComponent::class) {
            // Does nothing when there is no latest upload try.
            state.latestUploadTry?.let {
                showUploadComponent(it.returnUrl(), it.isUploading, it.mediaUploadCompleted)
            }
        }

        set(FeedMainEvent.NOT_SERVED::class) { updateFlowTab() }

        set(FeedMainEvent.DeletePostStarted::class) { showDeleteConfirmation(state.postDeleted) }

        set(FeedMainEvent.GoToSearch::class) {
            // Starts search directly, unlike the bottom bar, which uses the transition launcher.
            startActivity(
                SDKInternal.navigate(
                    NavigationToFeedSearch(),
                    WeakReference(this@SponsorTree),
                    NavigationData()
                )
            )
        }
    }

    /**
     * Registers mute/unmute events with the receiving `EventsHandler`.
     */
    private fun EventsHandler.registerMuteEvents() {
        set(MuteUnmuteEvent.Error::class) {
            // The event is reset on a background coroutine after the toast.
            showTopToast(true, getString(R2.string.error_mute_posts))
            CoroutineScope(Dispatchers.Default).launch {
                muteUnmuteViewModel.setEventNone()
            }
        }

        set(MuteUnmuteEvent.ErrorAlreadyMuted::class) {
            // On the flow tab a flow-specific message is shown; other tabs share the generic mute
            // error.
            if (binding.mainPager.currentItem == 2) {
                showTopToast(true, getString(R2.string.error_flows_already_muted))
            } else {
                showTopToast(true, getString(R2.string.error_mute_posts))
            }
            muteUnmuteViewModel.setEventNone()
        }

        set(MuteUnmuteEvent.SuccessRequestMute::class) {
            // A successful mute shows nothing and only resets the event.
            CoroutineScope(Dispatchers.Default).launch {
                muteUnmuteViewModel.setEventNone()
            }
        }
    }

    /**
     * Called when the flow page is selected; the view is hidden after the call on it.
     */
    fun hideConfetti() {
        binding.confettiAnim.cancelAnimation()
        binding.confettiAnim.hide()
    }

    fun showSuggestionsPopup(type: SuggestionsPopupType) {
        // Citizens suggestions need a loaded profile with contact syncing exactly true.
        if (type == SuggestionsPopupType.Citizens) {
            val profile = feedViewModel.myProfile.value.data
            if (profile == null || profile.contactSyncingPreference != true) {
                return
            }
        }
        // Creators suggestions appear only on the feed tab.
        if (type == SuggestionsPopupType.Creators && binding.mainPager.currentItem != 0) {
            return
        }
        // Picking a user in the popup opens that user's profile.
        binding.popUpComponent.showPopup(WeakReference(this), { id -> goToProfile(id) }, type)
    }

    fun playConfettiAnimation() {
        // Confetti never plays on the flow tab; elsewhere the view is shown and the animation
        // plays with 0.8 as its second argument.
        if (binding.mainPager.currentItem != 2) {
            binding.confettiAnim.show()
            binding.confettiAnim.playLottieAnimation("confetti.json", 0.8f)
        }
    }

    fun setAllAdsRequested(requested: Boolean) {
        allAdsRequested = requested
    }

    fun updateFlowTab() {}

    override fun onPausePlayers() {}

    /**
     * Repeating the feed action acts like the home button: feed scrolls its own list, friends and
     * flow use the friends prefetcher.
     */
    override fun alreadyOnFeed() {
        handleTabAction(
            { feedPrefetchViewModel.backToTopAndMaybeFinish() },
            { profilePrefetchViewModel.backToTopAndMaybeFinish() },
            { profilePrefetchViewModel.backToTopAndMaybeFinish() }
        )
    }

    /**
     * Keeps the captured owner, qualifier, parameters and activity and does no work until invoke
     * runs, so the factory is built only when first asked for, and the scope is rebuilt on every
     * call.
     */
    class RalreRixFeedViewModelFactory(
        private val owner: ViewModelStoreOwner,
        private val qualifier: Qualifier?,
        private val parameters: ParametersDefinition?,
        private val activity: ComponentActivity
    ) : Function0<ViewModelProvider.Factory> {
        override fun invoke(): ViewModelProvider.Factory {
            val scope = activity.getKoinScope()
            // Only the view model class differs between this call and those in the other four
            // factory classes.
            return KoinViewModelFactory(
                RalreRixFeedViewModel::class,
                scope,
                qualifier,
                parameters
            )
        }
    }

    /**
     * Reads viewModelStore from the activity each time it is invoked instead of holding it in a
     * field.
     */
    class RalreRixFeedViewModelStore(
        private val activity: ComponentActivity
    ) : Function0<ViewModelStore> {
        override fun invoke(): ViewModelStore = activity.viewModelStore
    }

    /**
     * Same construction as the other factories, with MainFeedViewModel as the target class.
     */
    class MainFeedViewModelFactory(
        private val owner: ViewModelStoreOwner,
        private val qualifier: Qualifier?,
        private val parameters: ParametersDefinition?,
        private val activity: ComponentActivity
    ) : Function0<ViewModelProvider.Factory> {
        override fun invoke(): ViewModelProvider.Factory {
            val scope = activity.getKoinScope()
            return KoinViewModelFactory(
                MainFeedViewModel::class,
                scope,
                qualifier,
                parameters
            )
        }
    }

    /**
     * Like the other Store classes, it returns the activity's store on every call.
     */
    class MainFeedViewModelStore(
        private val activity: ComponentActivity
    ) : Function0<ViewModelStore> {
        override fun invoke(): ViewModelStore = activity.viewModelStore
    }

    /**
     * Works as a one-argument callback, so it can be passed wherever a (ShowUploadComponent) ->
     * Unit handler is expected. It uses the injected view model source together with the enclosing
     * SponsorTree's binding.
     */
    class ShowUploadHandler(
        private val inject: Inject<MainFeedViewModel>,
        private val tree: SponsorTree
    ) : Function1<FeedMainEvent.ShowUploadComponent, Unit> {
        /**
         * The event value is passed through unchanged; all the logic lives in
         * onShowUploadComponent.
         */
        override fun invoke(event: FeedMainEvent.ShowUploadComponent) {
            onShowUploadComponent(event)
        }

        /**
         * Stops without a change in two cases: no latest upload try exists, or the pager is on
         * index 2. Otherwise the container is made visible first, and then showUploadState gets
         * the post's return URL and its uploading and completed flags.
         */
        fun onShowUploadComponent(event: FeedMainEvent.ShowUploadComponent) {
            val vm = SponsorTree.getUploadViewModelOf(inject)
            val upload = vm.latestUploadTry
            // A null latestUploadTry means there is nothing to show, so the handler returns before
            // reading the view binding.
            val uploadTry: ProfilePost = upload ?: return
            // The upload tile is not shown while the pager is on page index 2.
            if (SponsorTree.getBindingOf(tree).mainPager.currentItem == 2) {
                return
            }
            // Visibility is set here, before showUploadState runs, so the state is applied to a
            // container that is already shown.
            SponsorTree.getBindingOf(tree).uploadContainerComponent.show()
            SponsorTree.showUploadState(
                tree,
                uploadTry.returnUrl(),
                uploadTry.isUploading,
                uploadTry.mediaUploadCompleted
            )
        }
    }

    /**
     * Same construction as the other factories, with FeedPrefetchViewModel as the target class.
     */
    class FeedPrefetchViewModelFactory(
        private val owner: ViewModelStoreOwner,
        private val qualifier: Qualifier?,
        private val parameters: ParametersDefinition?,
        private val activity: ComponentActivity
    ) : Function0<ViewModelProvider.Factory> {
        override fun invoke(): ViewModelProvider.Factory {
            val scope = activity.getKoinScope()
            return KoinViewModelFactory(
                FeedPrefetchViewModel::class,
                scope,
                qualifier,
                parameters
            )
        }
    }

    class FeedPrefetchViewModelStore(
        private val activity: ComponentActivity
    ) : Function0<ViewModelStore> {
        override fun invoke(): ViewModelStore = activity.viewModelStore
    }

    /**
     * FeedPrefetchViewModel2 is a separate class from FeedPrefetchViewModel, so it has its own
     * factory and store pair.
     */
    class FeedPrefetchViewModel2Factory(
        private val owner: ViewModelStoreOwner,
        private val qualifier: Qualifier?,
        private val parameters: ParametersDefinition?,
        private val activity: ComponentActivity
    ) : Function0<ViewModelProvider.Factory> {
        override fun invoke(): ViewModelProvider.Factory {
            val scope = activity.getKoinScope()
            return KoinViewModelFactory(
                FeedPrefetchViewModel2::class,
                scope,
                qualifier,
                parameters
            )
        }
    }

    class FeedPrefetchViewModel2Store(
        private val activity: ComponentActivity
    ) : Function0<ViewModelStore> {
        override fun invoke(): ViewModelStore = activity.viewModelStore
    }

    /**
     * Same construction as the other factories, with UploadViewModel as the target class.
     * ShowUploadHandler reads latestUploadTry from this view model type.
     */
    class UploadViewModelFactory(
        private val owner: ViewModelStoreOwner,
        private val qualifier: Qualifier?,
        private val parameters: ParametersDefinition?,
        private val activity: ComponentActivity
    ) : Function0<ViewModelProvider.Factory> {
        override fun invoke(): ViewModelProvider.Factory {
            val scope = activity.getKoinScope()
            return KoinViewModelFactory(
                UploadViewModel::class,
                scope,
                qualifier,
                parameters
            )
        }
    }

    /**
     * Returns the same activity store as the other Store classes.
     */
    class UploadViewModelStore(
        private val activity: ComponentActivity
    ) : Function0<ViewModelStore> {
        override fun invoke(): ViewModelStore = activity.viewModelStore
    }

    // Clears the mute/unmute event after three seconds.
    private suspend fun SponsorTree.resetEventNoneAfterDelay() {
        delay(3000L)
        SponsorTree.getMuteUnmuteViewModelOf(this).setEventNone()
    }

    // Shows the mute confirmation toast on the main thread, then clears the event.
    private suspend fun SponsorTree.showMuteToastThenResetEvent() {
        // From call to reset, the delays alone add up to 500 ms + 3000 ms = 3.5 seconds. The
        // toast's own time on the main thread comes on top of that.
        delay(500L)
        // Only the toast work is switched to the main dispatcher. Both delays and the final
        // setEventNone run in the caller's context.
        withContext(Dispatchers.Main) {
            val message: String = this@showMuteToastThenResetEvent
                .getString(R2.string.success_message_mute_posts)
            this@showMuteToastThenResetEvent.showTopToast(false, message)
        }
        // This wait counts from the moment the toast is shown, not from when the helper was
        // called.
        delay(3000L)
        SponsorTree.getMuteUnmuteViewModelOf(this).setEventNone()
    }

    companion object {
        /**
         * Builds the launch intent; onCreate reads only the return flag, while start_tab is read
         * when the intent arrives through onNewIntent.
         */
        fun createIntent(
            context: Context,
            startTab: Int = 0,
            noPost: String? = null,
            useState: UseState = UseState(5),
            goBackToThePreviousScreen: Boolean? = false
        ): Intent {
            val intent = Intent(context, SponsorTree::class.java)
                .putExtra("start_tab", startTab)
                .putExtra("CAMEfROM_SIGNUP", useState.comeFrom)
                .putExtra("GO_BACK_PREVIOUS_SCREEN", goBackToThePreviousScreen)
            // no_post is added only when given, so receivers see it absent rather than null.
            if (noPost != null) {
                intent.putExtra("no_post", noPost)
            }
            return intent
        }

        // Accessors for the nested helper classes above.
        fun getUploadViewModelOf(inject: Inject<MainFeedViewModel>): MainFeedUiState {
            val viewModel by inject
            return viewModel.uiState.stateCurrentValue
        }

        fun getBindingOf(tree: SponsorTree) = tree.binding

        fun showUploadState(tree: SponsorTree, url: String, isUploading: Boolean, completed: Boolean) =
            tree.showUploadComponent(url, isUploading, completed)

        fun getMuteUnmuteViewModelOf(tree: SponsorTree) = tree.muteUnmuteViewModel

        fun getFeedPrefetchViewModel(tree: SponsorTree) = tree.feedPrefetchViewModel

        fun getMainViewModel(tree: SponsorTree) = tree.feedViewModel

        fun getProfilePrefetchViewModel(tree: SponsorTree) = tree.profilePrefetchViewModel

        fun showSecondTutorialStatic(tree: SponsorTree) = tree.showSecondTutorial()

        fun showThirdTutorialStatic(tree: SponsorTree) = tree.showThirdTutorial()

        fun showFourthTutorialStatic(tree: SponsorTree) = tree.showForthTutorial()

        fun hasNotificationPermission(tree: SponsorTree) =
            PermissionUtils.isNotificationsEnabled(WeakReference(tree))

        fun onLowMemory(tree: SponsorTree) = tree.handeLowMemoryEvent()

        // A blocked ad delivery ends the tutorial.
        fun showBlockedAdScreen(tree: SponsorTree) = tree.hideAllTutorials()
    }
}
