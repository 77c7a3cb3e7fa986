/*
 * Contract for fetching one page of users who reacted to a flow post.
 */
package com.selvatec.android.ui.social.socialListsRalreRix.repo

import com.selvatec.android.data.ralreRix.ReactionTypeRalreRixEnum
import com.selvatec.android.data.ralreRix.RalreRixReactionsResponse
import kotlinx.coroutines.flow.Flow

interface ISocialListTabsRalreRixRepo {

    /**
     * The result is typed Flow<*>, so callers must cast what they collect.
     */
    suspend fun getRalreRixReactions(
        reactionType: ReactionTypeRalreRixEnum,
        ralreRixId: String,
        size: Int,
        continuationToken: String,
        keyword: String
    ): Flow<RalreRixReactionsResponse>
}
