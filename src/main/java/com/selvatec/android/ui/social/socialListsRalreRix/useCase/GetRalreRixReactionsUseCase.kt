/*
 * A thin use case that hands reaction queries straight to the repository.
 */
package com.selvatec.android.ui.social.socialListsRalreRix.useCase

import com.selvatec.android.data.ralreRix.ReactionTypeRalreRixEnum
import com.selvatec.android.ui.social.socialListsRalreRix.repo.ISocialListTabsRalreRixRepo

class GetRalreRixReactionsUseCase(
    val repo: ISocialListTabsRalreRixRepo
) {
    /**
     * Arguments pass through unchanged. Because invoke is not marked operator, callers must write
     * invoke(...) rather than calling the object directly.
     */
    suspend operator fun invoke(reactionType: ReactionTypeRalreRixEnum, ralreRixId: String, size: Int, continuationToken: String, keyword: String) =
        repo.getRalreRixReactions(reactionType, ralreRixId, size, continuationToken, keyword)

}
