/*
 * Applies each search response to the view model's state: it records the page count, replaces or
 * extends the loaded rows, sets an empty or loaded event, and then clears the paging loading flag
 * and jobsList.
 */
package app.choice

import com.selvatec.android.data.socialUser.SReactionsResponse
import com.selvatec.android.ui.social.EventUserRow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class SearchResponseCollector(
    private val viewModel: FollowersViewModel,
) : FlowCollector<SReactionsResponse> {
    override suspend fun emit(value: SReactionsResponse) {
        handleSearchResponse(value)
    }

    fun handleSearchResponse(list: SReactionsResponse) {
        viewModel.searchPages = list.pages
        // Page 0 replaces the list; with searchCurrentPage 2, 10 loaded rows and 5 new ones, the
        // result holds 15 rows, and null data adds none.
        val rows = if (viewModel.searchCurrentPage == 0) {
            list.data?.map { it.convertToUserRow() } ?: emptyList()
        } else {
            viewModel._state.value.loadedUserRows.toMutableList().apply {
                addAll(list.data?.map { item -> item.convertToUserRow() } ?: emptyList())
            }
        }
        if (rows.isEmpty()) {
            // Setting NONE first means the next update changes the event even when the state
            // already held isEmptySearch.
            viewModel._state.update { it.copy(eventName = EventUserRow.NONE) }
            viewModel._state.update {
                it.copy(eventName = EventUserRow.isEmptySearch, loadedUserRows = rows)
            }
        } else {
            viewModel._state.update {
                // Only this branch deduplicates by id, so a row repeated across pages appears once
                // and keeps its first position.
                it.copy(eventName = EventUserRow.SearchItemsLoaded, loadedUserRows = rows.distinctBy { row -> row?.id })
            }
        }
        viewModel.pagingState.update {
            it.copy(isLoading = false)
        }
        viewModel.jobsList.clear()
    }
}
