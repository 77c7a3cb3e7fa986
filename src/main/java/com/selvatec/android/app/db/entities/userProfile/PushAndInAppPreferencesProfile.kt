/*
 * Holds one user's push and in-app settings, linked to that user by userId.
 */
package com.selvatec.android.app.db.entities.userProfile

import com.selvatec.android.data.CitizenSettingsResponse

data class PushAndInAppPreferencesProfile(
    val pushAndInAppId: String,
    val userId: String,
    val citizenSettings: CitizenSettingsResponse?
)
