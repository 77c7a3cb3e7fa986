/*
 * Loads one page of the profile's public and private posts together and hands each combined result
 * to ProfileFeedFetcher. The state is set to loading first. The network policy may then be forced
 * to Network, and deleteDataFromCacheScreenTable runs for both post keys. After that, the two use-case flows
 * are combined into pairs. A failure in either flow becomes an empty success, so one side failing
 * does not block the other.
 */
package com.cytalor.profile.profileView.meProfile

import kotlinx.coroutines.flow.Flow
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.FeedWithPaginationDto
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.extension.nullable
import com.selvatec.android.network.utils.Resource
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

suspend fun loadProfilePosts(
    model: ProfileViewModel,
    networkPolicy: NetworkPolicy,
    continuationToken: String
) {

    model.viewState.updateState(SetLoadingStateReducer)

    var cacheOrNetworkPolicy = networkPolicy

    // A null flag counts as false; only an explicit true overrides the caller's policy.
    if (model.preferencesCache.invalidateMyProfilePosts == true) {
        cacheOrNetworkPolicy = NetworkPolicy.Network
    }

    // Both calls get the possibly overridden policy and run before either post flow is built.
    model.deleteDataFromCacheScreenTable(
        cacheOrNetworkPolicy,
        CacheKeyScreensEnum.ProfileMePostsPublic.name
    )

    model.deleteDataFromCacheScreenTable(
        cacheOrNetworkPolicy,
        CacheKeyScreensEnum.ProfileMePostsPrivate.name
    )

    val profilePostsPublicFlow = (model.getPublicProfilePostsUseCase(
        model.preferences.influencerId.nullable(),
        continuationToken,
        model.getITEM_INCREMENT(),
        cacheOrNetworkPolicy

    ) as Flow<Resource<FeedWithPaginationDto>>).catch {
        // An error is replaced by one success with an empty token and an empty list, because
        // combine emits nothing until both flows have emitted at least once.
        emitAll(
            flowOf(
                Resource.Success(
                    data = FeedWithPaginationDto(
                        posts = listOf(),
                        continuationToken = ""
                    )
                )
            )
        )
    }

    val profilePostsPrivateFlow = (model.getPrivateProfilePostsUseCase(
        model.preferences.influencerId.nullable(),
        continuationToken,
        model.getITEM_INCREMENT(),
        cacheOrNetworkPolicy

    ) as Flow<Resource<FeedWithPaginationDto>>).catch {
        emitAll(
            flowOf(
                Resource.Success(
                    data = FeedWithPaginationDto(
                        posts = listOf(),
                        continuationToken = ""
                    )
                )
            )
        )
    }

    // combine both flows and handle them together as a pair
    profilePostsPublicFlow.combine(
        profilePostsPrivateFlow
    ) { profilePublicPostsResponse, profilePrivatePostsResponse ->

        Pair(
            first = profilePublicPostsResponse,
            second = profilePrivatePostsResponse
        )

    }.catch {
        // clear the memory of user content when error
        model.viewState.updateState(ClearPostsReducer)
    }.collectLatest(
        ProfileFeedFetcher(model)
    )

}
