/*
 * Converts notification settings DTOs, interest lists and raw strings into domain preferences and
 * enums, and turns enabled preferences back into id lists. Each DTO mapper copies a default entry
 * by index and sets isEnabled from the matching string field. When the DTO is null, it falls back
 * to the all-disabled defaults.
 */
package com.mirerio.settings.communicationPreferences.domain

import com.selvatec.android.data.InAppNotificationsSettingsDto
import com.selvatec.android.data.PushNotificationsSettingsDto

/**
 * Only the exact string "Enabled" turns a row on. "Disabled", null or any other value leaves it
 * off.
 */
fun InAppNotificationsSettingsDto?.toDomainListInAppCommPreference() =
    this?.let {
        listOf(
            DomainCommPreference
                .defaultInAppCommPreferences[0].copy(
                    isEnabled = commentsAndRepliesNotificationsPreference == "Enabled"
                ),
            DomainCommPreference
                .defaultInAppCommPreferences[1].copy(
                    isEnabled = lovePostNotificationsPreference == "Enabled"
                ),
            DomainCommPreference
                .defaultInAppCommPreferences[2].copy(
                    isEnabled = loveCommentNotificationsPreference == "Enabled"
                ),
            DomainCommPreference
                .defaultInAppCommPreferences[3].copy(
                    isEnabled = followerNotificationsPreference == "Enabled"
                )
        )
    } ?: DomainCommPreference.defaultInAppCommPreferences

/**
 * A null DTO yields the shared default list itself, with all five rows disabled.
 */
fun PushNotificationsSettingsDto?.toDomainListPushCommPreference() =
    this?.let {
        listOf(
            DomainCommPreference
                .defaultPushCommPreferences[0].copy(
                    isEnabled = marketingNotificationsPreference == "Enabled"
                ),
            DomainCommPreference
                .defaultPushCommPreferences[1].copy(
                    isEnabled = commentsAndRepliesNotificationsPreference == "Enabled"
                ),
            DomainCommPreference
                .defaultPushCommPreferences[2].copy(
                    isEnabled = lovePostNotificationsPreference == "Enabled"
                ),
            DomainCommPreference
                .defaultPushCommPreferences[3].copy(
                    isEnabled = loveCommentNotificationsPreference == "Enabled"
                ),
            DomainCommPreference
                .defaultPushCommPreferences[4].copy(
                    isEnabled = followerNotificationsPreference == "Enabled"
                )
        )
    } ?: DomainCommPreference.defaultPushCommPreferences

/**
 * The input order is kept. For example, [art on, music off, pets on] gives ["art", "pets"], and an
 * empty or all-disabled list gives an empty list.
 */
fun List<DomainCommPreference>.toListOfIds() = filter { it.isEnabled }.map { it.id }

/**
 * Always returns all twelve interests in default order. Ids missing from the input, or a null
 * input, give disabled rows, and unknown strings in the input are ignored.
 */
fun List<String>?.toDomainListInterestCommPreference() =
    DomainCommPreference.defaultInterestCommPreferences.map { defaultItem ->
        defaultItem.copy(isEnabled = this?.contains(defaultItem.id) == true)
    }

/**
 * Matching uses the enum constant names and is case-sensitive, so "Morning" or an empty string
 * falls through to anytime.
 */
fun String.toBrandVideosPreferenceBeEnum() = when (this) {
    BrandVideosPreferenceBeEnum.morning.name -> BrandVideosPreferenceBeEnum.morning
    BrandVideosPreferenceBeEnum.afternoon.name -> BrandVideosPreferenceBeEnum.afternoon
    BrandVideosPreferenceBeEnum.evening.name -> BrandVideosPreferenceBeEnum.evening
    else -> BrandVideosPreferenceBeEnum.anytime
}

/**
 * Matching uses the exact constant name, so any other string, for example "NoOne", becomes anyone.
 */
fun String.toWhoCanMentionBEEnum() = when (this) {
    WhoCanMentionBEEnum.noOne.name -> WhoCanMentionBEEnum.noOne
    WhoCanMentionBEEnum.friends.name -> WhoCanMentionBEEnum.friends
    else -> WhoCanMentionBEEnum.anyone
}
