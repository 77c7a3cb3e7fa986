/*
 * Saves the communication settings. It builds the channel list from the two toggles, works out
 * which preference groups changed, and passes everything to saveAllCommsPreferencesUseCase. The
 * result goes through catch with SaveCommSettingsErrorHandler, and collect then receives a triple of network,
 * push/in-app and mention results. Each non-null part decides whether the new values replace the
 * cached citizen settings and profile, and each is written back through its own save call.
 */
package com.mirerio.settings.communicationPreferences

import kotlinx.coroutines.flow.catch

import com.mirerio.settings.communicationPreferences.domain.BrandVideosPreferenceBeEnum
import com.mirerio.settings.communicationPreferences.domain.DomainCommPreference
import com.mirerio.settings.communicationPreferences.domain.WhoCanMentionBEEnum
import com.mirerio.settings.communicationPreferences.domain.toListOfIds

internal suspend fun CommsPreferencesViewModel.saveCommSettings(
    emailPreferenceEnabled: Boolean,
    pushNotificationsEnabled: Boolean,
    brandVideosPreference: BrandVideosPreferenceBeEnum,
    listInterestPreferences: List<DomainCommPreference>,
    listPushPreferences: List<DomainCommPreference>,
    listInAppPreferences: List<DomainCommPreference>,
    whoCanMentionPreference: WhoCanMentionBEEnum
) {
    // Only enabled channels are added: email on and push off gives ["email"], and both off gives
    // an empty list rather than null.
    val communicationPreference = mutableListOf<String>().apply {
        if (emailPreferenceEnabled) {
            add("email")
        }
        if (pushNotificationsEnabled) {
            add("push_notifications")
        }
    }

    // A change to any of these three sets the single flag that is passed first to the use case.
    val brandVideosPreferenceChange = changedBrandVideosPreference() ||
            changedEmailPreference() ||
            changedListInterestPreference()

    // Push and in-app changes share one flag because both lists are converted together into a
    // single settings object.
    val shouldUpdatePushAndInAppPreferences = changedListPushPreference() ||
            changedListInAppPreference()

    saveAllCommsPreferencesUseCase(
        brandVideosPreferenceChange,
        shouldUpdatePushAndInAppPreferences,
        changedWhoCanMentionPreference(),
        communicationPreference,
        brandVideosPreference.name,
        listInterestPreferences.toListOfIds(),
        convertPushAndInAppListsToCitizenSettingsDTO(
            listPushPreferences,
            listInAppPreferences
        ),
        whoCanMentionPreference.name
    )
        .catch(SaveCommSettingsErrorHandler(this))
        .collect { (networkResult, localPushAndInAppPreferences, mentionPrivacyResult) ->
            _citizenSettings.value.data?.let { citizenSettings ->
                savePushAndInAppPreferences(
                    citizenSettings.copy(
                        citizenSettings = when {
                            // A non-null push/in-app result stores the newly converted lists;
                            // otherwise the cached citizen settings are written back unchanged.
                            localPushAndInAppPreferences != null -> convertPushAndInAppListsToCitizenSettingsDTO(
                                listPushPreferences,
                                listInAppPreferences
                            )
                            else -> citizenSettings.citizenSettings
                        }
                    ),
                    ClearEventStateAction(this)
                )
            }

            // This is skipped when no profile is loaded, so the save state is not reset here in
            // that case.
            _myProfile.value.data?.let { profile ->
                saveProfile(
                    profile.copy(
                        communicationPreference = when {
                            // Channels, interests and notification time all follow networkResult,
                            // while mention privacy follows its own result, so either group can
                            // update without the other.
                            networkResult == null -> profile.communicationPreference
                            else -> communicationPreference
                        },
                        communicationInterests = when {
                            networkResult != null -> listInterestPreferences.toListOfIds()
                            else -> profile.communicationInterests
                        },
                        notificationTimePreference = when {
                            networkResult != null -> brandVideosPreference.name
                            else -> profile.notificationTimePreference
                        },
                        mentionPrivacyPreference = when {
                            mentionPrivacyResult != null -> whoCanMentionPreference.name
                            else -> profile.mentionPrivacyPreference
                        }
                    )
                ) {
                    // This trailing lambda passed to saveProfile resets the UI save state.
                    uiState.updateState(SaveCommSettingsEvent)
                }
            }
        }
}
