/*
 * Puts a comments-list resource and a Retrofit single-comment response into one Pair, so they move
 * as one value.
 */
package com.selvatec.android.ui.social.comments.uiState

import com.selvatec.android.data.CommentsResponse
import com.selvatec.android.data.SingleCommentResponse
import com.selvatec.android.network.utils.Resource
import retrofit2.Response

/**
 * The resource is always first and the response second.
 */
suspend fun pairResourceWithResponse(
    resource: Resource<CommentsResponse>,
    response: Response<SingleCommentResponse>
) = Pair(resource, response)
