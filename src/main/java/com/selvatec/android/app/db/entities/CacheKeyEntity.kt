/*
 * Room row mapping a unique cacheKey to a string value and timestamp.
 */
package com.selvatec.android.app.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity("cacheKey")
data class CacheKeyEntity(
    @PrimaryKey
    val cacheKey: String,
    val value: String,
    val timestamp: Long
)
