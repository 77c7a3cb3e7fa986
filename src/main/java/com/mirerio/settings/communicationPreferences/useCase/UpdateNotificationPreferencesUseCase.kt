/*
 * Sends a notification-preferences object to the repository's updateNotificationPreferences call
 * and returns its result, leaving the object untouched.
 */
package com.mirerio.settings.communicationPreferences.useCase

import com.mirerio.settings.communicationPreferences.repository.ICommsPreferncesRepository
import com.selvatec.android.data.socialNotifications.DtoNotificationPreferences

class UpdateNotificationPreferencesUseCase constructor(private val repo: ICommsPreferncesRepository) {
    suspend operator fun invoke(preferences: DtoNotificationPreferences) = repo.updateNotificationPreferences(preferences)
}
