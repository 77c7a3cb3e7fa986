/*
 * Runs the notifications screen: a four-page pager of notification fragments with matching tabs,
 * wrapped in pull-to-refresh, plus a bottom navigation bar and a contact-sync banner. onCreate
 * loads Koin modules, inflates the binding, registers the result launcher and bar clicks, builds
 * the pager, subscribes to view model state, and then asks the view model to mark notifications
 * viewed and load categories. A pull-down goes through reloadNotifications, which passes the
 * current page index to the view model; the state subscription stops the spinner when a
 * load-related event comes back. Page index maps to a filter in currentFilter and to a fragment
 * in createFragment, so both mappings must keep the same order.
 */
package com.selvatec.features.notifications

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RelativeLayout
import androidx.activity.OnBackPressedCallback
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.di8.getAppModule
import app.notifications.AllNotificationsFragment
import app.notifications.FriendsNotificationsFragment
import app.notifications.ImpactNotificationsFragment
import app.notifications.MeNotificationsFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.welledor.sdk.R
import com.selvatec.android.app.db.entities.userProfile.UserProfile
import com.selvatec.android.analytics.events.NavigationEvent
import com.selvatec.android.commonEnums.StickyBannerStatus
import com.selvatec.android.di.friendActionsModule
import com.selvatec.android.extension.setFullScreen
import com.selvatec.android.extension.setSafeMarginsToChildCustom
import com.selvatec.android.extension.show
import com.selvatec.android.extension.subscribeToStateG
import com.selvatec.android.navigationManager.NavigationData
import com.selvatec.android.navigationManager.NavigationToFeedSearch
import com.selvatec.android.navigationManager.NavigationToMyProfile
import com.selvatec.android.navigationManager.NavigationToSponsorTree
import com.selvatec.android.network.utils.Resource
import com.selvatec.android.sdk.internal.SDKInternal
import com.selvatec.android.ui.activities.BaseActivity
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.commonInterfaces.INotifications
import com.selvatec.android.ui.friendSuggestions.FriendsSuggestionViewModel
import com.selvatec.android.ui.notifications.NotificationEvents
import com.selvatec.android.ui.notifications.NotificationFilter
import com.selvatec.android.ui.notifications.NotificationUiEvents
import com.selvatec.android.ui.notifications.NotificationViewModel
import com.selvatec.android.ui.social.uploadContent.UploadViewModel
import com.selvatec.android.ui.social.uploadContent.utils.UploadHelper
import com.selvatec.android.ui.social.uploadContent.utils.UploadWorkerEvents
import com.selvatec.android.utils.SetUpTabsSelectedUnselected
import com.selvatec.features.databinding.ANotificationsBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.activity.result.ActivityResultLauncher
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import java.lang.ref.WeakReference

class Notifications : BaseActivity(), INotifications {

    private val notificationViewModel: NotificationViewModel by viewModel()
    private val uploadViewModel: UploadViewModel by viewModel()
    private val friendsSuggestionViewModel: FriendsSuggestionViewModel by viewModel()
    /**
     * Both references come from ResettableReference bound to getRef(), so they hold nothing until
     * onCreate assigns them; binding is set before any view is touched.
     */
    private var binding: ANotificationsBinding by ResettableReference(getRef())
    private var adapter: NotificationsPagerAdapter by ResettableReference(getRef())

    /**
     * The intent carries no extras, so the screen always opens on the first tab.
     */
    companion object IntentHelper {
        fun newIntent(context: Context): Intent {
            return Intent(context, Notifications::class.java)
        }
    }

    /**
     * Assigned in onCreate; goToSearch and onProfile launch through it, so they must not run
     * before onCreate has finished.
     */
    lateinit var transitionLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadKoinModules(listOf(getAppModule(), friendActionsModule))
        binding = ANotificationsBinding.inflate(layoutInflater)
        adjustFontScale(resources.configuration)
        setTransitionAnimation()
        setContentView(binding.root)
        notificationViewModel.invalidateUnseenPendingRequests()

        // Runs when the launched screen returns. Notifications for a post are dropped only when
        // the result is RESULT_OK and the extra holds a non-empty id; a cancelled result or a
        // missing extra changes nothing.
        transitionLauncher = createTransitionLauncher {
            val singlePostId = it.data?.getStringExtra("SINGLE_POST_DELETED_KEY")
            if (it.resultCode == RESULT_OK && !singlePostId.isNullOrEmpty()) {
                notificationViewModel.deletePostNotifications(singlePostId)
            }
        }

        // Opening this screen resets the stored unread count and the bar badge to zero before the
        // bar is styled.
        notificationViewModel.setUnReadNotificationsPreferences(0)
        binding.bottomNavigationBar.updateNotificationCount(0)
        setUpBottomNavigationBar()

        binding.swipeRefresh.apply {
            setOnRefreshListener {
                binding.swipeRefresh.isRefreshing = true
                reloadNotifications()
            }
        }

        binding.bottomNavigationBar.apply {
            // Tree, search and profile all leave this screen by finishing it. Tree uses
            // startActivity directly, while search and profile go through transitionLauncher.
            // onNotifications is empty because this screen is already showing.
            registerClicks(
                goToNorviTec = {
                    val intent = SDKInternal.navigate(NavigationToSponsorTree(), WeakReference(this@Notifications), NavigationData())
                    startActivity(intent)
                    finish()
                },
                goToFeedSearch = {
                    goToSearch()
                },
                openUploadBottomSheet = {
                    val profile = notificationViewModel.myProfile.value.data
                    if (profile != null) {
                        // The tap does nothing while myProfile has no data yet. Upload opens only
                        // for a non-blank username; the lambda shows a no-internet toast when
                        // goToProfileUpload calls it.
                        when {
                            !profile.username.isNullOrBlank() -> {
                                binding.bottomNavigationBar.goToProfileUpload(supportFragmentManager, "a tag") {
                                    showTopToast(true, getString(R.string.error_common_no_internet_connection))
                                }
                            }
                            else -> {
                                showTopToast(
                                    true,
                                    getString(R.string.error_common_no_username_or_name)
                                )
                            }
                        }
                    }
                },
                goToNotifications = {
                },
                goToProfile = {
                    val intent = SDKInternal.navigate(
                        NavigationToMyProfile(),
                        WeakReference(this@Notifications),
                        NavigationData(),
                    )
                    transitionLauncher.launch(intent)
                    finish()
                }
            )
        }
        // The pager is built before the subscriptions, and viewNotifications runs after them, so
        // state events that result from it reach the subscribers.
        setUpViewPager()
        setUpViewModel()
        notificationViewModel.viewNotifications()
        trackScreenView()
        registerBackPressHandler()
        notificationViewModel.onEvent(NotificationEvents.LoadCategories)
    }

    override fun onDestroy() {
        notificationViewModel.clearMemoryCache()
        unloadKoinModules(listOf(getAppModule()))
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // Only positive insets change margins: the top inset becomes the content layout's top
        // margin and the bottom inset goes to the root's children. A zero inset leaves the
        // existing margin in place. The toast is registered with the top inset so it appears below
        // the status bar.
        setFullScreen { insets ->
            binding.contentLayout.updateLayoutParams<RelativeLayout.LayoutParams> {
                if (insets.top > 0) {
                    setMargins(0, insets.top, 0, 0)
                }
            }
            if (insets.bottom > 0) {
                binding.root.setSafeMarginsToChildCustom(
                    bottom = insets.bottom,
                )
            }

            // Init toast
            registerTopToast(binding.root, insets.top)
        }
        // Buttons are re-enabled on every resume, not only on the first one.
        binding.bottomNavigationBar.enableButtons()
        hideKeyboard()
    }

    /**
     * Focus moves to the root first, and any exception from that is swallowed. The hide then runs
     * on a later main-thread turn through the 1 ms delay rather than inline.
     */
    override fun closeKeyboard() {
        try {
            binding.root.requestFocus()
        } catch (ex: Exception) {
        }
        CoroutineScope(Dispatchers.Main).launch {
            delay(1)
            this@Notifications.hideKeyboard()
        }
    }

    override fun goToSearch() {
        val intent = SDKInternal.navigate(NavigationToFeedSearch(), WeakReference(this), NavigationData())
        transitionLauncher.launch(intent)
        finish()
    }

    /**
     * The avatar is drawn without a border and with "white", and the banner is re-evaluated
     * whenever the profile arrives.
     */
    override fun profileLoaded(userProfile: UserProfile) {
        binding.bottomNavigationBar.setProfileImage(
            userProfile.profilePictureUri,
            isOnProfile = false,
            "white"
        )
        showOrHideSyncBanner(userProfile)
    }

    /**
     * Always passes 0, which clears the profile badge count.
     */
    fun updateProfileBadge() {
        binding.bottomNavigationBar.handleProfileBadge(0)
    }

    /**
     * For example, page 2 gives Friends. Any index outside 0..3 falls back to All.
     */
    val currentFilter: NotificationFilter get() {
        return when (binding.viewPager.currentItem) {
            0 -> NotificationFilter.All
            1 -> NotificationFilter.Me
            2 -> NotificationFilter.Friends
            3 -> NotificationFilter.Impact
            else -> NotificationFilter.All
        }
    }

    /**
     * Replaces the default back behaviour: the activity always finishes with result code 123.
     */
    private fun registerBackPressHandler() {
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    setResult(123)
                    finish()
                }
            }
        )
    }

    private fun setUpBottomNavigationBar() {
        binding.bottomNavigationBar.apply {
            setUpWhiteNavigationBar()
            onNotifications()
        }
    }

    /**
     * With four pages and a limit of 4, every page stays created once it has been reached instead
     * of being rebuilt on each swipe.
     */
    private fun setUpViewPager() {
        adapter = NotificationsPagerAdapter(supportFragmentManager, this)
        binding.viewPager.apply {
            setAdapter(this@Notifications.adapter)
            setCurrentItem(0)
            offscreenPageLimit = 4
        }

        // The tab configuration lambda is empty; custom tab views are attached afterwards by
        // index, and getTabAt returning null just skips that tab.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { _, _ -> }.attach()

        binding.tabLayout.getTabAt(0)?.setCustomView(com.selvatec.features.R.layout.custom_tab_all)
        binding.tabLayout.getTabAt(1)?.setCustomView(com.selvatec.features.R.layout.custom_tab_me)
        binding.tabLayout.getTabAt(2)?.setCustomView(com.selvatec.features.R.layout.custom_tab_friends)
        binding.tabLayout.getTabAt(3)?.setCustomView(com.selvatec.features.R.layout.custom_tab_impact)

        // Refresh is disabled while a horizontal drag is in progress, so the swipe is not read as
        // a pull-down, and is re-enabled at idle. The settling state leaves it as it is.
        binding.viewPager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    when (state) {
                        ViewPager2.SCROLL_STATE_DRAGGING -> {
                            binding.swipeRefresh.isEnabled = false
                        }
                        ViewPager2.SCROLL_STATE_IDLE -> {
                            binding.swipeRefresh.isEnabled = true
                        }
                    }
                }

                // A new page stops any spinner left over from the previous page and restyles the
                // tabs.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    binding.swipeRefresh.isRefreshing = false
                    updateTabs(position)
                }
            }
        )
    }

    /**
     * Walks every tab and marks only the one whose index equals position as selected.
     */
    private fun updateTabs(position: Int) {
        val count = binding.tabLayout.tabCount
        for (i in 0 until count) {
            binding.tabLayout.getTabAt(i)?.let { tab ->
                SetUpTabsSelectedUnselected.changeTabLayout(tab, i == position)
            }
        }
    }

    /**
     * Tied to the activity's lifecycle. Index 3 and any higher index produce the impact fragment.
     */
    private inner class NotificationsPagerAdapter(
        fm: FragmentManager,
        viewLifecycleOwner: LifecycleOwner
    ) : FragmentStateAdapter(fm, viewLifecycleOwner.lifecycle) {

        override fun getItemCount(): Int {
            return 4
        }

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> AllNotificationsFragment()
                1 -> MeNotificationsFragment()
                2 -> FriendsNotificationsFragment()
                else -> ImpactNotificationsFragment()
            }
        }
    }

    /**
     * An upload failure shows a toast only when its event is not None and it carries a message id.
     */
    private fun setUpViewModel() {
        UploadHelper.uploadFailed.subscribeToStateG(this) { event ->
            if (event.event != UploadWorkerEvents.None) {
                event.messageId?.let { showTopToast(true, getString(it)) }
            }
        }

        // Only a Success with non-null data updates the profile observers; errors and loading
        // states are ignored.
        notificationViewModel.myProfile.subscribeToStateG(this) { resource ->
            when (resource) {
                is Resource.Success -> {
                    resource.data?.let { profileObs = it }
                }
                is Resource.Error -> Unit
                is Resource.Loading -> Unit
            }
        }

        // Every loading, accept, decline and error event ends the refresh spinner. A filter change
        // or IsRefreshing leaves it running.
        notificationViewModel.state.subscribeToStateG(this) { result ->
            when (result.eventName) {
                NotificationUiEvents.ItemsLoaded,
                NotificationUiEvents.LoadMore,
                NotificationUiEvents.IsEmpty,
                NotificationUiEvents.Refresh,
                NotificationUiEvents.AcceptRequest,
                NotificationUiEvents.ErrorAcceptDecline,
                NotificationUiEvents.DeclineRequest,
                NotificationUiEvents.Error -> {
                    binding.swipeRefresh.isRefreshing = false
                }
                NotificationUiEvents.NotificationFilterChange, NotificationUiEvents.IsRefreshing -> Unit
                else -> Unit
            }
        }

        // Errors from the friend suggestion view model are shown as top toasts.
        friendsSuggestionViewModel.listenToErrors(this) {
            showTopToast(true, it)
        }
    }

    /**
     * The banner view is made visible first, and then showBanner or hideBanner decides its
     * content.
     */
    private fun showOrHideSyncBanner(userProfile: UserProfile) {
        binding.syncBanner.apply {
            show()

            when {
                // The status is compared through toString(), so the stored status is a string. For
                // example, syncing true with status PermissionGranted goes straight to the outer
                // else and hides the banner. Syncing null with status None refreshes the
                // perform-action timestamp if needed and then shows the banner.
                userProfile.contactSyncingPreference != true || notificationViewModel.getStickyBannerActionStatus() != StickyBannerStatus.PermissionGranted.toString() -> {
                    if (notificationViewModel.checkIfStatusIsPerformAction()) {
                        notificationViewModel.updateTimeStampOfPerformAction()
                    }
                    when (notificationViewModel.getStickyBannerActionStatus()) {
                        // Only Showing or None shows the banner; any other stored status hides it.
                        StickyBannerStatus.Showing.toString(), StickyBannerStatus.None.toString() -> {
                            showBanner(context = this@Notifications)
                        }
                        else -> {
                            hideBanner()
                        }
                    }
                }
                else -> {
                    hideBanner()
                }
            }
        }
    }

    /**
     * Both bottom-sheet flags are cleared before the refresh. The cache is bypassed for the
     * current page index, for example 1 on the Me tab.
     */
    private fun reloadNotifications() {
        notificationViewModel.apply {
            stickerBottomSheetIsOpen = false
            aggrBottomSheetIsOpen = false
            onEvent(NotificationEvents.RefreshNotificationsIgnoreCache(binding.viewPager.currentItem))
        }
    }

    /**
     * Tracking is launched on the Default dispatcher, so it does not run on the main thread.
     */
    private fun trackScreenView() = CoroutineScope(Dispatchers.Default).launch {
            NavigationEvent.trackNotifications()
        }
}
