/*
 * Serves reaction lists by calling the user API client. Plain listings go through the friends
 * cache service, while keyword searches always go straight to the network. The get methods pass
 * fetchFromCacheOrSource a key, a lifetime and a lambda that calls the API on demand. The search
 * methods return the API response as is.
 */
package com.selvatec.android.ui.social.LikesSharesList.repository

import com.selvatec.android.network.utils.Resource
import kotlinx.coroutines.flow.Flow
import com.selvatec.android.app.commonCacheServices.FriendsCacheServiceImpl
import com.selvatec.android.app.interactors.ApiInteractor
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.socialUser.SReactionsResponse
import com.selvatec.android.utils.Durations

class LikeShareRepoImpl(val apiCLient: ApiInteractor, val cacheService: FriendsCacheServiceImpl) :
    ILikeShareRepo {
    override suspend fun getPostReactions(
        communityTileId: String,
        offset: Int,
        limit: Int,
        reactionType: String,
        policy: NetworkPolicy
    ): Flow<Resource<SReactionsResponse>> {
        // The key joins reaction type, tile id, offset and limit, so each page of each reaction
        // type gets its own ten-minute entry.
        return cacheService.fetchFromCacheOrSource(
            CacheKeyScreensEnum.PostReactions.toString() + reactionType + communityTileId + offset + limit + communityTileId,
            Durations.tenMinutes, {
            apiCLient.userApiClient.getPostReactions(communityTileId, offset, limit, reactionType,"")
        }, policy)
    }

    override suspend fun searchPostReactions(
        communityTileId: String,
        offset: Int,
        limit: Int,
        reactionType: String,
        keyword: String
    ): SReactionsResponse {
        // Not cached, so every keyword change calls the API.
        return apiCLient.userApiClient.getPostReactions(
            communityTileId,
            offset,
            limit,
            reactionType,
            keyword
        )
    }

    override suspend fun getCommentsReactions(
        commentId: String,
        offset: Int,
        limit: Int,
        policy: NetworkPolicy
    ): Flow<Resource<SReactionsResponse>> {
        return cacheService.fetchFromCacheOrSource(
            CacheKeyScreensEnum.Comments.toString() + commentId + "Reactions" + offset + limit + "$",
            Durations.halfHour, {
            // Same endpoint as searchCommentsReactions, with each comment page kept for half an
            // hour.
            apiCLient.userApiClient.searchCommentReactions(commentId, offset, limit, "")
        }, policy)
    }

    override suspend fun searchCommentsReactions(
        commentId: String,
        offset: Int,
        limit: Int,
        keyword: String
    ): SReactionsResponse {
        return apiCLient.userApiClient.searchCommentReactions(
            commentId,
            offset,
            limit,
            keyword
        )
    }
}
