/*
 * Removes the cached friend-suggestion entry and ignores any failure.
 */
package com.mirerio.searchscreen.searchCitizens

import com.selvatec.android.data.CacheKeyScreensEnum
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

internal suspend inline fun SearchCitizensViewModel.deleteSuggestedCitizensFromCacheCall() {
    // The empty collect is what runs this cold flow, and catch drops any error from the use case.
    flow {
                deleteCacheKeyItemUseCase.invoke(CacheKeyScreensEnum.FriendSuggestion.name)
                emit(Unit)
            }.catch {}
            .collect {}
}
