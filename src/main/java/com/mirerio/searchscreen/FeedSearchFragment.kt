/*
 * Hosts a four-tab search screen for posts, flows, citizens and tags in a ViewPager2 under one
 * search bar, and sends each query only to the view model of the tab now shown. onViewCreated
 * wires everything in a fixed order: search bar listeners, pager and tab views, the page-change
 * callback, the state subscription, insets, bottom navigation, deeplink tab choice, back handling
 * and the top toast. The five view models come from Koin's sharedViewModel, so they are scoped to
 * the host activity rather than to this fragment. The typed text is stored in DiscoveryViewModel
 * and written back into the bar when the view is built again.
 */
package com.mirerio.searchscreen

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.mirerio.searchscreen.databinding.FragmentFeedSearchBinding
import com.mirerio.searchscreen.discoveryAndCreators.PostsSearchFragment
import com.mirerio.searchscreen.discoveryAndCreators.PostsSearchViewModel
import com.mirerio.searchscreen.discoveryAndCreators.discovery.DiscoveryViewModel
import com.mirerio.searchscreen.searchCitizens.SearchCitizensFragment
import com.mirerio.searchscreen.searchCitizens.SearchCitizensViewModel
import com.mirerio.searchscreen.searchFlows.presentation.SearchFlowsFragment
import com.mirerio.searchscreen.searchFlows.presentation.SearchFlowsViewModel
import com.mirerio.searchscreen.searchTags.SearchTagsFragment
import com.mirerio.searchscreen.searchTags.SearchTagsViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.welledor.sdk.R as AppResources
import com.selvatec.android.app.Interactors
import com.selvatec.android.app.db.entities.userProfile.UserProfile
import com.selvatec.android.extension.reduceDragSensitivity
import com.selvatec.android.extension.setFullScreen
import com.selvatec.android.extension.setSafeMarginsToChildCustom
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.extension.subscribeToStateG
import com.selvatec.android.navigationManager.NavigateToNotifications
import com.selvatec.android.navigationManager.NavigationData
import com.selvatec.android.navigationManager.NavigationToMyProfile
import com.selvatec.android.navigationManager.NavigationToSponsorTree
import com.selvatec.android.network.utils.Resource
import com.selvatec.android.sdk.internal.SDKInternal
import com.selvatec.android.ui.activities.BaseActivity
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.feedComponents.FeedEvents
import com.selvatec.android.ui.safeNavigation.BaseNavHostFragment
import com.selvatec.android.utils.SetUpTabsSelectedUnselected
import java.lang.ref.WeakReference
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel

class FeedSearchFragment : BaseNavHostFragment() {

    /**
     * Assigned in onCreateView and read by every setup step, so all of those steps must run after
     * it, as onViewCreated does.
     */
    private var binding: FragmentFeedSearchBinding by ResettableReference(getRef())
    private val viewModel: DiscoveryViewModel by sharedViewModel()
    private val postsSearchViewModel: PostsSearchViewModel by sharedViewModel()
    private val tagsViewModel: SearchTagsViewModel by sharedViewModel()
    private val citizensViewModel: SearchCitizensViewModel by sharedViewModel()
    private val flowsViewModel: SearchFlowsViewModel by sharedViewModel()

    /**
     * Refreshes the citizens, tags and flows view models but not posts, then restores the saved
     * text before any listener is attached. The enter key, text changes, the clean action and the
     * empty callback all lead to search or cancelSearch. Every path that empties the bar also
     * clears discoverySearchText, so the restored text stays in step with what the user last
     * typed.
     */
    private fun setUpSearch() {
        citizensViewModel.refresh()
        tagsViewModel.refresh()
        flowsViewModel.refresh()

        binding.searchBar
            .apply {
                text = viewModel.discoveryState.stateCurrentValue.discoverySearchText
                shouldShowCancelBtn = false

                // Hides the keyboard first so the results are not covered when the search starts.
                eventKeyListener { query ->
                    hideKeyboard(binding.root)
                    search(query)
                }

                // Each change refreshes tags and flows again before searching, then stores the
                // untrimmed text; empty input cancels instead of searching.
                textChangesListener(
                    400L,
                    viewLifecycleOwner.lifecycleScope,
                    onTextChange = { query ->
                        tagsViewModel.refresh()
                        flowsViewModel.refresh()
                        search(query.toString())
                        viewModel.setDiscoverySearchText(query.toString())
                    },
                    onEmpty = {
                        cancelSearch()
                        viewModel.setDiscoverySearchText("")
                    }
                )
                cleanSearch {
                    cancelSearch()
                    viewModel.setDiscoverySearchText("")
                }
                searchIsEmpty {
                    cancelSearch()
                    viewModel.setDiscoverySearchText("")
                }
            }
    }

    /**
     * The trimmed query goes only to the current tab. For example, "  cat " on the Citizens tab
     * marks the performed action and calls citizensViewModel.onSearch("cat"). The check is on the
     * untrimmed text, so a query of only spaces is not empty and reaches the tab as "" after trim.
     * An empty query stops all four searches and cancels citizens, tags and flows, while posts
     * only has its search stopped.
     */
    private fun search(query: String) {
        if (query.isNotEmpty()) {
            // A currentItem that matches none of the SearchTab indices does nothing.
            when (binding.searchPager.currentItem) {
                SearchTab.Posts.index -> postsSearchViewModel.onSearch(query.trim())
                SearchTab.Flows.index -> flowsViewModel.onSearch(query.trim())
                SearchTab.Citizens.index -> {
                    Interactors.requestsCachePreferences.setPerformedAction()
                    citizensViewModel.onSearch(query.trim())
                }

                SearchTab.Tags.index -> tagsViewModel.onSearch(query.trim())
            }
        } else {
            postsSearchViewModel.stopSearchIfAny()
            citizensViewModel.stopSearchIfAny()
            citizensViewModel.onCancel()
            tagsViewModel.stopSearchIfAny()
            tagsViewModel.onCancel()
            flowsViewModel.stopSearchIfAny()
            flowsViewModel.onCancel()
        }
    }

    /**
     * Calls onCancel on all four view models without stopping their running jobs, unlike the empty
     * branch of search.
     */
    private fun cancelSearch() {
        postsSearchViewModel.onCancel()
        citizensViewModel.onCancel()
        tagsViewModel.onCancel()
        flowsViewModel.onCancel()
    }

    private fun setUpSearchTabLayout() {

        // Uses childFragmentManager and the view lifecycle, so the tab fragments belong to this
        // fragment and follow its view rather than the fragment itself.
        val adapter = SearchPagerAdapter(
            childFragmentManager,
            viewLifecycleOwner,
        )

        binding.searchPager.adapter = adapter
        // Starts on index 0; handleDeeplink may move the pager to another tab later in
        // onViewCreated.
        binding.searchPager.currentItem = 0

        binding.searchPager.reduceDragSensitivity()


        // The configure lambda is empty, so tabs get no text or icon here. attach() creates the
        // tabs, so it must run before the getTabAt calls below, or they return null and the ?.
        // skips setting the custom views.
        TabLayoutMediator(
            binding.tabLayoutSearch,
            binding.searchPager,
        ) { _, _ ->

        }.attach()



        // The custom view layouts alone give each tab its look, and setStyleOfSelectedTab later
        // restyles them.
        binding.tabLayoutSearch.getTabAt(
            SearchTab.Posts.index
        )?.setCustomView(
            AppResources.layout.custom_tab_search_posts
        )

        binding.tabLayoutSearch.getTabAt(
            SearchTab.Citizens.index
        )?.setCustomView(
            AppResources.layout.custom_tab_search_citizens
        )

        binding.tabLayoutSearch.getTabAt(
            SearchTab.Flows.index
        )?.setCustomView(
            AppResources.layout.custom_tab_search_flows
        )

        binding.tabLayoutSearch.getTabAt(
            SearchTab.Tags.index
        )?.setCustomView(
            AppResources.layout.custom_tab_search_tags
        )

    }

    /**
     * Walks indices 0 to tabCount-1; with no tabs the range 0..-1 is empty. Only the tab at
     * position is passed true, so exactly one tab is styled as selected.
     */
    private fun setStyleOfSelectedTab(position: Int) {
        for (i in 0..binding.tabLayoutSearch.tabCount.minus(1)) {
            val tab: TabLayout.Tab = binding.tabLayoutSearch.getTabAt(i) ?: continue
            SetUpTabsSelectedUnselected.changeTabLayout(
                tab,
                i == position
            )
        }
    }

    /**
     * On every page change: if the bar is empty, all results are cancelled; then the tabs are
     * restyled, the hint for the new tab is set, and any non-blank text is searched again there.
     * For example, typing "dog" on Posts and swiping to Tags calls tagsViewModel.onSearch("dog").
     * Text of only spaces neither cancels nor searches, because it is not empty yet is blank.
     */
    private fun pageCallback() {
        binding.searchPager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    if (binding.searchBar.searchText.isEmpty()) {
                        cancelSearch()
                    }
                    setStyleOfSelectedTab(position)
                    when (position) {

                        SearchTab.Posts.index -> binding.searchBar.hint =
                            getString(AppResources.string.find_what_you_love)

                        SearchTab.Citizens.index -> binding.searchBar.hint =
                            getString(AppResources.string.find_accounts)

                        SearchTab.Flows.index -> binding.searchBar.hint =
                            getString(AppResources.string.find_flows)

                        SearchTab.Tags.index -> binding.searchBar.hint =
                            getString(AppResources.string.find_tags_v2)

                    }
                    if (binding.searchBar.searchText.isNotBlank()) {
                        search(binding.searchBar.searchText)
                    }
                }
            }
        )
    }


    /**
     * Re-enables the bottom bar buttons each time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        binding.bottomNavigationBar.enableButtons()
    }

    /**
     * The activity-scoped view models are not cleared when this fragment goes, so their search
     * jobs are cleared here on fragment destruction rather than on view destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        clearAllSearchJobs()
    }

    /**
     * Order matters: the pager adapter must exist before pageCallback and handleDeeplink. The
     * callback is registered before the deeplink changes the tab, so that change also updates the
     * hint and tab style.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseActivity).setTransitionAnimation()
        setUpSearch()
        setUpSearchTabLayout()
        pageCallback()
        setUpSubscriptions()
        setUpInsets()
        setUpBottomNavigationBar()
        handleDeeplink(requireActivity().intent)
        setOnBackPressed()
        // Uses the top inset saved in discoveryState, or the stored preference value when that is
        // null.
        registerTopToast(
            binding.topToastContainer,
            viewModel.discoveryState.stateCurrentValue.insetTop ?: Interactors.preferences.insetTop
        )
    }

    /**
     * Called only from onDestroy.
     */
    private fun clearAllSearchJobs() {
        postsSearchViewModel.clearJob()
        citizensViewModel.clearJob()
        tagsViewModel.clearJob()
        flowsViewModel.clearJob()
    }

    //region on Back pressed

    private fun setOnBackPressed() {
        // The on-screen back button and system back both go through navigateBack.
        binding.backButton.setSafeOnClickListener {
            navigateBack()
        }
        // Tied to viewLifecycleOwner, so the callback is removed with the view. Being enabled from
        // the start, it takes over system back for as long as the view exists.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navigateBack()
                }
            }
        )
    }

    /**
     * Hides the keyboard before leaving so it does not remain over the next screen.
     */
    private fun navigateBack() {
        hideKeyboard(binding.root)
        safeBackNavigation()
    }

    private fun handleDeeplink(intent: Intent) {
        // Same key as INTENT_NAME. Removed once read, so DiscoveryFragment does not navigate here
        // again when its view is recreated.
        val type =
            intent.getStringExtra("FeedSearchDeeplinkType")
        intent.removeExtra("FeedSearchDeeplinkType")

        // "Citizens" and "Creators" both open the Citizens tab and "Hashtags" opens Tags. A
        // missing or unknown value leaves the pager on Posts. false switches the page with no
        // smooth scroll.
        type?.let {
            when (type) {
                "Citizens",
                "Creators"
                -> {
                    binding.searchPager.setCurrentItem(
                        SearchTab.Citizens.index,
                        false
                    )
                }

                "Hashtags" -> binding.searchPager.setCurrentItem(
                    SearchTab.Tags.index,
                    false
                )
            }
        }
    }

    /**
     * Profile image data is null when the profile resource has no data yet. Adapt, notifications
     * and my profile open their screen and then finish this activity, while home does nothing.
     */
    private fun setUpBottomNavigationBar() {
        binding.bottomNavigationBar.run {
            setProfileImage(
                (viewModel.myProfile.value as Resource<UserProfile>).data?.profilePictureUri,
                false,
                "white"
            )
            updateNotificationCount(Interactors.preferences.unReadNotifications)

            registerClicks(
                goToNorviTec = {
                    SDKInternal.navigate(
                        NavigationToSponsorTree(),
                        WeakReference(requireActivity()),
                        NavigationData()
                    )?.let { startActivity(it) }
                    requireActivity().finish()
                },
                goToFeedSearch = {},
                openUploadBottomSheet = {

                    (citizensViewModel.myProfile.value as Resource<UserProfile>).data?.let { profile ->
                        if (!profile.username.isBlank()) {
                            binding.bottomNavigationBar.goToProfileUpload(
                                requireActivity().supportFragmentManager,
                                "a tag",
                                actions = {
                                    showTopToast(
                                        true,
                                        getString(AppResources.string.error_common_no_internet_connection)
                                    )
                                },
                            )
                        } else {
                            showTopToast(
                                true,
                                getString(AppResources.string.error_common_no_username_or_name)
                            )
                        }
                    }

                },
                goToNotifications = {
                    val feedActivity = activity as FeedSearchActivity
                    feedActivity.transitionLauncher.launch(
                        SDKInternal.navigate(
                            NavigateToNotifications(),
                            WeakReference(requireActivity()),
                            NavigationData()
                        )
                    )
                    requireActivity().finish()
                },
                goToProfile = {
                    val feedActivity = activity as FeedSearchActivity
                    feedActivity.transitionLauncher.launch(
                        SDKInternal.navigate(
                            NavigationToMyProfile(),
                            WeakReference(requireActivity()),
                            NavigationData(
                                extraId = citizensViewModel.profileId
                            )
                        )
                    )
                    requireActivity().finish()
                }
            )
            setUpWhiteNavigationBar()
            onSearch()
        }
    }

    /**
     * The insets callback stores and applies only values above zero, so a zero inset keeps the
     * previous margins. For example, a top inset of 48 gives the header a top margin of 60. After
     * the callback is registered, any insets already held in discoveryState are applied at once
     * with the same 12 offset on top.
     */
    private fun setUpInsets() {

        (activity as BaseActivity).setFullScreen { safeInsets ->
            if (safeInsets.top > 0) {
                viewModel.setTopInset(safeInsets.top)
                binding.searchBarHeader.setSafeMarginsToChildCustom(
                    top = safeInsets.top + 12,
                )
            }
            if (safeInsets.bottom > 0) {
                viewModel.setBottomInset(safeInsets.bottom)
                binding.root.setSafeMarginsToChildCustom(
                    bottom = safeInsets.bottom,
                )
            }
        }

        viewModel.discoveryState.stateCurrentValue.insetTop?.let {
            binding.searchBarHeader.setSafeMarginsToChildCustom(
                top = it.toInt() + 12,
            )
        }
        viewModel.discoveryState.stateCurrentValue.insetBottom?.let {
            binding.root.setSafeMarginsToChildCustom(
                bottom = it.toInt(),
            )
        }
    }


    /**
     * Only the NavigateToPostsFeed event is handled. It is reset to none before navigating, so the
     * same state arriving again does not navigate a second time.
     */
    private fun setUpSubscriptions() {
        subscribeToStateG(
            viewModel.uiFeedState,
            viewLifecycleOwner,
            actions = {
                when (it.event) {
                    FeedEvents.NavigateToPostsFeed -> {
                        viewModel.setEventNone()
                        safeNavigation(
                            R.id.postsSearchFeedFragment,
                            true
                        )
                    }
                    else -> {}
                }
            }
        )
    }


    /**
     * Four pages. Any position other than the Posts, Flows or Citizens index gets
     * SearchTagsFragment.
     */
    private inner class SearchPagerAdapter(
        fm: FragmentManager,
        viewLifecycleOwner: LifecycleOwner,
    ) : FragmentStateAdapter(
        fm,
        viewLifecycleOwner.lifecycle
    ) {

        override fun createFragment(position: Int): Fragment = if (position == SearchTab.Posts.index)
            PostsSearchFragment()
        else if (position == SearchTab.Flows.index)
            SearchFlowsFragment()
        else if (position == SearchTab.Citizens.index)
            SearchCitizensFragment()
        else
        //position == SearchTab.Tags.index
            SearchTagsFragment()

        override fun getItemCount() = 4
    }

    /**
     * Inflated with attachToParent false because a Fragment returns its view unattached; it is
     * stored in binding for all later setup.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFeedSearchBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    companion object {
        /**
         * Extra key read by handleDeeplink to choose the opening tab.
         */
        const val INTENT_NAME = "FeedSearchDeeplinkType"
    }
}
