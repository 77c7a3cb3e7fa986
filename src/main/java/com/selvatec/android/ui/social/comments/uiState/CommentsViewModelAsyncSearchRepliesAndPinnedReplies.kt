/*
 * A suspending function that returns the pinned replies and the replies as a pair, pinned first,
 * without changing either list.
 */
package com.selvatec.android.ui.social.comments.uiState

import com.selvatec.android.data.Comment

private class CommentsViewModelAsyncSearchRepliesAndPinnedReplies :
    suspend (List<Comment>, List<Comment>) -> kotlin.Pair<List<Comment>, List<Comment>> {
    override suspend fun invoke(
        listOfPinnedRepliesToRun: List<Comment>,
        listOfRepliesToRun: List<Comment>
    ): kotlin.Pair<List<Comment>, List<Comment>> =
        listOfPinnedRepliesToRun to listOfRepliesToRun
}
