/*
 * Converts a network influencer profile into the stored UserProfile and its separate push and
 * in-app preferences record, and narrows a UserProfile into a lighter UserRow.
 * convertInfluencerToDomainModel and convertSettingToDomain both read the same DTO, and both tie
 * their result to its id, so a caller can store the two results side by side. convertToUserRow
 * then works only from an already converted UserProfile, never from the DTO. The two private
 * checks turn string preferences into booleans for the profile conversion.
 *
 * Holds one user's profile as a flat, immutable record and derives views of it on demand. Nested
 * pieces such as the anthem and the pending friend request are stored as separate nullable columns
 * and rebuilt into their response objects only when an identifying id is present. Freshness checks
 * compare the stored update timestamp with the current clock. Birth dates are kept as text and
 * reformatted or split when read.
 */
package com.selvatec.android.app.db.entities.userProfile

import com.selvatec.android.commonEnums.WaveEnum
import com.selvatec.android.data.InfluencerProfileDto
import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.data.toExternalLinksDomainModel
import java.util.Date
import java.util.Locale
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.selvatec.android.data.ExternalLinkDomain
import com.selvatec.android.data.InfluencerProfileDto.Anthem
import com.selvatec.android.data.InfluencerProfileDto.FriendDetails
import com.selvatec.android.data.IpLocationResponse
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit
import kotlin.Triple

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

@Entity(tableName = "userProfile")
data class UserProfile(
    @PrimaryKey val id: String = "",
    val amIFollowing: Boolean = false,
    val bio: String,
    val birthDate: String,
    val profilePictureUri: String?,

    /** User contact preferences */
    val communicationInterests: List<String>?,
    val communicationPreference: List<String>?,
    val communityCommunicationPreferences: List<String>?,

    val communicationsCompleted: Boolean,
    val countryCode: String,
    val currencyIsoSymbol: String,
    val currencySymbol: String,
    val eightWave: String,
    val emailAddress: String,
    val firstName: String,
    val gender: String,
    val hasFriendRequest: Boolean,
    val ipLocation: IpLocationResponse?,
    val isEmailVerified: Boolean,
    val isFacebookConnected: Boolean,
    val isFriends: Boolean,
    val isInstagramConnected: Boolean,
    val isPMCEligible: Boolean,
    val isPhoneNumberVerified: Boolean,
    val isTikTokConnected: Boolean,
    val isTwitterConnected: Boolean,
    val lastName: String,
    val moderationStatus: String,
    val name: String,
    val notificationTimePreference: String,
    val onboardingCompleted: Boolean,
    val passions: List<String>,
    val paypalEmail: String,
    val profileBackgroundPictureUri: String,
    val profileCompleted: Boolean,
    val username: String,
    val wave: String,

    val updatedDate: String,
    val updatedTimestampEpochInMilliseconds: Long,

    val phoneNumber: String,
    val phoneCountryCode: String,
    val phoneRegionCode: String,

    // Anthem details for user

    val anthemId: String?,
    val thumbnailUrl: String?,
    val title: String?,
    val artist: String?,
    val openAnthemUrl: String?,
    val previewUrl: String?,

    // Friend Request info

    val friendRequestId: String?,
    val friendRequestStatus: String?,
    val friendRequestCreatedAt: String?,
    val friendRequestCreatedAtInMilliseconds: String?,
    val isOutFriendRequest: Boolean?,

    /** Privacy preferences */
    val mentionPrivacyPreference: String,
    val birthdayPrivacyPreference: String?,
    val isBirthdayEditable: Boolean,
    val contactSuggestionsPreference: Boolean?,
    val contactSyncingPreference: Boolean?,

    val isInSupportedCountry: Boolean?,

    val externalLinksList: List<ExternalLinkDomain>? = emptyList(),
    val velleRelVisibility: String = "",

    val mentionBioRequest: List<InfluencerProfileDto.MentionDetailsOnBioResponseDto>? = emptyList(),

    val isMuted: Boolean?
) {
    // The profile counts as stale once 23 whole hours have passed since the last update, or
    // whenever the caller forces it. For example, an update 22.9 hours ago truncates to 22 and
    // stays fresh unless forceUpdate is true.
    fun amIExpired(forceUpdate: Boolean): Boolean {
        val difference = TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis().minus(updatedTimestampEpochInMilliseconds)) >= 23
        return difference || forceUpdate
    }

    fun areObjectsIdentical(old: UserProfile?) =
        if (old == null)
            true
        else
            this.updatedTimestampEpochInMilliseconds != old.updatedTimestampEpochInMilliseconds

    // A null or empty anthemId means the user has no anthem. Missing text fields become empty
    // strings, while previewUrl is passed through and may stay null.
    fun getAnthem(): Anthem? {
        return if (anthemId.isNullOrEmpty())
            null
        else Anthem(
            anthemId,
            thumbnailUrl ?: "",
            title ?: "",
            artist ?: "",
            openAnthemUrl ?: "",
            previewUrl,
        )
    }

    // Only the date part before any "T" is parsed, so "1990-05-12T08:00:00Z" and "1990-05-12" give
    // the same result, which is then written in the caller's pattern using the device locale. Text
    // that does not match yyyy-MM-dd makes parse throw ParseException to the caller.
    @Throws(ParseException::class)
    fun getBirthdate(format: String): String {
        val inFormat = SimpleDateFormat("yyyy-MM-dd")
        val outFormat: SimpleDateFormat = SimpleDateFormat(format, Locale.getDefault())
        val oneWayTripDate: Date? = inFormat.parse(birthDate.split("T")[0])

        return outFormat.format(oneWayTripDate!!)
    }

    // The date part is split on "-" into its first three pieces, in order. Input with fewer than
    // three parts throws inside the try, so the method returns null instead of failing.
    fun getBirthdateOnEditView(): Triple<String, String, String>? {
        var date: Triple<String, String, String>? = null
        try {
            val splitDate = birthDate.split("T")[0].split("-")
            date = Triple(splitDate[0], splitDate[1], splitDate[2])
        } catch (e: Exception) {
            // no op
        }
        return date
    }

    // A pending request exists only when friendRequestId is non-empty. The other request fields
    // are passed through unchanged and may be null.
    fun getFriendRequestDetails(): FriendDetails? {

        return if (friendRequestId.isNullOrEmpty())
            null
        else FriendDetails(
            friendRequestId,
            friendRequestStatus,
            friendRequestCreatedAt,
            friendRequestCreatedAtInMilliseconds,
            isOutFriendRequest,
        )
    }

    // The two parts are joined with no separator, so "44" and "7000" give "447000".
    fun getNumberOfUser(): String {
        return "$phoneCountryCode$phoneNumber"
    }

    fun isCurrentUser(userId: String): Boolean {
        return userId == this.id
    }

    // A null preference list counts as opted out, both here and for push notifications.
    fun isEmailNotificationEnabled(): Boolean {
        return communicationPreference?.contains("email") ?: false
    }

    // An empty lastName alone marks an older account.
    fun isOldUser(): Boolean {
        return lastName.isEmpty()
    }

    fun isPushNotificationEnabled(): Boolean {
        return communicationPreference?.contains("push_notifications") ?: false
    }

    // Only the two approved moderation states count. Any other status, including an empty one,
    // returns false.
    fun isUserCreator(): Boolean {
        return moderationStatus == "auto_approved" || moderationStatus == "approved"
    }

    // A null flag is treated as not supported.
    fun isUserInSupportedCountry(): Boolean {
        return this.isInSupportedCountry == true
    }

    // Every listed field must be filled in and the phone number verified. A single empty field,
    // such as lastName, means not onboarded.
    fun isUserOnboarded(): Boolean {
        return name.isNotEmpty() &&
            birthDate.isNotEmpty() &&
            username.isNotEmpty() &&
            isPhoneNumberVerified &&
            firstName.isNotEmpty() &&
            lastName.isNotEmpty() &&
            gender.isNotEmpty()
    }

    // An account with a last name always passes. Older accounts without one pass only if both
    // username and name are non-empty.
    fun userHasNames(): Boolean {
        return !this.isOldUser() || (this.username.isNotEmpty() && this.name.isNotEmpty())
    }

    // "private" is used when no birthday preference is stored.
    fun getPreferenceBirthdayShow(): String {
        return birthdayPrivacyPreference ?: "private"
    }

    fun hasVerifiedAccount(): Boolean {
        return isPhoneNumberVerified
    }

    fun isFriend(): Boolean {
        return isFriends
    }
}
