/*
 * Saves a profile's push and in-app notification preferences by handing them to the preferences
 * repository.
 */
package com.selvatec.android.app.commonUseCases.pushAndInappPreferencesUseCase

import com.selvatec.android.app.db.entities.userProfile.PushAndInAppPreferencesProfile
import com.selvatec.android.app.repositories.pushAndInAppPreferences.IPushAndInAppPreferencesRepository

class SavePushAndInAppPreferencesUseCase(
    val repository: IPushAndInAppPreferencesRepository,
) {
    suspend operator fun invoke(
        pushAndInAppPreferences: PushAndInAppPreferencesProfile
    ) {
        // Suspends until the repository call returns, and any exception it throws reaches the
        // caller because nothing here catches it.
        repository.savePushAndInAppPreferences(pushAndInAppPreferences)
    }
}
