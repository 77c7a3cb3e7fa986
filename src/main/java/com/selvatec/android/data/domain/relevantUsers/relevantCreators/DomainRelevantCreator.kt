/*
 * Describes a suggested creator and how the current user is linked to them through followers.
 * Moshi generates its adapter, and the class implements RelevantUserListItem.
 */
package com.selvatec.android.data.domain.relevantUsers.relevantCreators

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.selvatec.android.data.domain.relevantUsers.RelevantUserListItem

/**
 * Unlike the other fields, isVerifiedCreator defaults to true when its key is absent. The two
 * follow-related properties are var, so they can be changed in place after parsing. Copies made
 * with copy() do not see later changes.
 */
@JsonClass(generateAdapter = true)
data class DomainRelevantCreator(
	@Json(name = "id")
	val id: String = "",

	@Json(name = "name")
	val name: String = "",

	@Json(name = "username")
	val username: String = "",

	@Json(name = "profilePictureUri")
	val profilePictureUri: String = "",

	@Json(name = "isVerifiedCreator")
	val isVerifiedCreator: Boolean = true,

	@Json(name = "connectingFollowerName")
	val connectingFollowerName: String = "",

	@Json(name = "connectingFollowerUsername")
	val connectingFollowerUsername: String = "",

	@Json(name = "connectingFollowersCount")
	val connectingFollowersCount: Int = 0,

	@Json(name = "connectingFollowerIsVerifiedCreator")
	var connectingFollowerIsVerifiedCreator: Boolean? = false,

	@Json(name = "amIFollowing")
	var amIFollowing: Boolean = false,

	) : RelevantUserListItem {

}//DomainRelevantCreator
