/*
 * Shows posts search results as a grid, choosing among an empty-keyword screen, a no-results
 * screen and a paged grid from the discovery search text and the posts search state. Both view
 * models are shared through Koin's sharedViewModel, so their state outlives this fragment. Search
 * terms arrive through doSearchObs and reach search, which turns on search mode and starts the
 * query. Scroll-to-end and grid callbacks then page more results and record the viewed position.
 * The fragment is an active Creators view from onViewCreated until onDestroy, which clears
 * results, caches and session social lists.
 */
package com.mirerio.searchscreen.discoveryAndCreators

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mirerio.searchscreen.FeedSearchNoResultsScreen
import com.mirerio.searchscreen.databinding.UserGalleryItemsLayoutBinding
import com.mirerio.searchscreen.discoveryAndCreators.composeUi.DiscoveryGridUi
import com.mirerio.searchscreen.discoveryAndCreators.composeUi.SearchPostsEmptyKeywordScreen
import com.mirerio.searchscreen.discoveryAndCreators.discovery.DiscoveryViewModel
import com.selvatec.android.app.Interactors
import com.selvatec.android.app.delegations.friendActions.FriendActionsImpl
import com.selvatec.android.app.delegations.friendActions.IFriendsActions
import com.selvatec.android.app.interactors.blurHash.BlurHashDecoder
import com.selvatec.android.extension.setUpComposeFromBinding
import com.selvatec.android.extension.show
import com.selvatec.android.inAppSession.ActiveViewsEnum
import com.selvatec.android.inAppSession.SessionSocialRequests
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.safeNavigation.BaseNavHostFragment
import com.selvatec.android.utils.ScrollListener
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel

class PostsSearchFragment : BaseNavHostFragment(), ScrollListener,
    IFriendsActions by FriendActionsImpl() {

    private lateinit var discoveryFeedLauncher: ActivityResultLauncher<Intent>

    private var binding: UserGalleryItemsLayoutBinding by ResettableReference(getRef())

    private val discoveryViewModel by sharedViewModel<DiscoveryViewModel>()
    private val postsSearchViewModel by sharedViewModel<PostsSearchViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = UserGalleryItemsLayoutBinding.inflate(inflater, container, false)
        // Resets the visiting position to -1 on every new view, the same value onDestroy writes,
        // so a position recorded by positionViewing for an earlier view does not carry over.
        postsSearchViewModel.setVisitingPosition(-1)
        return binding.root
    }

    override fun onDestroy() {
        // Errors during cleanup are ignored so that destroying the fragment never fails
        try {
            // The shared view models outlive the fragment, so results are cleared here explicitly;
            // all steps share one try, so one that throws skips every step after it.
            postsSearchViewModel.clearResults()
            // Pairs with addActiveView in onViewCreated.
            SessionSocialRequests.removeInactiveView(ActiveViewsEnum.Creators)
            postsSearchViewModel.setVisitingPosition(-1)
            BlurHashDecoder.clearCache()
            Interactors.glide.clearMemoryBlurCache()
            Interactors.glide.clearMemoryCache()
            discoveryViewModel.deleteSomePostsOfSocialData()
            SessionSocialRequests.initializeLists()
        } catch (_: Exception) {
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Re-checks status change requests only when the session's social lists hold entries.
        if (SessionSocialRequests.ifSocialListsAreNotEmpty())
            postsSearchViewModel.checkIfChangeStatusRequest()
    }

    override fun onScrolledToEnd() {
        // Paging applies only in search mode, which search() sets to true before querying.
        if (postsSearchViewModel.stateWrapper.stateCurrentValue.searchMode)
            postsSearchViewModel.scrolledToSearchItemsEnd()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()

        SessionSocialRequests.addActiveView(ActiveViewsEnum.Creators)
        // registerDelegate comes from the FriendActionsImpl delegation and ties the friend actions
        // to postsSearchViewModel.
        registerDelegate(requireContext(), postsSearchViewModel)
        initViewModel()
        discoveryViewModel.loadItems()

        // The result callback is empty, so results returned through this launcher are dropped.
        discoveryFeedLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult())
        {}
    }

    private fun initUi() {
        binding.apply {
            composePlaceHolder.setUpComposeFromBinding {
                val feedState by
                postsSearchViewModel.stateWrapper.stateFlow.collectAsStateWithLifecycle()
                val discoveryState by discoveryViewModel.discoveryState.stateFlow.collectAsStateWithLifecycle()
                val shouldScrollToTop by postsSearchViewModel.shouldScrollToTop.collectAsStateWithLifecycle()
                val gridState = rememberLazyGridState()
                val scope = rememberCoroutineScope()
                // Keyed on shouldScrollToTop, so the effect reruns whenever the flag changes;
                // onScrollHandled runs after the jump to item 0, so a later true value scrolls
                // again.
                LaunchedEffect(shouldScrollToTop) {
                    if (shouldScrollToTop) {
                        scope.launch {
                            gridState.scrollToItem(0, 0)
                            postsSearchViewModel.onScrollHandled()
                        }
                    }
                }
                // An empty search text takes priority over any results still held in feedState.
                if (discoveryState.discoverySearchText.isEmpty())
                    SearchPostsEmptyKeywordScreen()
                else {
                    // The no-results screen needs both an empty list and no loading, so an empty
                    // list during a first load still shows the grid with isLoading set.
                    if (
                        feedState.postsSearchFeedItems.isEmpty() &&
                        !feedState.isLoading
                    )
                        FeedSearchNoResultsScreen()
                    else
                        DiscoveryGridUi(
                            items = feedState.postsSearchFeedItems,
                            isLoading = feedState.isLoading,
                            onRefreshAction = {},
                            shouldLoadItems = feedState.loadItems,
                            setSelectedItem = {},
                            scrollToInfinity = postsSearchViewModel::scrollToInfinity,
                            setPosition = { position ->
                                discoveryViewModel.setPosition(position)
                                postsSearchViewModel.setVisitingPosition(position)
                            },
                            lazyGridState = gridState,
                            enablePullRefresh = false
                        )
                }
            }
        }
    }

    private fun initViewModel() {
        postsSearchViewModel.run {
            doSearchObs.observe(viewLifecycleOwner) { doSearch ->
                if (returnedFromFeed) {
                    returnedFromFeed = false
                    return@observe
                }
                doSearch?.let {
                    // Null and blank terms are ignored; search() also checks isNotEmpty before it
                    // queries.
                    if (it.isNotBlank()) {
                        this@PostsSearchFragment.search(it)
                    }
                }
            }
            listenToErrors(viewLifecycleOwner) {
                showTopToast(true, it)
            }
        }
    }

    private fun search(searchTerm: String) {
        if (searchTerm.isNotEmpty()) {
            // The compose placeholder is made visible before search mode is set and the query
            // starts.
            binding.composePlaceHolder.show()
            postsSearchViewModel.setSearchMode(true)
            postsSearchViewModel.search(searchTerm)
        }
    }
}
