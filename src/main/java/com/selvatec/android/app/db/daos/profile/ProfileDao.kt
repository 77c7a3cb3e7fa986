/*
 * Reads and writes the locally stored user profile. Reads return Flows that re-emit when the
 * profile table changes, and writes suspend.
 */
package com.selvatec.android.app.db.daos.profile

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.selvatec.android.app.db.entities.userProfile.UserAndPushAndInAppPreferences
import com.selvatec.android.app.db.entities.userProfile.UserProfile
import kotlinx.coroutines.flow.Flow

@Dao
interface ProfileDao {
    @Query("SELECT * FROM userProfile LIMIT 1")
    fun getMyProfile(): Flow<UserProfile?>

    @Transaction
    @Query("SELECT * FROM userProfile LIMIT 1")
    fun getUsersWithPushAndInAppPreferences(): Flow<UserAndPushAndInAppPreferences?>

    /**
     * REPLACE overwrites any existing row with the same primary key, so saving again replaces the
     * stored profile instead of failing.
     */
    @Insert(entity = UserProfile::class, onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveMyProfile(profile: UserProfile)

    /**
     * Removes every profile row.
     */
    @Query("DELETE from userProfile")
    suspend fun delete()
}
