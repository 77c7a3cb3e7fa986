/*
 * Converts the profile-layer DTO into the domain response by replacing every null with a fixed
 * default. A null count becomes 0, and a null list becomes an empty list.
 */
package com.selvatec.android.data.domain.relevantUsers.relevantCitizens

import com.selvatec.android.data.profile.relevantUsers.relevantCitizens.DataRelevantCitizen
import com.selvatec.android.data.profile.relevantUsers.relevantCitizens.DtoRelevantCitizens

fun DtoRelevantCitizens.toDomain(): DomainRelevantCitizenResponse {
	return DomainRelevantCitizenResponse(
		total = this.total ?: 0,
		pages = this.pages ?: 0,
		citizens.toDomain()
	)
}

/**
 * Defined on a nullable list, so a missing citizens list maps to emptyList. Text fields default to
 * "" and the friend count defaults to 0. The final positional argument is always false.
 */
fun List<DataRelevantCitizen>?.toDomain(): List<DomainRelevantCitizen> {
	return this?.map {
		DomainRelevantCitizen(
			id = it.id ?: "",
			name = it.name ?: "",
			username = it.username ?: "",
			profilePictureUri = it.profilePictureUri ?: "",
			isVerifiedCreator = it.isVerifiedCreator ?: false,
			commonFriendName = it.commonFriendName ?: "",
			commonFriendUsername = it.commonFriendUsername ?: "",
			commonFriendsCount = it.commonFriendsCount ?: 0,
			false
		)
	} ?: emptyList()
}
