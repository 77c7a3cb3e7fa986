/*
 * Keeps the loves, shares, reposts and search lists for one flow post, and keeps them in step with
 * the user's social actions. Fetches go through getHttpCall, which asks the reactions use case for
 * pages of ITEM_INCREMENT rows. Each page's items and continuation token are folded into the
 * single ViewState by updateState or updateSearchState, while setFlagLoadMore records whether
 * another page may be asked for. Follow, friend-request, cancel, decline and unfriend actions are
 * handed to the delegated implementations. Their callbacks rewrite the matching row by id in every
 * list, and also in the search list while search mode is on. Outcomes reach the screen through the
 * eventName event field, which setEvetNone resets to NONE.
 */
package com.selvatec.android.ui.social.socialListsRalreRix

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welledor.sdk.R
import com.selvatec.android.app.delegations.GetProfileImpl
import com.selvatec.android.app.delegations.addPendingUnFriendCancelDelegation.AddDeclineAcceptCancelDelegationImpl
import com.selvatec.android.app.delegations.addPendingUnFriendCancelDelegation.IAddDeclineAcceptCancel
import com.selvatec.android.app.delegations.followUnFollowDelegation.FollowUnFollowDelegationImpl
import com.selvatec.android.app.delegations.followUnFollowDelegation.IFollowUnFollowDelegation
import com.selvatec.android.app.repositories.meProfile.IGetProfile
import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.data.ralreRix.RalreRixReactionItemDTO
import com.selvatec.android.data.ralreRix.RalreRixReactionsResponse
import com.selvatec.android.data.ralreRix.ReactionTypeRalreRixEnum
import com.selvatec.android.inAppSession.SessionSocialRequests
import com.selvatec.android.network.NetworkUtils.getApiNetworkMessageAndCode
import com.selvatec.android.ui.components.topToast.ErrorToastDelegation.ErrorStringToastImpl
import com.selvatec.android.ui.components.topToast.ErrorToastDelegation.IErrorToastDelegation
import com.selvatec.android.ui.social.IBottomSheetCaller
import com.selvatec.android.ui.social.socialListsRalreRix.useCase.GetRalreRixReactionsUseCase
import com.selvatec.android.utils.ViewState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * Most behaviour comes from interface delegation: profile loading, follow and unfollow,
 * friend-request handling and error toasts come from the injected implementations. Calls such as
 * follow, unfollow, sendError and the longer doAcceptRequest-style overloads are not defined in
 * this class. The delegates are bound to viewModelScope in init at construction.
 */
class SocialListRalreRixViewModel(
    private val getProfileImpl: GetProfileImpl,
    private val getRalreRixReactions: GetRalreRixReactionsUseCase,
    private val followDelegation: FollowUnFollowDelegationImpl,
    private val addDeclineAcceptCancelDelegationImpl: AddDeclineAcceptCancelDelegationImpl,

    ) : ViewModel(), IGetProfile by getProfileImpl,
    IFollowUnFollowDelegation by followDelegation,
    IErrorToastDelegation<String> by ErrorStringToastImpl(),
    IAddDeclineAcceptCancel by addDeclineAcceptCancelDelegationImpl,
    IBottomSheetCaller {

    /**
     * Records whether the last page of each list came back non-empty. The scrollToEnd methods need
     * both this flag and a non-empty continuation token before fetching again. loadMoreSearchList
     * is set in searchItems; the others are set by setFlagLoadMore.
     */
    internal var loadMoreLovesList: Boolean = false
    internal var loadMoreRepostList: Boolean = false
    internal var loadMoreSearchList: Boolean = false
    internal var loadMoreSharesList: Boolean = false
    /**
     * Single holder of the screen state. Every change below goes through updateState with a copy
     * of the current value, and reads use stateCurrentValue.
     */
    val stateWrapper: ViewState<SocialListRalreRixState> = ViewState(SocialListRalreRixState())
    /**
     * The running search request. searchItems cancels it before launching the next one, so only
     * the latest search is collected.
     */
    private var job: Job? = null

    /**
     * Page size sent with every reactions request, passed as the count argument of the use case.
     */
    private val ITEM_INCREMENT = 30

    /**
     * Turns on the loading flag for one tab; updateState turns the same flag off when that tab's
     * page arrives. Other reaction types leave the state unchanged.
     */
    private fun enableIsLoadingFlag(rTFPE: ReactionTypeRalreRixEnum) {
        when (rTFPE) {
            ReactionTypeRalreRixEnum.Love -> stateWrapper.updateState { it.copy(isLoadingLoves = true) }
            ReactionTypeRalreRixEnum.Share -> stateWrapper.updateState { it.copy(isLoadingShares = true) }
            ReactionTypeRalreRixEnum.Repost -> stateWrapper.updateState { it.copy(isLoadingRepost = true) }
            else -> Unit
        }
    }

    /**
     * The argument order differs from the use case: keyword moves to the end and ITEM_INCREMENT is
     * inserted as the page size. Callers pass an empty continuationToken when starting a list from
     * the top.
     */
    private suspend fun getHttpCall(
        reactionType: ReactionTypeRalreRixEnum,
        keyword: String,
        ralreRixId: String,
        continuationToken: String,
    ) = getRalreRixReactions(
        reactionType,
        ralreRixId,
        ITEM_INCREMENT,
        continuationToken,
        keyword
    )

    /**
     * Picks the list handed to the friend-request delegates: the search results while search mode
     * is on, otherwise repostsList for tab 0, lovesList for tab 1 and sharesList for any other tab.
     */
    private val listWhichActive: List<UserRow>
        get() {
            return when {
                stateWrapper.stateCurrentValue.searchMode -> stateWrapper.stateCurrentValue.searchList
                stateWrapper.stateCurrentValue.currentTab == 0 -> stateWrapper.stateCurrentValue.repostsList
                stateWrapper.stateCurrentValue.currentTab == 1 -> stateWrapper.stateCurrentValue.lovesList
                else -> stateWrapper.stateCurrentValue.sharesList
            }
        }

    /**
     * Runs actions only when the loaded profile has a non-empty username. A missing profile,
     * missing data or an empty name all become an empty string and trigger toastAction instead.
     */
    override fun canIDoActions(toastAction: () -> Unit, actions: () -> Unit) {
        val username = myProfile.value.data?.username ?: ""

        if (username.isEmpty())
            toastAction()
        else actions()
    }

    /**
     * Leaves search mode and clears the keyword, results and search token, so the next searchItems
     * call starts from an empty token.
     */
    fun cancelSearch() {
        stateWrapper.updateState {
            it.copy(
                searchMode = false,
                keyword = "",
                searchList = emptyList(),
                continuationTokenSearch = ""
            )
        }
    }

    /**
     * Gives each delegate viewModelScope to run its work in. The profile load starts with an empty
     * callback; its result is read later through myProfile in canIDoActions.
     */
    init {
        followDelegation(viewModelScope)
        getProfileImpl(viewModelScope, IgnoreResource)
        addDeclineAcceptCancelDelegationImpl(viewModelScope)
    }

    /**
     * Returns a new list in which only rows with the given id get amIfollowing replaced. If no row
     * matches, the result equals the input.
     */
    private fun followUserUpdate(
        list: List<UserRow>,
        userId: String,
        follow: Boolean
    ) =
        list.map {
            if (it.id == userId) it.copy(amIfollowing = follow) else it
        }

    /**
     * Passes each tab list through SessionSocialRequests.updateList and stores copies of the
     * results. The search list is refreshed only in search mode, in a second state update.
     */
    fun checkIfChangeStatusRequest() {
        val lovesList = SessionSocialRequests.updateList(stateWrapper.stateCurrentValue.lovesList).toList()
        val sharesAndNoReportList = SessionSocialRequests.updateList(stateWrapper.stateCurrentValue.sharesList).toList()
        val repostList = SessionSocialRequests.updateList(stateWrapper.stateCurrentValue.repostsList).toList()

        stateWrapper.updateState(ChangeStatusReducer(sharesAndNoReportList, repostList, lovesList))

        if (stateWrapper.stateCurrentValue.searchMode) {
            stateWrapper.updateState {
                it.copy(
                    searchList = SessionSocialRequests.updateList(stateWrapper.stateCurrentValue.searchList).toList()
                )
            }
        }
    }

    /**
     * Errors are reported by setting the eventName event rather than through the toast delegate.
     */
    private fun sendErrorWithGenericMessage() {
        stateWrapper.updateState(SendErrorWithGenericMessageAction)
    }

    /**
     * The Int is a string resource id, for example R.string.error_limit_follow_requests, carried
     * inside the LIMIT_ERROR event.
     */
    private fun sendErrorWithLimitMessage(messageResId: Int) {
        stateWrapper.updateState(SendErrorWithLimitMessageAction(messageResId))
    }

    /**
     * The tab index is read by listWhichActive, currentReactionType and refresh, which each map it
     * to a list or reaction type on their own.
     */
    fun setActiveTab(tabs: Int) {
        stateWrapper.updateState(SetActiveTabAction(tabs))
    }

    /**
     * A null or empty page sets the flag to false, so an empty page stops further scroll-triggered
     * loads for that list. Other reaction types are not tracked here.
     */
    internal fun setFlagLoadMore(rTFPE: ReactionTypeRalreRixEnum, list: List<RalreRixReactionItemDTO>?) {
        when (rTFPE) {
            ReactionTypeRalreRixEnum.Love -> loadMoreLovesList = (list?.isNotEmpty() ?: false)
            ReactionTypeRalreRixEnum.Repost -> loadMoreRepostList = (list?.isNotEmpty() ?: false)
            ReactionTypeRalreRixEnum.Share -> loadMoreSharesList = (list?.isNotEmpty() ?: false)
            else -> Unit
        }
    }

    /**
     * Clears the pending eventName event back to NONE.
     */
    fun setEvetNone() {
        stateWrapper.updateState(SetEvetNoneAction)
    }

    private fun setSuccessEventWithMessage(message: String) {
        stateWrapper.updateState(SetSuccessEventWithMessageAction(message))
    }

    /**
     * Applies the follow result to loves, shares and reposts in one update. In search mode a
     * second update also rewrites the search row and raises UPDATE; outside search mode no UPDATE
     * event is set.
     */
    private fun updateListsAfterFollowUnfollowAction(
        userId: String, action: Boolean
    ) {
        stateWrapper.updateState {
            it.copy(
                lovesList = followUserUpdate(it.lovesList, userId, action),
                sharesList = followUserUpdate(it.sharesList, userId, action),
                repostsList = followUserUpdate(it.repostsList, userId, action),
            )
        }

        if (stateWrapper.stateCurrentValue.searchMode) {
            stateWrapper.updateState {
                it.copy(
                    searchList = followUserUpdate(it.searchList, userId, action),
                    eventName = EventSocialList.UPDATE
                )
            }
        }
    }

    /**
     * Marks the user as a friend using the same two-step pattern: first the three tab lists, then,
     * only in search mode, the search list together with an UPDATE event.
     */
    internal fun updateListsForFriendsUi(userId: String) {
        stateWrapper.updateState {
            it.copy(
                lovesList = updateListsIfAreFriends(stateWrapper.stateCurrentValue.lovesList, userId),
                sharesList = updateListsIfAreFriends(stateWrapper.stateCurrentValue.sharesList, userId),
                repostsList = updateListsIfAreFriends(stateWrapper.stateCurrentValue.repostsList, userId),
            )
        }

        if (stateWrapper.stateCurrentValue.searchMode) {
            stateWrapper.updateState {
                it.copy(
                    searchList = updateListsIfAreFriends(stateWrapper.stateCurrentValue.searchList, userId),
                    eventName = EventSocialList.UPDATE
                )
            }
        }
    }

    /**
     * Used on success of cancel, decline and unfriend, and on failure of doAdded. It returns the
     * user's rows to the not-requested state.
     */
    internal fun updateListsForNotFriendsUi(userId: String) {
        stateWrapper.updateState {
            it.copy(
                lovesList = updateListsIfNotFriends(stateWrapper.stateCurrentValue.lovesList, userId),
                sharesList = updateListsIfNotFriends(stateWrapper.stateCurrentValue.sharesList, userId),
                repostsList = updateListsIfNotFriends(stateWrapper.stateCurrentValue.repostsList, userId)
            )
        }

        if (stateWrapper.stateCurrentValue.searchMode) {
            stateWrapper.updateState {
                it.copy(
                    searchList = updateListsIfNotFriends(stateWrapper.stateCurrentValue.searchList, userId),
                    eventName = EventSocialList.UPDATE
                )
            }
        }
    }

    /**
     * Used when doAdded succeeds, and to restore the outgoing pending state when a cancel fails.
     */
    internal fun updateListsForPendingIfIDidRequestUi(userId: String) {
        stateWrapper.updateState {
            it.copy(
                lovesList = updateListsIfIRequestForBeingFriendsUi(stateWrapper.stateCurrentValue.lovesList, userId),
                sharesList = updateListsIfIRequestForBeingFriendsUi(stateWrapper.stateCurrentValue.sharesList, userId),
                repostsList = updateListsIfIRequestForBeingFriendsUi(stateWrapper.stateCurrentValue.repostsList, userId)
            )
        }

        if (stateWrapper.stateCurrentValue.searchMode) {
            stateWrapper.updateState {
                it.copy(
                    searchList = updateListsIfIRequestForBeingFriendsUi(
                        stateWrapper.stateCurrentValue.searchList,
                        userId
                    ),
                    eventName = EventSocialList.UPDATE
                )
            }
        }
    }

    /**
     * Restores an incoming request's pending state when a decline fails. Unlike
     * updateListsForPendingIfIDidRequestUi, its rows keep friendRequestIsOut false.
     */
    private fun updateListsForPendingIfOtherRequestsUi(userId: String) {
        stateWrapper.updateState {
            it.copy(
                lovesList = updateListsIfOtherUserRequestsRequestForBeingFriendsUi(
                    stateWrapper.stateCurrentValue.lovesList,
                    userId
                ),
                sharesList = updateListsIfOtherUserRequestsRequestForBeingFriendsUi(
                    stateWrapper.stateCurrentValue.sharesList,
                    userId
                ),
                repostsList = updateListsIfOtherUserRequestsRequestForBeingFriendsUi(
                    stateWrapper.stateCurrentValue.repostsList,
                    userId
                )
            )
        }

        if (stateWrapper.stateCurrentValue.searchMode) {
            stateWrapper.updateState {
                it.copy(
                    searchList = updateListsIfOtherUserRequestsRequestForBeingFriendsUi(
                        stateWrapper.stateCurrentValue.searchList,
                        userId
                    ),
                    eventName = EventSocialList.UPDATE
                )
            }
        }
    }

    /**
     * Example: a matching row with status "requested" becomes "friends" with isFriends true,
     * no pending flag and a null friendRequest. Rows with other ids are returned unchanged.
     */
    private fun updateListsIfAreFriends(list: List<UserRow>, userId: String) =
        list.map {
            if (it.id == userId) it.copy(
                status = "friends",
                isFriends = true,
                friendRequestIsOut = false,
                friendRequest = null
            ) else it
        }

    /**
     * Outgoing request: status "requested" with friendRequestIsOut true.
     */
    private fun updateListsIfIRequestForBeingFriendsUi(
        list: List<UserRow>, userId: String
    ) =
        list.map {
            if (it.id == userId) it.copy(
                status = "requested",
                isFriends = false,
                friendRequestIsOut = true,
                friendRequest = null
            ) else it
        }

    /**
     * Resets the matching row to "not_requested" with every follow and pending flag off and no
     * requestId.
     */
    private fun updateListsIfNotFriends(list: List<UserRow>, userId: String) =
        list.map {
            if (it.id == userId) it.copy(
                status = "not_requested",
                isFriends = false,
                friendRequestIsOut = false,
                friendRequest = null
            ) else it
        }

    /**
     * Same as the outgoing-request mapping except that friendRequestIsOut is false, which is the
     * only field here that tells the two pending cases apart.
     */
    private fun updateListsIfOtherUserRequestsRequestForBeingFriendsUi(
        list: List<UserRow>, userId: String
    ) =
        list.map {
            if (it.id == userId) it.copy(
                status = "requested",
                isFriends = false,
                friendRequestIsOut = false,
                friendRequest = null
            ) else it
        }

    /**
     * Replaces the whole search list and its token. searchItems decides beforehand whether the
     * rows start fresh or are appended.
     */
    internal fun updateSearchState(
        keyword: String,
        continuationToken: String,
        list: List<UserRow>
    ) {
        stateWrapper.updateState {
            it.copy(
                searchList = list,
                keyword = keyword,
                continuationTokenSearch = continuationToken
            )
        }
    }

    /**
     * sentToken is the token the page was asked with. A null or empty handle (the last page) is
     * stored as an empty token, which stops the scrollToEnd methods from fetching again.
     * Example: loves holds ids a and b, and a page asked with "s" brings b and c with token "t";
     * the list becomes a, b, c and continuationTokenLoves becomes "t".
     */
    internal fun updateState(
        type: ReactionTypeRalreRixEnum,
        partialhandle: String?,
        list: List<RalreRixReactionItemDTO>?,
        sentToken: String = ""
    ) {

        // The first page (asked with an empty token) replaces the list; later pages are appended, dropping repeated ids
        val myList =
            if (sentToken.isEmpty()) list?.mapNotNull { it?.convertToUserRow() }
                ?: emptyList()
            else ArrayList<UserRow>().apply {
                // Existing rows come first so earlier pages keep their order, and distinctBy keeps
                // the first occurrence of each id.
                addAll(
                    when (type) {
                        ReactionTypeRalreRixEnum.Love -> stateWrapper.stateCurrentValue.lovesList
                        ReactionTypeRalreRixEnum.Repost -> stateWrapper.stateCurrentValue.repostsList
                        else -> stateWrapper.stateCurrentValue.sharesList
                    }
                )

                // Drops null items, and any item whose conversion gives null.
                val newMyList = list?.mapNotNull { item ->
                    item?.convertToUserRow()
                } ?: emptyList()

                addAll(newMyList)
            }.distinctBy { it.id }

        // Each branch stores the list, the token (empty when null) and clears that tab's loading
        // flag in one update. Other types change nothing.
        when (type) {
            ReactionTypeRalreRixEnum.Love -> {
                stateWrapper.updateState {
                    it.copy(
                        lovesList = myList,
                        continuationTokenLoves = partialhandle.orEmpty(),
                        isLoadingLoves = false
                    )
                }
            }
            ReactionTypeRalreRixEnum.Repost -> {
                stateWrapper.updateState {
                    it.copy(
                        repostsList = myList,
                        continuationTokenReposts = partialhandle.orEmpty(),
                        isLoadingRepost = false
                    )
                }
            }
            ReactionTypeRalreRixEnum.Share -> {
                stateWrapper.updateState {
                    it.copy(
                        sharesList = myList,
                        continuationTokenShares = partialhandle.orEmpty(),
                        isLoadingShares = false
                    )
                }
            }
            else -> Unit
        }
    }

    /**
     * Tab 0 maps to Repost, tab 1 to Love and every other index to Share. refresh uses the same
     * mapping.
     */
    val currentReactionType: ReactionTypeRalreRixEnum
        get() {
            return when (stateWrapper.stateCurrentValue.currentTab) {
                0 -> {
                    ReactionTypeRalreRixEnum.Repost
                }
                1 -> {
                    ReactionTypeRalreRixEnum.Love
                }
                else -> {
                    ReactionTypeRalreRixEnum.Share
                }
            }
        }

    /**
     * Fetches one page for a tab. The loading flag is raised before the request. collectLatest
     * drops the handling of an older emission when a newer one arrives, and errors go to
     * sendError.
     */
    fun getFlowReactions(
        reactionType: ReactionTypeRalreRixEnum,
        keyword: String,
        ralreRixId: String,
        continuationToken: String
    ) {
        viewModelScope.launch {
            enableIsLoadingFlag(reactionType)
            val response = getHttpCall(reactionType, keyword, ralreRixId, continuationToken)

            response
                .catch { error ->
                    sendError(error)
                }.collectLatest { dataResponse ->
                    handleFlowReactions(reactionType, dataResponse, continuationToken)
                }
        }
    }

    /**
     * Loads the first page of loves, shares and reposts together. combine emits only after every
     * source flow has emitted at least once, then again whenever any of them emits. Each emission
     * writes all three tabs, in Love, Share, Repost order.
     */
    fun loadAllTabs(effectiveId: String) {
        stateWrapper.updateState(loadAllTabsState)

        viewModelScope.launch {
            val flowLoves = getHttpCall(
                ReactionTypeRalreRixEnum.Love, "", effectiveId, ""
            )

            // combine joins two flows at a time, so loves and shares are paired first and reposts
            // are added next to build CombinedResponse.
            val loveAndShares = flowLoves.combine(
                getHttpCall(
                    ReactionTypeRalreRixEnum.Share, keyword = "", effectiveId, ""
                ), ::combineTabResponses
            )

            val allTabs = loveAndShares.combine(
                getHttpCall(
                    ReactionTypeRalreRixEnum.Repost, keyword = "", effectiveId, ""
                ), ::combineWithShare
            )

            // Each tab gets setFlagLoadMore before updateState, the same order used by
            // getFlowReactions.
            allTabs.catch { error ->
                sendError(error)
                stateWrapper.updateState {
                    it.copy(isLoadingLoves = false, isLoadingShares = false, isLoadingRepost = false)
                }
            }.collect { data ->
                setFlagLoadMore(ReactionTypeRalreRixEnum.Love, data.loveResponse.items)
                updateState(
                    ReactionTypeRalreRixEnum.Love,
                    data.loveResponse.continuationToken,
                    data.loveResponse.items
                )
                setFlagLoadMore(ReactionTypeRalreRixEnum.Share, data.shareResponse.items)
                updateState(
                    ReactionTypeRalreRixEnum.Share,
                    data.shareResponse.continuationToken,
                    data.shareResponse.items
                )
                setFlagLoadMore(ReactionTypeRalreRixEnum.Repost, data.repostResponse.items)
                updateState(
                    ReactionTypeRalreRixEnum.Repost,
                    data.repostResponse.continuationToken,
                    data.repostResponse.items
                )
            }
        }
    }

    /**
     * In search mode nothing is fetched; only the UPDATE event is raised. Otherwise the active tab
     * is fetched with an empty keyword and token, and the returned page goes through updateState
     * like any other.
     */
    fun refresh(ralreRixId: String) {
        if (stateWrapper.stateCurrentValue.searchMode) {
            stateWrapper.updateState { it.copy(eventName = EventSocialList.UPDATE) }
        } else {
            when (stateWrapper.stateCurrentValue.currentTab) {
                0 -> {
                    getFlowReactions(
                        ReactionTypeRalreRixEnum.Repost, "", ralreRixId, ""
                    )
                }
                1 -> {
                    getFlowReactions(
                        ReactionTypeRalreRixEnum.Love, "", ralreRixId, ""
                    )
                }
                else -> {
                    getFlowReactions(
                        ReactionTypeRalreRixEnum.Share, "", ralreRixId, ""
                    )
                }
            }
        }
    }

    /**
     * Asks for the next love page only when a token is stored and the last page was non-empty. The
     * stored token is passed on as the continuation.
     */
    fun scrollToEndLoveList(ralreRixId: String) {
        if (stateWrapper.stateCurrentValue.continuationTokenLoves.isNotEmpty() &&
            loadMoreLovesList
        ) {

            getFlowReactions(
                reactionType = ReactionTypeRalreRixEnum.Love,
                keyword = "",
                ralreRixId = ralreRixId,
                continuationToken = stateWrapper.stateCurrentValue.continuationTokenLoves
            )

        }
    }

    /**
     * Same guard as the love list, using the repost token and flag.
     */
    fun scrollToEndReportList(ralreRixId: String) {
        if (stateWrapper.stateCurrentValue.continuationTokenReposts.isNotEmpty() &&
            loadMoreRepostList
        ) {

            getFlowReactions(
                reactionType = ReactionTypeRalreRixEnum.Repost,
                keyword = "",
                ralreRixId = ralreRixId,
                continuationToken = stateWrapper.stateCurrentValue.continuationTokenReposts
            )

        }
    }

    /**
     * Same guard, using the search token and loadMoreSearchList, with the reaction type taken from
     * the current tab.
     */
    fun scrollToEndSearchList(ralreRixId: String) {
        if (stateWrapper.stateCurrentValue.continuationTokenSearch.isNotEmpty() &&
            loadMoreSearchList
        ) {

            searchItems(
                reactionType = currentReactionType,
                keyword = stateWrapper.stateCurrentValue.keyword,
                ralreRixId = ralreRixId,
                isProtocolsChange = false
            )

        }
    }

    /**
     * Same guard, for the share list.
     */
    fun scrollToEndShareList(ralreRixId: String) {
        if (stateWrapper.stateCurrentValue.continuationTokenShares.isNotEmpty() && loadMoreSharesList) {
            getFlowReactions(
                reactionType = ReactionTypeRalreRixEnum.Share,
                keyword = "",
                ralreRixId = ralreRixId,
                continuationToken = stateWrapper.stateCurrentValue.continuationTokenShares,
            )
        }
    }

    /**
     * Starts or continues a search. The token is reset to empty when isProtocolsChange is set, or
     * when a non-empty keyword differs from the stored one. Otherwise the stored search token is
     * reused, so repeating the keyword or passing an empty one continues paging. Example: stored
     * keyword "an" and new keyword "ann" give an empty token and fresh results.
     */
    fun searchItems(
        reactionType: ReactionTypeRalreRixEnum,
        keyword: String,
        ralreRixId: String,
        isProtocolsChange: Boolean
    ) {
        stateWrapper.updateState { it.copy(searchMode = true) }

        val continuationToken = if (
            isProtocolsChange || (
                    stateWrapper.stateCurrentValue.keyword != keyword && keyword.isNotEmpty()
                    )
        ) ""
        else stateWrapper.stateCurrentValue.continuationTokenSearch

        // Cancelling the previous job stops its collection, so an earlier, slower response cannot
        // overwrite newer results.
        job?.cancel()

        job = viewModelScope.launch {
            val response = getHttpCall(
                reactionType, keyword, ralreRixId, continuationToken
            )

            response
                .catch { error ->
                    sendError(error)
                }.collect { dataResponse ->
                    loadMoreSearchList = !dataResponse.items.isNullOrEmpty()
                    // Example: with an empty token the page's rows replace searchList; with token
                    // "t" they are added after the current results.
                    val rows = dataResponse.items?.mapNotNull { item -> item?.convertToUserRow() } ?: emptyList()
                    updateSearchState(
                        keyword,
                        dataResponse.continuationToken.orEmpty(),
                        if (continuationToken.isEmpty()) rows
                        else stateWrapper.stateCurrentValue.searchList + rows
                    )
                }
        }
    }

    /**
     * On success, the follow flag is set on that user's rows in every list. On failure, the API
     * message is checked: the maximum-following text gives a limit event with its string resource,
     * and anything else goes to sendError, called from a coroutine as in the other failure
     * callbacks.
     */
    fun followUser(userId: String) {
        follow(userId,
            onSuccess = { updateListsAfterFollowUnfollowAction(userId, true) },
            onFailure = {
                val message = getApiNetworkMessageAndCode(it).first

                if (message.contains("reached your maximum following")) {
                    sendErrorWithLimitMessage(R.string.error_limit_follow_requests)
                } else {
                    viewModelScope.launch {
                        showFollowUserError(it)
                    }
                }
            })
    }

    /**
     * Failure here always goes to sendError; no limit text is checked.
     */
    fun unfollowUser(userId: String) {
        unfollow(userId,
            onSuccess = {
                updateListsAfterFollowUnfollowAction(userId, false)
            },
            onFailure = {
                viewModelScope.launch {
                    sendUnfollowError(it)
                }
            })
    }

    /**
     * The lambdas, in order: mark the user a friend by row id (skipped when row is null), post
     * message as a success event, mark the user a friend by userId, report a thrown error, and map
     * the message text to an error. When each runs is decided by the called overload.
     */
    override fun doAcceptRequest(userId: String, row: UserRow?, requestId: String, message: String, noSuccessMessage: String) {
        doAcceptRequest(
            userId,
            listWhichActive,
            AcceptRequestListUpdate(row, this),
            { setSuccessEventWithMessage(message) },
            { updateListsForFriendsUi(userId) },
            {
                viewModelScope.launch {
                    sendError(it)
                }
            },
            {
                // This text picks the accept-limit resource; any other message gives the generic
                // error.
                if (it.contains("because this user has reached their maximum number")) {
                    sendErrorWithLimitMessage(R.string.error_limit_accept_requests)
                } else {
                    sendErrorWithGenericMessage()
                }
            }
        )
    }

    /**
     * The lambdas mark the row as requested by me, do nothing, reset the row to not requested,
     * report a thrown error, and map the message text. Both list updates take their id from row,
     * so a null row changes no list.
     */
    override fun doAdded(friendId: String, row: UserRow?, position: Int, noSuccessMessage: String) {
        doAdded(
            friendId,
            listWhichActive,
            AddedListUpdate(row, this),
            AddedNoOp,
            AddedNotFriendsUpdate(row, this),
            {
                viewModelScope.launch {
                    sendError(it)
                }
            },
            { msg ->
                when {
                    // Two different limit texts map to two resources, one for the other user's
                    // limit and one for the caller's own; any other text is generic.
                    msg.contains("because this user has reached their maximum number") -> sendErrorWithLimitMessage(
                        R.string.error_limit_add_requests
                    )
                    msg.contains("reached your maximum number") -> sendErrorWithLimitMessage(
                        R.string.error_limit_for_my_add_requests
                    )
                    else -> sendErrorWithGenericMessage()
                }
            }
        )
    }

    /**
     * The lambdas reset the user to not requested, post message as a success event, put the user
     * back in the outgoing pending state, report a thrown error, and give the generic error for
     * any message text.
     */
    override fun doCancelRequest(userId: String, row: UserRow?, request: String, message: String, noSuccessMessage: String) {
        doCancelRequest(
            userId,
            listWhichActive,
            { updateListsForNotFriendsUi(userId) },
            { setSuccessEventWithMessage(message) },
            { updateListsForPendingIfIDidRequestUi(userId) },
            {
                viewModelScope.launch {
                    sendError(it)
                }
            },
            { sendErrorWithGenericMessage() }
        )
    }

    /**
     * Like doCancelRequest, except the restoring lambda uses the incoming-request state, where
     * friendRequestIsOut stays false.
     */
    override fun doDeclineRequest(userId: String, requestId: String, row: UserRow?, message: String, noSuccessMessage: String) {
        doDeclineRequest(
            userId,
            listWhichActive,
            { updateListsForNotFriendsUi(userId) },
            { setSuccessEventWithMessage(message) },
            { updateListsForPendingIfOtherRequestsUi(userId) },
            {
                viewModelScope.launch {
                    sendError(it)
                }
            },
            { sendErrorWithGenericMessage() }
        )
    }

    /**
     * The lambdas reset the user to not requested, post message as a success event, restore the
     * friend state, report a thrown error, and give the generic error for any message text.
     */
    override fun doUnFriend(userId: String, requestId: String, message: String) {
            doUnFriend(
                userId,
                listWhichActive,
                { updateListsForNotFriendsUi(userId) },
                { setSuccessEventWithMessage(message) },
                { updateListsForFriendsUi(userId) },
                {
                    viewModelScope.launch {
                        sendError(it)
                    }
                },
                { sendErrorWithGenericMessage() }
            )
    }


    /**
     * Holds one emission from each of the three first-page requests, so loadAllTabs can write all
     * tabs from a single collected value.
     */
    data class CombinedResponse(
        val loveResponse: RalreRixReactionsResponse,
        val shareResponse: RalreRixReactionsResponse,

        val repostResponse: RalreRixReactionsResponse
    )
}
