/*
 * Shows either a popular hashtag list or hashtag search results, each a Compose screen inside a
 * view-binding container, and keeps only one of the two visible. It shares its view model with the
 * host activity. LiveData observers turn typed text, cancel requests and results into search calls
 * and mode changes. Each emitted state's eventName is routed through a handler map that swaps the
 * visible screen and resets loading flags. The searchMode flag decides whether refresh repeats the
 * search or falls back to suggestions.
 */
package com.mirerio.searchscreen.searchTags

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mirerio.searchscreen.databinding.HashtagsResultBinding
import com.mirerio.searchscreen.hashtagFeed.HashTagFeedActivity
import com.mirerio.searchscreen.searchTags.hashtagComposable.HashtagScreen
import com.mirerio.searchscreen.searchTags.hashtagComposable.popularHashtagCompose.HashtagTrendingMostPopularScreen
import com.welledor.sdk.R
import com.selvatec.android.app.Interactors
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.setUpComposeFromBinding
import com.selvatec.android.extension.show
import com.selvatec.android.ui.activities.BaseFragment
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.utils.EventsHandler
import com.selvatec.android.utils.Inject
import com.selvatec.android.utils.ScrollListener
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel

class SearchTagsFragment : BaseFragment(), ScrollListener {

    /**
     * Becomes true when a non-blank search text or a non-empty result list is observed. Only
     * cancelSearch sets it back to false.
     */
    private var searchMode = false

    /**
     * Koin's sharedViewModel scopes this to the activity, so other screens holding the same
     * instance can push search text and cancel requests here.
     */
    internal val viewModel: SearchTagsViewModel by sharedViewModel()
    private var binding by ResettableReference<HashtagsResultBinding>(ref)

    /**
     * The handlers are registered once, when the fragment is constructed. The state provider is a
     * lambda, so it is read only when invoked, not at construction.
     */
    private val eventsHandler = EventsHandler {
        searchHashTags { viewModel._state.stateCurrentValue }
    }

    private fun EventsHandler.searchHashTags(stateProvider: () -> SearchTagsState) {

        // just as an example of how to update the state onEvent - this is the right way if we want to update state of any view control based on the event emmitted.
        val state: SearchTagsState by Inject(stateProvider)
        this[EventTag.isEmptySearch::class] = {
            emptySearch()
        }
        this[EventTag.LoadMoreSearch::class] = {
            submitSearchHashtags()
        }
        this[EventTag.SearchLoaded::class] = {
            submitSearchHashtags()
        }
        // After showing the suggestions, the event is reset to none so the handled LoadItems is
        // not left as the current event.
        this[EventTag.LoadItems::class] = {
            showSuggestedHashtags()
            viewModel.setEventNone()
        }
        // Errors only show a toast; visibility and loading flags are left as they are.
        this[EventTag.Error::class] = {
            val message = getString(R.string.something_wrong)
            showTopToast(true, message)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = HashtagsResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Glide's memory cache is cleared before the superclass teardown, releasing images loaded by
     * the hashtag screens.
     */
    override fun onDestroy() {
        Interactors.glide.clearMemoryCache()
        super.onDestroy()
    }

    override fun onScrolledToEnd() {
        viewModel.scrolledToSearchItemsEnd()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initUI()
        initViewModel()
    }

    /**
     * Resets and cancels the query in the view model first, then leaves search mode, shows the
     * suggestions again and drops loading state and the stored results.
     */
    private fun cancelSearch() {
        viewModel.refreshSearch()
        viewModel.cancelSearch()
        viewModel.stopSearchIfAny()

        searchMode = false
        showSuggestedHashtags()
        viewModel.setIfSearchItemsAreLoading(false)
        viewModel.clearSearchedItems()
    }

    /**
     * Hides the popular list without showing the search view, so the result can be neither list
     * visible.
     */
    private fun emptySearch(){
        binding.popularHashtagComposeView.hide()
        viewModel.setIfSearchItemsAreLoading(false)
    }

    private fun hideSuggestedHashtags() {
        binding.searchHashtagComposeView.show()
        binding.popularHashtagComposeView.hide()
    }

    private fun initUI() {

        binding.popularHashtagComposeView.setUpComposeFromBinding {

            HashtagTrendingMostPopularScreen(
                viewmodel = viewModel,
                onScrollToEnd = {},
                refresh = {
                    viewModel.setPopularHashtagsAreLoading(true)
                    viewModel.loadItems(NetworkPolicy.Network)
                },
                goToHashtagsFeed = {
                    requireActivity().startActivity(
                        HashTagFeedActivity.newInstance(
                            requireActivity(), it.orEmpty()
                        )
                    )
                }
            )
        }

        binding.searchHashtagComposeView.setUpComposeFromBinding {

            HashtagScreen(
                viewmodel = viewModel,
                onHashtagClick = {
                    requireActivity().startActivity(
                        HashTagFeedActivity.newInstance(
                            requireActivity(),
                            it.hashtag
                        )
                    )
                },
                refresh = {
                    refresh()
                }
            )
            
        }
    }

    private fun initViewModel() {
        viewModel.searchedItemsLiveData().observe(viewLifecycleOwner) { searchItems ->
            if (searchItems.isNotEmpty()) {
                searchMode = true
                viewModel.setIfSearchItemsAreLoading(false)
            }
        }
        viewModel._state.subscribeToState(viewLifecycleOwner) {
            eventsHandler.handleEvent(it.eventName)
        }

        viewModel.cancelSearchObs.observe(viewLifecycleOwner) { requestCancelSearch ->
            if (requestCancelSearch) {
                cancelSearch()
            }
        }

        viewModel.doSearchObs.observe(viewLifecycleOwner) { searchText ->
            if (!searchText.isNullOrBlank()) {
                searchMode = true
                search(searchText)
            }
        }

        viewModel.afterTextChanged.observe(viewLifecycleOwner) {
            if (it) {
                viewModel.setIfSearchItemsAreLoading(false)
            }
        }

    }


    /**
     * In search mode the loading flag is set before the query is reset and rerun. Outside it, only
     * the suggestions view is shown again.
     */
    internal fun refresh() {
        if (searchMode) {
            viewModel.setIfSearchItemsAreLoading(true)
            viewModel.refreshSearch()
            viewModel.reSearch()
        } else {
            showSuggestedHashtags()
        }
    }

    private fun search(searchText: String) {
        if (searchText.isNotEmpty()) {
            // The results view is shown before the query starts, and any previous search is reset
            // and cancelled before the new one is started.
            hideSuggestedHashtags()
            viewModel.refreshSearch()
            viewModel.cancelSearch()
            viewModel.search(searchText)
        }
    }

    private fun showSuggestedHashtags() {
        binding.searchHashtagComposeView.hide()
        binding.popularHashtagComposeView.show()
    }

    /**
     * Used for both the first results and later pages: it reveals the results, ends loading and
     * clears the event.
     */
    private fun submitSearchHashtags() {
        hideSuggestedHashtags()
        viewModel.setIfSearchItemsAreLoading(false)
        viewModel.setEventNone()
    }

}
