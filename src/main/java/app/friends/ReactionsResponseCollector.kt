/*
 * Collects Resource emissions carrying a reactions response into the friends view model. On
 * success it updates paging. It then replaces the row list for page 0 or appends deduplicated rows
 * for later pages, clears the loading flags and publishes the total. An error is reported with a
 * null throwable, and other Resource kinds are ignored. Every write goes through the view model's
 * shared _state, loadingViewState and totalItems.
 */
package app.friends

import com.selvatec.android.data.socialUser.SReactionsResponse
import com.selvatec.android.network.utils.Resource
import com.selvatec.android.ui.social.EventUserRow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class ReactionsResponseCollector(
    private val viewModel: FriendsListViewModel
) : FlowCollector<Resource<*>> {

    override suspend fun emit(response: Resource<*>): Unit = handleResponse(response)

    suspend fun handleResponse(response: Resource<*>) {
        when (response) {
            is Resource.Success<*> -> handleSuccess(response.data)
            is Resource.Error<*> -> handleError()
            else -> Unit
        }
    }

    private fun handleSuccess(data: Any?) {
        // A null payload returns at once, leaving state, paging and flags unchanged.
        val responseData = data as SReactionsResponse? ?: return

        viewModel.preferencesCacheInteractor.invalidateFriendsList = false

        val list = responseData.data
        val total = responseData.total

        viewModel.setPages(responseData.pages)

        // Page 0 replaces the whole list. A total of 0 selects the isEmpty event, and any other
        // total selects ItemsLoaded.
        if (viewModel.currentPage == 0) {
            viewModel.setEventNone()

            viewModel._state.update { state ->
                state.copy(
                    eventName = if (total == 0) {
                        EventUserRow.isEmpty
                    } else {
                        EventUserRow.ItemsLoaded
                    },
                    userRowList = list.asSequence().map(SocialUserToRowMapper).toList(),
                    loadingItems = false,
                    total = total,
                    showShimmer = false
                )
            }
        } else {
            val existingList = viewModel._state.value.userRowList.toMutableList()

            // Rows are added only for a non-empty page. The distinctBy on id below then drops
            // duplicates, so existing ids a,b plus incoming b,c give a,b,c, with the first
            // occurrence kept.
            if (list != existingList && !list.isNullOrEmpty()) {
                existingList.addAll(list.map { it.convertToUserRow() })
            }

            viewModel._state.update { state ->
                state.copy(
                    eventName = EventUserRow.LoadMore,
                    userRowList = existingList
                        .asSequence()
                        .distinctBy(UserRowIdMapper)
                        .toList(),
                    loadingItems = false,
                    showShimmer = false
                )
            }
        }

        viewModel.loadingViewState.updateState(ClearUserRowFlagsMapper)

        viewModel.totalItems.postValue(total)
    }


    private fun handleError() {
        viewModel.reportError(null)
    }
}
