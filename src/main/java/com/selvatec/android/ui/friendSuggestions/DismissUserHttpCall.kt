/*
 * Dismisses a friend suggestion. The model's use case sends the dismissal, then a one-item flow
 * invalidates the cached suggestions and removes the row from screen state, with flow errors
 * routed to model.sendError.
 */
package com.selvatec.android.ui.friendSuggestions

import com.selvatec.android.data.DismissedSuggestedProfileDto
import com.selvatec.android.data.domain.UserRow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach

class DismissUserHttpCall(
    private val model: FriendsSuggestionViewModel,
    private val suggestionId: String,
    private val position: Int
) {

    suspend operator fun invoke() {
        val dto = DismissedSuggestedProfileDto(suggestionId)
        return flowOf(Unit)
            .onEach { model.dismissUserUseCase(dto) }
            .catch { throwable -> model.sendError(throwable) }
            .collect {

                model.preferencesCache.invalidateCacheFriendSuggestions()

                // Null rows survive, because null?.id never equals the suggestion id.
                val savedItems = model.state.stateCurrentValue.contactsList
                    .filterNot { it?.id == suggestionId }

                model.state.updateState {
                    // If the list is now empty, the state reports EmptyList rather than
                    // DismissedUser; position tells the UI which row changed.
                    it.copy(
                        uiEventName = if (savedItems.isEmpty())
                            FriendsSuggestionsUIEvents.EmptyList
                        else
                            FriendsSuggestionsUIEvents.DismissedUser,
                        contactsList = savedItems,
                        position = position
                    )
                }
            }
    }
}
