/*
 * Keeps keyed string values in cache_table with a timestamp. getKey treats a row as live only
 * while that time is still ahead of the given instant, and deleteExpiredData removes the rest.
 */
package com.selvatec.android.app.db.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.selvatec.android.app.db.entities.CacheKeyEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface CacheKeyDao {

    /**
     * The comparison is strict: a row with timestamp 1000 is returned for now 999 but not for now
     * 1000, and deleteExpiredData(1000) removes that same row.
     */
    @Query("SELECT * FROM cache_table WHERE cacheKey = :cacheKey AND timestamp > :now")
    fun getKey(cacheKey: String, now: Long): Flow<CacheKeyEntity?>

    @Query("SELECT * FROM cache_table WHERE cacheKey = :cacheKey")
    fun getKeyIgnoreTimeStamp(cacheKey: String): Flow<CacheKeyEntity?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCacheKeyItems(item: CacheKeyEntity)

    /**
     * A null key matches no row, because SQL comparisons with NULL are never true.
     */
    @Query("DELETE FROM cache_table WHERE cacheKey = :textOfCacheKey")
    suspend fun deleteCacheKeyItems(textOfCacheKey: String?)

    @Query("UPDATE cache_table SET value = :newValue WHERE cacheKey = :key")
    suspend fun updateValueForKey(key: String, newValue: String)

    @Query("DELETE from cache_table where timestamp <= :expiryTime")
    suspend fun deleteExpiredData(expiryTime: Long)

    @Query("DELETE FROM cache_table")
    suspend fun deleteAll()

}
