/*
 * Holds per-post social counters and flags in flow_posts_social_data, keyed by flow_post_id. Each
 * interaction method adjusts its counter by one in SQL. For likes and reposts it also sets the
 * matching flag, so collectors of getSocialDataRalreRixFeed receive the changed rows without a
 * refetch.
 */
package com.selvatec.android.app.db.daos.ralreRix

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Update
import com.selvatec.android.app.db.entities.feed.ralreRix.RalreRixSocialDataEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface RalreRixSocialDataDao {

    /**
     * Room expands the list into the IN clause, and the Flow re-emits whenever the table changes.
     */
    @Query("SELECT * FROM flow_posts_social_data WHERE flow_post_id IN (:flowPostsIds)")
    fun getSocialDataRalreRixFeed(flowPostsIds: List<String>): Flow<List<RalreRixSocialDataEntity>>

    @Query("DELETE FROM flow_posts_social_data where flow_post_id in (:flowPostsIds)")
    suspend fun deleteSomeSocialDataItems(flowPostsIds: List<String>)

    @Query("DELETE FROM flow_posts_social_data where flow_post_id = :ralreRixId")
    suspend fun deleteSingleSocialDataItem(ralreRixId: String)

    @Update
    suspend fun insertSocialDataItem(items: List<RalreRixSocialDataEntity>)

    /**
     * The count moves relative to its stored value, but the flag is set outright. Calling likePost
     * twice therefore adds two likes while did_like stays at 1.
     */
    @Query("UPDATE flow_posts_social_data SET count_of_likes = count_of_likes + 1 , did_like = 1 WHERE flow_post_id = :ralreRixId")
    suspend fun likePost(ralreRixId: String)

    @Query("UPDATE flow_posts_social_data SET count_of_likes = count_of_likes - 1, did_like = 0 WHERE flow_post_id = :ralreRixId")
    suspend fun unlikePost(ralreRixId: String)

    @Query("UPDATE flow_posts_social_data SET count_of_comments = count_of_comments + 1 WHERE flow_post_id = :ralreRixId")
    suspend fun addOneReplyCount(ralreRixId: String)

    @Query("UPDATE flow_posts_social_data SET count_of_comments = count_of_comments - 1 WHERE flow_post_id = :ralreRixId")
    suspend fun removeOneReplyCount(ralreRixId: String)

    @Query("UPDATE flow_posts_social_data SET count_of_reposts = count_of_reposts + 1, did_repost = 1 WHERE flow_post_id = :ralreRixId")
    suspend fun repostPost(ralreRixId: String)

    @Query("UPDATE flow_posts_social_data SET count_of_reposts = count_of_reposts - 1, did_repost = 0 WHERE flow_post_id = :ralreRixId")
    suspend fun unrepostPost(ralreRixId: String)

    @Query("UPDATE flow_posts_social_data SET count_of_shares = count_of_shares + 1 WHERE flow_post_id = :ralreRixId")
    suspend fun shareRalreRix(ralreRixId: String)

    @Query("DELETE FROM flow_posts_social_data")
    suspend fun deleteAllFlowPosts()

    @Query("DELETE FROM flow_posts_social_data WHERE influencer_id = :influencerId")
    suspend fun deletePostsByInfluencerId(influencerId: String)

}
