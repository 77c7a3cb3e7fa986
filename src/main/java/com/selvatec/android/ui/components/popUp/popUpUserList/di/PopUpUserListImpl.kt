/*
 * Fulfils the suggested-creators lookup by sending every request through the suggested-creators
 * cache service, with a one-day duration and the user API client as the source.
 */
package com.selvatec.android.ui.components.popUp.popUpUserList.di

import com.selvatec.android.data.suggestedCreators.SuggestedCreatorsDto
import com.selvatec.android.network.utils.Resource
import kotlinx.coroutines.flow.Flow
import com.selvatec.android.app.commonCacheServices.SuggestedCreatorsCacheServiceImpl
import com.selvatec.android.app.interactors.ApiInteractor
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.utils.Durations

class PopUpUserListImpl(
    private var apiInteractor: ApiInteractor,
    val suggestedCreatorsCacheServiceImpl: SuggestedCreatorsCacheServiceImpl
) :
    IPopUpUserListRepo {
    override suspend fun suggestionCreators(
        continuationToken: String?,
        size: Int,
        type: CacheKeyScreensEnum,
        id: String,
        policy: NetworkPolicy,
        version: String
    ): Flow<Resource<SuggestedCreatorsDto>> {
        // The cache key joins type, id, version, token and size with no separators. For example,
        // id 42, version v2, a null token and size 10 give the type followed by 42v2null10, so a
        // null token shows up in the key as the text null.
        return suggestedCreatorsCacheServiceImpl.fetchFromCacheOrSource(
            "${type}$id$version$continuationToken$size",
            Durations.oneday,
            {
                // The API gets an empty string in place of a null token.
                apiInteractor.userApiClient.getSuggestedOrRandomCreators(
                    version,
                    continuationToken ?: "",
                    size
                )
            },
            policy
        )
    }
}
