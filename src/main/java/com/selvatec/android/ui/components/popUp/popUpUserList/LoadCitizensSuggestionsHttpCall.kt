/*
 * Loads one page of friend suggestions into the popup state. It chooses Cache or Network, deletes
 * the cached entry before any network load, and requests ITEM_INCREMENT items starting at offset
 * currentPage * ITEM_INCREMENT. Successful results replace or extend usersList in _state, and
 * pages is stored from the response for paging.
 */
package com.selvatec.android.ui.components.popUp.popUpUserList

import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.network.utils.Resource
import com.selvatec.android.ui.components.popUp.popUpUserList.state.SuggestionsPopupEvent
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update

internal suspend fun SuggestionsPopupViewModel.loadCitizensSuggestionsHttpCall(networkPolicy: NetworkPolicy) {
    // True when the invalidate flag is exactly true or Network was requested. For example, a null
    // flag with a Cache request gives false, so the cache is used.
    val isValidatedForceLoad =
        !(preferencesCache.invalidateFriendSuggestions != true && networkPolicy != NetworkPolicy.Network)
    (if (!isValidatedForceLoad) NetworkPolicy.Cache else {
        deleteDataFromCache("FriendSuggestion")
        NetworkPolicy.Network
    }).also { policyType ->
        fetchSuggestedFriendsUseCase(
            currentPage * ITEM_INCREMENT,
            ITEM_INCREMENT,
            policyType
        ).catch {
            // Errors are swallowed; the flow simply completes.
        }.collect {
            // Only a Success with non-null data changes anything, and it also clears the
            // invalidate flag. Loading, Error and caught exceptions leave the state untouched, so
            // isRefreshing stays as it was.
            when (it) {
                is Resource.Success -> it.data?.let { result ->
                    preferencesCache.invalidateFriendSuggestions = false
                    pages = result.pages

                    // Page zero replaces the whole list. Fewer than 6 rows still reports IsEmpty,
                    // so 5 users yields IsEmpty alongside a 5-row list.
                    if (currentPage == 0) {
                        val newUsers = result.data.map { it.convertToUserRow() }
                        _state.update { state ->
                            state.copy(
                                screenEvent =
                                if (newUsers.size < 6)
                                    SuggestionsPopupEvent.IsEmpty
                                else
                                    SuggestionsPopupEvent.ItemsLoaded,
                                usersList = newUsers.distinctBy { it.id },
                                isLoading = false
                            )
                        }
                    } else {
                        // Later pages are appended to the current rows, then deduplicated by id,
                        // keeping the earliest occurrence.
                        val prevProfessionalsList = _state.value.usersList.toMutableList()
                        prevProfessionalsList.addAll(result.data.map { it.convertToUserRow() })
                        _state.update { state ->
                            state.copy(
                                screenEvent = SuggestionsPopupEvent.LoadMore,
                                usersList = prevProfessionalsList.distinctBy { it?.id },
                                isLoading = false
                            )
                        }
                    }
                }
                is Resource.Loading -> {}
                is Resource.Error -> {}
            }
        }
    }
}
