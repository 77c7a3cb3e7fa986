/*
 * Declares the single operation for persisting a user's push and in-app preferences profile.
 */
package com.selvatec.android.app.repositories.pushAndInAppPreferences

import com.selvatec.android.app.db.entities.userProfile.PushAndInAppPreferencesProfile

interface IPushAndInAppPreferencesRepository {
    suspend fun savePushAndInAppPreferences(pushAndInAppPreferences: PushAndInAppPreferencesProfile)
}
