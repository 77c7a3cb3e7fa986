/*
 * Declares suspend post interactions: follow toggling with error and success callbacks, share,
 * like, unlike, and removing a post's social feed data.
 */
package com.selvatec.android.app.repositories.postRepository

interface IPostRepository {
    suspend fun  didFollowOrUnfollow(userId: String, modelId: String,  newDidFollow: Boolean, onErrorAction: (String?) -> Unit, action: () -> Unit)
    suspend fun  didShare(userId: String, modelId: String)
    suspend fun  likePost(modelId: String)
    suspend fun  unLikePost(modelId: String)
    suspend fun  deleteSocialDataFeedOfAPost(postId: String)
}
