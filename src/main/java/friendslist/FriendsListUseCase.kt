/*
 * Loads one page of the signed-in user's friends, from the cache or the network by policy, keyed
 * by screen, offset and limit.
 */
package friendslist

import com.selvatec.android.app.commonCacheServices.FriendsCacheServiceImpl
import com.selvatec.android.app.interactors.ApiInteractor
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.socialUser.SocialUser
import com.selvatec.android.network.utils.Resource
import com.selvatec.android.utils.Durations
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Reads each friends page through the friends cache service, which applies the given policy to
 * choose between the cached copy and the network call.
 */
class FriendsListUseCase(
    private val apiInteractor: ApiInteractor,
    private val friendsCacheService: FriendsCacheServiceImpl
) {
    /**
     * The cache key joins the screen's string form, the offset and the limit with no separator, so
     * offset 20 and limit 10 append "2010". Entries last half an hour. The map unwraps the
     * response's inner data into the list while keeping the resource kind and its error; a null
     * response gives null data.
     */
    suspend operator fun invoke(screen: CacheKeyScreensEnum, offset: Int, limit: Int, policy: NetworkPolicy): Flow<Resource<List<SocialUser>>> =
        friendsCacheService.fetchFromCacheOrSource(
            "$screen$offset$limit",
            Durations.halfHour,
            { apiInteractor.userApiClient.getFriendsFlow(offset, limit) },
            policy
        ).map { resource ->
            when (resource) {
                is Resource.Success -> Resource.Success(resource.data?.data)
                is Resource.Loading -> Resource.Loading(resource.data?.data)
                is Resource.Error -> Resource.Error(resource.error, resource.data?.data)
            }
        }
}
