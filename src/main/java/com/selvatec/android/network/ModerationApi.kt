/*
 * Declares PUT calls that appeal the moderation of a creator's content item, comment or flow post,
 * each with no body. The API version and the item id are placed in the path. For example,
 * apiVersion 2 and comment id abc give eightmoderationapi/v2/moderation/comment/appeal/abc.
 */
package com.selvatec.android.network

import retrofit2.http.PUT
import retrofit2.http.Path
interface ModerationApi {
    @PUT("eightmoderationapi/v{apiVersion}/moderation/creators-content/appeal/{creatorsContentId}")
    suspend fun appealContent(
        @Path("apiVersion") apiVersion: String,
        @Path("creatorsContentId") contentId: String,
    )

    @PUT("eightmoderationapi/v{apiVersion}/moderation/comment/appeal/{creatorsCommentId}")
    suspend fun appealComment(
        @Path("apiVersion") apiVersion: String,
        @Path("creatorsCommentId") commentId: String,
    )

    @PUT("eightmoderationapi/v{apiVersion}/moderation/flow/appeal/{ralreRixId}")
    suspend fun appealModeratedRalreRix(
        @Path("apiVersion") apiVersion: String,
        @Path("ralreRixId") ralreRixId: String,
    )
}
