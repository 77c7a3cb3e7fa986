/*
 * Shows who reposted, loved and shared one flow post, in a three-tab pager, and a separate search
 * list that takes the tabs' place while a query is typed. Callers build the launch Intent with
 * newIntent, and onCreate reads the post id, creator name, counts and starting tab back from its
 * extras. The Koin module is loaded before the lazily created view model is first touched, and it
 * is unloaded again in onDestroy. Tab, search and refresh callbacks all pass effectiveId to the
 * view model, and state events come back through setUpViewModel as toasts or view switches.
 */
package com.selvatec.android.ui.social.socialListsRalreRix

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.pager.rememberPagerState
import androidx.lifecycle.lifecycleScope
import com.welledor.sdk.R
import app.ui.binding.SocialListRalreRixBinding
import com.selvatec.android.app.delegations.friendActions.FriendActionsImpl
import com.selvatec.android.app.delegations.friendActions.IFriendsActions
import com.selvatec.android.composable.tabs.TabItem
import com.selvatec.android.composable.tabs.TabRowAndPager
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.setUpComposeFromBinding
import com.selvatec.android.extension.show
import com.selvatec.android.inAppSession.ActiveViewsEnum
import com.selvatec.android.inAppSession.SessionSocialRequests
import com.selvatec.android.ui.activities.BaseActivity
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.social.socialListsRalreRix.compose.SearchedItemsComposable
import com.selvatec.android.ui.social.socialListsRalreRix.compose.TabContent
import com.selvatec.android.di.friendActionsModule
import com.selvatec.android.ui.social.socialListsRalreRix.module.socialListRalreRixModule
import com.selvatec.android.ui.components.upBarBackButtonCases.TopBarLayout
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules

/**
 * The IFriendsActions members are delegated to a FriendActionsImpl instance created together with
 * the activity.
 */
class SocialListRalreRixActivity : BaseActivity(), IFriendsActions by FriendActionsImpl() {
    private var binding: SocialListRalreRixBinding by ResettableReference(ref)

    private val viewModel: SocialListRalreRixViewModel by viewModel()

    /**
     * Holds the flow post id read in setUpUi; callbacks read this property when they run, so they
     * see the value set there, or an empty string if the extra was missing.
     */
    private var effectiveId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SocialListRalreRixBinding.inflate(layoutInflater)
        adjustFontScale(resources.configuration)
        setContentView(binding.root)

        // Must run before the first access to the lazy viewModel on the next lines, or Koin could
        // not resolve the module's definitions.
        loadKoinModules(listOf(socialListRalreRixModule, friendActionsModule))

        registerTopToast(binding.root)
        registerDelegate(this, viewModel)
        // The same extra, also defaulting to 0, is the pager's initial page, so the view model's
        // active tab and the visible tab start out matching.
        viewModel.setActiveTab(intent.getIntExtra(EXTRA_TAB_POSITION, 0))
        SessionSocialRequests.addActiveView(ActiveViewsEnum.LikesSharesRepostsFlows)

        setUpUpbar()
        setUpUi()
        setUpTabCompose()
        setUpSearchBar()
        setUpSearchListCompose()
        setUpViewModel()
    }

    override fun onResume() {
        super.onResume()
        // The view model is only asked to check for status changes when the session still holds
        // social lists.
        if (SessionSocialRequests.ifSocialListsAreNotEmpty()) {
            viewModel.checkIfChangeStatusRequest()
        }
    }

    override fun onDestroy() {
        // Resets the id and clears the shared session lists and active-view entry, so a later
        // screen does not inherit this post's data; the module is unloaded before
        // super.onDestroy().
        effectiveId = ""
        SessionSocialRequests.removeInactiveView(ActiveViewsEnum.LikesSharesRepostsFlows)
        SessionSocialRequests.initializeLists()
        unloadKoinModules(socialListRalreRixModule)
        super.onDestroy()
    }

    private fun setUpUpbar() {
        // A missing extra falls back to an empty title rather than null.
        val usernameOfCreatorOfRalreRix = intent.getStringExtra(USERNAME_CREATOR) ?: ""
        binding.upBar.apply {
            setContent {
                TopBarLayout(usernameOfCreatorOfRalreRix, null) { finish() }
            }
        }
    }

    private fun setUpUi() {
        effectiveId = intent.getStringExtra(FLOW_POST_ID) ?: ""
        viewModel.loadAllTabs(effectiveId)
    }

    private fun setUpTabCompose() {
        binding.tabCompose.setUpComposeFromBinding {
            val tabs = listOf(
                TabItem(R.string.flow_post_reposts_tab_with_number, intent.getLongExtra(
                    COUNT_OF_REPOSTS, 0)),
                TabItem(R.string.flow_post_loves_tab, intent.getLongExtra(COUNT_OF_LIKES, 0)),
                TabItem(R.string.flow_post_shares_tab, intent.getLongExtra(COUNT_OF_SHARES, 0))
            )
            // The counts shown on the tabs come only from the launch extras and default to 0; the
            // pager size is always tabs.size, which is three.
            TabRowAndPager(
                list = tabs,
                pagerState = rememberPagerState(
                    initialPage = intent.getIntExtra(EXTRA_TAB_POSITION, 0),
                    pageCount = { tabs.size }
                ),
                tabContent = { page ->
                    TabContent(
                        page = page,
                        viewModel = viewModel,
                        onRefresh = {
                            viewModel.refresh(effectiveId)
                        },
                        onScrolledToEnd = { page ->
                            when (page) {
                                // Page numbers follow the tab order above: 0 is reposts and 1 is
                                // loves, and any other value, for example 2, falls through to the
                                // shares list.
                                0 -> {
                                    viewModel.scrollToEndReportList(effectiveId)
                                }
                                1 -> {
                                    viewModel.scrollToEndLoveList(effectiveId)
                                }
                                else -> {
                                    viewModel.scrollToEndShareList(effectiveId)
                                }
                            }
                        },
                        addActions = { userId, page, position ->
                            addPendingUnFriendAction(userId, page, position)
                        },
                        followUnFollow = { isFollowed, socialListEnum, position ->
                            val userId = socialListEnum?.id ?: ""

                            if (isFollowed) {
                                // A null socialListEnum gives an empty userId, which is still
                                // passed to followUser or unfollowUser.
                                viewModel.followUser(userId)
                            } else {
                                viewModel.unfollowUser(userId)
                            }
                        }
                    )
                },
                onTabChanged = { position ->
                    viewModel.setActiveTab(position)
                }
            )
        }
    }

    /**
     * Text changes are debounced by 400 ms on lifecycleScope, so a search runs only after typing
     * pauses.
     */
    private fun setUpSearchBar() {
        binding.searchBarComponent.apply {
            textChangesListener(
                debounceMs = 400L,
                scope = lifecycleScope,
                onTextChange = { text ->
                    if (!text.isNullOrEmpty()) {
                        // Any non-empty text switches to the search list; clearing the text to
                        // empty returns to the tabs without calling cancelSearch.
                        showSearchListAndHideOthers()
                        // Searches within the view model's current reaction type; isProtocolsChange
                        // false marks a new query, unlike the pull-to-refresh in
                        // setUpSearchListCompose.
                        viewModel.searchItems(viewModel.currentReactionType, text.toString(), effectiveId, isProtocolsChange = false)
                    } else {
                        showShareAndLoveListsAndHideSearchList()
                    }
                },
                onEmpty = {
                    showShareAndLoveListsAndHideSearchList()
                }
            )

            // Cancel also hides the keyboard, while cleanSearch below resets the search and keeps
            // the keyboard up.
            cancelSearch {
                viewModel.cancelSearch()
                showShareAndLoveListsAndHideSearchList()
                hideKeyboard(this@SocialListRalreRixActivity)
            }

            cleanSearch {
                viewModel.cancelSearch()
                showShareAndLoveListsAndHideSearchList()
            }
        }
    }

    private fun setUpSearchListCompose() {
        binding.listCompose.setUpComposeFromBinding {
            SearchedItemsComposable(
                viewModel,
                onRefresh = {
                    with(viewModel) {
                        // Refresh re-runs the last search using the keyword stored in the current
                        // state, with isProtocolsChange true; the cast requires the state to be a
                        // SocialListRalreRixState.
                        searchItems(
                            viewModel.currentReactionType,
                            (viewModel.stateWrapper.stateCurrentValue as SocialListRalreRixState).keyword,
                            effectiveId, isProtocolsChange = true
                        )
                    }
                },
                onScrolled = {
                    viewModel.scrollToEndSearchList(effectiveId)
                },
                addActions = { userId, page, position ->
                    addPendingUnFriendAction(userId, page, position)
                },
                followUnFollow = { isFollowed, socialListEnum, position ->
                    val userId = socialListEnum?.id ?: ""

                    if (isFollowed) {
                        viewModel.followUser(userId)
                    } else {
                        viewModel.unfollowUser(userId)
                    }
                }
            )
        }
    }

    private fun setUpViewModel() {
        // Each handled event is followed by setEvetNone, so the state no longer carries that event
        // once it has been shown.
        viewModel.stateWrapper.subscribeToState(this) { state: SocialListRalreRixState ->
            when (state.eventName) {
                // Generic failures always show the same error text, whatever the state holds.
                EventSocialList.Error -> {
                    val errorMessage = getString(R.string.error_something_wrong)
                    showTopToast(true, errorMessage)
                    viewModel.setEvetNone()
                }
                // messageError is converted to an Int and used as a string resource id, and
                // nothing is shown when it is null.
                EventSocialList.LimitOfRequestsError -> {
                    state.messageError?.let { messageError ->
                        getString(messageError.toInt())?.let {
                            showTopToast(true, it)
                        }
                    }
                    viewModel.setEvetNone()
                }
                // A toast appears only when the state carries a message, but the event is cleared
                // either way.
                EventSocialList.Success -> {
                    state.message?.let {
                        showTopToast(false, it)
                    }
                    viewModel.setEvetNone()
                }
                // Lets the view model switch to the search list itself, with the same effect as
                // showSearchListAndHideOthers.
                EventSocialList.LoadSearchItems -> {
                    binding.tabCompose.hide()
                    binding.listCompose.show()

                    viewModel.setEvetNone()
                }
                else -> {
                    // do nothing
                }
            }
        }
    }

    /**
     * tabCompose and listCompose are toggled as a pair, so exactly one of the two lists is
     * visible.
     */
    private fun showSearchListAndHideOthers() {
        binding.tabCompose.hide()
        binding.listCompose.show()
    }

    private fun showShareAndLoveListsAndHideSearchList() {
        binding.tabCompose.show()
        binding.listCompose.hide()
    }

    companion object {
        private const val EXTRA_TAB_POSITION = "TAB_POSITION"
        private const val FLOW_POST_ID = "FLOW_POST_ID"
        private const val USERNAME_CREATOR = "USERNAME_CREATOR"
        private const val COUNT_OF_SHARES = "COUNT_OF_SHARES"
        private const val COUNT_OF_LIKES = "COUNT_OF_LIKES"
        private const val COUNT_OF_REPOSTS = "COUNT_OF_REPOSTS"

        /**
         * tabPosition should be 0, 1 or 2 to match the three tabs; the counts only set the tab
         * labels and are not checked against the loaded lists.
         */
        fun newIntent(
            context: Context,
            tabPosition: Int,
            ralreRixId: String,
            usernameOfCreatorOfRalreRix: String,
            countOfLikes: Long,
            countOfShares: Long,
            countOfReposts: Long,
        ): Intent {
            return Intent(context, SocialListRalreRixActivity::class.java)
                .putExtra(EXTRA_TAB_POSITION, tabPosition)
                .putExtra(FLOW_POST_ID, ralreRixId)
                .putExtra(USERNAME_CREATOR, usernameOfCreatorOfRalreRix)
                .putExtra(COUNT_OF_LIKES, countOfLikes)
                .putExtra(COUNT_OF_REPOSTS, countOfReposts)
                .putExtra(COUNT_OF_SHARES, countOfShares)
        }
    }
}
