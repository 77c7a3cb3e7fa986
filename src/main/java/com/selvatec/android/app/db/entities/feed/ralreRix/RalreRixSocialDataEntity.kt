/*
 * Room entity that caches a flow post's social counters, viewer flags and view count in the
 * socialDataRalreRixFeed table, keyed by id, together with the save time that isExpired uses to decide
 * whether a cached row is still fresh.
 */
package com.selvatec.android.app.db.entities.feed.ralreRix

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.util.concurrent.TimeUnit

@Entity(tableName = "socialDataRalreRixFeed")
data class RalreRixSocialDataEntity (
    @PrimaryKey val id: String,
    @ColumnInfo(name = "originalPostId") val originalPostId:String?,
    @ColumnInfo(name = "countOfLikes") val countOfLikes: Long?,
    @ColumnInfo(name = "countOfShares") val countOfShares: Long?,
    @ColumnInfo(name = "countOfReplies") val countOfReplies: Long?,
    @ColumnInfo(name = "countOfReposts") val countOfReposts: Long?,
    @ColumnInfo(name = "didShare") val didShare: Boolean?,
    @ColumnInfo(name = "didLike") val didLike: Boolean?,
    @ColumnInfo(name = "didRepost") val didRepost: Boolean?,
    @ColumnInfo(name = "viewsCount") val viewsCount: Long?,
    @ColumnInfo(name = "influencerId") val influencerId: String?,
    @ColumnInfo(name = "savedTimeSpanInMillis") val savedTimeSpanInMillis: Long = 0

) {
    // Cached social data is treated as stale five minutes after it was saved.
    @Ignore
    fun isExpired(): Boolean {
        val currentTimeSpanInMillis: Long = System.currentTimeMillis()

        val timeSpanInMillis = currentTimeSpanInMillis - savedTimeSpanInMillis
        // toMinutes truncates, so 299,999 ms elapsed gives 4 and the row stays fresh, while
        // 300,000 ms gives 5 and it expires; a row left at the default save time of 0 reads as
        // expired.
        val minutes = TimeUnit.MILLISECONDS.toMinutes(timeSpanInMillis)
        return minutes >= 5 || currentTimeSpanInMillis == 0L
    }
}
