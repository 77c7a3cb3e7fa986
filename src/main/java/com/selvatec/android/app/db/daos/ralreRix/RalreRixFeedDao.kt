/*
 * Reads and writes flow_posts_feed, where a post row is linked by its id to the media and
 * flow_posts_social_data tables. A full refresh goes through saveFeedAndRemoveOld, and
 * updateContentAndMentions patches text fields in place. Deletes remove rows by post, by
 * influencer or all at once.
 */
package com.selvatec.android.app.db.daos.ralreRix

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.selvatec.android.app.db.entities.feed.ralreRix.RalreRixMainFeedEntity
import com.selvatec.android.data.MentionDetailsResponseDTO
import com.selvatec.android.data.ralreRix.Link
import kotlinx.coroutines.flow.Flow

@Dao
interface RalreRixFeedDao {

    /**
     * Clears the table before inserting, so posts missing from the new list are dropped rather
     * than kept.
     */
    suspend fun saveFeedAndRemoveOld(item: List<RalreRixMainFeedEntity>) {
        deleteAllFlowPosts()
        onlySave(item)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun onlySave(item: List<RalreRixMainFeedEntity>)

    @Query("SELECT * From flow_posts_feed")
    fun getAllRalreRixIds(): Flow<List<String>>

    /**
     * The LEFT JOIN keeps posts that have no media and fills their media columns with null. A post
     * with several media rows comes back once per row.
     */
    @Query(
        """
        SELECT 
        flow_posts_feed.*,
        content_mention_list, 
        owner_handle, 
        owner_username, 
        user_type_of_owner,
        mentions,
        media_url
        FROM flow_posts_feed 
        LEFT JOIN media ON flow_posts_feed.id = media.flow_post_fill_id
    """
    )
    fun getRalreRixFeed(): Flow<List<RalreRixMainFeedEntity>>

    /**
     * The inner joins drop posts that lack a social row or a media row. The WHERE clause keeps
     * only rows whose owner_id equals the original owner stored in the social data.
     */
    @Query("""
    SELECT * FROM flow_posts_feed
    INNER JOIN flow_posts_social_data 
    ON flow_posts_feed.id = flow_posts_social_data.flow_post_id
    INNER JOIN media ON flow_posts_feed.id = media.flow_post_fill_id
    WHERE flow_posts_feed.owner_id = flow_posts_social_data.flow_post_original_owner_id
     """)
    fun getRalreRixFeedWithSocial(): Flow<List<RalreRixMainFeedEntity>>

    @Query("UPDATE flow_posts_feed SET text_content = :newContentText, content_mention_list = :newContentMentionList, links = :newLinks WHERE id = :flowId")
    suspend fun updateContentAndMentions(flowId: String, newContentText: String?, newContentMentionList: List<MentionDetailsResponseDTO>?, newLinks: List<Link>?)

    @Query("DELETE FROM flow_posts_feed")
    suspend fun deleteAllFlowPosts()

    @Query("DELETE FROM flow_posts_feed WHERE influencer_id = :influencerId")
    suspend fun deletePostsByInfluencerId(influencerId: String)

    @Query("DELETE FROM flow_posts_feed WHERE id = :flowId")
    suspend fun deleteRalreRix(flowId: String)

}
