/*
 * Room entity that caches a normal-feed post's social counters and viewer flags in the
 * socialDataFeed table, one row per postId, stamped with a save time that isExpired compares
 * against the current clock.
 */
package com.selvatec.android.app.db.entities.feed.normalFeed

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.util.concurrent.TimeUnit

@Entity(tableName = "socialDataFeed")
data class FeedSocialDataDomainEntity(
    @PrimaryKey val postId: String,
    @ColumnInfo(name = "influencedId") val influencedId: String,

    @ColumnInfo(name = "countOfLikes") val countOfLikes: Int?,
    @ColumnInfo(name = "countOfShares") val countOfShares: Int?,
    @ColumnInfo(name = "countOfComments") val countOfComments: Int?,
    @ColumnInfo(name = "didShare") val didShare: Boolean?,
    @ColumnInfo(name = "didLike") val didLike: Boolean?,
    @ColumnInfo(name = "didFollow") val didFollow: Boolean?,
    @ColumnInfo(name = "showFollowingButton") val showFollowingButton: Boolean?,
    @ColumnInfo(name = "savedTimeSpanInMillis") val savedTimeSpanInMillis: Long = 0
) {
    // Cached social data is treated as stale five minutes after it was saved.
    @Ignore
    fun isExpired(): Boolean {
        val currentTimeSpanInMillis: Long = System.currentTimeMillis()

        // A save time later than now gives negative elapsed minutes, which never reach 5, so such
        // a row stays fresh; 10 minutes elapsed gives 10, and the row expires.
        val timeSpanInMillis = currentTimeSpanInMillis - savedTimeSpanInMillis
        val minutes = TimeUnit.MILLISECONDS.toMinutes(timeSpanInMillis)
        return minutes >= 5 || currentTimeSpanInMillis == 0L
    }
}
