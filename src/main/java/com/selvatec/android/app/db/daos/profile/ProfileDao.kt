/*
 * Reads and writes the locally stored user profile. Reads return Flows that re-emit when the
 * profile table changes, and writes suspend.
 */
package com.selvatec.android.app.db.daos.profile

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.selvatec.android.app.db.entities.userProfile.UserProfile
import kotlinx.coroutines.flow.Flow

@Dao
interface ProfileDao {
    @Query("SELECT * from profile where myprofile = 1")
    fun getMyProfile(): Flow<UserProfile?>

    @Query("SELECT * FROM profile WHERE pushAndInAppEnabled = 1 AND myProfile = 1")
    fun getUsersWithPushAndInAppPreferences(): Flow<List<UserProfile>>

    /**
     * REPLACE overwrites any existing row with the same primary key, so saving again replaces the
     * stored profile instead of failing.
     */
    @Insert(entity = UserProfile::class, onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveMyProfile(profile: UserProfile)

    /**
     * Removes every profile row, not only the one flagged myprofile.
     */
    @Query("DELETE from profile")
    suspend fun delete()
}
