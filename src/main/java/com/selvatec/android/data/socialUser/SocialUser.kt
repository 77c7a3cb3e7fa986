/*
 * Moshi model for one citizen in which only citizenId is non-null; convertToUserRow turns it into
 * a UserRow.
 *
 * Turns a mutual-connection label into its MutualConnectionType value.
 */
package com.selvatec.android.data.socialUser

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.utils.FlagOfSocialStatus

@JsonClass(generateAdapter = true)
data class SocialUser(
	@Json(name="citizenId")
	val citizenId: String,

	@Json(name= "name")
	val name: String?,

	@Json(name= "username")
	val username: String?,

	@Json(name= "isVerifiedCreator")
	val isVerifiedCreator: Boolean?,

	@Json(name="profilePictureUri")
	val profilePictureUri: String?,

	@Json(name="isFollowing")
	val isFollowing: Boolean?,

	@Json(name="friendshipRelation")
	val friendshipRelation: String?,

	@Json(name="wave")
	val wave: String?,

	@Json(name="mutualConnectionType")
	val mutualConnectionType: String?
){
	/**
	 * Nulls in name, username and wave become empty strings and a null isFollowing becomes false,
	 * while profilePictureUri and isVerifiedCreator pass through unchanged.
	 */
	fun convertToUserRow() : UserRow{

		// The raw relation and connection strings go in unparsed; the first element of the result
		// is itself destructured into three flags next.
		val (first, status, connectionType) = FlagOfSocialStatus.flagOfSocialStatus(
			friendshipRelation,
			mutualConnectionType
		)

		val (iFollowThem,iFollowSentThemFR, iAmTheirFollowerOrFan) = first

		// Arguments in UserRow's declaration order; the three before the connection type use their defaults.
		return UserRow(
			citizenId,
			name ?: "",
			username ?: "",
			profilePictureUri,
			isVerifiedCreator,
			wave ?: "",
			"",
			iFollowThem,
			status,
			iAmTheirFollowerOrFan,
			iFollowSentThemFR,
			null,
			isFollowing ?: false,
			mutualConnectionType = connectionType,
			isMuted = false
		)
	}
}

/**
 * Matching is exact and case-sensitive, so "friend" or any other text yields Unknown.
 */
fun convertStringToMutualConnectionType(suggestionType: String): MutualConnectionType {
    return when (suggestionType) {
        "Friend" -> MutualConnectionType.Friend
        "Unknown" -> MutualConnectionType.Unknown
        "Follow" -> MutualConnectionType.Follow
        else -> MutualConnectionType.Unknown
    }
}
