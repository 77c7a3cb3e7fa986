/*
 * Shows a list of shares in a Compose view inside a view-binding layout, driven by a view model it
 * shares with the hosting activity. onViewCreated first registers the friend-action delegate and
 * marks the Shares view active in the session. It then builds the composable, subscribes to state
 * and search LiveData, and refreshes and loads the items. Search events from the view model set or
 * clear a local searchMode flag and pass queries on, while follow and unfollow taps from the
 * composable go straight to the view model. onDestroy undoes the session registration and clears
 * the image memory cache.
 */
package com.selvatec.android.ui.social.LikesSharesList.shares

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import com.selvatec.android.app.Interactors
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
import com.selvatec.android.ui.social.LikesSharesList.shares.shareComposable.ShareListComposable
import com.selvatec.android.utils.ScrollListener
import app.ui.binding.ShareListBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel

internal class SharesListFragment : BaseFragment(), IFriendsActions by FriendActionsImpl(),
    ScrollListener {

    // Shared with the hosting activity
    private val viewModel: SharesViewModel by sharedViewModel()

    private var binding by ResettableReference<ShareListBinding>(getRef())

    lateinit var transitionLauncher: ActivityResultLauncher<Intent>

    private var visitingPosition: Int = -1

    /**
     * Becomes true when a SearchItemsLoaded event arrives and false when cancelSearchFlag emits
     * true.
     */
    private var searchMode = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ShareListBinding.inflate(inflater, container, false)
        return binding.rootView
    }

    override fun onDestroy() {
        visitingPosition = -1

        // The session cleanup comes before super.onDestroy.
        SessionSocialRequests.removeInactiveView(ActiveViewsEnum.Shares)
        Interactors.glide.clearMemoryCache()
        SessionSocialRequests.initializeLists()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Status changes are checked only when the session social lists hold data, so returning to
        // an empty screen sends no request.
        if (SessionSocialRequests.ifSocialListsAreNotEmpty())
            viewModel.checkIfChangeStatusRequest()
    }

    override fun onScrolledToEnd() {
        viewModel.scrollCall()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // registerDelegate comes from IFriendsActions, which is delegated to FriendActionsImpl. It
        // gets the context and the shared view model before any UI or state wiring runs.
        registerDelegate(requireContext(),viewModel)
        SessionSocialRequests.addActiveView(ActiveViewsEnum.Shares)
        initUI()
        initViewModel()

        // The result callback casts the activity to BaseActivity, so the host activity must be a
        // BaseActivity.
        transitionLauncher = registerForActivityResult(StartActivityForResult()) {
            (activity as BaseActivity).setTransitionAnimation()
        }
        // refresh resets the view model before loading items, so the first load starts from a
        // reset state.
        refresh()
    }

    private fun initUI() {
        setUpShareComposable()
    }

    private fun initViewModel() {
        viewModel.uiState.let {
            it.subscribeToStateG(viewLifecycleOwner) { sharesUiState ->
                when(sharesUiState.eventName){
                    EventUserRow.SearchItemsLoaded -> {
                        searchMode = true
                    }
                    EventUserRow.SuccessMessage -> {
                        // The message is read from uiState.value with !!, not from the emitted
                        // sharesUiState, so the value must be non-null when this event fires.
                        showTopToast(false, viewModel.uiState.value!!.message)
                    }
                    else -> {}
                }
            }
        }
        viewModel.cancelSearchFlag.observe(viewLifecycleOwner) {
            if (it)
                cancelSearch()
        }
        viewModel.doSearch.observe(viewLifecycleOwner) { searchQuery ->
            if (!searchQuery.isNullOrBlank())
                search(searchQuery)
        }
    }

    private fun refresh() {
        viewModel.refresh()
        viewModel.loadItems()
    }

    private fun search(trim: String) {
        if (trim.isNotEmpty()){
            // The current event is cleared with setEventNone before a new search starts.
            viewModel.setEventNone()
            viewModel.search(trim)
        }
        else viewModel.loadItems()
    }

    private fun setUpShareComposable() {
        binding.shareListComposeView.show()
        binding.shareListComposeView.setUpComposeFromBinding {
            // addActions is bound to addPendingUnFriendAction from the delegate.
            // followUnFollow passes state?.id, so a null state sends a null id to follow or
            // unFollow.
            ShareListComposable(viewModel = viewModel,
                onScrolled = { onScrolledToEnd() },
                addActions = ::addPendingUnFriendAction,
                followUnFollow = { follow, state, pos ->
                    if (follow)
                        viewModel.follow(state?.id)
                    else viewModel.unFollow(state?.id)
                })
        }
    }

    private fun cancelSearch() {
        searchMode = false
    }

    fun hideKeyboard() {
        // Without this guard, requireActivity would throw when the fragment is detached, so calls
        // made before the view exists or after detach do nothing.
        if (view != null && activity != null) {
            val inputMethodManager =
                requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view?.windowToken, 0)
        }
    }
}
