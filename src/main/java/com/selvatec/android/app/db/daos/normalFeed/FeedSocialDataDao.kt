/*
 * Stores social state for normal-feed posts in socialDataFeed, keyed by postId.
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
    @Query("SELECT * FROM socialDataFeed WHERE postId IN (:postId)")
    fun getSocialDataFeed(postId: String): Flow<List<FeedSocialDataDomainEntity>>

    @Query("DELETE FROM socialDataFeed WHERE postId IN (:postId)")
    suspend fun deleteSomePostsOfSocialData(postId: List<String>)

    @Query("DELETE FROM socialDataFeed WHERE postId IN (:postId)")
    suspend fun deleteAPostFromSocialData(postId: String)

    @Query("DELETE FROM socialDataFeed")
    suspend fun deleteAllSocialData()

    /**
     * REPLACE swaps out any row that clashes on a unique key, so inserting a post's data again
     * overwrites the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSocialDataItem(item: FeedSocialDataDomainEntity)

    @Query("UPDATE socialDataFeed SET didLike = true, postId = :postId WHERE postId = :postId")
    suspend fun updateDidLike(postId: String)

    @Query("UPDATE socialDataFeed SET didLike = false, postId = :postId WHERE postId = :postId")
    suspend fun updateDidUnlike(postId: String)

    @Query("UPDATE socialDataFeed SET didShare = 1, postId = :postId WHERE postId = :postId")
    suspend fun updateDidShare(postId: String)

    @Query("UPDATE socialDataFeed SET countOfComments = countOfComments + 1, postId = :postId WHERE postId = :postId")
    suspend fun addCountOfComments(postId: String)

    @Query("UPDATE socialDataFeed SET countOfComments = countOfComments - 1, postId = :postId WHERE postId = :postId")
    suspend fun removeCountOfComments(postId: String)

    /**
     * Matches on influencedId rather than postId, so every row sharing that influencedId changes
     * at once. Both flags are passed as Int values.
     */
    @Query("UPDATE socialDataFeed SET didFollow = :newDidFollow, showFollowingButton = :newShowFollowingButton WHERE influencedId = :influenceId")
    suspend fun updateDidFollow(influenceId: String, newDidFollow: Int, newShowFollowingButton: Int)

}
