/*
 * Mirrors the normal feed in mainFeed, replacing it whole on each save and removing
 * single posts by id.
 */
package com.selvatec.android.app.db.daos.normalFeed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.selvatec.android.app.db.entities.feed.normalFeed.FeedDomainItem
import kotlinx.coroutines.flow.Flow

@Dao
interface FeedDomainDao {

    /**
     * The transaction makes the delete and the insert one unit, so a failed insert rolls back the
     * delete and the old feed survives.
     */
    @Transaction
    suspend fun saveFeed(item: List<FeedDomainItem>) {
        delete()
        onlySave(item)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun onlySave(item: List<FeedDomainItem>)

    @Query("SELECT * FROM mainFeed")
    fun getAllFeed(): Flow<List<FeedDomainItem>>

    @Query("DELETE FROM mainFeed")
    suspend fun delete()

    @Query("DELETE FROM mainFeed WHERE id = :id")
    suspend fun deletePost(id: String)


}
