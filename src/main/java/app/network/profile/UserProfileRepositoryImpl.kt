/*
 * Loads another user's profile and social overview through cache services that keep each result
 * for half an hour, keyed by the screen followed by the username. Both profile methods use the
 * same cache service and the same key pattern, so for one screen and username they read and write
 * the same entry even though they call different endpoints. The profile calls reach the API
 * through the global Interactors.api, while the overview call uses the injected interactor.
 */
package app.network.profile

import app.cache.services.SocialOverviewUserCacheService
import app.cache.services.UserProfileCacheService
import com.selvatec.android.app.Interactors
import com.selvatec.android.app.db.entities.userProfile.convertInfluencerToDomainModel
import com.selvatec.android.app.interactors.ApiInteractor
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.social_overview.SocialOverviewUserDto as SocialOverviewUser
import com.selvatec.android.network.utils.Resource
import com.selvatec.android.utils.Durations
import kotlinx.coroutines.flow.Flow

class UserProfileRepositoryImpl(
        api: ApiInteractor,
        otherProfileDataCacheServiceImpl: UserProfileCacheService,
        private val socialOverviewUserCacheServiceImpl: SocialOverviewUserCacheService
) : ProfileRepository {


    private val apiInteractor = api;
    private val otherProfileDataCacheService: UserProfileCacheService = otherProfileDataCacheServiceImpl;
    /**
     * The lambda converts the API response with convertInfluencerToDomainModel, so the UserProfile
     * domain model is what gets cached.
     */
    override suspend fun getFriendProfileByUsername(username: String, screen: CacheKeyScreensEnum, networkPolicy: NetworkPolicy): Flow<Resource<com.selvatec.android.app.db.entities.userProfile.UserProfile>> {
        return otherProfileDataCacheService.fetchFromCacheOrSource("$screen$username", Durations.halfHour,
                {
                    convertInfluencerToDomainModel(Interactors.api.userApiClient.getFriendProfileByUsername(username))
                }, networkPolicy)
    }

    /**
     * Cached in its own service, so it shares no entries with the profile methods despite the
     * identical key pattern.
     */
    override suspend fun getSocialOverviewUser(username: String, screen: CacheKeyScreensEnum, networkPolicy: NetworkPolicy): Flow<Resource<SocialOverviewUser>> {
        return socialOverviewUserCacheServiceImpl.fetchFromCacheOrSource("$screen$username", Durations.halfHour,
                {
                    apiInteractor.userApiClient.getSocialOverviewUser(username)
                }, networkPolicy)
    }

    /**
     * Same key as getFriendProfileByUsername, so a fresh entry stored by either method is returned
     * to both.
     */
    override suspend fun getFriendProfile(username: String, screen: CacheKeyScreensEnum, networkPolicy: NetworkPolicy): Flow<Resource<com.selvatec.android.app.db.entities.userProfile.UserProfile>> {
        return otherProfileDataCacheService.fetchFromCacheOrSource("$screen$username", Durations.halfHour,
                {
                    convertInfluencerToDomainModel(Interactors.api.userApiClient.getFriendProfile(username))
                }, networkPolicy)
    }
}
