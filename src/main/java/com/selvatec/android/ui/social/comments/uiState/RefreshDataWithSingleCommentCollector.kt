/*
 * Takes a pair of a comments-page Resource and the single-comment HTTP response, and writes the
 * refreshed list into the view model's UI state. Only a Resource.Success with non-null data
 * changes anything; the Loading and Error branches do nothing. On a 200, the comment returned by
 * findAndHighlightSingleCommentResponse is placed first. An exception on that path, a 204 or any
 * other code shows the page list unchanged instead. Every path stores pages into pagesComment
 * before setting RefreshDataInUi with loading false.
 */
package com.selvatec.android.ui.social.comments.uiState

import com.selvatec.android.data.CommentsResponse
import com.selvatec.android.data.SingleCommentResponse
import com.selvatec.android.network.utils.Resource
import java.net.HttpURLConnection
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

internal class RefreshDataWithSingleCommentCollector(
    private val viewModel: CommentsViewModel
): FlowCollector<Pair<Resource<*>, Response<*>>> {

    override suspend fun emit(value: Pair<Resource<*>, Response<*>>) {
        val type = value.first
        if (type is Resource.Success){
            type.data?.apply {
                // The data must be a CommentsResponse. Because this cast sits outside the try, any
                // other type throws out of emit.
                val responseType = this as CommentsResponse
                val model = viewModel
                val pair = value.second
                when(pair.code() ) {
                    HttpURLConnection.HTTP_OK -> {
                        // 200 OK
                        try {
                            // A null body gives a size of 0 and an empty list, so no id is picked
                            // and nothing is filtered from the page.
                            val singleComment = pair.body() as SingleCommentResponse?
                            val commentsSize = singleComment?.comments?.size ?: 0
                            val commentList = singleComment?.comments ?: listOf()
                            // An id is taken only when there are one to three groups, from the
                            // first comment of the first group. For example, five groups or zero
                            // groups skip it. An empty first group throws here and lands in the
                            // catch fallback.
                            val commentId = if (commentsSize in 1..3) {
                                val sortedCommentList = commentList[0]
                                val sortedSingleComment = sortedCommentList[0]
                                val postOfSortedSingleComment = sortedSingleComment.commentId

                                postOfSortedSingleComment
                            } else {
                                ""
                            }

                            // Highlight the single comment and move it to the top of the list
                            val localSingleComCheck =
                                model.findAndHighlightSingleCommentResponse(commentsSize, commentList, true)
                            model.pagesComment = responseType.pages
                            // If the highlight call returns null, the page data is used as it is.
                            // Otherwise, page entries with the same id are dropped behind the
                            // highlighted comment, so the page [A, C', B] becomes [C, A, B].
                            val listWithSingleCommentAtTop = localSingleComCheck?.let { comment ->
                                val list = mutableListOf(comment)
                                val dumpedCommentsList = responseType.data.filter { it.commentId != commentId }
                                list.addAll(dumpedCommentsList)
                                // toSet removes entries that are equal to one another and keeps
                                // the first one, so the highlighted comment stays at the top.
                                list.toSet().toMutableList()
                            } ?: responseType.data
                            model.state.updateState {
                                it.copy(
                                    eventName = CommentEvents.RefreshDataInUi,
                                    loading = false,
                                    comments = listWithSingleCommentAtTop,
                                    highlightedResponse = singleComment,
                                )
                            }
                        } catch (ex : Exception){
                            // Fallback. highlightedResponse is not set here, so it keeps its
                            // previous value.
                            model.pagesComment = responseType.pages
                            model.state.updateState {
                                it.copy(
                                    eventName = CommentEvents.RefreshDataInUi,
                                    loading = false,
                                    comments = responseType.data,
                                )
                            }
                        }
                    }
                    // A 204 shows only the page data and leaves highlightedResponse untouched.
                    HttpURLConnection.HTTP_NO_CONTENT -> {
                        // 204 No Content
                        model.pagesComment = responseType.pages
                        model.state.updateState {
                            it.copy(
                                eventName = CommentEvents.RefreshDataInUi,
                                loading = false,
                                comments = responseType.data,

                                )
                        }
                    }
                    else -> {
                        model.pagesComment = responseType.pages
                        model.state.updateState {
                            it.copy(
                                eventName = CommentEvents.RefreshDataInUi,
                                loading = false,
                                comments = responseType.data,

                                )
                        }
                    }
                }
            }

        } else if (type is Resource.Loading) {

        } else if (type is Resource.Error){

        }
    }
}
