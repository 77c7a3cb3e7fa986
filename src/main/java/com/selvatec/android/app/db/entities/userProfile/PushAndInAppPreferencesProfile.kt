/*
 * Holds one user's push and in-app settings, linked to that user by userId.
 */
package com.selvatec.android.app.db.entities.userProfile

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.selvatec.android.data.CitizenSettingsResponse

@Entity(tableName = "pushAndInAppPreferences")
data class PushAndInAppPreferencesProfile(
    @PrimaryKey val pushAndInAppId: String,
    val userId: String,
    val citizenSettings: CitizenSettingsResponse?
)
