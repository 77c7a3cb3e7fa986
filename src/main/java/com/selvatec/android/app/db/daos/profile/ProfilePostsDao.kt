/*
 * Tracks profile posts locally, including ones not yet uploaded. The flag pair marks state:
 * isUploading 1 with mediaUploadCompleted 0 is in progress, and both 0 is failed. The queries
 * below select and prune by that pair.
 */
package com.selvatec.android.app.db.daos.profile

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.selvatec.android.app.db.entities.ProfilePost
import kotlinx.coroutines.flow.Flow

@Dao
interface ProfilePostsDao {

    /**
     * Sets both flags in one statement. An id with no row changes nothing.
     */
    @Query("UPDATE profilePosts set mediaUploadCompleted = :mediaUploadCompleted, isUploading = :isUploading where id = :id")
    suspend fun updateProfilePostField(id: String, mediaUploadCompleted: Boolean, isUploading: Boolean)

    @Query("DELETE from profilePosts where id = :id")
    suspend fun delete(id: String)

    @Insert(entity = ProfilePost::class, onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveUploadedItem(item: ProfilePost)

    /**
     * Returns every post regardless of privacy, newest first by creationDateMilliseconds.
     */
    @Query("SELECT * from profilePosts order by creationDateMilliseconds DESC")
    fun getAllPostsWithoutPrivacy(): Flow<List<ProfilePost>>

    @Query("SELECT * from profilePosts where privacy =:privacy order by creationDateMilliseconds DESC")
    fun getPosts(privacy: String): Flow<List<ProfilePost>>

    /**
     * Emits null while no row has this id.
     */
    @Query("SELECT * from profilePosts where id =:id")
    fun getItem(id: String): Flow<ProfilePost?>

    //delete old permanently failed local posts
    @Query("DELETE FROM profilePosts WHERE isUploading = 0 AND mediaUploadCompleted = 0 AND  creationDateMilliseconds < (:timeStamp)")
    suspend fun deleteOldLocals(timeStamp: Long)

    /**
     * Same flag pair that deleteOldLocals prunes, but with no age limit, so it also includes
     * recent failures.
     */
    @Query("SELECT * FROM profilePosts WHERE mediaUploadCompleted = 0 AND isUploading = 0  ORDER BY creationDateMilliseconds DESC")
    fun getFailedPosts(): Flow<List<ProfilePost>>

    //posts in progress
    @Query("SELECT * FROM profilePosts WHERE mediaUploadCompleted = 0 AND isUploading = 1  ORDER BY creationDateMilliseconds DESC")
    fun getUploadingPosts(): Flow<List<ProfilePost>>
}
