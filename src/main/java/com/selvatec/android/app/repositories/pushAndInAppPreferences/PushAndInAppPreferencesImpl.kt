/*
 * Implements the preferences repository by passing each profile straight to the DAO, with no
 * caching, validation or transformation in between.
 */
package com.selvatec.android.app.repositories.pushAndInAppPreferences

import com.selvatec.android.app.db.daos.profile.PushAndInAppPreferencesDao
import com.selvatec.android.app.db.entities.userProfile.PushAndInAppPreferencesProfile

class PushAndInAppPreferencesImpl(private val dao: PushAndInAppPreferencesDao): IPushAndInAppPreferencesRepository {

    override suspend fun savePushAndInAppPreferences(pushAndInAppPreferences: PushAndInAppPreferencesProfile) {
        // Runs in the caller's coroutine, so any exception thrown by the DAO reaches the caller.
        dao.saveMyPushAndInAppPreferences(pushAndInAppPreferences)
    }
}
