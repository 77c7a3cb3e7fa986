/*
 * Applies each emitted page of suggested creators to the suggestions view model's state flow. The
 * first page (currentPage 0) replaces the user list and may flag the result as empty. Later pages
 * are appended to the existing list instead. Both paths store the continuation token, using an
 * empty string when it is null, and a hasMore flag for the next request.
 */
package com.selvatec.android.ui.components.popUp.popUpUserList

import com.selvatec.android.data.suggestedCreators.SuggestedCreatorsDto
import com.selvatec.android.network.utils.Resource
import com.selvatec.android.ui.components.popUp.popUpUserList.state.SuggestionsPopupEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Collects loaded creator suggestions into the state of [SuggestionsPopupViewModel].
 *
 * @param model view model for this collector.
 */
class LoadCreatorSuggestionsCollector(
    private val model: SuggestionsPopupViewModel
) : FlowCollector<Resource<SuggestedCreatorsDto>> {

    override suspend fun emit(value: Resource<SuggestedCreatorsDto>) {
        // Emissions without data, such as loading or error resources, leave both the state and the
        // invalidation flag untouched.
        value.data?.let { data ->
            model.preferencesCache.invalidateCreatorsSuggestions = false

            if (model.currentPage == 0) {
                val users = data.data.mapNotNull {
                    it?.convertToUserRow()
                }
                // The event is IsEmpty when fewer rows than lessCountForShowReults were converted,
                // for example 2 rows against a threshold of 3. hasMore turns false only when the
                // page produced no rows.
                model._state.update {
                    it.copy(
                        screenEvent = if (users.size < model._state.value.lessCountForShowReults) {
                            SuggestionsPopupEvent.IsEmpty
                        } else {
                            SuggestionsPopupEvent.ItemsLoaded
                        },
                        usersList = users.distinctBy { it.id },
                        isLoading = false,
                        continuationTokenSuggestedCreators = data.continuationToken ?: "",
                        accessToLoadMore = users.isNotEmpty()
                    )
                }
                // Runs only after a first-page load, never for appended pages.
                model.onboardingPreferences.disablePopUp()
            } else {
                val array = model._state.value.usersList.toMutableList()
                val newUsers = data.data.mapNotNull {
                    it?.convertToUserRow()
                }
                array.addAll(newUsers)

                // distinctBy keeps the first occurrence of each id, so existing [a, b] plus new
                // [b, c] gives [a, b, c].
                model._state.update {
                    it.copy(
                        screenEvent = SuggestionsPopupEvent.LoadMore,
                        usersList = array.distinctBy { it?.id },
                        isLoading = false,
                        continuationTokenSuggestedCreators = data.continuationToken ?: "",
                        accessToLoadMore = newUsers.isNotEmpty()
                    )
                }
            }
        }
    }
}
