/*
 * A Compose list of followers whose actions go through activity-scoped view models. onCreateView
 * inflates the binding. onViewCreated registers the friend-actions delegate, marks the Followers
 * view active in SessionSocialRequests, builds the Compose UI and subscribes to view model
 * streams. Follow and unfollow taps update FollowersViewModel, then move the suggestions page in
 * FollowSuggestionsViewModel up or down by one. Search terms arrive through doSearch. onResume
 * applies follow changes queued in SessionSocialRequests, and onDestroyView deregisters the view
 * and re-initializes those lists.
 */
package com.selvatec.android.ui.social.Following

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResultLauncher
import app.choice.FollowersViewModel
import com.mirerio.profile.databinding.AFollowersBinding
import com.cytalor.Following.FollowingFollowersScreen
import com.welledor.sdk.R
import com.selvatec.android.app.delegations.friendActions.FriendActionsImpl
import com.selvatec.android.app.delegations.friendActions.IFriendsActions
import com.selvatec.android.extension.setUpComposeFromBinding
import com.selvatec.android.extension.show
import com.selvatec.android.extension.subscribeToStateG
import com.selvatec.android.inAppSession.ActiveViewsEnum
import com.selvatec.android.inAppSession.SessionSocialRequests
import com.selvatec.android.ui.activities.BaseActivity
import com.selvatec.android.ui.activities.BaseFragment
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.social.EventUserRow
import com.selvatec.android.ui.social.uploadContent.UploadBottomSheet
import com.selvatec.android.utils.EventsHandler
import com.selvatec.android.utils.ScrollListener
import state.CreatorsUiState
import profile.followers.ui.FollowersComponentUI
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import app.creators.FollowSuggestionsViewModel

/**
 * registerDelegate and addPendingUnFriendAction come from the FriendActionsImpl delegate, and
 * ScrollListener supplies onScrolledToEnd.
 */
class FollowersFragmentScreen :
    BaseFragment(),
    IFriendsActions by FriendActionsImpl(),
    ScrollListener {

    /**
     * Koin's sharedViewModel scopes both view models to the host activity, so other fragments of
     * that activity see the same state.
     */
    internal val viewModel: FollowersViewModel by sharedViewModel()
    internal val viewModelFollowing: FollowSuggestionsViewModel by sharedViewModel()
    /**
     * Assigned in onCreateView, so every binding access must come after it, as
     * setUpFollowersCompose does from onViewCreated.
     */
    private var binding: AFollowersBinding by ResettableReference(ref)
    /**
     * -1 means no position, and onDestroyView restores it.
     */
    private var visitingPosition = -1
    /**
     * Assigned in onViewCreated, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var transitionLauncher: ActivityResultLauncher<Intent>

    // Routes user-row events coming from the UI state
    private val eventHandler = EventsHandler {
        // Only EventUserRow.isEmptySearch is mapped, and it leads to cancelSearch.
        userRowEvents(this)
    }

    private fun cancelSearch() {
        viewModel.cancelSearch()
    }

    private fun initViewModel() {
        // Each UI state emission passes its eventName to eventHandler, so an isEmptySearch event
        // cancels the search.
        subscribeToStateG(viewModel.uiState, viewLifecycleOwner) {
            eventHandler.handleEvent(it.eventName)
        }

        // Only true values act: the search is cancelled, paging stops and the suggestions success
        // message is cleared.
        viewModel.cancelSearchFlag.observe(viewLifecycleOwner) {
            if (it) {
                cancelSearch()
                viewModel.exitSearchMode()
                viewModelFollowing.clearSuccessMessage()
            }
        }

        viewModel.listenToErrors(viewLifecycleOwner) {
            showTopToast(true, it)
        }

        viewModel.doSearch.observe(viewLifecycleOwner) {
            // Null or blank terms are dropped here, so this observer never reaches the reload
            // branch in search.
            if (!it.isNullOrBlank()) {
                search(it)
            }
        }
    }

    internal fun openUploadBottomSheet() {
        // When profile data is still null, the method does nothing at all.
        val data = viewModel.myProfile.value.data
        if (data != null) {
            if (!data.username.isBlank()) {
                // Trigger the bottom sheet only if the user has a username
                val bundle = Bundle()
                bundle.putBoolean("privatePostPredefined", false)
                bundle.putBoolean("cameFromFeed", false)
                val bottomSheetFragment = UploadBottomSheet()
                bottomSheetFragment.arguments = bundle
                // The network check only runs when the context is a BaseActivity; any other
                // context shows the sheet without a check.
                if (context is BaseActivity) {
                    if ((context as BaseActivity).isNetworkAvailable()) {
                        bottomSheetFragment.showBottomSheet(
                            requireActivity().supportFragmentManager,
                            tag ?: "followersFragmentTag"
                        )
                    } else {
                        showTopToast(true, getString(R.string.error_common_no_internet_connection))
                    }
                } else {
                    bottomSheetFragment.showBottomSheet(
                        requireActivity().supportFragmentManager,
                        tag ?: "followersFragmentTag"
                    )
                }
            } else {
                showTopToast(true, getString(R.string.error_common_no_username_or_name))
            }
        }
    }

    private fun search(term: String) {
        if (term.isNotEmpty()) {
            // Normal paging is marked done before the search starts. An empty term instead shows
            // the list again, stops paging and reloads the normal items.
            viewModel.enterSearchMode()
            viewModel.search(term)
        } else {
            binding.followingCompose.show()
            viewModel.exitSearchMode()
            viewModel.loadItems()
        }
    }

    private fun setUpFollowersCompose() {
        binding.followingCompose.show()
        // Each cast of activity to FollowingFollowersScreen throws ClassCastException if the
        // fragment is hosted by another activity.
        binding.followingCompose.setUpComposeFromBinding {
            FollowersComponentUI(
                viewModel = viewModel,
                noFollowers = (activity as FollowingFollowersScreen).isCurrentUser,
                onScrolledToEnd = {
                    onScrolledToEnd()
                },
                goUpload = {
                    openUploadBottomSheet()
                },
                actions = { status, userProfile, position ->
                    addPendingUnFriendAction(status, userProfile, position)
                },
                followUnFollow = { action, item, position ->
                    if (action) {
                        // A null item sends an empty id. Once the follow completes, the
                        // suggestions page goes from its current value n to n+1, e.g. 3 to 4;
                        // unfollow moves it back from 4 to 3.
                        viewModel.followUser(item?.id ?: "", (activity as FollowingFollowersScreen).isCurrentUser, item) {
                            viewModelFollowing.updatePage((viewModelFollowing.viewState.getStateCurrentValue() as CreatorsUiState).suggestionsStartIndex + 1)
                        }
                    } else {
                        viewModel.unfollowUser(item?.id ?: "", (activity as FollowingFollowersScreen).isCurrentUser) {
                            viewModelFollowing.updatePage((viewModelFollowing.viewState.getStateCurrentValue() as CreatorsUiState).suggestionsStartIndex - 1)
                        }
                    }
                }
            )
        }
    }

    private fun userRowEvents(event: EventsHandler) {
        event.set(EventUserRow.isEmptySearch::class) {
            cancelSearch()
        }
    }

    fun hideKeyboard() {
        // The check avoids requireActivity throwing when the fragment is detached or has no view.
        if (view != null && activity != null) {
            val inputManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(view?.windowToken, 0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AFollowersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Leaving the view clears the position, deregisters Followers from the session and resets
        // its request lists.
        visitingPosition = -1
        SessionSocialRequests.removeInactiveView(ActiveViewsEnum.Followers)
        SessionSocialRequests.initializeLists()
    }

    override fun onResume() {
        super.onResume()
        // The follow status is rechecked only when the session holds pending social requests.
        if (SessionSocialRequests.ifSocialListsAreNotEmpty()) {
            viewModel.checkIfChangeStatusRequest()
        }
        // Queued follows or unfollows made elsewhere are applied to the suggestions view model.
        if (SessionSocialRequests.listOfUnfollow.isNotEmpty() || SessionSocialRequests.listOfFollow.isNotEmpty()) {
            viewModelFollowing.applyFollowChanges(true)
        }
    }

    override fun onScrolledToEnd() {
        // Paging goes to the search results while searchMode is on, and to the normal list
        // otherwise.
        if (viewModel.pagingUiState().value.searchMode.not()) {
            viewModel.scrolledToItemsEnd()
        } else {
            viewModel.scrolledToSearchItemsEnd()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerDelegate(requireContext(), viewModel)
        SessionSocialRequests.addActiveView(ActiveViewsEnum.Followers)
        // The result callback casts the host to BaseActivity to re-apply its transition animation.
        transitionLauncher = registerForActivityResult(StartActivityForResult()) {
            (activity as BaseActivity).setTransitionAnimation()
        }
        // The Compose UI is built before initViewModel, so the binding exists before the observers
        // touch it.
        setUpFollowersCompose()
        initViewModel()
    }
}
