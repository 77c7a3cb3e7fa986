/*
 * Converts a network influencer profile into the stored UserProfile and its separate push and
 * in-app preferences record, and narrows a UserProfile into a lighter UserRow.
 * convertInfluencerToDomainModel and convertSettingToDomain both read the same DTO, and both tie
 * their result to its id, so a caller can store the two results side by side. convertToUserRow
 * then works only from an already converted UserProfile, never from the DTO. The two private
 * checks turn string preferences into booleans for the profile conversion.
 */
package com.selvatec.android.app.db.entities.userProfile

import com.selvatec.android.commonEnums.WaveEnum
import com.selvatec.android.data.InfluencerProfileDto
import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.data.toExternalLinksDomainModel
import java.util.Date
import java.util.Locale

/**
 * Every missing network value is replaced by a fixed default: false for flags, an empty string or
 * list for text and collections, the yellow wave name, "Anyone" for mention and love meter
 * visibility, and "private" for birthday. Anthem, friend request, avatar and ipLocation fields
 * stay nullable. updatedDate and updatedTimestampEpochInMilliseconds are read from the device
 * clock at conversion time, so converting the same profile twice gives new timestamps.
 * Country code falls back through the
 * profile, then ipLocation, then the device locale, while phone country code falls back only to
 * the profile's countryCode and then to an empty string.
 */
fun convertInfluencerToDomainModel(networkProfile: InfluencerProfileDto) = UserProfile(
    id = networkProfile.id,
    amIFollowing = networkProfile.amIFollowing ?: false,
    bio = networkProfile.bio ?: "",
    birthDate = networkProfile.birthDate ?: "",
    communicationInterests = networkProfile.communicationInterests ?: arrayListOf(),
    communicationPreference = networkProfile.communicationPreferences ?: arrayListOf(),
    communicationsCompleted = networkProfile.communicationsCompleted ?: false,
    communityCommunicationPreferences = networkProfile.communityCommunicationPreferences
        ?: arrayListOf(),
    profilePictureUri = networkProfile.avatarUrl,
    countryCode = networkProfile.countryCode ?: networkProfile.ipLocation?.countryCode
    ?: Locale.getDefault().country,  // Get country when code is missing
    currencyIsoSymbol = networkProfile.currencyIsoSymbol ?: "",
    currencySymbol = networkProfile.currency ?: "",
    eightWave = networkProfile.wave ?: WaveEnum.YELLOW.waveName,
    emailAddress = networkProfile.email ?: "",
    firstName = networkProfile.firstName ?: "",
    gender = networkProfile.gender.toString(),
    hasFriendRequest = networkProfile.hasFriendRequest ?: false,
    ipLocation = networkProfile.ipLocation,
    isEmailVerified = networkProfile.isEmailVerified ?: false,
    isFacebookConnected = networkProfile.isFacebookConnected ?: false,
    isFriends = networkProfile.isFriends ?: false,
    isInstagramConnected = networkProfile.isInstagramConnected ?: false,
    isPMCEligible = networkProfile.isPmcElible ?: false,
    isPhoneNumberVerified = networkProfile.isPhoneNumberVerified ?: false,
    isTikTokConnected = networkProfile.isTikTokConnected ?: false,
    isTwitterConnected = networkProfile.isTwitterConnected ?: false,
    lastName = networkProfile.lastName ?: "",
    moderationStatus = networkProfile.moderationStatus ?: "",
    name = networkProfile.name ?: "",
    notificationTimePreference = networkProfile.notificationTimePreference ?: "",
    onboardingCompleted = networkProfile.onboardingCompleted ?: false,
    passions = networkProfile.passions ?: arrayListOf(),
    paypalEmail = networkProfile.payPalEmail ?: "",
    profileBackgroundPictureUri = networkProfile.bgUri ?: "",
    profileCompleted = networkProfile.profileCompleted ?: false,
    username = networkProfile.username ?: "",
    wave = networkProfile.wave2 ?: "",
    updatedDate = Date(System.currentTimeMillis()).toString(),
    updatedTimestampEpochInMilliseconds = System.currentTimeMillis(),
    phoneNumber = networkProfile.phoneNumber?.number ?: "",
    phoneCountryCode = networkProfile.phoneNumber?.countryCode ?: networkProfile.countryCode
    ?: "",
    phoneRegionCode = networkProfile.phoneNumber?.regionCode ?: "",
    anthemId = networkProfile.anthem?.anthemId,
    thumbnailUrl = networkProfile.anthem?.thumbnailUrl,
    title = networkProfile.anthem?.title,
    artist = networkProfile.anthem?.artist,
    openAnthemUrl = networkProfile.anthem?.openAnthemUrl,
    previewUrl = networkProfile.anthem?.previewUrl,
    friendRequestId = networkProfile.friendRequestDetails?.id,
    friendRequestStatus = networkProfile.friendRequestDetails?.status,
    friendRequestCreatedAt = networkProfile.friendRequestDetails?.createdAt,
    friendRequestCreatedAtInMilliseconds = networkProfile.friendRequestDetails?.createdAtInMilliseconds,
    isOutFriendRequest = networkProfile.friendRequestDetails?.isOutFriendRequest,
    mentionPrivacyPreference = networkProfile.mentionPrivacyPreference ?: "Anyone",
    birthdayPrivacyPreference = networkProfile.birthdayPrivacyPreference ?: "private",
    isBirthdayEditable = networkProfile.isBirthdayEditable ?: false,
    contactSuggestionsPreference = checkContactSuggestionsPreference(networkProfile),
    contactSyncingPreference = checkContactSyncingPreference(networkProfile),
    isInSupportedCountry = networkProfile.isInSupportedCountry,
    externalLinksList = networkProfile.externalLinks?.toExternalLinksDomainModel() ?: emptyList(),
    velleRelVisibility = networkProfile.velleRelVisibility ?: "Anyone",
    mentionBioRequest = networkProfile.mentionBioRequest.filterNotNull(),
    isMuted = networkProfile.isMuted ?: false
)

/**
 * Only the exact string "Disabled" gives false. The comparison is case sensitive, so "disabled"
 * gives true. A null preference also gives true, because Kotlin's equals on a nullable receiver
 * returns false when null is compared with a non-null string.
 */
private fun checkContactSuggestionsPreference(networkProfile: InfluencerProfileDto): Boolean {
    return !networkProfile.contactSuggestionsPreference.equals("Disabled")
}

/**
 * Applies the same rule as the suggestions check to the syncing preference, so a missing value
 * means syncing is on.
 */
private fun checkContactSyncingPreference(networkProfile: InfluencerProfileDto): Boolean {
    return !networkProfile.contactSyncingPreference.equals("Disabled")
}

/**
 * The profile id is used both as the record's own id and as its userId, so each user maps to
 * exactly one preferences record. citizenSettings is passed through unchanged, null included.
 */
fun convertSettingToDomain(networkProfile: InfluencerProfileDto) = PushAndInAppPreferencesProfile(
    pushAndInAppId = networkProfile.id,
    userId = networkProfile.id,
    citizenSettings = (networkProfile.citizenSettings)

)

/**
 * Row fields the profile does not supply are fixed here: an empty label, no deletion time, not
 * disabled, no status and no invitation id. Both friend request flags are false even when the
 * profile carries a friendRequestStatus.
 */
fun UserProfile.convertToUserRow() = UserRow(
    id = id,
    name = name,
    userName = username,
    avatarUrl = profilePictureUri,
    isVerifiedCreator = isUserCreator(),
    wave = "",
    timestamp = null,
    hasFriendRequest = false,
    status = null,
    isFriends = false,
    friendRequestIsOut = false,
    friendRequest = null,
    isMuted = isMuted
)
