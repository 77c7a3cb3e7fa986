/*
 * Room row mapping a unique cacheKey to a string value and timestamp.
 */
package com.selvatec.android.app.db.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(tableName = "cache_table", indices = [Index("timestamp")])
data class CacheKeyEntity(
    @PrimaryKey
    val cacheKey: String,
    val value: String,
    val timestamp: Long
)
