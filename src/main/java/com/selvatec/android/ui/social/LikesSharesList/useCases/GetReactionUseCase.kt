/*
 * Chooses which reaction list to load for a content item: the string "CreatorContent" selects post
 * reactions filtered by reactionType, and any other type loads comment reactions, where
 * reactionType is ignored.
 */
package com.selvatec.android.ui.social.LikesSharesList.useCases

import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.ui.social.LikesSharesList.repository.ILikeShareRepo
import com.selvatec.android.data.socialUser.SReactionsResponse
import com.selvatec.android.network.utils.Resource
import kotlinx.coroutines.flow.Flow

class GetReactionUseCase(
    private val postReactionRepo: ILikeShareRepo
) {

    suspend operator fun invoke(
        type: String,
        postId : String,
        offset: Int,
        limit: Int,
        reactionType : String,
        policy : NetworkPolicy
    ): Flow<Resource<SReactionsResponse>> {
        // Exact, case-sensitive match; for example, "creatorContent" falls to the comment branch.
        if(type == "CreatorContent")
            return postReactionRepo.getPostReactions(
                communityTileId = postId,
                offset = offset,
                limit = limit,
                reactionType = reactionType,
                policy = policy
            )
        else
            return postReactionRepo.getCommentsReactions(postId,offset,limit,policy)

    }
}
