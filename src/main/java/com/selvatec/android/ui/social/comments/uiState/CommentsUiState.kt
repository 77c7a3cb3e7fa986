/*
 * Holds, as one immutable value, everything a comments screen shows or acts on: the loaded and
 * visible comments, reply paging, which comment each action targets, and the loading and error
 * flags.
 */
package com.selvatec.android.ui.social.comments.uiState

import com.selvatec.android.data.Comment
import com.selvatec.android.data.SingleCommentResponse

/**
 * Every field has a default, so CommentsUiState() is a starting state with no comments and nothing
 * loading. copy() is shallow, so localCommentsAdded stays the same MutableList in every copy, and
 * a change made through one state shows in the others.
 */
data class CommentsUiState(
    val eventName: CommentEvents = CommentEvents.None,
    val loading: Boolean = false,
    val comments: List<Comment> = emptyList(),
    val oldListComments: List<Comment> = emptyList(),
    val commentsToShow: List<Comment> = emptyList(),
    val totalComments: Int = 0,
    val repliesLoaded: List<Comment> = emptyList(),
    val highlightedResponse: SingleCommentResponse? = null,
    val levelOfComment: Int = 1,
    val parentCommentId: String? = null,
    val repliesTotal: Int = 0,
    val repliesTotalPages: Int = 0,
    val commentIdToReply: String = "",
    val commentIdToDelete: String = "",
    val commentIdToLikeUnLike: String = "",
    val commentIdToReport: String = "",
    val replyIdToReport: String = "",
    val commentToPost: Comment? = null,
    val localCommentsAdded: MutableList<Comment> = mutableListOf(),
    val repliedComment: Comment? = null,
    val pages: Int = 0,
    val grandParentID: String? = null,
    val parentIdsOfReplied: List<String> = mutableListOf(),
    val loadingItems: Boolean = false,
    val typeOfCache: String = "",
    val error: Int? = null,
    val replyToUserId: String = "",
    val lastKeywordMention: String = "",
    val haveCommentsLoaded: Boolean = false,
    val appealedCommentId: String = "",
    val postCreatorId: String = "",
    val currentUserIdOfComment: String = "",
    val commentingEnabled: Boolean = false
)
