/*
 * Bundles every communications-settings value into a single repository call that saves them
 * together, and returns the repository's result.
 */
package com.mirerio.settings.communicationPreferences.useCase

import com.mirerio.settings.communicationPreferences.repository.ICommsPreferncesRepository
import com.selvatec.android.data.CitizenSettingsResponse

class SaveAllCommsPreferencesUseCase constructor(private val repo: ICommsPreferncesRepository) {
    /**
     * The three change flags default to false, so callers name only the groups that changed.
     * Arguments are passed to saveAllCommsPreferences by position, so reordering these parameters
     * without matching the call would silently swap same-typed values.
     */
    suspend operator fun invoke(
        commPrefsChanged: Boolean = false,
        notifPrefsChanged: Boolean = false,
        mentionPrefChanged: Boolean = false,
        newPrefs: List<String>,
        finalTimeNotificationTimes: String,
        interestPreferenceList: List<String>,
        pushAndInApp: CitizenSettingsResponse,
        whoMentionType: String
    ) = repo.saveAllCommsPreferences(
        commPrefsChanged,
        notifPrefsChanged,
        mentionPrefChanged,
        newPrefs,
        finalTimeNotificationTimes,
        interestPreferenceList,
        pushAndInApp,
        whoMentionType
    )
}
