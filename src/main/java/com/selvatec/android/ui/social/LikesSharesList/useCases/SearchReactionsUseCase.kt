/*
 * Searches a post's or comment's reactions by keyword, returning the repository's
 * SReactionsResponse directly instead of a flow.
 */
package com.selvatec.android.ui.social.LikesSharesList.useCases

import com.selvatec.android.data.socialUser.SReactionsResponse
import com.selvatec.android.ui.social.LikesSharesList.repository.ILikeShareRepo

class SearchReactionsUseCase(
    private val postReactionRepo: ILikeShareRepo
) {

    suspend operator fun invoke(
        type: String,
        postId : String,
        offset: Int,
        limit: Int,
        reactionType : String,
        keyword : String,
    ): SReactionsResponse {
        // Same split as GetReactionUseCase: reactionType is passed only for "CreatorContent", and
        // other types drop it.
        if(type == "CreatorContent")
            return postReactionRepo.searchPostReactions(postId,offset,limit,reactionType,keyword)
        else
            return postReactionRepo.searchCommentsReactions(postId,offset,limit,keyword)

    }
}
