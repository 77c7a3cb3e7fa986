/*
 * Forwards a mention-privacy preference string to the repository's settingsMentions call and
 * returns its result.
 */
package com.mirerio.settings.communicationPreferences.useCase

import com.mirerio.settings.communicationPreferences.repository.ICommsPreferncesRepository

class MentionChangesUseCase constructor(private val commsPreferncesModule: ICommsPreferncesRepository) {
    /**
     * The string is passed through without any validation.
     */
    suspend operator fun invoke(mentionPrivacyPreference: String) = commsPreferncesModule.settingsMentions(mentionPrivacyPreference)
}
