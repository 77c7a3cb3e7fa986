/*
 * Reads and writes ralreRixMainFeed, where a post row is linked by its flowId to the
 * socialDataRalreRixFeed table. A full refresh goes through saveFeedAndRemoveOld, and
 * updateContentAndMentions patches text fields in place. Deletes remove rows by post, by
 * influencer or all at once.
 */
package com.selvatec.android.app.db.daos.ralreRix

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.selvatec.android.app.db.entities.feed.ralreRix.RalreRixFeedItemWithSocial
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
    @Transaction
    suspend fun saveFeedAndRemoveOld(item: List<RalreRixMainFeedEntity>) {
        deleteAllFlowPosts()
        onlySave(item)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun onlySave(item: List<RalreRixMainFeedEntity>)

    @Query("SELECT flowId FROM ralreRixMainFeed")
    fun getAllRalreRixIds(): Flow<List<String>>

    @Query("SELECT * FROM ralreRixMainFeed ORDER BY orderIndex")
    fun getRalreRixFeed(): Flow<List<RalreRixMainFeedEntity>>

    /**
     * Each post comes with the socialDataRalreRixFeed row whose id is its flowId, or null.
     */
    @Transaction
    @Query("SELECT * FROM ralreRixMainFeed ORDER BY orderIndex")
    fun getRalreRixFeedWithSocial(): Flow<List<RalreRixFeedItemWithSocial>>

    @Query("UPDATE ralreRixMainFeed SET contentText = :newContentText, contentMentionList = :newContentMentionList, links = :newLinks WHERE flowId = :flowId")
    suspend fun updateContentAndMentions(flowId: String, newContentText: String?, newContentMentionList: List<MentionDetailsResponseDTO>?, newLinks: List<Link>?)

    @Query("DELETE FROM ralreRixMainFeed")
    suspend fun deleteAllFlowPosts()

    @Query("DELETE FROM ralreRixMainFeed WHERE profileId = :influencerId")
    suspend fun deletePostsByInfluencerId(influencerId: String)

    @Query("DELETE FROM ralreRixMainFeed WHERE flowId = :flowId")
    suspend fun deleteRalreRix(flowId: String)

}
