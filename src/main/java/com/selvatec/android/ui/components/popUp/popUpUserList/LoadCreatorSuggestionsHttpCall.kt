/*
 * Loads creator suggestions using a continuation token instead of page offsets. It picks Cache or
 * Network the same way as the invalidate flag rule, then hands each emission to
 * loadCreatorSuggestionsCollector.
 */
package com.selvatec.android.ui.components.popUp.popUpUserList

import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.NetworkPolicy
import kotlinx.coroutines.flow.catch

internal suspend fun SuggestionsPopupViewModel.loadCreatorSuggestionsHttpCall(
    networkPolicy: NetworkPolicy,
    loadMore: Boolean
) {
    val isValidatedForceLoad =
        !(preferencesCache.invalidateCreatorsSuggestions != true && networkPolicy != NetworkPolicy.Network)
    // An empty token requests the first page.
    var continuationTokenSuggestedCreators = ""
    (if (!isValidatedForceLoad)
        NetworkPolicy.Cache.also {
            // The stored token is reused only for cached load-more requests.
            if (loadMore)
                continuationTokenSuggestedCreators =
                    _state.value.continuationTokenSuggestedCreators
        }
    else {
        // A forced network load clears this influencer's cache key and always restarts from the
        // first page, even when loadMore is set.
        deleteDataFromCache("SuggestedCreators" + preferencesInteractor.influencerId.orEmpty())
        NetworkPolicy.Network.also { continuationTokenSuggestedCreators = "" }
    }).also { policyType ->
        suggestionCreatorsUseCase(
            continuationToken = continuationTokenSuggestedCreators,
            size = ITEM_INCREMENT,
            type = CacheKeyScreensEnum.SuggestedCreators,
            id = preferencesInteractor.influencerId.orEmpty(),
            policy = policyType
        ).catch {
            // Errors are swallowed; the flow simply completes.
        }.collect(LoadCreatorSuggestionsCollector(this))
    }
}
