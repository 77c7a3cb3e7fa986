/*
 * Dismisses a suggested user, then sets the DismissUser event and removes that user from the
 * suggestions.
 */
package com.mirerio.searchscreen.searchCitizens

import androidx.lifecycle.viewModelScope
import com.selvatec.android.data.DismissedSuggestedProfileDto
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal suspend inline fun SearchCitizensViewModel.dismissUserCall(userId: String) {
    // The rows carry the citizen's id; the dismissal names the suggestion's own id.
    val suggestion = citizenState.stateCurrentValue.suggestions.first { it.id == userId }
    val request = DismissedSuggestedProfileDto(suggestionId = suggestion.suggestedId)
    // The call runs inside the flow, so a failure reaches catch, and the state changes only
    // after it returns normally.
    flowOf(Unit).onEach { dismissUserSeachUseCase.invoke(request) }
            .catch {
                viewModelScope.launch { sendError(it) }
            }
            .collectLatest {
                citizenState.updateState {
                    it.copy(
                            eventName = SearchCitizenEvent.DismissUser,
                            suggestions =
                                    it.suggestions.filter { suggestion -> suggestion?.id != userId }
                    )
                }
            }
}
