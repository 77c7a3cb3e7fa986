/*
 * Loads one page of friend suggestions under the given network policy and merges it into the
 * citizen state's suggestions.
 */
package com.mirerio.searchscreen.searchCitizens

import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.network.utils.Resource
import android.util.Log
import kotlinx.coroutines.flow.catch

suspend fun loadSuggestionsOnlyHttpCall(
    model: SearchCitizensViewModel,
    policy: NetworkPolicy
) {
    // Offset is currentPage times ITEM_INCREMENT, e.g. page 2 with an increment of 20 starts at
    // item 40.
    model.friendsSuggestions.invoke(
        model.currentPage * model.ITEM_INCREMENT,
        model.ITEM_INCREMENT,
        policy
    ).catch { e ->
        Log.e("SearchCitizens", "Loading friend suggestions failed", e)
    }.collect {
        when (it) {
            is Resource.Success -> {
                model.preferencesCacheInteractor.invalidateFriendSuggestions = false
                
                val users = mutableListOf<UserRow>()
                
                // Total page count, or zero when the response has no data.
                model.setPages(it.data?.pages ?: 0)
                
                // Page zero replaces the list; later pages append to the suggestions already in
                // state.
                if (model.currentPage != 0) users.addAll((model.citizenState.stateCurrentValue as SearchCitizensState).suggestions)
                
                users.addAll(it.data?.data?.map {
                    it.convertToUserRow()
                } ?: emptyList())
                
                
                model.citizenState.updateState {
                    it.copy(
                        eventName = SearchCitizenEvent.LoadMore,
                        suggestions = users.distinctBy { it.id }
                    )
                }
            }
            else -> {
            
            }
        }
    }
}
