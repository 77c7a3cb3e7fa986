/*
 * Shows the users who liked a piece of comment content, with a search box that filters the list
 * and per-row follow, unfollow and unfriend actions. onCreate loads the Koin modules, inflates the
 * binding and registers toasts and the friend-action delegate before initUI and initViewModel wire
 * the screen. Every search path (Enter key, search button, text edits and the view model's
 * doSearch) goes through search(), and an empty query cancels the search instead. The screen
 * registers itself as active in SessionSocialRequests while it lives. Paging at the list end
 * follows the view model's searchMode flag.
 */
package com.selvatec.android.ui.social.comments.likeReactions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import androidx.activity.OnBackPressedCallback
import com.welledor.sdk.R
import app.ui.binding.UsersWhoLikedBinding
import com.selvatec.android.app.delegations.friendActions.FriendActionsImpl
import com.selvatec.android.app.delegations.friendActions.IFriendsActions
import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.di.friendActionsModule
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.extension.setUpComposeFromBinding
import com.selvatec.android.extension.show
import com.selvatec.android.extension.subscribeToStateG
import com.selvatec.android.inAppSession.ActiveViewsEnum
import com.selvatec.android.inAppSession.SessionSocialRequests
import com.selvatec.android.ui.activities.BaseActivity
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.social.EventUserRow
import com.selvatec.android.ui.social.LikesSharesList.likes.LikesViewModel
import com.selvatec.android.ui.social.LikesSharesList.likes.likesListComposables.LikesListComposable
import com.selvatec.android.ui.social.comments.di.likeShareModule
import com.selvatec.android.utils.ScrollListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.loadKoinModules

class LikeReactions : BaseActivity(), IFriendsActions by FriendActionsImpl(),
    ScrollListener {

    private val viewModel: LikesViewModel by viewModel()
    /**
     * The binding is only assigned in onCreate, so initUI and initViewModel must run after it.
     */
    private var binding by ResettableReference<UsersWhoLikedBinding>(ref)
    private var visitingPosition = -1

    companion object {
        private const val EXTRA_REQUEST_ID = "post_Id"
        private const val EXTRA_REQUEST_TYPE = "type"

        /**
         * userId is stored under EXTRA_REQUEST_ID, which initUI passes to the view model's setId.
         */
        fun newInstance(
            userId: String,
            type: String,
            context: Context
        ): Intent = Intent(context, LikeReactions::class.java).putExtra(EXTRA_REQUEST_ID, userId)
            .putExtra(EXTRA_REQUEST_TYPE, type)
    }

    /**
     * Resets the view model's search state before emptying the text field.
     */
    private fun cancelSearch() {
        viewModel.onCancel()
        binding.searchEt.text.clear()
    }

    private fun initUI() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })

        binding.usernameTv.text = resources.getString(R.string.likes)
        viewModel.setTypeOfTile("CommentLikeContent")
        // Without the id extra, the list is loaded for the influencer id from the view model.
        viewModel.setId(intent.getStringExtra(EXTRA_REQUEST_ID) ?: viewModel.influencerId)
        binding.apply {
            buttonBack.setSafeOnClickListener {
                finish()
            }

            likesListComposeView.setUpComposeFromBinding {
                // The three callbacks page at the end of the list, queue an unfriend through the
                // delegate, and follow or unfollow by user id, which may be null.
                LikesListComposable(viewModel, {
                    onScrolledToEnd()
                }, { userId, user: UserRow?, position ->
                    addPendingUnFriendAction(userId, user, position)
                },
                    { follow, user, position ->
                        if (follow) viewModel.follow(user?.id) else viewModel.unFollow(user?.id)
                    })
            }
            searchButton.setSafeOnClickListener {
                search(searchEt.text.toString())
            }

            // Only the ACTION_DOWN of Enter searches, so one key press runs one search, and
            // returning true consumes it.
            searchEt.setOnKeyListener { _, keyCode, event ->
                if ((keyCode == KeyEvent.KEYCODE_ENTER) &&
                    (event.action == KeyEvent.ACTION_DOWN)
                ) {
                    hideKeyboard()
                    search(searchEt.text.toString())
                    true
                } else false
            }
        }

        binding.searchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Each edit refreshes the list and searches the new text. Clearing the text makes the
            // query empty, which hides the clear icon and cancels the search.
            override fun afterTextChanged(s: Editable?) {
                viewModel.refresh()
                viewModel.onAfterTextChanged()
                search(s.toString())
            }

        })
    }

    private fun initViewModel() {
        viewModel.uiState.subscribeToStateG(this) {
            when (it.eventName) {
                // The search bar and nav bar are shown once items load or the result comes back
                // empty.
                EventUserRow.ItemsLoaded, EventUserRow.isEmpty -> {
                    binding.searchBar.show()
                    binding.shNavBar.show()
                }
                EventUserRow.SuccessMessage -> {
                    // The toast text is read from the current uiState value, not from the emitted
                    // item.
                    showTopToast(isError = false, message = viewModel.uiState.value!!.message)
                }
                else -> {}
            }
        }

        viewModel.listenToErrors(this) { error ->
            showTopToast(isError = true, message = error)
        }

        viewModel.cancelSearchFlag.observe(this) {
            if (it) cancelSearch()
        }

        viewModel.doSearch.observe(this) {
            if (!it.isNullOrBlank()) search(it)
        }
    }

    /**
     * For a non-empty query, the event is reset to none before the search is recorded and run. The
     * clear icon's listener is bound again on each search.
     */
    private fun search(s: String) {
        if (s.isNotEmpty()) {
            binding.cleanIcon.show()
            viewModel.setEventNone()
            viewModel.onSearch(s)
            viewModel.search(s)
            binding.cleanIcon.setSafeOnClickListener {
                cancelSearch()
            }
        } else {
            binding.cleanIcon.hide()
            cancelSearch()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is created lazily on first access, so these modules are loaded before
        // registerDelegate touches it.
        loadKoinModules(listOf(likeShareModule, friendActionsModule))
        binding = UsersWhoLikedBinding.inflate(layoutInflater)
        adjustFontScale(resources.configuration)
        setContentView(binding.root)
        setTransitionAnimation()
        registerTopToast(binding.root)
        registerDelegate(this, viewModel)
        // This is paired with removeInactiveView in onDestroy.
        SessionSocialRequests.addActiveView(ActiveViewsEnum.ReactionLikes)
        initUI()
        initViewModel()
    }

    override fun onDestroy() {
        SessionSocialRequests.removeInactiveView(ActiveViewsEnum.ReactionLikes)
        visitingPosition = -1
        // Resets the shared social request lists when the screen goes away.
        SessionSocialRequests.initializeLists()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // When other screens have left social requests pending, the view model checks for changes
        // in friend status.
        if (SessionSocialRequests.ifSocialListsAreNotEmpty()) {
            viewModel.checkIfChangeStatusRequest()
        }
    }

    override fun onScrolledToEnd() {
        // searchMode decides whether the normal list or the search results page further.
        if (!viewModel.likeState.stateCurrentValue.searchMode) viewModel.scrolledToItemsEnd()
        else viewModel.scrolledToSearchItemsEnd()
    }
}
