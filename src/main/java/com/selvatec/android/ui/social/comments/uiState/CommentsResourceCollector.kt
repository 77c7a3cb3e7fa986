/*
 * Collects comment-page results into the view model's UI state. On success it stores the page
 * count. When model.currentPageComment is 0 it replaces the comment list. On any other page it
 * appends the new page to the comments already held. An error sets the Error event and clears
 * loading, as handleLoadItemsError does; loading values leave the state untouched.
 */
package com.selvatec.android.ui.social.comments.uiState

import com.selvatec.android.data.Comment
import com.selvatec.android.data.CommentsResponse
import com.selvatec.android.network.utils.Resource
import kotlinx.coroutines.flow.FlowCollector

class CommentsResourceCollector(
    private val model: CommentsViewModel
) : FlowCollector<Resource<CommentsResponse>> {
    override suspend fun emit(value: Resource<CommentsResponse>) {
        when (value) {
            is Resource.Success -> {
                // A success with null data is dropped, and neither the page count nor the state
                // changes.
                val receivedComments = value.data ?: return

                model.pagesComment = receivedComments.pages

                // Page 0 is the first load or a refresh, so the received list replaces the old one
                // and the RefreshDataInUi event is raised.
                if (model.currentPageComment == 0) {
                    model.state.updateState { prevState ->
                        prevState.copy(
                            eventName = CommentEvents.RefreshDataInUi,
                            loading = false,
                            comments = receivedComments.data,
                        )
                    }
                } else {
                    // The current comments come first, so 20 shown plus 10 received gives 30 in
                    // that order.
                    val currentState = model.state.stateCurrentValue

                    val mergedList = mutableListOf<Comment>()
                    mergedList.addAll(currentState.comments)
                    mergedList.addAll(receivedComments.data)

                    // The LoadMore event tells the UI that items were appended and the list was
                    // not replaced.
                    model.state.updateState { prevState ->
                        prevState.copy(
                            eventName = CommentEvents.LoadMore,
                            loading = false,
                            comments = mergedList,
                        )
                    }
                }
            }

            is Resource.Error -> {
                model.state.updateState { prevState ->
                    prevState.copy(
                        eventName = CommentEvents.Error,
                        loading = false,
                    )
                }
            }

            is Resource.Loading -> {
            }
        }
    }
}
