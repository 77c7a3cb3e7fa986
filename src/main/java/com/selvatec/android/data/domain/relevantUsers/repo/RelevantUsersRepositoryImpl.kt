package com.selvatec.android.data.domain.relevantUsers.repo

import com.selvatec.android.app.commonCacheServices.SuggestedCreatorsCacheServiceImpl
import com.selvatec.android.app.interactors.ApiInteractor
import com.selvatec.android.constants.ApiVersions
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.domain.relevantUsers.relevantCitizens.toDomain
import com.selvatec.android.data.domain.relevantUsers.relevantCreators.toDomain
import com.selvatec.android.data.domain.relevantUsers.repo.cache.MyRelevantCitizensCacheServiceImpl
import com.selvatec.android.data.domain.relevantUsers.repo.cache.MyRelevantCreatorsCacheServiceImpl
import com.selvatec.android.data.domain.relevantUsers.repo.cache.RelevantCitizenCacheServiceImpl
import com.selvatec.android.data.domain.relevantUsers.repo.cache.RelevantCreatorsCacheServiceImpl
import com.selvatec.android.data.profile.relevantUsers.DtoDismissRelevantUser
import com.selvatec.android.utils.Durations
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RelevantUsersRepositoryImpl(
    private val api: ApiInteractor,
    private val relevantCreatorsCacheServiceImpl: RelevantCreatorsCacheServiceImpl,
    private val relevantCitizenCacheServiceImpl: RelevantCitizenCacheServiceImpl,
    private val suggestedCreatorsCacheServiceImpl: SuggestedCreatorsCacheServiceImpl,
    private val myRelevantCitizensCacheServiceImpl: MyRelevantCitizensCacheServiceImpl,
    private val myRelevantCreatorsCacheServiceImpl: MyRelevantCreatorsCacheServiceImpl
) : IRelevantUsersRepository {
    // Emits once the dismissal request has completed.
    override fun dismissRelevantUserUseCase(profileId: String): Flow<Any> = flow {
        // Unit is emitted only after this call returns, so if it throws, collectors see the
        // failure. No cache service is touched here.
        api.userApiClient.dismissRelevantUser(DtoDismissRelevantUser(profileId))
        emit(Unit)
    }

    /**
     * The key is the type's string form followed directly by userId. For example, a type rendering
     * as SCREEN with userId 42 gives SCREEN42. userId only separates cache entries and is not sent
     * to the API.
     */
    override suspend fun getMyRelevantCreatorsUseCase(
        type: CacheKeyScreensEnum,
        policy: NetworkPolicy,
        userId: String
    ): Flow<Any> =
        myRelevantCreatorsCacheServiceImpl.fetchFromCacheOrSource("$type$userId",
            Durations.oneday, {
                api.userApiClient.getMyRelevantCreators(apiVersion = ApiVersions.MY_RELEVANT_CREATORS.version)
            }, policy)

    override suspend fun getRandomRelevantCreatorsUseCase(
        continuationToken: String?,
        size: Int,
        type: CacheKeyScreensEnum,
        policy: NetworkPolicy,
        userId: String,
        version: String
    ): Flow<Any> =
        suggestedCreatorsCacheServiceImpl.fetchFromCacheOrSource("$type$userId$version$continuationToken$size",
            Durations.oneday, {
                // The key embeds continuationToken through a string template, so a null token
                // appears as the text null in the key while the API receives an empty string. Each
                // version, page and size is cached separately.
                api.userApiClient.getSuggestedOrRandomCreators(
                    version, continuationToken ?: "", size
                )
            }, policy)

    /**
     * Uses the my-relevant-citizens cache rather than relevantCitizenCacheServiceImpl, like the
     * current-user creators path.
     */
    override suspend fun getRelevantCitizensUseCase(
        type: CacheKeyScreensEnum,
        policy: NetworkPolicy,
        userId: String
    ): Flow<Any> =
        myRelevantCitizensCacheServiceImpl.fetchFromCacheOrSource("$type$userId",
            Durations.oneday, {
                api.userApiClient.getMyRelevantCitizens(apiVersion = ApiVersions.MY_RELEVANT_CITIZENS.version)
            }, policy)

    override suspend fun getUserRelevantCitizensUseCase(
        profileId: String,
        offset: Int,
        limit: Int,
        type: CacheKeyScreensEnum,
        policy: NetworkPolicy,
    ): Flow<Any> =
        relevantCitizenCacheServiceImpl.fetchFromCacheOrSource("$type:$profileId:$offset:$limit",
            Durations.oneday, {
                // Because offset and limit are in the key, each page of a profile's list is cached
                // separately. The response is mapped to the domain model before caching.
                api.userApiClient.getUserRelevantCitizens(
                    profileId, offset, limit
                ).toDomain()
            }, policy)

    override suspend fun getUserRelevantCreatorsUseCase(
        profileId: String,
        offset: Int,
        limit: Int,
        type: CacheKeyScreensEnum,
        policy: NetworkPolicy
    ): Flow<Any> =
        relevantCreatorsCacheServiceImpl.fetchFromCacheOrSource("$type:$profileId:$offset:$limit",
            Durations.oneday, {
                api.userApiClient.getUserRelevantCreators(
                    profileId, offset, limit
                ).toDomain()
            }, policy)
}
