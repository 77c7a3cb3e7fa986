/*
 * Shows a user's following and followers lists as two pages in a tabbed pager, with one search bar
 * that acts on whichever page is visible. The user id, start tab and flags come from the intent
 * built by buildIntent, and onCreate reads them before the pager and view models are set up. Each
 * page has its own view model, and every search, cancel and reload is sent to the one matching
 * pager.currentItem. Both view models' state streams write the list totals into the tab headers. A
 * Koin module is loaded in onCreate and unloaded in onDestroy.
 */
package com.cytalor.Following

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.mirerio.profile.databinding.FollowingFollowersBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.welledor.sdk.R as AppR
import com.selvatec.android.app.Interactors
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.show
import com.selvatec.android.extension.setAllCaps
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.extension.subscribeToStateG
import com.selvatec.android.inAppSession.SessionSocialRequests
import com.selvatec.android.ui.activities.BaseActivity
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.social.EventUserRow
import com.selvatec.android.ui.social.Following.FollowersFragmentScreen
import com.selvatec.android.ui.social.Following.FollowingFragmentScreen
import com.selvatec.android.utils.FormatUtils
import com.selvatec.android.utils.SetUpTabsSelectedUnselected
import di.followingFollowersModule
import app.choice.FollowersViewModel
import app.creators.FollowSuggestionsViewModel
import followingstate.LoadState
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules

class FollowingFollowersScreen : BaseActivity() {
    private val followingViewModel: FollowSuggestionsViewModel by viewModel()
    private val followersViewModel: FollowersViewModel by viewModel()
    private var binding: FollowingFollowersBinding by ResettableReference(ref)

    private var tabsAdapter: TabsAdapter? = null
    private var isCreator = false
    var isCurrentUser = false
        private set
    /**
     * Defaults to 1, so without a TAB_POSITION extra the screen opens on the followers page.
     */
    private var tabPosition = 1

    private inner class TabsAdapter(fm: FragmentManager, viewLifecycleOwner: LifecycleOwner) :
        FragmentStateAdapter(fm, viewLifecycleOwner.lifecycle) {
        /**
         * Page 1 is followers and every other index is following, so tab index 0 always means
         * following elsewhere in this screen.
         */
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                1 -> FollowersFragmentScreen()
                else -> FollowingFragmentScreen()
            }
        }

        override fun getItemCount(): Int {
            return 2
        }
    }

    companion object {
        /**
         * The extra keys here must match the ones onCreate reads back. A caller that passes
         * tabPosition 0 opens on the following page.
         */
        fun buildIntent(userId: String, tabPosition:Int, isCreator: Boolean, isCurrentUser: Boolean, username:String, context: Context): Intent {
            return Intent(context, FollowingFollowersScreen::class.java)
                .putExtra("requestId", userId)
                .putExtra("IS_CREATOR", isCreator)
                .putExtra("IS_CURRENT_USER", isCurrentUser)
                .putExtra("TAB_POSITION", tabPosition)
                .putExtra("USER_NAME", username)
        }
    }

    /**
     * Only the view model of the visible page is cancelled, so the other page keeps its state.
     */
    private fun cancelSearch() {
        if (binding.pager.currentItem == 0) {
            followingViewModel.onCancel()
        } else {
            followersViewModel.onCancel()
        }
    }

    /**
     * Any running search is stopped and the list is cancelled before the full list is loaded
     * again, so search results do not stay behind in it.
     */
    private fun reloadFollowers() {
        followersViewModel.stopSearchIfAny()
        followersViewModel.onCancel()
        followersViewModel.loadItems()
    }

    private fun reloadFollowing() {
        followingViewModel.stopSearchIfAny()
        followingViewModel.onCancel()
        followingViewModel.loadItems()
    }

    private fun reloadAll() {
        reloadFollowing()
        reloadFollowers()
    }

    private fun showFollowersOnly() {
        // A height of 0 collapses the tab strip, so only one list is reachable.
        binding.followingFollowersTab.layoutParams.height = 0
        binding.justFollowers.layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT
        binding.titleText.text = getString(AppR.string.followers)
        binding.searchResults.hide()
        binding.linegray.hide()
        binding.justFollowers.show()
    }

    private fun updateTabVisibility() {
        // For another user's profile, swiping is turned off and only the followers layout is set
        // up. For the current user, both tabs are shown.
        if (!isCurrentUser){
            binding.pager.isUserInputEnabled = false
            showFollowersOnly()

        } else{
            binding.followingFollowersTab.show()
            binding.justFollowers.layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT
            binding.searchResults.hide()
            binding.linegray.hide()
            binding.justFollowers.show()
        }
    }

    private fun search(text: String) {
        // Empty text counts as clearing the search, and both lists are reloaded in full rather
        // than only the visible one.
        if (text.isNotEmpty()) {
            if (binding.pager.currentItem == 0) {
                followingViewModel.onSearch(text)
            } else {
                followersViewModel.onSearch(text)
            }
        } else {
            reloadAll()
        }
    }

    private fun setUpAdapterTab() {
        val fm = supportFragmentManager
        tabsAdapter = TabsAdapter(fm, this)
        binding.pager.adapter = tabsAdapter
        binding.pager.currentItem = 0
        // A limit of 2 keeps both pages created, so the hidden list keeps its state and scroll
        // position.
        binding.pager.offscreenPageLimit = 2

        // The configure lambda is empty, so the mediator only creates one tab per page. Titles
        // come from the custom views set on the tabs just below.
        TabLayoutMediator(
            binding.followingFollowersTab,
            binding.pager
        ) { tab: TabLayout.Tab, position: Int -> }.attach()

        // The tabs exist only after attach(), so they must be looked up after the mediator is
        // attached.
        val tabFollowing = binding.followingFollowersTab.getTabAt(0)
        val tabFollowers = binding.followingFollowersTab.getTabAt(1)
        tabFollowing?.setCustomView(AppR.layout.custom_tab_following)
        tabFollowers?.setCustomView(AppR.layout.custom_tab_followers)
        tabFollowing?.select()

        updateTabVisibility()

        binding.followingFollowersTab.setAllCaps(false)

        // Each page change restyles the tabs and reruns any non-blank search text on the new page,
        // so the query carries across tabs.
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                hideKeyboard(this@FollowingFollowersScreen)

                if (position == 0) {
                    if (isCurrentUser)
                        tabUi(AppR.string.find_following, 0)
                    else
                        tabUi(AppR.string.find_followers_search, 0)
                } else {
                    tabUi(AppR.string.find_followers_search, 1)
                }

                if (binding.searchBarComponent.searchText.isNotBlank()){
                    search(binding.searchBarComponent.searchText)
                }
            }
        })
        // The callback is registered before this jump, so when the jump changes the page, the hint
        // and tab styling follow tabPosition. Passing false skips the scroll animation.
        binding.pager.setCurrentItem(tabPosition, false)
    }

    private fun setUpViewModel() {
        followersViewModel.uiState.subscribeToStateG(this) { result ->
            when (result.eventName) {
                // A load-more, update or empty event refreshes the followers count on tab 1. The
                // event is then reset to none so the same result is not handled twice.
                EventUserRow.LoadMore, EventUserRow.Update, EventUserRow.isEmpty -> {
                    updateTabText(
                        1,
                        result.total.toLong(),
                        AppR.string.followers_text
                    )
                    followersViewModel.setEventNone()
                }

                else -> {}
            }
        }
        followingViewModel.viewState.subscribeToState(this){ result ->
            when (result.loadState) {
                // None is handled as well, so the count is written even when the state has no
                // pending event.
                LoadState.None,
                LoadState.ItemsLoaded, LoadState.UserChangeStatus -> {
                    updateTabText(
                        0,
                        result.total(),
                        AppR.string.following_text
                    )
                    followingViewModel.setEventNone()
                }
                else -> {}
            }
        }
    }

    private fun tabUi(stringId: Int, tabIndex: Int) {
        binding.searchBarComponent.setHint(getString(stringId))
        // Both tabs must already exist, so this may only run after setUpAdapterTab has attached
        // the mediator.
        val tabFollowing = binding.followingFollowersTab.getTabAt(0)!!
        val tabFollowers = binding.followingFollowersTab.getTabAt(1)!!

        when (tabIndex) {
            0 -> {
                SetUpTabsSelectedUnselected.changeTabLayout(tabFollowing, true)
                SetUpTabsSelectedUnselected.changeTabLayout(tabFollowers, false)
            }
            else -> {
                SetUpTabsSelectedUnselected.changeTabLayout(tabFollowing, false)
                SetUpTabsSelectedUnselected.changeTabLayout(tabFollowers, true)
            }
        }
    }

    private fun updateTabText(tabIndex: Int, newCount: Long, string: Int) {
        val tab = binding.followingFollowersTab.getTabAt(tabIndex)
        // The tab's custom view holds the counter text as its first TextView child
        val tabText = (tab?.customView as LinearLayout).children.firstOrNull { it is TextView } as TextView
        // The formatted count fills the format argument of the given string resource.
        tabText.text = getString(string, FormatUtils.formatNumberForViewing(newCount))
    }

    override fun adjustFontScale(configuration: Configuration) {
        // The system font scale is forced to 1. Because scaledDensity is then set to density (for
        // example 2.75 gives 2.75), sp sizes draw the same as dp and ignore the user's text-size
        // setting.
        configuration.fontScale = 1F
        val metrics = resources.displayMetrics
        val wm =
            getSystemService(WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay?.getMetrics(metrics)
        metrics.scaledDensity = configuration.fontScale * metrics.density
        resources?.updateConfiguration(configuration, metrics)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding has to exist before adjustFontScale and setContentView run, because the
        // layout root comes from it.
        binding = FollowingFollowersBinding.inflate(layoutInflater)
        adjustFontScale(resources.configuration)
        setContentView(binding.root)
        setTransitionAnimation()

        // Both view models are lazy Koin delegates, so this module must be loaded before their
        // first use below.
        loadKoinModules(followingFollowersModule)

        registerTopToast(binding.root)

        // A missing requestId becomes an empty string, and both view models receive it as their
        // id.
        val userIdFromIntent: String = intent.getStringExtra("requestId") ?: ""
        isCreator = intent.getBooleanExtra("IS_CREATOR", false)
        isCurrentUser = intent.getBooleanExtra("IS_CURRENT_USER", false)
        tabPosition = intent.getIntExtra("TAB_POSITION", 1)
        binding.titleText.text = intent.getStringExtra("USER_NAME").toString()

        setUpAdapterTab()

        followingViewModel.setId(userIdFromIntent)
        followersViewModel.setId(userIdFromIntent)

        followersViewModel.loadItems()

        // The following list is loaded at start only when the requested id equals
        // followersViewModel.influencerId. Otherwise only followers are fetched.
        if (userIdFromIntent == followersViewModel.getMyUserRowId())
            followingViewModel.loadItems()


        binding.buttonBack.setSafeOnClickListener {
            finish()
        }

        // Search
        binding.searchBarComponent.textChangesListener(400, lifecycleScope, { text ->
            if (binding.pager.currentItem == 0) {
                followingViewModel.onAfterTextChanged()
            } else {
                followersViewModel.onAfterTextChanged()
            }
            search(text.toString())
        }, { })

        binding.searchBarComponent.cancelSearch {
            cancelSearch()
            hideKeyboard(this)
        }

        // After cancelling, any follow or unfollow changes recorded in SessionSocialRequests are
        // applied to the visible list.
        binding.searchBarComponent.cleanSearch {
            cancelSearch()
            when (binding.pager.currentItem) {
                0 -> {
                    if (SessionSocialRequests.ifSocialListsAreNotEmpty())
                        followingViewModel.applyFollowChanges(false)
                }
                1 -> {
                    if (SessionSocialRequests.ifSocialListsAreNotEmpty())
                        followersViewModel.checkIfChangeStatusRequest()
                }
            }
        }

        setUpViewModel()
    }

    override fun onDestroy() {
        Interactors.glide.clearMemoryCache()
        // The adapter reference is dropped, and the Koin module loaded in onCreate is unloaded
        // before the superclass teardown runs.
        tabsAdapter = null
        unloadKoinModules(followingFollowersModule)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Follow or unfollow actions made elsewhere are queued in SessionSocialRequests. Returning
        // to this screen applies them to the following list only.
        if(SessionSocialRequests.listOfUnfollow.isNotEmpty() || SessionSocialRequests.listOfFollow.isNotEmpty()) {
            followingViewModel.applyFollowChanges(false)
        }
    }
}
