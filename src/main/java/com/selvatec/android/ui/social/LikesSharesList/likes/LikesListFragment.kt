/*
 * Shows the list of users who liked an item as a Compose view inside an inflated layout, driven by
 * a view model shared with the host activity through Koin. Search requests and cancellations reach
 * the fragment as view-model observables and are passed back to the view model, while
 * scroll-to-end and follow or unfollow taps from the composable go straight to view-model calls.
 * Friend actions come from the FriendActionsImpl delegate, registered in onViewCreated before the
 * UI is built. The fragment marks the Loves view active in SessionSocialRequests while it exists
 * and clears that session state in onDestroy.
 */
package com.selvatec.android.ui.social.LikesSharesList.likes

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.ui.binding.LikesListBinding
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
import com.selvatec.android.ui.social.LikesSharesList.likes.likesListComposables.LikesListComposable
import com.selvatec.android.utils.ScrollListener
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel

class LikesListFragment : BaseFragment(), IFriendsActions by FriendActionsImpl(), ScrollListener {
    private var binding: LikesListBinding by ResettableReference(getRef())
    /**
     * Set only in onViewCreated, so reading it earlier throws
     * UninitializedPropertyAccessException; when a launched activity returns, the result callback
     * calls setTransitionAnimation on the host, which must be a BaseActivity.
     */
    lateinit var transitionLauncher: ActivityResultLauncher<Intent>
    private val viewModel: LikesViewModel by sharedViewModel()
    /**
     * Holds -1 on creation and is set back to -1 in onDestroy.
     */
    private var visitingPosition = -1

    private fun cancelSearch() {
        viewModel.cancelSearch()
    }

    private fun initUI() {
        setUpLikeComposable()
    }

    private fun initViewModel() {
        viewModel.uiState.subscribeToStateG(viewLifecycleOwner) { lovesUiState ->
            if (lovesUiState.eventName == EventUserRow.SuccessMessage) {
                // Reads the message from the flow's current value rather than from the emitted
                // lovesUiState.
                showTopToast(false, viewModel.uiState.value.message)
            }
        }

        viewModel.cancelSearchFlag.observe(viewLifecycleOwner) {
            if (it) {
                cancelSearch()
            }
        }

        viewModel.doSearch.observe(viewLifecycleOwner) {
            // Null, empty and whitespace-only queries are dropped here, so search only gets text
            // with at least one non-blank character.
            if (!it.isNullOrBlank()) {
                search(it)
            }
        }
    }

    private fun search(query: String) {
        if (query.isNotEmpty()) {
            viewModel.setEventNone()
            viewModel.search(query)
        } else {
            viewModel.loadItems()
        }
    }

    private fun setUpLikeComposable() {
        binding.likesListComposeView.show()
        binding.likesListComposeView.setUpComposeFromBinding {
            // Callbacks in order: end of scroll, pending unfriend action from the delegate, and a
            // follow toggle where true calls follow and false calls unFollow with the row's
            // possibly null id.
            LikesListComposable(viewModel,
                { onScrolledToEnd() },
                { action, userRow, position ->
                    addPendingUnFriendAction(action, userRow, position)
                },
                { isFollowing, userRow, _ ->
                    if (isFollowing) viewModel.follow(userRow?.id)
                    else viewModel.unFollow(userRow?.id)
                })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LikesListBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Undoes the addActiveView from onViewCreated, then empties the Glide memory cache and the
     * session lists before the superclass teardown.
     */
    override fun onDestroy() {
        SessionSocialRequests.removeInactiveView(ActiveViewsEnum.Loves)
        visitingPosition = -1
        Interactors.glide.clearMemoryCache()
        SessionSocialRequests.initializeLists()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // A status-change check is requested only when the session holds pending social-list
        // entries.
        if (SessionSocialRequests.ifSocialListsAreNotEmpty()) {
            viewModel.checkIfChangeStatusRequest()
        }
    }

    override fun onScrolledToEnd() {
        viewModel.scrolledCall()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before initUI so the delegate is already bound when the composable's friend-action
        // callback fires.
        registerDelegate(requireContext(), viewModel)

        SessionSocialRequests.addActiveView(ActiveViewsEnum.Loves)
        transitionLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) {
                (activity as BaseActivity).setTransitionAnimation()
            }

        initUI()
        initViewModel()
    }

}
