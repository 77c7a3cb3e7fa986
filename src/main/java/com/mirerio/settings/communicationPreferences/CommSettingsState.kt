/*
 * Holds one immutable snapshot of the communication preferences screen: email, brand video, push,
 * in-app, interest and mention settings, plus the muted user list. As a data class, it changes by
 * copying with new values rather than by mutation. The event name, save flag and
 * unsupported-country flag are part of the same snapshot.
 */
package com.mirerio.settings.communicationPreferences

import com.mirerio.settings.communicationPreferences.domain.BrandVideosPreferenceBeEnum
import com.mirerio.settings.communicationPreferences.domain.DomainCommPreference
import com.mirerio.settings.communicationPreferences.domain.WhoCanMentionBEEnum
import com.selvatec.android.data.domain.UserRow

/**
 * Each editable setting has an initial counterpart with the same default, so a fresh state starts
 * with current and initial values equal. totalMuted is its own field rather than being taken from
 * mutedCitizenList, so it need not match that list's size.
 */
data class CommSettingsState(
    val eventName: CommsPreferEvents = CommsPreferEvents.None,
    val isUnsupportedCountry: Boolean = false,
    val saveIsActive: Boolean = false,
    val emailPreferenceEnabled: Boolean = false,
    val initialEmailPreferenceEnabled: Boolean = false,
    val brandVideosPreference: BrandVideosPreferenceBeEnum = BrandVideosPreferenceBeEnum.anytime,
    val initialBrandVideosPreference: BrandVideosPreferenceBeEnum =
        BrandVideosPreferenceBeEnum.anytime,

    val pushNotificationsEnabled: Boolean = false,
    val initialPushNotificationsEnabled: Boolean = false,
    val listPushPreferences: List<DomainCommPreference> = DomainCommPreference
        .defaultPushCommPreferences,
    val initialListPushPreferences: List<DomainCommPreference> = DomainCommPreference
        .defaultPushCommPreferences,
    val listInAppPreferences: List<DomainCommPreference> = DomainCommPreference
        .defaultInAppCommPreferences,
    val initialListInAppPreferences: List<DomainCommPreference> = DomainCommPreference
        .defaultInAppCommPreferences,
    val listInterestPreferences: List<DomainCommPreference> = DomainCommPreference
        .defaultInterestCommPreferences,
    val initialListInterestPreferences: List<DomainCommPreference> = DomainCommPreference
        .defaultInterestCommPreferences,

    val whoCanMentionPreference: WhoCanMentionBEEnum = WhoCanMentionBEEnum.anyone,
    val initialWhoCanMentionPreference: WhoCanMentionBEEnum = WhoCanMentionBEEnum.anyone,
    val mutedCitizenList: List<UserRow> = emptyList(),
    val loadingMuted: Boolean = false,
    val totalMuted: Int = 0
)
