/*
 * Declares a suspend lookup for one page of suggested creators, given screen type, id, version,
 * page token, size and network policy.
 */
package com.selvatec.android.ui.components.popUp.popUpUserList.di

import com.selvatec.android.data.suggestedCreators.SuggestedCreatorsDto
import com.selvatec.android.network.utils.Resource
import kotlinx.coroutines.flow.Flow
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.NetworkPolicy

interface IPopUpUserListRepo {
    suspend fun suggestionCreators(
        continuationToken: String?,
        size: Int,
        type: CacheKeyScreensEnum,
        id: String,
        policy: NetworkPolicy,
        version: String
    ): Flow<Resource<SuggestedCreatorsDto>>
}
