/*
 * Sends a user's communication, notification and mention-privacy settings to the user API client,
 * and reads the muted-citizens list through a cache. Each write is a cold flow that makes one API
 * call when collected and emits its result, so nothing reaches the network until a caller
 * collects. saveAllCommsPreferences uses three change flags to pick which of these flows to run.
 * It joins them with combine into a Triple ordered as communication, notification and mention, and
 * any part that was not sent is null.
 */
package com.mirerio.settings.communicationPreferences.repository

import com.selvatec.android.app.interactors.ApiInteractor
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.CitizenSettingsResponse
import com.selvatec.android.data.CommunicationsPreferencesDto
import com.selvatec.android.data.InAppNotificationsSettingsDto
import com.selvatec.android.data.InfluencerProfileDto
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.PushNotificationsSettingsDto
import com.selvatec.android.data.eightSocial.MutedCitizensDTO
import com.selvatec.android.data.socialNotifications.DtoNotificationPreferences
import com.selvatec.android.utils.Durations
import com.selvatec.android.network.utils.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow

class CommsPreferencesImpl(
    private var apiInteractor: ApiInteractor,
    private var getMuteCitizensCacheServiceImpl: GetMuteCitizensCacheServiceImpl,

    ) : ICommsPreferncesRepository {
    /**
     * The request goes out only when the returned flow is collected, and the flow emits the
     * profile the server returns.
     */
    override suspend fun changeCommsPrefer(request: CommunicationsPreferencesDto): Flow<InfluencerProfileDto> =
        flow {
            emit(apiInteractor.userApiClient.setCommPreferences(request))
        }

    override suspend fun getMutedCitizens(
        offset: Int,
        limit: Int,
        key: CacheKeyScreensEnum,
        policy: NetworkPolicy,
    ): Flow<Resource<MutedCitizensDTO>> {
        // The cache key joins key, offset and limit with no separator, so key X with offset 0 and
        // limit 20 gives "X020" and each page is cached apart. Entries live for one day, and
        // policy decides whether the cache or the API answers.
        return getMuteCitizensCacheServiceImpl.fetchFromCacheOrSource(
            key = "$key$offset$limit",
            expiration = Durations.oneday,
            fetchFunc = {
                apiInteractor.userApiClient.getmutedCitizens(offset, limit)
            },
            policy = policy
        )
    }

    override suspend fun saveAllCommsPreferences(
        commPrefsChanged: Boolean,
        notifPrefsChanged: Boolean,
        mentionPrefChanged: Boolean,
        newPrefs: List<String>,
        finalTimeNotificationTimes: String,
        interestPreferenceList: List<String>,
        pushAndInApp: CitizenSettingsResponse,
        mentionPref: String,
    ): Flow<Triple<InfluencerProfileDto?, Unit?, Unit?>> {
        // The communication request is built even when commPrefsChanged is false, but it is sent
        // only by the branches where that flag is true.
        val communicationPreferencesDto = CommunicationsPreferencesDto(newPrefs, interestPreferenceList, finalTimeNotificationTimes)
        // A missing in-app or push settings object is replaced by one with every field "Disabled",
        // so the notification request always carries both parts.
        val notificationPreferences = DtoNotificationPreferences(
            pushAndInApp.inAppNotificationsSettingsDto ?: InAppNotificationsSettingsDto(
                "Disabled",
                "Disabled",
                "Disabled",
                "Disabled",
            ),
            pushAndInApp.pushNotificationsSettingsDto ?: PushNotificationsSettingsDto(
                "Disabled",
                "Disabled",
                "Disabled",
                "Disabled",
                "Disabled",
            ),
        )
        // The three flags give eight cases, and each branch sends only the changed parts. For
        // example, commPrefsChanged false with the other two true yields Triple(null, notif,
        // mention).
        return when {
            commPrefsChanged && notifPrefsChanged && mentionPrefChanged -> {
                // combine collects both flows at the same time and emits only after each has
                // emitted once. Since every inner flow emits exactly once, the chain yields a
                // single Triple. If any call throws, the whole flow fails.
                changeCommsPrefer(communicationPreferencesDto).combine(
                    updateNotificationPreferences(
                        notificationPreferences
                    )
                ) { commprefs, notifPrefs ->
                    Pair(commprefs, notifPrefs)
                }.combine(settingsMentions(mentionPref)) { list, mentionsFlow ->
                    Triple(list.first, list.second, mentionsFlow)
                }
            }

            commPrefsChanged && notifPrefsChanged && !mentionPrefChanged -> {
                changeCommsPrefer(communicationPreferencesDto).combine(updateNotificationPreferences(notificationPreferences)) { commprefs, notifPrefs ->
                    Triple(
                        commprefs,
                        notifPrefs,
                        null
                    )
                }
            }

            commPrefsChanged && !notifPrefsChanged && mentionPrefChanged -> {
                changeCommsPrefer(communicationPreferencesDto).combine(settingsMentions(mentionPref)) { commprefs, mentionsFlow ->
                    Triple(
                        commprefs,
                        null,
                        mentionsFlow
                    )
                }
            }

            // This branch and the other single-call branches call the API client directly instead
            // of through the helper flows, with the same single emission.
            commPrefsChanged && !notifPrefsChanged && !mentionPrefChanged -> {
                flow {
                    val postRes = apiInteractor.userApiClient.setCommPreferences(communicationPreferencesDto)
                    emit(Triple(postRes, null, null))
                }
            }

            !commPrefsChanged && notifPrefsChanged && mentionPrefChanged -> {
                updateNotificationPreferences(notificationPreferences).combine(settingsMentions(mentionPref)) { notifPrefs, mentionsFlow ->
                    Triple(
                        null,
                        notifPrefs,
                        mentionsFlow
                    )
                }
            }

            !commPrefsChanged && notifPrefsChanged && !mentionPrefChanged -> {
                flow {
                    val notif = apiInteractor.userApiClient.updateNotificationPreference(notificationPreferences)
                    emit(Triple(null, notif, null))
                }
            }

            !commPrefsChanged && !notifPrefsChanged && mentionPrefChanged -> {
                flow {
                    val mentions = apiInteractor.userApiClient.settingsPreferMentions(mentionPref)
                    emit(Triple(null, null, mentions))
                }
            }

            else -> {
                // When nothing changed, an all-null Triple is emitted without any network call.
                flow {
                    emit(Triple(null, null, null))
                }
            }
        }
    }

    /**
     * Sends the mention privacy value on collection and emits the Unit the client returns.
     */
    override suspend fun settingsMentions(mentionPrivacyPreference: String): Flow<Unit> {
        return flow {
            emit(apiInteractor.userApiClient.settingsPreferMentions(mentionPrivacyPreference))
        }
    }

    /**
     * Sends both notification parts in one request on collection and emits the Unit the client
     * returns.
     */
    override suspend fun updateNotificationPreferences(preferences: DtoNotificationPreferences): Flow<Unit> {
        return flow {
            emit(apiInteractor.userApiClient.updateNotificationPreference(preferences))
        }
    }
}
