/*
 * Maps the relevant-creators DTO into the domain response, turning null numbers into 0, null
 * strings into empty strings and a null creator list into an empty list.
 */
package com.selvatec.android.data.domain.relevantUsers.relevantCreators

import com.selvatec.android.data.profile.relevantUsers.relevantCreators.DataRelevantCreator
import com.selvatec.android.data.profile.relevantUsers.relevantCreators.DtoRelevantCreators

/**
 * creators is converted by the list extension below.
 */
fun DtoRelevantCreators.toDomain(): DomainRelevantCreatorResponse =
    DomainRelevantCreatorResponse(
        total = total ?: 0,
        pages = pages ?: 0,
        creatorList = creators.toDomain(),
    )

/**
 * A missing isVerifiedCreator becomes false. amIFollowing and
 * connectingFollowerIsVerifiedCreator are never passed, so the class defaults fill them.
 */
fun List<DataRelevantCreator>?.toDomain(): List<DomainRelevantCreator> =
    this?.map { creator ->
        DomainRelevantCreator(
            id = creator.id.orEmpty(),
            username = creator.username.orEmpty(),
            name = creator.name.orEmpty(),
            profilePictureUri = creator.profilePictureUri.orEmpty(),
            isVerifiedCreator = creator.isVerifiedCreator ?: false,
            connectingFollowerName = creator.connectingFollowerName.orEmpty(),
            connectingFollowerUsername = creator.connectingFollowerUsername.orEmpty(),
            connectingFollowersCount = creator.connectingFollowersCount ?: 0,
        )
    }.orEmpty()
