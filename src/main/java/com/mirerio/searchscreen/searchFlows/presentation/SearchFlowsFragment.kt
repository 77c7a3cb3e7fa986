/*
 * Shows flow-post search results in a Compose host, switching between an empty-keyword screen and
 * a results column based on the discovery search text. Searches start and stop through LiveData
 * signals from the shared SearchFlowsViewModel. Caption edits finished in the upload flow are
 * written back into the listed items. All setup runs in onViewCreated, after onCreateView has
 * inflated the binding that hosts the Compose content. Post interaction handling comes from
 * RalreRixUiDelegationImpl, which register receives together with the activity launchers and the
 * shared data managers.
 */
package com.mirerio.searchscreen.searchFlows.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mirerio.searchscreen.FeedSearchActivity
import com.mirerio.searchscreen.databinding.UserGalleryItemsLayoutBinding
import com.mirerio.searchscreen.discoveryAndCreators.discovery.DiscoveryViewModel
import com.mirerio.searchscreen.searchFlows.presentation.components.SearchFlowsEmptyKeywordScreen
import com.mirerio.searchscreen.searchFlows.presentation.components.SearchedFlowsColumn
import com.selvatec.android.app.delegations.ralreRixDelegations.ui.RalreRixUiDelegationImpl
import com.selvatec.android.app.delegations.ralreRixDelegations.ui.IRalreRixUiDelegation
import com.selvatec.android.app.sharedViewmodel.SharedDataManager
import com.selvatec.android.app.sharedViewmodel.SharedDataName
import com.selvatec.android.data.domain.RalreRixDomain
import com.selvatec.android.extension.setUpComposeFromBinding
import com.selvatec.android.ui.activities.BaseFragment
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.social.uploadContent.RalreRixUploadEvent
import com.selvatec.android.ui.social.uploadContent.UploadViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import org.koin.core.qualifier.named

class SearchFlowsFragment : BaseFragment(), IRalreRixUiDelegation by RalreRixUiDelegationImpl() {

    private var binding by ResettableReference<UserGalleryItemsLayoutBinding>(ref)
    /**
     * Koin's sharedViewModel scopes these to the host activity, so search, upload and discovery
     * state are shared with other screens of that activity.
     */
    private val searchFlowsViewModel:
            SearchFlowsViewModel by sharedViewModel<SearchFlowsViewModel>()

    private val uploadViewModel: UploadViewModel by sharedViewModel<UploadViewModel>()


    private val discoveryViewModel: DiscoveryViewModel by sharedViewModel<DiscoveryViewModel>()

    /**
     * Both managers are resolved by qualifier name and are only passed on to register.
     */
    private val singleFlowParentListShareManager: SharedDataManager<List<RalreRixDomain>>
            by inject(named(SharedDataName.SingleFlowAndParentList))

    private val replyToRalreRixSharedDataManager: SharedDataManager<List<RalreRixDomain>>
            by inject(named(SharedDataName.ReplyToRalreRixData))

    /**
     * Set true when a non-blank keyword arrives and false when a search is cancelled.
     */
    private var searchMode = false

    /**
     * Tears down in a fixed order: refresh and cancel the search state, stop any running search,
     * then drop the listed results.
     */
    private fun cancelSearch() {
        searchFlowsViewModel.refreshSearch()
        searchFlowsViewModel.cancelSearch()
        searchFlowsViewModel.stopSearchIfAny()
        searchMode = false
        searchFlowsViewModel.clearSearchedItems()
    }

    private fun initUi() {
        binding.composePlaceHolder.setUpComposeFromBinding {
            val discoveryState = discoveryViewModel.discoveryState.stateFlow.collectAsStateWithLifecycle()
            val keyword = discoveryState.value.discoverySearchText

            // With an empty keyword only the placeholder is composed, so the flow feed state is
            // not collected in that case.
            if (keyword.isEmpty()) {
                SearchFlowsEmptyKeywordScreen()
            } else {
                val flowFeedState = searchFlowsViewModel.ralreRixStateWrapper.stateFlow.collectAsStateWithLifecycle()
                val flows = flowFeedState.value.itemsFlowFeed
                val isLoading = flowFeedState.value.isLoading
                val currentUserId = searchFlowsViewModel.influencerId
                // Falls back to an empty username while the profile data is absent.
                val currentUsername = searchFlowsViewModel.myProfile.value.data?.username ?: ""

                SearchedFlowsColumn(
                    flows,
                    isLoading,
                    currentUserId,
                    currentUsername,
                    onEvent = { event ->
                        actOnEvent(event)
                    }
                )
            }
        }
    }

    private fun initUploadViewModel() {
        uploadViewModel
            .ralreRixState
            .subscribeToState(this) { state ->
                when (state.eventName) {
                    RalreRixUploadEvent.EditFlowCaptionFinished -> {

                        // Resets the upload state before handling the edit so the same finished
                        // event is not acted on again when the state is re-emitted.
                        uploadViewModel.setRalreRixStateNone()

                        // Builds a partial post holding only the edited id, used for both
                        // ralreRixId and id, and the new caption text.
                        val updatedFlow = RalreRixDomain(
                            flowId = state.editFlowId,
                            content = state.editRalreRixContent
                        )

                        searchFlowsViewModel
                            .updateFlowAfterReturningFromSingleFlow(
                                updatedFlow
                            )
                    }
                    else -> {}
                }
            }
    }

    private fun initViewModel() {
        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and are re-added on the next onViewCreated.
        searchFlowsViewModel.cancelSearchObs
            .observe(viewLifecycleOwner) { shouldCancel ->
                if (shouldCancel)
                    cancelSearch()
            }

        searchFlowsViewModel.doSearchObs
            .observe(viewLifecycleOwner) { keyword ->
                if (!keyword.isNullOrBlank()) {
                    searchMode = true
                    search(keyword)
                }
            }
    }

    private fun search(keyword: String) {
        if (keyword.isNotEmpty()) {
            // Clears and cancels any previous search so results from an older keyword are not
            // mixed into the new one.
            searchFlowsViewModel.refreshSearch()
            searchFlowsViewModel.cancelSearch()
            searchFlowsViewModel.search(keyword)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = UserGalleryItemsLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        // Results are cleared only when the fragment itself is destroyed, so they survive view
        // recreation.
        searchFlowsViewModel.clearSearchedItems()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
        initViewModel()
        initUploadViewModel()

        // The safe casts pass null launchers when the host is not a FeedSearchActivity.
        register(
            requireContext(),
            (activity as? FeedSearchActivity)?.singleRalreRixLauncher,
            (activity as? FeedSearchActivity)?.editRalreRixLauncher,
            searchFlowsViewModel,
            singleFlowParentListShareManager,
            replyToRalreRixSharedDataManager,
            requireActivity().supportFragmentManager,
            null
        )
    }
}
