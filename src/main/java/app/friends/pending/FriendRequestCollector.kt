/*
 * Receives friend-request results and folds each one into the pending-list UI state. When a result
 * has data, it clears the pending-list invalidate flag and hands the page info to the view model.
 * It then converts the requests to rows, which either replace or extend the current list depending
 * on the view model's current page.
 */
package app.friends.pending

import com.selvatec.android.data.FriendRequestListResponse
import com.selvatec.android.network.utils.Resource
import kotlinx.coroutines.flow.FlowCollector

class FriendRequestCollector(
    private val viewModel: PendingRequestsViewModel,
) : FlowCollector<Resource<FriendRequestListResponse>> {
    override suspend fun emit(value: Resource<FriendRequestListResponse>) {
        // A value whose data is null leaves the state and the invalidate flag untouched.
        value.data?.let { data ->
            viewModel.iPreferencesCacheInteractor.invalidatePendingList = false
            val totalRequests = data.totalRequests
            // A null request list is treated as empty, so the state is still updated with no new
            // rows.
            val requests = data.requestList ?: emptyList()
            viewModel.setPages(data.pages)

            // The first page replaces the list; later pages are appended to it.
            if (viewModel.currentPage == 0) {
                val newRows = requests.map { it.convertToUserRow() }
                viewModel.uiState.updateState {
                    // The event is Kappa when totalRequests is zero and Beta otherwise, and page
                    // stores the total count rather than a page index.
                    it.copy(
                        event = if (totalRequests == 0) EventPending.BadgeReset else EventPending.ListLoaded,
                        page = totalRequests,
                        list = newRows.distinctBy { row -> row.id },
                        isLoading = false,
                        isLoaded = false,
                    )
                }
            } else {
                // Appends to a copy of the current list, then drops later rows whose id repeats an
                // earlier one, so a request fetched again keeps its first position.
                val existing = viewModel.uiState.stateCurrentValue.list.toMutableList()
                existing.addAll(requests.map { it.convertToUserRow() })
                viewModel.uiState.updateState {
                    it.copy(
                        event = EventPending.ListLoaded,
                        page = totalRequests,
                        list = existing.distinctBy { row -> row?.id },
                        isLoading = false,
                        isLoaded = false,
                    )
                }
            }
        }
    }
}
