/*
 * Declares the data source for reaction lists on posts and comments. The get methods take a
 * NetworkPolicy and return Flow, while the search methods filter by keyword and return
 * SReactionsResponse directly.
 */
package com.selvatec.android.ui.social.LikesSharesList.repository

import com.selvatec.android.network.utils.Resource
import kotlinx.coroutines.flow.Flow
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.socialUser.SReactionsResponse

interface ILikeShareRepo {
    suspend fun getPostReactions(
        communityTileId: String,
        offset: Int,
        limit: Int,
        reactionType: String,
        policy: NetworkPolicy
    ): Flow<Resource<SReactionsResponse>>

    /**
     * Paged by offset and limit like getPostReactions, but the result comes back unwrapped.
     */
    suspend fun searchPostReactions(
        communityTileId: String,
        offset: Int,
        limit: Int,
        reactionType: String,
        keyword: String
    ): SReactionsResponse

    suspend fun getCommentsReactions(
        commentId: String,
        offset: Int,
        limit: Int,
        policy: NetworkPolicy
    ): Flow<Resource<SReactionsResponse>>

    suspend fun searchCommentsReactions(
        commentId: String,
        offset: Int,
        limit: Int,
        keyword: String
    ): SReactionsResponse
}
