/*
 * Caches comment responses through the shared base cache service, which stores them as JSON text
 * under cache keys; Gson turns that text back into a CommentsResponse when it is read.
 */
package com.selvatec.android.ui.social.comments.repository.cacheServices

import com.google.gson.Gson
import com.selvatec.android.app.db.daos.CacheKeyDao
import com.selvatec.android.app.db.service.BaseCacheService
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.CommentsResponse

class CommentsCacheService(
    override val gson: Gson,
    override val dao: CacheKeyDao
) : BaseCacheService<CommentsResponse>(gson, dao) {

    suspend fun invalidateCommentCache(commentId: String) {
        // The key is the Comments enum's string with the comment id appended, so only the entries
        // under that one comment's key are deleted.
        dao.deleteCacheKeyItems(CacheKeyScreensEnum.Comments.toString() + commentId)
    }
    /**
     * Gson maps the stored JSON fields onto CommentsResponse by name.
     */
    override fun parseData(value: String): CommentsResponse {
        return gson.fromJson(value, CommentsResponse::class.java)
    }

}
