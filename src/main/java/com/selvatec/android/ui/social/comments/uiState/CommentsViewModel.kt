/*
 * Keeps the comment thread of one post, identified by requestId, as an immutable CommentsUiState
 * held in a ViewState. UI events and user actions call use cases that return flows, collected on
 * the IO dispatcher, and each result is written back as a fresh copy of the state. Comments nest
 * in two ways: each comment has replies and pinnedReplies, and the list logic walks up to three
 * levels. New comments and replies are shown at once as Pending entries and replaced by Sent
 * entries carrying the same pendingCommentId. Paging uses pagesComment and currentPageComment,
 * which refresh resets, and setId must run before any load or post because every request carries
 * requestId.
 */
package com.selvatec.android.ui.social.comments.uiState

import androidx.lifecycle.viewModelScope
import com.selvatec.android.app.commonUseCases.socialDataFeedUseCase.AddCommentCountOnSocialDataFeedUseCase
import com.selvatec.android.app.commonUseCases.socialDataFeedUseCase.RemoveCommentCountOnSocialDataUseCase
import com.selvatec.android.app.db.entities.userProfile.UserAndPushAndInAppPreferences
import com.selvatec.android.app.delegations.GetProfileImpl
import com.selvatec.android.app.feedComponents.CaptionMentionRowCache
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.data.Comment
import com.selvatec.android.data.CommentUploadStatus
import com.selvatec.android.data.ModerationDecision
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.PostComment
import com.selvatec.android.data.PostCommentReply
import com.selvatec.android.data.ReportCommentDTO
import com.selvatec.android.data.ReportDecision
import com.selvatec.android.data.ReportReplyCommentDTO
import com.selvatec.android.extension.httpCall
import com.selvatec.android.network.getApiNetworkMessageAndCode
import com.selvatec.android.network.sendErrorEventToSentry
import com.selvatec.android.network.utils.Resource
import com.selvatec.android.ui.norviTec.MentionHashtag.MentionHashtagViewModel
import com.selvatec.android.ui.norviTec.MentionHashtag.useCases.SearchHashTagUseCase
import com.selvatec.android.ui.norviTec.MentionHashtag.useCases.SearchMentionUseCase
import com.selvatec.android.ui.social.appeal.AppealCommentUseCase
import com.selvatec.android.ui.social.comments.useCases.DeleteCommentUseCase
import com.selvatec.android.ui.social.comments.useCases.DeleteOtherUserCommentAsCreatorOfPostUseCase
import com.selvatec.android.ui.social.comments.useCases.GetCommentsUseCase
import com.selvatec.android.ui.social.comments.useCases.GetRepliesOfACommentUseCase
import com.selvatec.android.ui.social.comments.useCases.GetSingleCommentCase
import com.selvatec.android.ui.social.comments.useCases.PostCommentUseCase
import com.selvatec.android.ui.social.comments.useCases.PostReplyUseCase
import com.selvatec.android.ui.social.comments.useCases.ReportCommentUseCase
import com.selvatec.android.ui.social.comments.useCases.ReportRepyCommentUseCase
import com.selvatec.android.ui.social.comments.useCases.SendLikeOfCommentPostUseCase
import com.selvatec.android.ui.social.comments.useCases.SendUnLikeOfCommentPostUseCase
import com.selvatec.android.utils.ViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Extends MentionHashtagViewModel and hands it the profile delegate and the two search use cases;
 * the profile-related overrides near the end all forward to getProfileImpl.
 */
class CommentsViewModel (
    private val getProfileImpl: GetProfileImpl,
    internal val deleteComment: DeleteCommentUseCase,
    private val reportReplyComment: ReportRepyCommentUseCase,
    private val reportComment: ReportCommentUseCase,
    private val getComments: GetCommentsUseCase,
    private val sendLikeOfCommentPost: SendLikeOfCommentPostUseCase,
    private val sendUnLikeOfCommentPost: SendUnLikeOfCommentPostUseCase,
    internal val getRepliesOfAComment: GetRepliesOfACommentUseCase,
    private val postCommentUseCase: PostCommentUseCase,
    private val postReplyUseCase: PostReplyUseCase,
    internal val getSingleComment: GetSingleCommentCase,
    internal val addCommentCountOfPostInRoomUseCase: AddCommentCountOnSocialDataFeedUseCase,
    internal val removeCommentCountOfPostInRoomUseCase: RemoveCommentCountOnSocialDataUseCase,
    private val appealCommentUseCase: AppealCommentUseCase,
    override val searchMentionsUseCase: SearchMentionUseCase,
    override val searchHashtagsUseCase: SearchHashTagUseCase,
    internal val deleteOtherUserCommentAsCreatorOfPost: DeleteOtherUserCommentAsCreatorOfPostUseCase,
    val preferencesInteractor: IPreferencesInteractor
): MentionHashtagViewModel(getProfileImpl, searchMentionsUseCase, searchHashtagsUseCase) {
    /**
     * Holds the total page count from the last comments response. Zero means no response has
     * arrived yet or refresh has just reset it, and while it is zero scrolledToItemsEndComments
     * does not page.
     */
    internal var pagesComment : Int = 0
    /**
     * Zero-based page index that loadItems multiplies by ITEM_INCREMENT_Comment to get the request
     * offset; for example, page 2 asks for comments starting at 40.
     */
    internal var currentPageComment = 0
    /**
     * Written only by setTypeOfCache, and starts as the string form of the Main value of
     * CaptionMentionRowCache.TypeOfCache.
     */
    private var typeOfCache: String = CaptionMentionRowCache.TypeOfCache.Main.toString()
    /**
     * Identifies the post whose comments are shown and is passed to every use case, so setId has
     * to be called before any load, post, like or delete.
     */
    var requestId: String = ""
    // counter to give each pending comment a unique id we can track
    private var pendingCommentIdSeed: Int = 0

    /**
     * Routes UI events. Reporting chooses a reply report or a comment report by whether
     * replyIdToReport is empty. Deleting chooses a parent or reply deletion by levelOfComment in
     * state, where 1 means top level, so that value must already be set by commentToBeDeleted or a
     * similar call. ReplyToComment does nothing here.
     */
    fun onEvent(event: CommentEvents) {

        if (event is CommentEvents.RefreshData)
            refreshDatafunc(event.policy)
        else if(event is CommentEvents.LoadCommentsAndSingleComment)
            refreshDataWithSingleComment(event.commentId, event.policy)
        else if (event == CommentEvents.ReplyToComment) {

        } else if (event == CommentEvents.ReportToComment) {
            if (state.stateCurrentValue.replyIdToReport == ""){
                reportComment()
            } else {
                reportReply()
            }
        } else if (event is CommentEvents.CommentToDelete) {
            if(state.stateCurrentValue.levelOfComment == 1){
                deleteCommentParent(event.commentId,event.deleteMyComment)
            } else {
                deleteReply(event.commentId,event.deleteMyComment)
            }
        } else if (event == CommentEvents.LoadMore) {
            // Load the next page of comments
            scrolledToItemsEndComments()
        }
    }

    // Action from the user to repost a comment that failed to upload
    fun retryPostComment(comment: Comment){
        // Reuses the failed comment's pendingCommentId, so the new pending and sent entries keep
        // the id the screen already shows. Whether the retry goes out as a reply depends on
        // commentIdToReply in state at retry time.
        viewModelScope.launch(Dispatchers.IO) {
            if (state.stateCurrentValue.commentIdToReply != "") {
                replyToComment(comment.commentText, state.stateCurrentValue.commentIdToReply, comment.pendingCommentId)
            } else {
                sendComment(commentToSend = comment.commentText, retryUploadPendingId = comment.pendingCommentId)
            }
        }

    }

    // Action from the user to post a comment into the system for the server and other users to see
    fun postComment(comment: String) {
        // A non-empty commentIdToReply, set by setCommentToReply or getReplies, sends the text as
        // a reply to that comment; otherwise it is posted as a top-level comment.
        viewModelScope.launch(Dispatchers.IO) {
            if (state.stateCurrentValue.commentIdToReply != "") {
                replyToComment(comment, state.stateCurrentValue.commentIdToReply)
            } else {
                sendComment(comment)
            }
        }

    }

    // Get this comments replies Collector will take care of appending to a list to display later
    fun getReplies(commentId: String, page: Int, nextPages: Int, levelOfComment: Int, parentId: String? = null) {
        // Stores the fetched page in repliesLoaded together with the reply target, level and
        // parent id. Nothing is merged into the list here; addIncomingRepliesToCommentList does
        // that later from this state. Each emission overwrites repliesLoaded.
        viewModelScope.launch(Dispatchers.IO) {
            flow {
                emit(getRepliesOfAComment(requestId, commentId, page * 3, 3))
            }.onEach { }
                .collect(GetRepliesCollector(this@CommentsViewModel, levelOfComment, parentId, commentId))
        }
    }

    // Action from the user to like the post
    fun likeComment(currentList: List<Comment>, commentId: String, levelOfComment: Int) {
        // The local list is updated before the request is sent, so the like shows at once. The
        // request's emissions are collected and ignored, so the displayed count does not depend on
        // the response.
        likeOrUnLike(list = currentList,increaseCount = true,levelOfComment = levelOfComment, commentId = commentId)
        viewModelScope.launch(Dispatchers.IO) {
            sendLikeOfCommentPost(postId = requestId, commentId = commentId).onEach { }
                .collectLatest { likeCommentSuccess(it) }
        }
    }

    // Action from the user to unlike the post
    fun unlikeComment(currentList: List<Comment>, commentId: String, levelOfComment: Int) {
        // Mirrors likeComment with increaseCount false; the local list again changes before the
        // request, and the request's result is not read.
        likeOrUnLike(currentList, false, levelOfComment, commentId)
        viewModelScope.launch(Dispatchers.IO) {
            sendUnLikeOfCommentPost(postId = requestId, commentId = commentId).onEach { }
                .collect(UnlikeCommentResponseCollector)
        }
    }

    // Action from the user to remove the comment from the list
    fun removeCommentAction(id: String) {
        // Clears commentIdToDelete only after the delete flow completes, whatever it emitted. The
        // displayed list is not touched here; removeDeletedCommentFromList changes it.
        viewModelScope.launch(Dispatchers.IO) {
            flow {
                emitAll(deleteComment(requestId, id))
            }.onEach { }
                .collect { }
            state.updateState { it.copy(commentIdToDelete = "") }
        }
    }

    // there was an error uploading the pending item here we remove that pending item and add
    // the failed one instead
    fun removePendingCommentFromList(list: MutableList<Comment>, pendingCommentId: String){
        // Changes the passed list in place and drops every entry whose pendingCommentId matches,
        // not just the first.
        list.removeAll { it.pendingCommentId == pendingCommentId }
    }
    /**
     * Level 1 drops the top-level comment with that id, and level 2 removes the reply from its
     * parent's replies and pinnedReplies. A level 2 call without a parent id, or any other level,
     * republishes the list unchanged, still as UpdateViewList.
     */
    fun removeDeletedCommentFromList(
        comments: List<Comment>,
        commentIdToDelete: String,
        levelOfComment: Int,
        parentCommentIdOfDeletedReply: String?
    ){
        viewModelScope.launch(Dispatchers.IO) {
            val commentList =  when(levelOfComment){
                1 -> {
                    filterOutComment(comments,commentIdToDelete)
                }
                2 -> {
                    if (parentCommentIdOfDeletedReply != null) {
                        filterRepliesAndPinnedReplies(
                            list = comments,
                            parentCommentId =  parentCommentIdOfDeletedReply,
                            commentIdToBeDeleted =  commentIdToDelete)
                    } else {
                        comments
                    }
                }
                else -> {
                    comments
                }
            }

            updateViewCommentList(commentList)
        }
    }
    // iterates through each parent comment
    internal suspend fun chooseLevelToIterateThroughComments(listToIterate: List<Comment>, state: CommentsUiState): Flow<List<Comment>> {
        // then pass each item to asyncSearchRepliesAndPinnedReplies as a flow
        return flow {
            // Emits one list in which every top-level comment's pinned replies and replies have
            // passed through findWhichCommentToAddReply, so the reply held in state.repliedComment
            // lands on the matching child.
            emit(listToIterate.map { comment: Comment ->
                val (pinnedComments,replies) = asyncSearchRepliesAndPinnedReplies(comment.pinnedReplies,comment.replies,state)
                comment.copy(
                    pinnedReplies = pinnedComments,
                    replies = replies
                )
            })
        }
    }
    /**
     * Returns a new list; when no id matches, its contents equal the input.
     */
    private fun filterOutComment(list: List<Comment>, idToFilter: String): List<Comment> {
        return list.filter { it.commentId != idToFilter }
    }
    // removes the commentThatWasDeleted from the replies and pinned replies of its parent comment
    internal suspend fun filterRepliesAndPinnedReplies(list: List<Comment>, parentCommentId: String, commentIdToBeDeleted: String): List<Comment>{
        // Only the parent whose id matches is rebuilt. Combining two single-emission flows just
        // pairs the two filtered lists, and first() takes that one pair.
        return list.map { comment ->
            if(comment.commentId == parentCommentId){
                val pairOfReplies = combine(
                    flowAndEmit(filterOutComment(comment.pinnedReplies, commentIdToBeDeleted)),
                    flowAndEmit(filterOutComment(comment.replies, commentIdToBeDeleted))
                ) { pinnedComments: List<Comment>, replies: List<Comment> ->
                    Pair(pinnedComments, replies)
                }.first()
                // Both repliesCount and repliesTotal are set to repliesCount minus one, whether or
                // not a loaded reply matched; for example, 4 gives 3 for both.
                comment.copy(
                    repliesCount = comment.repliesCount - 1,
                    pinnedReplies = pairOfReplies.first,
                    replies = pairOfReplies.second,
                    totalReplies = comment.repliesCount - 1,
                )
            }  else {
                comment // then we need to keep this item as it is
            }
        }
    }
    /**
     * The UpdateViewList event tells the screen to redraw, and nearly every list change in this
     * class goes through here.
     */
    fun updateViewCommentList(list: List<Comment>){
        state.updateState(UpdateViewCommentListUpdate(list))
    }
    /**
     * Publishes the list as UpdateViewListButDontDelete; in the shown code only hideBlueComment uses it.
     */
    private fun updateViewButDontRefreshCommentList(list: List<Comment>){
        state.updateState(UpdateViewButDontRefreshUpdate(list))
    }

    /**
     * Resets paging, empties the shown list and loads page 0 with the given policy.
     */
    private fun refreshDatafunc(policy: NetworkPolicy) {
        refresh()
        state.updateState { it.copy(commentsToShow = listOf()) }
        loadItems(policy)
    }
    /**
     * Requests the first page and a single comment at the same time. combine waits until both
     * flows have emitted and then emits again whenever either one does, and each emission rebuilds
     * the whole list.
     */
    private fun refreshDataWithSingleComment(commentId: String, policy: NetworkPolicy) {
        refresh()
        state.updateState { it.copy(commentsToShow = listOf()) }
        viewModelScope.launch(Dispatchers.IO) {
            combine(
                getComments(policy,requestId, (currentPageComment * ITEM_INCREMENT_Comment),
                    ITEM_INCREMENT_Comment).onEach { },
                flow {
                    emit(getSingleComment(commentId))
                }.onEach { }
            ) { comments, singleComment ->
                pairResourceWithResponse(comments, singleComment)
            }.onEach { }
                .collect { (comments, singleComment) ->
                    comments.data?.let { pagesComment = it.pages }
                    val commentsReturned = singleComment.body()?.comments ?: listOf()
                    // Passes the number of levels returned. getSingleComment yields a list of
                    // lists, one per level, as findAndHighlightSingleCommentResponse reads it.
                    val highlightedComment = findAndHighlightSingleCommentResponse(commentsReturned.size, commentsReturned, true)
                    val commentList = comments.data?.data ?: listOf()
                    // Puts the highlighted comment first and filters the same id out of the page
                    // so it does not appear twice; a null highlight adds nothing. Unlike
                    // loadItems, this replaces the list instead of appending to it.
                    state.updateState { it.copy(eventName = CommentEvents.RefreshDataInUi, loading = false, haveCommentsLoaded = true,
                        comments = listOfNotNull(highlightedComment) + commentList.filter { comment -> comment.commentId != commentId }) }
                }
        }
    }
    /**
     * Fetches the page at currentPageComment and hands it to the sheet: page 0 as RefreshDataInUi,
     * which replaces the list, later pages as LoadMore, which the sheet appends to what it shows.
     * loading is set to true here and cleared when the page arrives; a failed page raises Error
     * instead, which the sheet shows as an error toast.
     */
    fun loadItems(policy: NetworkPolicy = NetworkPolicy.Cache) {
        state.updateState { it.copy(loading = true) }
        viewModelScope.launch(Dispatchers.IO) {
            // onEach stores the server's page count before collect appends the page, so the next
            // scrolledToItemsEndComments call sees the new total.
            getComments(policy,requestId, (currentPageComment * ITEM_INCREMENT_Comment),
                ITEM_INCREMENT_Comment).onEach { result ->
                result.data?.let { pagesComment = it.pages }
            }.collect { result ->
                result.data?.let {
                    // comment ids are not checked for duplicates here.
                    state.updateState { current -> current.copy(eventName = if (currentPageComment == 0) CommentEvents.RefreshDataInUi
                        else CommentEvents.LoadMore, loading = false, haveCommentsLoaded = true, comments = it.data) }
                }
                if (result is Resource.Error) state.updateState { it.copy(eventName = CommentEvents.Error, loading = false) }
            }
        }
    }
    // finds all levels of replies needed to render
    private fun findWhichCommentToAddReply(repliesToIterate: List<Comment>, state: CommentsUiState): List<Comment> {
        // Changes only the child whose id equals commentIdToReply, by putting the replied comment
        // at the top of its pinnedReplies; all other children pass through unchanged.
        return repliesToIterate.map { reply ->
            if (reply.commentId == state.commentIdToReply) {
                addReplyAtTheTop(state, reply.pinnedReplies.toMutableList(), reply)
            } else {
                reply
            }
        }
    }
    /**
     * Runs findWhichCommentToAddReply over both lists and returns them as a pair of pinned replies
     * and replies. Each flow emits once, so first() returns as soon as both lists are ready.
     */
    internal suspend fun asyncSearchRepliesAndPinnedReplies(pinnedReplies: List<Comment>, replies: List<Comment>, state: CommentsUiState): Pair<List<Comment>, List<Comment>> {
        return flowAndEmit(findWhichCommentToAddReply(pinnedReplies,state))
                .combine(flowAndEmit(findWhichCommentToAddReply(replies,state))){ pinnedComments: List<Comment>, replyComments: List<Comment> ->
                    Pair(pinnedComments, replyComments)
                }.first()
    }
    // Find the reply and add new incoming replies
    internal fun findSecondLevelReplyAndAddIncomingReplies(list: List<Comment>, state: CommentsUiState): Flow<List<Comment>> {
        // Wraps the whole mapped list in one emission. Only the top-level comment matching
        // commentIdToReply has the loaded replies merged in.
        return flowAndEmit(list.map { parentComment ->
                    if (parentComment.commentId == state.commentIdToReply) {
                        addIncomingReplies(state, parentComment)
                    } else {
                        parentComment
                    }
                })
    }
    // Wraps a list in a flow that emits it once
    internal fun flowAndEmit(list: List<Comment>): Flow<List<Comment>> {
        return flow { emit(list) }
    }
    // Add new incoming replies to a comment to the bottom of the replies and ignore duplicated
    // comments
    internal fun addIncomingReplies(state: CommentsUiState, currentItem: Comment): Comment {
        // Appends the page in state.repliesLoaded after the replies already shown. It then drops
        // any entry equal to a pinned reply and any repeated commentId, keeping the first
        // occurrence.
        val repliesLoaded = state.repliesLoaded
        val replies = currentItem.replies + repliesLoaded
        val pinnedReplies = currentItem.pinnedReplies
        // compare the replies to the pinned replies and remove any duplicates
        val selectedReplies = replies.filter { it !in pinnedReplies }
        // In both branches the pinned replies are cleared and counted into the totals. With
        // state.repliesTotal 5 and 2 pinned replies, repliesTotal and repliesCount both become 7,
        // and replyPage goes up by one.
        return if(currentItem.repliesCount == 1 &&
            currentItem.replies.isEmpty() && // if the replies aren't loaded
            pinnedReplies.size <= 2) { // at most 2 pinned replies
            currentItem.copy(
                totalReplies = state.repliesTotal + currentItem.pinnedReplies.size, // the replies total plus the pinned replies
                pinnedReplies = listOf(),
                replies = selectedReplies.distinctBy { it.commentId }, // remove any duplicates
                repliesTotalPages = state.repliesTotalPages,
                replyPage = currentItem.replyPage + 1, // move on to the next page
                repliesCount = state.repliesTotal + currentItem.pinnedReplies.size, // replies total
            )
        } else {
            currentItem.copy(
                totalReplies = state.repliesTotal + currentItem.pinnedReplies.size, // the replies total plus the pinned replies
                pinnedReplies = listOf(),
                replies = selectedReplies.distinctBy { it.commentId }, // remove any duplicates
                repliesTotalPages = state.repliesTotalPages,
                replyPage = currentItem.replyPage + 1, // move on to the next page
                repliesCount = state.repliesTotal + currentItem.pinnedReplies.size // replies total
            )
        }
    }
    /**
     * Returns the item unchanged when state holds no replied comment. For a non-empty list it
     * changes the passed list in place: an entry with the same pendingCommentId, such as the
     * pending version of this reply, is removed and the new one is inserted at index 0. An empty
     * list becomes a one-item list.
     */
    internal fun addReplyAtTheTop(state: CommentsUiState, replies: MutableList<Comment>, eachItem: Comment): Comment {
        val repliedComment = state.repliedComment ?: return eachItem
        val newReplies = if (replies.isNotEmpty()) {
            removePendingCommentFromList(replies,repliedComment.pendingCommentId)
            replies.add(0, repliedComment)
            replies
        } else {
            listOf(repliedComment)
        }

        return eachItem.copy(
            pinnedReplies = newReplies
        )
    }
    /**
     * Rebuilds the matching parent from currentItem with the reply removed from both lists, and
     * sets both counts to the number still loaded; for example, 3 replies and 1 pinned reply,
     * minus the deleted one, gives 3.
     */
    private fun filterOutReplies(currentListItemsShowing: List<Comment>, currentItem: Comment, parentCommentId: String, commentIdToBeRemoved: String): List<Comment> {
        return currentListItemsShowing.map{ eachItem ->
            if(eachItem.commentId == parentCommentId) {
                val replies = eachItem.replies.filter {
                    it.commentId != commentIdToBeRemoved
                }
                val pinnedReplies = eachItem.pinnedReplies.filter {
                    it.commentId != commentIdToBeRemoved

                }
                // remove the reply from the list
                val repliesCounted = (replies.size + pinnedReplies.size)
                currentItem.copy(replies = replies,pinnedReplies = pinnedReplies, repliesCount = repliesCounted, totalReplies = repliesCounted)
            } else {
                eachItem
            }
        }
    }
    /**
     * At level 2 the given list is searched directly; any other level looks one step down, in each
     * item's replies and pinnedReplies. Likes never go below zero: unliking at 0 gives -1, which
     * is clamped to 0.
     */
    internal fun findAndLikeComment(commentIdToReply: String, levelOfComment: Int, replies: List<Comment>, addLike: Boolean): List<Comment> {
        return replies.map {
            when(levelOfComment){
                2 -> {
                    if (it.commentId == commentIdToReply) {
                        val countLikesLatest = if(addLike) it.likesCount + 1 else it.likesCount - 1
                        val countLikes = if(countLikesLatest < 0) 0 else countLikesLatest
                        it.copy(
                            likesCount = countLikes,
                            influencerLiked = addLike
                        )
                    } else {
                        it
                    }
                }
                else -> {
                    val likedCommentFromReplies = it.replies.map {reply ->
                        if (reply.commentId == commentIdToReply) {
                            val countLikesLatest = if(addLike) reply.likesCount + 1 else reply.likesCount - 1
                            val countLikes = if(countLikesLatest < 0) 0 else countLikesLatest

                            // copy the original but now with the like added
                            reply.copy(
                                likesCount = countLikes,
                                influencerLiked = addLike
                            )
                        }
                        else
                            reply
                    }

                    val likedCommentFromPinnedReplies = it.pinnedReplies.map {pinnedReply ->
                        if (pinnedReply.commentId == commentIdToReply) {
                            val countLikesLatest = if(addLike) pinnedReply.likesCount + 1 else pinnedReply.likesCount - 1
                            val countLikes = if(countLikesLatest < 0) 0 else countLikesLatest

                            // copy the original but now with the like added
                            pinnedReply.copy(
                                likesCount = countLikes,
                                influencerLiked = addLike
                            )
                        }
                        else
                            pinnedReply
                    }
                    it.copy(
                        replies = likedCommentFromReplies,
                        pinnedReplies = likedCommentFromPinnedReplies
                    )
                }
            }
        }
    }
    // Builds the comment to show for a single comment request: the comment itself, or the
    // comment with the highlighted reply (and the highlighted reply of that reply)
    internal fun findAndHighlightSingleCommentResponse(size: Int, commentsReturned: List<List<Comment>>, isHighlighted: Boolean): Comment? {
        // size is the number of levels returned. 0 gives nothing. 1 gives the comment itself,
        // highlighted. 2 gives the top comment with the second-level list as its replies, the
        // first of them highlighted. 3 does the same one level deeper, through the first reply. At
        // sizes 2 and 3 the top comment itself is not marked, and more than three levels gives
        // null.
        return when (size) {
            0 -> null
            1 -> commentsReturned[0][0].copy(highlighted = isHighlighted)
            2 -> commentsReturned[0][0].copy(replies = highlightComment(commentsReturned[1], isHighlighted))
            3 -> {
                val replies = commentsReturned[1].mapIndexed { index: Int, reply: Comment ->
                    if (index == 0) {
                        reply.copy(replies = highlightComment(commentsReturned[2], isHighlighted))
                    } else {
                        reply
                    }
                }
                commentsReturned[0][0].copy(replies = replies)
            }
            else -> null
        }
    }
    // Sets the highlight of the first comment in the list
    private fun highlightComment(commentsReturned: List<Comment>, isHighlighted: Boolean = true): List<Comment> {
        return commentsReturned.mapIndexed { index: Int, comment: Comment ->
            if (index == 0) comment.copy(highlighted = isHighlighted) else comment
        }
    }
    // all likes from the user will come through here
    private fun likeOrUnLike(list: List<Comment>, increaseCount: Boolean, levelOfComment: Int, commentId: String) {
        // Works on the passed list, not on state, and republishes the result. Level 1 updates the
        // matching top-level comment. Level 2 searches each top-level comment's replies and
        // pinnedReplies. Any other level searches the children of both pinnedReplies and
        // replies under every top-level comment.
        viewModelScope.launch(Dispatchers.IO) {
            when(levelOfComment){
                1 -> {
                    val newCommentsLiked = list.map { eachItem: Comment ->
                        if (eachItem.commentId == commentId) {
                            // For example, likesCount 3 with increaseCount true gives 4 and
                            // isLiked true, while unliking at 0 stays at 0 with isLiked false.
                            val countLikesLatest = if(increaseCount) eachItem.likesCount + 1 else eachItem.likesCount - 1
                            val countLikes = if(countLikesLatest < 0) 0 else countLikesLatest

                            // copy the original but now with the like added
                            eachItem.copy(
                                likesCount = countLikes,
                                influencerLiked = increaseCount,
                            )
                        } else {
                            eachItem
                        }
                    }
                    updateViewCommentList(
                        list = newCommentsLiked
                    )
                }
                2 -> {
                    val replies = list.map {
                        val commentsToDisplay = findAndLikeComment(
                            commentIdToReply = commentId,
                            levelOfComment = 2,
                            replies = it.replies,
                            addLike = increaseCount
                        )
                        val pinnedRepliesToDisplay = findAndLikeComment(
                            commentIdToReply = commentId,
                            levelOfComment = 2,
                            replies = it.pinnedReplies,
                            addLike = increaseCount
                        )

                        it.copy(
                            replies = commentsToDisplay,
                            pinnedReplies = pinnedRepliesToDisplay
                        )
                    }
                    updateViewCommentList(
                        list = replies
                    )
                }
                else -> {
                    val newCommentsLiked = list.map {
                        val pinnedRepliesLiked = findAndLikeComment(
                            commentIdToReply = commentId,
                            levelOfComment = 1,
                            replies = it.pinnedReplies,
                            addLike = increaseCount
                        )
                        val repliesLiked = findAndLikeComment(
                            commentIdToReply = commentId,
                            levelOfComment = 1,
                            replies = it.replies,
                            addLike = increaseCount
                        )

                        it.copy(
                            pinnedReplies = pinnedRepliesLiked,
                            replies = repliesLiked
                        )
                    }
                    updateViewCommentList(
                        list = newCommentsLiked
                    )
                }
            }
        }
    }

    // Set the comment the user is replying to
    fun setCommentToReply(commentId: String, influencerId: String, levelOfComment: Int, commentName: String?){
        // Only records the target in state. The send happens later in postComment, which reads
        // commentIdToReply, and influencerId and commentName are stored as given.
        state.updateState {
            it.copy(
                levelOfComment = levelOfComment,
                parentCommentId = commentName,
                commentIdToReply = commentId,
                replyToUserId = influencerId
            )
        }
    }

    // Hide the replies of the item at the given position, either at the top level or inside
    // the replies of the given parent comment
    fun hideReplies(listItemsShowing: List<Comment>, commentId: String, parentCommentId: String?, levelOfComment: Int) {
        // With no parent id, the top-level item whose position equals levelOfComment is collapsed.
        // With a parent id, the reply at that position inside the matching parent is collapsed
        // instead, and every other item is kept.
        val updatedList = listItemsShowing.mapIndexed { index: Int, eachItem: Comment ->
            if (index == levelOfComment && parentCommentId == null) {
                hideReplies(eachItem)
            } else if (eachItem.commentId == parentCommentId) {
                eachItem.copy(
                    replies = eachItem.replies.mapIndexed { replyIndex: Int, eachReply: Comment ->
                        if (replyIndex == levelOfComment) {
                            hideReplies(eachReply)
                        } else {
                            eachReply
                        }
                    }
                )
            } else {
                eachItem
            }
        }
        updateViewCommentList(updatedList)
    }

    private fun hideReplies(comment: Comment): Comment {
        // Collapsing keeps a count of what was loaded: 2 pinned replies plus 3 replies gives
        // repliesCount 5. replyPage returns to 0, so the next load starts again from the first
        // page.
        return comment.copy(
            repliesCount = comment.pinnedReplies.size + comment.replies.size,
            pinnedReplies = listOf(),
            replies = listOf(),
            replyPage = 0
        )
    }

    /**
     * Clears the highlight only on the item at index 1, on its replies and on their replies, and
     * publishes without a list refresh. A null list publishes an empty list.
     */
    fun hideBlueComment(listItemsShowing: List<Comment>?) {
        // remove the highlight from the second item and from its replies
        val updatedList =listItemsShowing?.mapIndexed { index: Int, eachItem: Comment ->
            if(index == 1 ) {
                eachItem.copy(
                    replies = eachItem.replies.map { reply ->
                        reply.copy(
                            replies = reply.replies.map { it.copy(highlighted = false) },
                            highlighted = false
                        )
                    },
                    highlighted = false
                )
            } else{
                eachItem
            }
        } ?: listOf()
        updateViewButDontRefreshCommentList(
            updatedList)
    }

    // Action from the user to start appealing for restoring there comment
    fun appeal(commentId: String, isRestricted: Boolean) {
        // Once the appeal returns data, the comment in the current list is reset: a restricted
        // comment gets ModerationDecision.Unknown, and any other comment has its report decision
        // set back to None. A response without data changes nothing.
        viewModelScope.launch(Dispatchers.IO) {
            appealCommentUseCase.invoke(commentId).onEach { }
                .collect { result ->
                    if (result == Unit) {
                        val currentList = state.stateCurrentValue.commentsToShow
                        if (isRestricted) {
                            updateViewCommentList(updateModerationDecisionOfComment(currentList, commentId, ModerationDecision.Unknown))
                        } else {
                            updateViewCommentList(updateReportDecisionOfComment(currentList, commentId, ReportDecision.None))
                        }
                    }
                }
        }
    }
    // Report the post to the administrators
    private fun reportComment() {
        // Reports commentIdToReport from state. The first callback clears that id, and the second
        // stores the Throwable in state.error.
        reportComment.invoke(ReportCommentDTO(
            creatorsContentId = requestId,
            commentId = state.stateCurrentValue.commentIdToReport)).subscribe({
            state.updateState { it.copy(commentIdToReport = "") }
        }, { e: Throwable ->
            state.updateState { it.copy(eventName = CommentEvents.ActionError, error = e.getApiNetworkMessageAndCode().second) }
        })
    }
    // report the reply of the comment to the administrators
    private fun reportReply() {
        // Sends both the parent comment id and the reply id. The first callback clears both ids,
        // and the second records the error and sends it to Sentry.
        reportReplyComment.invoke(ReportReplyCommentDTO(
            creatorsContentId = requestId,
            commentId = state.stateCurrentValue.commentIdToReport,
            replyId = state.stateCurrentValue.replyIdToReport)).subscribe({
            state.updateState { it.copy(commentIdToReport = "", replyIdToReport = "") }
        }, { error: Throwable ->
            state.updateState { it.copy(eventName = CommentEvents.ActionError, error = error.getApiNetworkMessageAndCode().second) }
            // The tag reads replyIdToReport from the current state, and only the other callback
            // clears that field.
            error.sendErrorEventToSentry("replyReportFailure ${state.stateCurrentValue.replyIdToReport}")
        })
    }
    // Action from the user to delete there own comment
    private fun deleteCommentParent(commentIdToDelete: String, deleteMyComment: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            // deleteMyComment chooses between deleting one's own comment and deleting another
            // user's comment as the post's creator; both return a flow that is collected the same
            // way.
            val commentResult = if (deleteMyComment) {
                deleteComment(requestId, commentIdToDelete)
            } else {
                deleteOtherUserCommentAsCreatorOfPost(requestId, commentIdToDelete)
            }
            commentResult.collect { result ->
                if (result.isSuccessful) {
                    // Only when the response has data, the stored comment count of the post is
                    // lowered and the comment is filtered out of the list as it stands at that
                    // moment.
                    removeCommentCountOfPostInRoomUseCase(requestId)
                    updateViewCommentList(filterOutComment(state.stateCurrentValue.commentsToShow, commentIdToDelete))
                }
            }
        }
    }

    /**
     * Unlike deleteCommentParent, this does not lower the stored comment count. The parent is
     * found through state.parentCommentId; if that is null or matches no top-level comment, the
     * list is left as it is.
     */
    private fun deleteReply(commentIdToDelete: String, deleteMyComment: Boolean){
        viewModelScope.launch(Dispatchers.IO) {
            val commentResult = if (deleteMyComment) {
                deleteComment(requestId, commentIdToDelete)
            } else {
                deleteOtherUserCommentAsCreatorOfPost(requestId, commentIdToDelete)
            }
            commentResult.collect { result ->
                if (result.isSuccessful) {
                    val currentList = state.stateCurrentValue.commentsToShow
                    val parentCommentId = state.stateCurrentValue.parentCommentId ?: ""
                    val parentComment = currentList.firstOrNull { it.commentId == parentCommentId }
                    if (parentComment != null) {
                        updateViewCommentList(filterOutReplies(currentList, parentComment, parentCommentId, commentIdToDelete))
                    }
                }
            }
        }
    }

    /**
     * Must run before any load or post, since every use case receives requestId.
     */
    fun setId(reqId: String) {
        this.requestId = reqId
    }

    /**
     * This and the profile members that follow, down to getProfileId, forward to getProfileImpl
     * without adding any behaviour.
     */
    override suspend fun forceUpdateProfile() {
        getProfileImpl.forceUpdateProfile()
    }

    override suspend fun loadProfile(actions: (Resource<UserAndPushAndInAppPreferences>) -> Unit) {
        getProfileImpl.loadProfile(actions)
    }

    override val citizenSettings get() = getProfileImpl.citizenSettings

    override val myProfile get() = getProfileImpl.myProfile

    override val _citizenSettings get() = getProfileImpl._citizenSettings

    override val _myProfile get() = getProfileImpl._myProfile

    override val profileId: String get() {
        return getProfileImpl.profileId
    }

    /**
     * The single holder of UI state, where every update copies the current CommentsUiState. It is
     * declared before the init block, so it is already initialised when init runs.
     */
    val state: ViewState<CommentsUiState> = ViewState(CommentsUiState())
    /**
     * The page size: each request asks for 20 comments, starting at currentPageComment times 20.
     */
    private val ITEM_INCREMENT_Comment = 20
    init {
        // Invokes the profile delegate with this ViewModel's scope and a callback that ignores the
        // preferences as soon as the ViewModel is built.
        getProfileImpl(viewModelScope, CommentsViewModelUserPreferencesObserver)
    }
    /**
     * Resets only the paging counters; the displayed list is left for the caller to clear.
     */
    fun refresh() {
        pagesComment = 0
        currentPageComment = 0
    }

    /**
     * Runs action in viewModelScope on its default dispatcher and returns the Job so the caller
     * can cancel it; the work is cancelled with the scope when the ViewModel is cleared.
     */
    fun getViewModelScope(action: () -> Unit): Job {
        return viewModelScope.launch {
            action()
        }
    }

    fun setTypeOfCache(typeOfCache: String){
        this.typeOfCache = typeOfCache
    }
    private fun scrolledToItemsEndComments() {
        // Does nothing until a response has set pagesComment. The index goes up before the check,
        // so with 3 pages and index 2 it becomes 3; 3 is not below 3, so nothing loads, and the
        // index stays at 3.
        if (pagesComment != 0) {
            currentPageComment += 1
            if (currentPageComment < pagesComment) {
                // Uses the default Cache policy.
                loadItems()
            }
        }
    }
    /**
     * This method only ever sets the flag to true.
     */
    fun commentingIsEnabled() {
        state.updateState(CommentingIsEnabledUpdate)
    }
    private fun generateNewIdForPendingComment(): String {
        // Uses pre-increment, so the first id is pendingCommentId-1 and the next is
        // pendingCommentId-2.
        return "pendingCommentId-${++pendingCommentIdSeed}"
    }

    private fun createNewCommentObject(
        id: String,
        commentText: String,
        commentUploadStatus: CommentUploadStatus,
        pendingCommentId: String): Comment {

        // Builds a local comment from the signed-in profile, with missing profile fields falling
        // back to empty text and false. Both timestamps come from the device clock at creation,
        // and mentions are derived from the text through checkIfDeleteAnyMention.
        return Comment(
            commentId = id,
            influencerId = profileId,
            influencerName = myProfile.value.data?.name ?: "",
            influencerUsername = myProfile.value.data?.username ?: "",
            influencerProfilePictureUrl = myProfile.value.data?.profilePictureUri ?: "",
            isVerifiedCreator = myProfile.value.data?.isUserCreator() ?: false,
            commentText = commentText,
            likesCount = 0,
            repliesCount = 0,
            createdAt = System.currentTimeMillis().toString(),
            createdAtInMilliseconds = System.currentTimeMillis(),
            influencerLiked = false,
            mentionDetails = checkIfDeleteAnyMention(commentText),
            moderationDecision = ModerationDecision.Unknown,
            reportDecision = ReportDecision.None,
            commentUploadStatus = commentUploadStatus, // Set initial upload status
            pendingCommentId = pendingCommentId
        )
    }

    /**
     * Publishes a locally built comment, as repliedComment for a reply or as commentToPost
     * otherwise. The first argument becomes the comment's commentId: the pending call passes an
     * empty string, and the sent call passes the server's commentId. id becomes pendingCommentId,
     * which is the same for both versions, and addReplyAtTheTop uses it to replace the pending
     * reply.
     */
    internal fun showNewComment(
        username: String,
        commentText: String,
        commentUploadStatus: CommentUploadStatus,
        id: String,
        isReply: Boolean = false
    ) {
        // update the UI to show the comment but track the state we are in
        val pendingComment = createNewCommentObject(
            id = username, commentText = commentText,
            commentUploadStatus = commentUploadStatus, pendingCommentId = id)

        // Adds one to totalComments only when the built comment's isSent is true; otherwise the
        // total stays the same.
        val updateTotalCommentsIfSentOtherWiseKeepLocal = state.stateCurrentValue.totalComments + if(pendingComment.isSent()) 1 else 0

        // Send this comment to the state here
        state.updateState(ShowNewCommentUpdate(isReply, updateTotalCommentsIfSentOtherWiseKeepLocal, pendingComment))
        // Mention details are cleared only after a Sent result, not while the comment is pending.
        if(commentUploadStatus == CommentUploadStatus.Sent){
            setMentionDetails(listOf())
        }

    }

    // Add the incoming replies to the comment that is being replied to and show the result
    fun addIncomingRepliesToCommentList(currentList: List<Comment>, state: CommentsUiState) {
        // Merges state.repliesLoaded into the comment that matches state.commentIdToReply and
        // republishes the list. The state passed in, not the live state, decides the target.
        httpCall {
            findSecondLevelReplyAndAddIncomingReplies(currentList, state).collect { newList ->
                updateViewCommentList(newList)
            }
        }
    }

    // Put the sent reply at the top of the replies of the comment it belongs to and show the result
    fun replyCommentToSent(currentList: List<Comment>, state: CommentsUiState) {
        // Puts state.repliedComment at the top of the pinned replies of the matching child under
        // any top-level comment; a top-level comment whose own id matches is not changed here.
        viewModelScope.launch(Dispatchers.IO) {
            chooseLevelToIterateThroughComments(currentList, state).collect { newList ->
                updateViewCommentList(newList)
            }
        }
    }

    // user action that sends the comment once the user has pressed enter or submit on the keyboard
    private suspend fun sendComment(
        commentToSend: String,
        retryUploadPendingId: String = ""
    )
    {

        // we will run we either will make a new pending event or give the retry upload the event
        val generateNewId =
            if(retryUploadPendingId.isEmpty()){
                 generateNewIdForPendingComment()
            } else {
                 retryUploadPendingId
            }
        // The pending entry is published before the network call, so the comment shows at once.
        // The launch below returns straight away, so sendComment does not wait for the upload.
        showNewComment(
            username = "",
            commentText = commentToSend,
            commentUploadStatus = CommentUploadStatus.Pending,
            id = generateNewId
        )
        viewModelScope.launch(Dispatchers.IO) {
            // Posts the text with mentions derived from it again. The post's stored comment count
            // rises in onEach, before collect publishes the Sent version, and a response without
            // data leaves the pending entry as it is. A failed send shows it as Failed.
            postCommentUseCase(PostComment(
                postId = requestId,
                commentId = commentToSend,
                mentions = checkIfDeleteAnyMention(commentToSend)
            )).onEach { result ->
                if (result.id.isNotEmpty()) {
                    addCommentCountOfPostInRoomUseCase(requestId)
                }
            }.catch {
                SendCommentFailureHandler(this@CommentsViewModel, commentToSend, generateNewId)(FlowCollector { }, it)
            }.collect { result ->
                result.let { sentComment ->
                    showNewComment(sentComment.id, commentToSend, CommentUploadStatus.Sent, generateNewId)
                }
            }
        }
    }
    /**
     * Follows sendComment, except that the request carries the parent id and both the pending and
     * the sent entry are published as repliedComment instead of commentToPost.
     */
    private suspend fun replyToComment(commentToReply: String, idOfComment: String, retryUploadPendingId: String = "") {
        // we will run we either will make a new pending event or give the retry upload the event
        val generateNewId =
            if(retryUploadPendingId.isEmpty()){
                generateNewIdForPendingComment()
            } else {
                retryUploadPendingId
            }

        showNewComment(
            username = "",
            commentText = commentToReply,
            commentUploadStatus = CommentUploadStatus.Pending,
            id = generateNewId,
            isReply = true
        )

        viewModelScope.launch(Dispatchers.IO) {
            postReplyUseCase(PostCommentReply(
                postId = requestId,
                commentId = idOfComment,
                reply = commentToReply,
                mentions = checkIfDeleteAnyMention(commentToReply)
            )).onEach { result ->
                if (result.id.isNotEmpty()) {
                    addCommentCountOfPostInRoomUseCase(requestId)
                }
            }.catch {
                handleReplyError(this, it, commentToReply, generateNewId)
            }.collect { result ->
                result.let { sentReply ->
                    showNewComment(sentReply.id, commentToReply, CommentUploadStatus.Sent, generateNewId, true)
                }
            }
        }
    }

    /**
     * Clears only commentToPost; a reply held in repliedComment stays.
     */
    fun clearPostedComment() {
        state.updateState { it.copy(commentToPost = null) }
    }

    /**
     * Clears the pending one-off event so it is not handled again.
     */
    fun setEventToNone() {
        state.updateState(SetEventToNoneUpdate())
    }

    /**
     * Records the deletion target. A later CommentToDelete event uses levelOfComment to choose
     * between parent and reply deletion, and deleteReply reads parentCommentId to find the parent.
     */
    fun commentToBeDeleted(commentId: String, commentText: String?, levelOfComment: Int, parentCommentIdOfDeletedReply: String?){
        state.updateState {
            it.copy(
                levelOfComment = levelOfComment,
                eventName = CommentEvents.OpenDeleteBottomSheet,
                commentIdToDelete = commentId,
                parentCommentId = parentCommentIdOfDeletedReply
            )
        }
    }
    // I need to specify if i am removing the comment as user or canceling out the report
    fun commentToBeDeletedByPostCreatorUser(
        commentId: String,
        postId: String?,
        levelOfComment: Int,
        parentCommentIdOfDeletedReply: String?,
        postCreatorId: String,
        currentUserIdOfComment: String
    ) {
        // Does what commentToBeDeleted does and also stores the post creator's id and the comment
        // author's id as given.
        state.updateState {
            it.copy(
                levelOfComment = levelOfComment,
                eventName = CommentEvents.OpenReportOrDeleteBottomsheet,
                commentIdToDelete = commentId,
                commentIdToReport = commentId,
                parentCommentId = parentCommentIdOfDeletedReply,
                postCreatorId = postCreatorId,
                currentUserIdOfComment = currentUserIdOfComment
            )
        }
    }

    // Set the moderation decision of the comment with this id, searching up to two levels of replies
    fun updateModerationDecisionOfComment(currentList: List<Comment>, commentId: String, moderationDecision: ModerationDecision): List<Comment> {
        // Searches three levels: top-level comments, their children and the children's children. A
        // match at one level returns that copy without searching below it.
        fun updateDeepestReply(reply: Comment): Comment =
            if (reply.commentId == commentId) reply.copy(moderationDecision = moderationDecision) else reply

        fun updateReply(reply: Comment): Comment =
            if (reply.commentId == commentId) {
                reply.copy(moderationDecision = moderationDecision)
            } else {
                reply.copy(
                    pinnedReplies = reply.pinnedReplies.map { updateDeepestReply(it) },
                    replies = reply.replies.map { updateDeepestReply(it) }
                )
            }

        return currentList.map { comment ->
            if (comment.commentId == commentId) {
                comment.copy(moderationDecision = moderationDecision)
            } else {
                comment.copy(
                    pinnedReplies = comment.pinnedReplies.map { updateReply(it) },
                    replies = comment.replies.map { updateReply(it) }
                )
            }
        }
    }

    // Set the report decision of the comment with this id, searching up to two levels of replies
    fun updateReportDecisionOfComment(currentList: List<Comment>, commentId: String, reportDecision: ReportDecision): List<Comment> {
        // Mirrors updateModerationDecisionOfComment but writes reportDecision; appeal uses it to
        // reset a reported comment to None.
        fun updateDeepestReply(reply: Comment): Comment =
            if (reply.commentId == commentId) reply.copy(reportDecision = reportDecision) else reply

        fun updateReply(reply: Comment): Comment =
            if (reply.commentId == commentId) {
                reply.copy(reportDecision = reportDecision)
            } else {
                reply.copy(
                    pinnedReplies = reply.pinnedReplies.map { updateDeepestReply(it) },
                    replies = reply.replies.map { updateDeepestReply(it) }
                )
            }

        return currentList.map { comment ->
            if (comment.commentId == commentId) {
                comment.copy(reportDecision = reportDecision)
            } else {
                comment.copy(
                    pinnedReplies = comment.pinnedReplies.map { updateReply(it) },
                    replies = comment.replies.map { updateReply(it) }
                )
            }
        }
    }

}
