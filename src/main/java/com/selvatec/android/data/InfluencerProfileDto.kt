/*
 * Holds a user profile that Moshi's generated adapters build from JSON, with nested types for
 * smaller JSON bodies that carry one field or a few. After parsing, the init block may replace the
 * server's name with "firstName lastName", so name depends on the state of the last name. The
 * helper methods read only fields already parsed: verification comes from the phone flag or the
 * moderation status, and the old-user check comes from the last name. Several JSON keys differ
 * from their Kotlin names, such as currencySymbol to currency, eightWave to wave and wave to
 * wave2, so match on the @Json names when mapping fields.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * With codegen, a missing bioProfileLinks key gives an empty list. An explicit JSON null there, or
 * a missing or null id, makes parsing fail because those properties are non-null.
 */
@JsonClass(generateAdapter = true)
data class InfluencerProfileDto (
    @Json(name = "id") val id: String,
    @Json(name = "emailAddress") var email: String?,
    @Json(name = "paypalEmail") var payPalEmail: String?,
    @Json(name = "phoneNumber") var phoneNumber: PhoneNumberDto?,
    @Json(name = "isPhoneNumberVerified") val isPhoneNumberVerified: Boolean?,
    @Json(name = "isEmailVerified") var isEmailVerified: Boolean?,
    @Json(name = "communicationPreference") var communicationPreferences: List<String>?,
    @Json(name = "communityCommunicationPreferences") var communityCommunicationPreferences: List<String>?,
    @Json(name = "notificationTimePreference") var notificationTimePreference: String?,
    @Json(name = "name") var name: String?,
    @Json(name = "firstName") var firstName: String?,
    @Json(name = "lastName") var lastName: String?,
    @Json(name = "isInstagramConnected") val isInstagramConnected: Boolean?,
    @Json(name = "isFacebookConnected") val isFacebookConnected: Boolean?,
    @Json(name = "isTwitterConnected") val isTwitterConnected: Boolean?,
    @Json(name = "isTikTokConnected") val isTikTokConnected: Boolean?,
    @Json(name = "currencyIsoSymbol") val currencyIsoSymbol: String?,
    @Json(name = "currencySymbol") val currency: String?,
    @Json(name = "countryCode") val countryCode: String?,
    @Json(name = "isPMCEligible") var isPmcElible: Boolean?,
    @Json(name = "eightWave") var wave: String?,
    @Json(name = "wave") var wave2: String?,
    @Json(name = "moderationStatus") var moderationStatus: String?,
    @Json(name = "birthDate") var birthDate: String?,
    @Json(name = "username") var username: String?,
    @Json(name = "bio") var bio: String?,
    @Json(name = "bioProfileLinks") val mentionBioRequest: List<MentionDetailsOnBioResponseDto?> = listOf(),
    @Json(name = "friendRequestDetails") var friendRequestDetails: FriendDetails?,
    @Json(name = "hasFriendRequest") var hasFriendRequest: Boolean?,
    @Json(name = "isFriends") var isFriends: Boolean?,
    @Json(name = "friendRequestStatus") var requestObject: String?,
    @Json(name = "passions") var passions: List<String>?,
    @Json(name = "profilePictureUri") var avatarUrl: String?,
    @Json(name = "profileBackgroundPictureUri") var bgUri: String?,
    @Json(name = "amIFollowing") var amIFollowing: Boolean?,
    @Json(name = "gender") var gender: Gender?,
    @Json(name = "profileCompleted") var profileCompleted: Boolean?,
    @Json(name = "onboardingCompleted") var onboardingCompleted: Boolean?,
    @Json(name = "communicationsCompleted") var communicationsCompleted: Boolean?,
    @Json(name = "communicationInterests") var communicationInterests: List<String>?,
    @Json(name = "citizenSettings") var citizenSettings: CitizenSettingsResponse?,
    @Json(name = "followersCount") var followersCount: Long?,
    @Json(name = "followingCount") var followingCount: Long?,
    @Json(name = "friendsCount") var friendsCount: Long?,
    @Json(name = "ipLocation") val ipLocation: IpLocationResponse?,
    @Json(name = "geoLocation") val geoLocation: GeoLocationFromWeb?,
    @Json(name = "anthem") val anthem: Anthem?,
    @Json(name = "mentionPrivacyPreference") val mentionPrivacyPreference: String?,
    @Json(name = "birthdayPrivacyPreference") val birthdayPrivacyPreference: String?,
    @Json(name = "isBirthdayEditable") val isBirthdayEditable: Boolean?,
    @Json(name = "contactSuggestionsPreference") val contactSuggestionsPreference: String?,
    @Json(name = "contactSyncingPreference") val contactSyncingPreference: String?,
    @Json(name = "isInSupportedCountry") val isInSupportedCountry: Boolean?,
    @Json(name = "externalLinks") val externalLinks: List<ExternalLink>?,
    @Json(name = "velleRelVisibility") var velleRelVisibility: String?,
    @Json(name = "isMuted") var isMuted: Boolean?
) {
    // This runs after every constructor call, including Moshi's and copy(). For example, firstName
    // "Ana" with lastName "Lee" gives name "Ana Lee", while a null or "" lastName leaves name as
    // received.
    init {
        // Users without a last name keep the name as sent by the server
        if (!isOldUser()) {
            // If firstName is null, the string template writes the text null, giving "null Lee".
            updateNameProperty()
        }
    }

    // isUserVerified compares moderationStatus against these strings by exact, case-sensitive
    // equality.
    object ModerationStatus {
        const val AUTO_APPROVED = "auto_approved"
        const val APPROVED = "approved"
        const val REJECTED = "rejected"
        const val PENDING = "pending"
        const val UNKNOWN = "unknown"
    }

    object CommsPreferences {
        const val SMS = "sms"
        const val EMAIL = "email"
        const val PUSH_NOTIFICATIONS = "push_notifications"
    }

    // Only the phone flag counts here: null and false both return false, and isEmailVerified is
    // ignored.
    fun hasVerifiedAccount(): Boolean {
        return isPhoneNumberVerified == true
    }

    // This is exact String equality against id, so a differently cased id does not match.
    fun isCurrentUser(userId: String): Boolean {
        return userId == id
    }

    // This returns true for a null or empty lastName, and the init block then skips rebuilding
    // name.
    fun isOldUser(): Boolean {
        return lastName.isNullOrEmpty()
    }

    // A null status or any value other than the two approved strings returns false.
    fun isUserVerified(): Boolean {
        return moderationStatus == ModerationStatus.AUTO_APPROVED || moderationStatus == ModerationStatus.APPROVED
    }

    // name does not track firstName or lastName on its own, so after changing either, this must be
    // called again to rebuild it.
    fun updateNameProperty() {
        name = "$firstName $lastName"
    }

    @JsonClass(generateAdapter = true)
    data class BirthdayPreferenceDto (
        @Json(name = "birthdayPrivacyPreference") val birthdayPrivacyPreference: String?
    )

    @JsonClass(generateAdapter = true)
    data class UsernameDto (
        @Json(name = "username") val username: String?
    )

    // The first key is all lower case ("firstname"), unlike the parent's "firstName". Moshi
    // matches keys case-sensitively.
    @JsonClass(generateAdapter = true)
    data class FirstLastNameDto (
        @Json(name = "firstname") val firstName: String?,
        @Json(name = "lastName") val lastName: String?
    )

    @JsonClass(generateAdapter = true)
    data class NameDto (
        @Json(name = "name") val name: String?
    )

    // The emailAddress value is read into a property named gender.
    @JsonClass(generateAdapter = true)
    data class EmailDto (
        @Json(name = "emailAddress") val gender: String?
    )

    @JsonClass(generateAdapter = true)
    data class GenderDto (
        @Json(name = "gender") val gender: String?
    )

    // The birthday is read from the key "date", not from the parent's "birthDate".
    @JsonClass(generateAdapter = true)
    data class BirthdayDto (
        @Json(name = "date") val birthday: String?
    )

    // This uses the same link type as the parent but under the key citizenProfileLinks instead of
    // bioProfileLinks. A missing key gives an empty list.
    @JsonClass(generateAdapter = true)
    data class BioDto (
        @Json(name = "bio") val bio: String?,
        @Json(name = "citizenProfileLinks") val mentionBioRequest: List<MentionDetailsOnBioResponseDto?> = listOf()
    )

    // A missing key falls back to the empty-string default, while an explicit JSON null stays null
    // because both fields are nullable.
    @JsonClass(generateAdapter = true)
    data class MentionDetailsOnBioResponseDto (
        @Json(name = "citizenId") val influencerId: String? = "",
        @Json(name = "username") val username: String? = ""
    ) {
        /**
         * Both fields are copied unchanged into MentionDetailsResponseDTO, with citizenId passed
         * as influencerId and nulls kept as nulls.
         */
        fun convertToMentionDetails() = MentionDetailsResponseDTO(username = this.username, influencerId = this.influencerId)
    }

    @JsonClass(generateAdapter = true)
    data class PassionsDto (
        @Json(name = "passions") val passions: List<String?>?
    )

    // This is a plain class, not a data class, so it has no generated equals or copy. Its key
    // matches the parent's communicationPreference key.
    @JsonClass(generateAdapter = true)
    class CommsPreferencesArray(
        @Json(name = "communicationPreference") var communicationPreferences: List<String?>?
    )

    // The list is read from the key "preferences" rather than from
    // communityCommunicationPreferences.
    @JsonClass(generateAdapter = true)
    class CommunityCommsPreferencesArray(
        @Json(name = "preferences") var preferences: List<String>?
    )

    // The flag is non-null, so a missing or null isPasswordSet fails parsing.
    @JsonClass(generateAdapter = true)
    class PasswordSetDto(
        @Json(name = "isPasswordSet") val isPasswordSet: Boolean
    )

    @JsonClass(generateAdapter = true)
    class NotificationTimePreferenceDto(
        @Json(name = "notificationTimePreference") var preference: String?
    )

    // This type implements java.io.Serializable. createdAtInMilliseconds is held as a String, not
    // a number.
    @JsonClass(generateAdapter = true)
    data class FriendDetails (
        @Json(name = "id") val id: String?,
        @Json(name = "status") val status: String?,
        @Json(name = "createdAt") val createdAt: String?,
        @Json(name = "createdAtInMilliseconds") val createdAtInMilliseconds: String?,
        @Json(name = "isOutFriendRequest") val isOutFriendRequest: Boolean?
        ): Serializable

    @JsonClass(generateAdapter = true)
    data class GeoLocationFromWeb (
        @Json(name = "continentCode") val continentCode: String?,
        @Json(name = "continentName") val continentName: String?,
        @Json(name = "coordinates") val coordinates: Coordinates?,
        @Json(name = "countryCode") val countryCode: String?,
        @Json(name = "countryName") val countryName: String?,
        @Json(name = "regionCode") val regionCode: String?,
        @Json(name = "regionName") val regionName: String?
    )

    // Every field except previewUrl is non-null, so an anthem object missing any of them fails the
    // parse of the whole profile. A null or absent anthem key just gives a null anthem.
    @JsonClass(generateAdapter = true)
    data class Anthem (
        @Json(name = "anthemId") val anthemId: String,
        @Json(name = "thumbnailUrl") val thumbnailUrl: String,
        @Json(name = "title") val title: String,
        @Json(name = "artist") val artist: String,
        @Json(name = "openAnthemUrl") val openAnthemUrl: String,
        @Json(name = "previewUrl") val previewUrl: String?
    )
}
