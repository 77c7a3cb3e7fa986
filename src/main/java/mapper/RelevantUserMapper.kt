/*
 * Maps the relevant users responses (relevant creators, relevant citizens, suggested creators) to
 * the rows of the relevant users screens.
 */
package mapper

import com.selvatec.android.data.domain.relevantUsers.relevantCitizens.DomainRelevantCitizen
import com.selvatec.android.data.domain.relevantUsers.relevantCreators.DomainRelevantCreator
import com.selvatec.android.data.suggestedCreators.SuggestedCreatorsListDto
import com.selvatec.android.network.utils.Resource
import model.RelevantCreatorItem

object RelevantUserMapper {
    fun fromDomainCreator(creator: DomainRelevantCreator) = RelevantCreatorItem(
        creator.id, creator.name, creator.username, creator.profilePictureUri, creator.isVerifiedCreator,
        creator.connectingFollowerName, creator.connectingFollowersCount, isFollowing = creator.amIFollowing
    )

    fun mapCitizen(citizen: DomainRelevantCitizen) = RelevantCreatorItem(
        citizen.id, citizen.name, citizen.username, citizen.profilePictureUri, citizen.isVerifiedCreator,
        citizen.commonFriendName, citizen.commonFriendsCount, isFollowed = citizen.areWeFriends
    )

    fun fromSuggestedCreator(creator: SuggestedCreatorsListDto) =
        fromDomainCreator(creator.convertToDomainRelevantCreator())

    /** The same resource (success, loading or error) with its data mapped. */
    fun <T, R> Resource<T>.mapData(map: (T) -> R): Resource<R> = when (this) {
        is Resource.Success -> Resource.Success(data?.let(map))
        is Resource.Loading -> Resource.Loading(data?.let(map))
        is Resource.Error -> Resource.Error(error, data?.let(map))
    }
}
