/*
 * Serves profile post pages and the unseen-request count through cache services, each given a key,
 * a lifetime and a source lambda that makes the API call. Whether requestId equals the stored
 * influencer id decides the key prefix, the lifetime and which endpoint the lambda calls. Public
 * lookups of other users also branch on whether the id matches the username pattern.
 */
package com.selvatec.android.app.repositories.profilePosts

import kotlinx.coroutines.flow.Flow
import com.selvatec.android.app.Interactors
import com.selvatec.android.app.commonCacheServices.PendingRequestCountCacheServiceImpl
import com.selvatec.android.app.commonCacheServices.ProfilePostsCacheServiceImpl
import com.selvatec.android.app.interactors.ApiInteractor
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.constants.ApiVersions
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.CountResponse
import com.selvatec.android.network.utils.Resource
import com.selvatec.android.extension.ValidationRegex
import com.selvatec.android.utils.Durations

class ProfileActionsRepoImpl(private val api: ApiInteractor = Interactors.api, private val pendingRequestCountCacheServiceImpl: PendingRequestCountCacheServiceImpl, private val cacheService: ProfilePostsCacheServiceImpl, private val preferencesInteractor: IPreferencesInteractor) : IProfileActionsRepo {

    /**
     * True only when requestId exactly equals the influencer id from preferences; it is re-read on
     * each call, so one fetch may check it three times.
     */
    private fun isCurrentUser(requestId: String): Boolean {
        return requestId == preferencesInteractor.influencerId
    }


    override suspend fun getPrivateProfileItems(requestId: String, continuationToken: String, size: Int, policy: NetworkPolicy): Flow<*> {
        // Prefix, requestId, continuationToken and size are joined with no separator, e.g.
        // requestId "u1", token "t9" and size 20 append "u1t920", so each page and page size gets
        // its own entry.
        var cacheKey = if (isCurrentUser(requestId)) CacheKeyScreensEnum.ProfileMePostsPrivate.toString() + requestId + continuationToken + size
        else {
            CacheKeyScreensEnum.OtherProfilePostsPrivate.toString() + requestId + continuationToken + size
        }
        // Own posts are kept for Durations.oneday and other users' for Durations.halfHour; the
        // own-feed endpoint takes no requestId, while the other-user endpoint is keyed by it.
        return cacheService.fetchFromCacheOrSource(key = cacheKey, if (isCurrentUser(requestId)) Durations.oneday else Durations.halfHour,
                {
                    if (isCurrentUser(requestId)) {
                        api.userApiClient.getPrivateProfileFeed(ApiVersions.PRIVATE_PROFILE_FEED.version, continuationToken, size)
                    } else
                        api.userApiClient.getPrivateUserProfileFeed(ApiVersions.PRIVATE_PROFILE_FEED_OTHER.version, requestId, continuationToken, size)
                }, policy = policy)
    }


    override suspend fun getPublicProfileItems(requestId: String, continuationToken: String, size: Int, policy: NetworkPolicy): Flow<*> {

        // Built like the private key, but from the public prefixes.
        val cacheKey = if (isCurrentUser(requestId)) CacheKeyScreensEnum.ProfileMePostsPublic.toString() + requestId + continuationToken + size
        else {
            CacheKeyScreensEnum.OtherProfilePostsPublic.toString() + requestId + continuationToken + size
        }

        return cacheService.fetchFromCacheOrSource(key = cacheKey, if (isCurrentUser(requestId)) Durations.oneday else Durations.halfHour,
                {
                    if (isCurrentUser(requestId)) {
                        api.userApiClient.getPublicProfileFeed(ApiVersions.PUBLIC_PROFILE_FEED.version, continuationToken, size)

                    } else {
                        // A request id in username form is looked up by username
                        if (ValidationRegex.USERNAME.matches(requestId)) {
                            api.userApiClient.getPublicUserProfileFeedByUsername(ApiVersions.PUBLIC_PROFILE_FEED_BY_USERNAME.version, requestId, continuationToken, size)
                        } else {
                            // Reached for ids that fail the USERNAME check, which are sent as user
                            // ids.
                            api.userApiClient.getPublicUserProfileFeed(ApiVersions.PUBLIC_PROFILE_FEED_OTHER.version, requestId, continuationToken, size)
                        }
                    }
                }, policy = policy)
    }

    override suspend fun getUnseenRequests(type: CacheKeyScreensEnum, policy: NetworkPolicy): Flow<Resource<CountResponse>> {
        val cacheKey = type.toString()
        // The key is only the enum's text, with no user id, kept for Durations.fiveMinutes; the
        // source call takes no arguments.
        return pendingRequestCountCacheServiceImpl.fetchFromCacheOrSource(key = cacheKey, expiration = Durations.fiveMinutes, { api.userApiClient.getUnseenRequests() }, policy)
    }
}
