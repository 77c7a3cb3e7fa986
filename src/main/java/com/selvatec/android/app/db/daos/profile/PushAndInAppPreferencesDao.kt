/*
 * Stores and observes the current user's push and in-app preference row in the
 * pushAndInAppPreferences table.
 */
package com.selvatec.android.app.db.daos.profile

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.selvatec.android.app.db.entities.userProfile.PushAndInAppPreferencesProfile
import kotlinx.coroutines.flow.Flow

@Dao
interface PushAndInAppPreferencesDao {

    @Query("SELECT * FROM pushAndInAppPreferences LIMIT 1")
    fun getMyPushAndInAppPreferences(): Flow<PushAndInAppPreferencesProfile?>

    @Insert(entity = PushAndInAppPreferencesProfile::class, onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveMyPushAndInAppPreferences(pushAndInAppPreferencesDao: PushAndInAppPreferencesProfile)

    @Update(entity = PushAndInAppPreferencesProfile::class)
    suspend fun updateMyPushAndInAppPreferences(pushAndInAppPreferencesDao: PushAndInAppPreferencesProfile)
}
