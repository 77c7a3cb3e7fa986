/*
 * Stores social state for normal-feed posts in normal_feed_social_data_domain, keyed by postId.
 * Each row holds flags such as didLike, didShare and didFollow, plus a comment count. Interaction
 * methods change fields in SQL, and collectors of getSocialDataFeed receive the updated rows.
 */
package com.selvatec.android.app.db.daos.normalFeed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.selvatec.android.app.db.entities.feed.normalFeed.FeedSocialDataDomainEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface FeedSocialDataDao {

    /**
     * Takes a single id, so the IN clause acts as plain equality and returns only the rows for
     * that one post.
     */
    @Query("SELECT * FROM normal_feed_social_data_domain WHERE postId IN (:postId)")
    fun getSocialDataFeed(postId: String): Flow<List<FeedSocialDataDomainEntity>>

    @Query("DELETE FROM normal_feed_social_data_domain WHERE postId IN (:postId)")
    suspend fun deleteSomePostsOfSocialData(postId: List<String>)

    @Query("DELETE FROM normal_feed_social_data_domain WHERE postId IN (:postId)")
    suspend fun deleteAPostFromSocialData(postId: String)

    @Query("DELETE FROM normal_feed_social_data_domain")
    suspend fun deleteAllSocialData()

    /**
     * REPLACE swaps out any row that clashes on a unique key, so inserting a post's data again
     * overwrites the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSocialDataItem(item: FeedSocialDataDomainEntity)

    @Query("UPDATE normal_feed_social_data_domain SET didLike = true, mediaText = :postId WHERE postId = :postId")
    suspend fun updateDidLike(postId: String)

    @Query("UPDATE normal_feed_social_data_domain SET didLike = false, mediaText = :postId WHERE postId = :postId")
    suspend fun updateDidUnlike(postId: String)

    @Query("UPDATE normal_feed_social_data_domain SET didShare = 1, mediaText = :postId WHERE postId = :postId")
    suspend fun updateDidShare(postId: String)

    @Query("UPDATE normal_feed_social_data_domain SET countOfComments = countOfComments + 1, mediaText = :postId WHERE postId = :postId")
    suspend fun addCountOfComments(postId: String)

    @Query("UPDATE normal_feed_social_data_domain SET countOfComments = countOfComments - 1, mediaText = :postId WHERE postId = :postId")
    suspend fun removeCountOfComments(postId: String)

    /**
     * Matches on subscribeToId rather than postId, so every row sharing that subscribeToId changes
     * at once. Both flags are passed as Int values.
     */
    @Query("UPDATE normal_feed_social_data_domain SET didFollow = :newDidFollow, enableFollow = :newShowFollowingButton WHERE subscribeToId = :influenceId")
    suspend fun updateDidFollow(influenceId: String, newDidFollow: Int, newShowFollowingButton: Int)

}
