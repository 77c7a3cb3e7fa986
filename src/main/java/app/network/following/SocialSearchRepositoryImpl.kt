/*
 * Supplies following, follower and suggested-creator lists for social search. Each method either
 * wraps a user API call in a cold flow that runs only when collected, or passes a lambda around
 * that call to a cache service. The cache service also gets a string key, a lifetime and the
 * caller's network policy, and decides whether to serve stored data or run the lambda. Keys are
 * string templates of the arguments joined with no separator, so a null value appears in a key as
 * the text "null". The class holds no mutable state of its own.
 */
package app.network.following

import com.selvatec.android.app.commonCacheServices.FriendsCacheServiceImpl
import com.selvatec.android.app.commonCacheServices.SuggestedCreatorsCacheServiceImpl
import com.selvatec.android.app.interactors.ApiInteractor
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.socialUser.SReactionsResponse
import com.selvatec.android.data.suggestedCreators.SuggestedCreatorsDto
import com.selvatec.android.network.utils.Resource
import com.selvatec.android.utils.Durations
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SocialSearchRepositoryImpl(
    apiImpl: ApiInteractor,
    private val friendsCacheServiceImpl: FriendsCacheServiceImpl,
    private val suggestedCreatorsCacheServiceImpl: SuggestedCreatorsCacheServiceImpl
) : FollowingApi {
    val apiInteractor = apiImpl;

    // A username bypasses the cache; otherwise the result is cached per screen, id, page and count.
    override suspend fun searchFollowing(
        username: String?,
        page: Int,
        count: Int,
        screen: CacheKeyScreensEnum,
        uniqueID: String?,
        networkPolicy: NetworkPolicy
    ): Flow<Resource<SReactionsResponse>> {
        // isNullOrEmpty sends both null and "" to the cached branch. In the direct branch the
        // emitted list is always wrapped in Resource.Success, because no catch surrounds the call.
        return if (!username.isNullOrEmpty()) {
            flow {
                emit(
                    Resource.Success(
                        apiInteractor.userApiClient.searchFollowing(
                            username,
                            page,
                            count
                        )
                    )
                )
            }
        } else {
            // With a null uniqueID, the template writes "null" into the key, so every call without
            // an id shares entries per screen, page and count.
            friendsCacheServiceImpl.fetchFromCacheOrSource(
                "$screen$uniqueID$page$count",
                Durations.halfHour,
                {
                    // Here username is always null or empty, because every non-empty value took
                    // the uncached branch above.
                    apiInteractor.userApiClient.searchFollowing(
                        username.orEmpty(),
                        page,
                        count
                    )
                },
                networkPolicy
            )
        }
    }

    // A search term bypasses the cache; otherwise the result is cached per screen, username, page and count.
    override suspend fun searchFollowersCached(
        username: String?,
        search: String?,
        page: Int,
        count: Int,
        screen: CacheKeyScreensEnum,
        networkPolicy: NetworkPolicy
    ): Flow<Resource<SReactionsResponse>> {
        return if (!search.isNullOrEmpty()) {
            flow {
                emit(
                    Resource.Success(
                        apiInteractor.userApiClient.searchFollowers(
                            username.orEmpty(),
                            search,
                            page,
                            count
                        )
                    )
                )
            }
        } else {
            friendsCacheServiceImpl.fetchFromCacheOrSource(
                "$screen$username$page$count",
                Durations.halfHour,
                {
                    // Here search is always null or empty, so this caches the plain follower page
                    // for the given username.
                    apiInteractor.userApiClient.searchFollowers(
                        username.orEmpty(),
                        search.orEmpty(),
                        page,
                        count
                    )
                },
                networkPolicy
            )
        }
    }

    /**
     * Never cached and never wrapped in Resource; the collector receives the raw API result, which
     * may be null, once per collection.
     */
    override suspend fun searchFollowers(
        username: String?,
        query: String?,
        page: Int,
        count: Int
    ): Flow<SReactionsResponse?> {
        return flow {
            emit(
                apiInteractor.userApiClient.searchFollowers(
                    username.orEmpty(),
                    query.orEmpty(),
                    page,
                    count
                )
            )
        }
    }

    /**
     * Always goes through the cache, whether or not a search term is given, and keeps results for
     * one day instead of half an hour.
     */
    override suspend fun suggestionCreators(
        search: String?,
        count: Int,
        screen: CacheKeyScreensEnum,
        uniqueID: String?,
        networkPolicy: NetworkPolicy,
        authUsername: String
    ): Flow<Resource<SuggestedCreatorsDto>> {
        // The key includes authUsername and search, so each user and term gets its own entry; a
        // null search appears as "null" in the key.
        return suggestedCreatorsCacheServiceImpl.fetchFromCacheOrSource(
            "$screen$uniqueID$authUsername$search$count",
            Durations.oneday,
            {
                // A null search is passed to the API as "".
                apiInteractor.userApiClient.getSuggestedOrRandomCreators(
                    authUsername,
                    search ?: "",
                    count
                )
            },
            networkPolicy
        )
    }
}
