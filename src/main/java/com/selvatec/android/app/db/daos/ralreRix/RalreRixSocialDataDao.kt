/*
 * Holds per-post social counters and flags in socialDataRalreRixFeed, keyed by id. Each
 * interaction method adjusts its counter by one in SQL. For likes and reposts it also sets the
 * matching flag, so collectors of getSocialDataRalreRixFeed receive the changed rows without a
 * refetch.
 */
package com.selvatec.android.app.db.daos.ralreRix

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.selvatec.android.app.db.entities.feed.ralreRix.RalreRixSocialDataEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface RalreRixSocialDataDao {

    /**
     * Room expands the list into the IN clause, and the Flow re-emits whenever the table changes.
     */
    @Query("SELECT * FROM socialDataRalreRixFeed WHERE id IN (:flowPostsIds)")
    fun getSocialDataRalreRixFeed(flowPostsIds: List<String>): Flow<List<RalreRixSocialDataEntity>>

    @Query("DELETE FROM socialDataRalreRixFeed where id in (:flowPostsIds)")
    suspend fun deleteSomeSocialDataItems(flowPostsIds: List<String>)

    @Query("DELETE FROM socialDataRalreRixFeed where id = :ralreRixId")
    suspend fun deleteSingleSocialDataItem(ralreRixId: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSocialDataItem(items: List<RalreRixSocialDataEntity>)

    /**
     * The count moves relative to its stored value, but the flag is set outright. Calling likePost
     * twice therefore adds two likes while didLike stays at 1.
     */
    @Query("UPDATE socialDataRalreRixFeed SET countOfLikes = countOfLikes + 1 , didLike = 1 WHERE id = :ralreRixId")
    suspend fun likePost(ralreRixId: String)

    @Query("UPDATE socialDataRalreRixFeed SET countOfLikes = countOfLikes - 1, didLike = 0 WHERE id = :ralreRixId")
    suspend fun unlikePost(ralreRixId: String)

    @Query("UPDATE socialDataRalreRixFeed SET countOfReplies = countOfReplies + 1 WHERE id = :ralreRixId")
    suspend fun addOneReplyCount(ralreRixId: String)

    @Query("UPDATE socialDataRalreRixFeed SET countOfReplies = countOfReplies - 1 WHERE id = :ralreRixId")
    suspend fun removeOneReplyCount(ralreRixId: String)

    @Query("UPDATE socialDataRalreRixFeed SET countOfReposts = countOfReposts + 1, didRepost = 1 WHERE id = :ralreRixId")
    suspend fun repostPost(ralreRixId: String)

    @Query("UPDATE socialDataRalreRixFeed SET countOfReposts = countOfReposts - 1, didRepost = 0 WHERE id = :ralreRixId")
    suspend fun unrepostPost(ralreRixId: String)

    @Query("UPDATE socialDataRalreRixFeed SET countOfShares = countOfShares + 1 WHERE id = :ralreRixId")
    suspend fun shareRalreRix(ralreRixId: String)

    @Query("DELETE FROM socialDataRalreRixFeed")
    suspend fun deleteAllFlowPosts()

    @Query("DELETE FROM socialDataRalreRixFeed WHERE influencerId = :influencerId")
    suspend fun deletePostsByInfluencerId(influencerId: String)

}
