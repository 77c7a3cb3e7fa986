/*
 * Declares the suspend operations a communication-preferences data layer must offer: changing
 * comms, mention and notification preferences, paging muted citizens, and saving several
 * preference groups in one call. Every result is a Resource wrapped in Flow, so callers get
 * outcomes through that wrapper rather than as plain values.
 */
package com.mirerio.settings.communicationPreferences.repository

import kotlinx.coroutines.flow.Flow

import com.selvatec.android.data.InfluencerProfileDto
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.CitizenSettingsResponse
import com.selvatec.android.data.CommunicationsPreferencesDto
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.eightSocial.MutedCitizensDTO
import com.selvatec.android.data.socialNotifications.DtoNotificationPreferences
import com.selvatec.android.network.utils.Resource

interface ICommsPreferncesRepository {
    suspend fun changeCommsPrefer(
        request: CommunicationsPreferencesDto
    ): Flow<InfluencerProfileDto>

    suspend fun settingsMentions(
        mentionPrivacyPreference: String
    ): Flow<Unit>

    /**
     * offset and limit select the page, and key and policy travel with them to the implementation.
     */
    suspend fun getMutedCitizens(
        offset: Int,
        limit: Int,
        key: CacheKeyScreensEnum,
        policy: NetworkPolicy
    ): Flow<Resource<MutedCitizensDTO>>

    /**
     * The three flags default to false, so a caller names only the groups that changed, while the
     * remaining arguments always carry values for every group.
     */
    suspend fun saveAllCommsPreferences(
        commPrefsChanged: Boolean = false,
        notifPrefsChanged: Boolean = false,
        mentionPrefChanged: Boolean = false,
        newPrefs: List<String>,
        finalTimeNotificationTimes: String,
        interestPreferenceList: List<String>,
        pushAndInApp: CitizenSettingsResponse,
        mentionPref: String
    ): Flow<Triple<InfluencerProfileDto?, Unit?, Unit?>>

    /**
     * Unlike the other calls, the payload inside Resource may be null.
     */
    suspend fun updateNotificationPreferences(
        preferences: DtoNotificationPreferences
    ): Flow<Unit>

}
