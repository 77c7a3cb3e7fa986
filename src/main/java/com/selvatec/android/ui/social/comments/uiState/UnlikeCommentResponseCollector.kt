/*
 * Discards the unlike response, body and status alike, so a successful unlike changes no state.
 */
package com.selvatec.android.ui.social.comments.uiState

import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

object UnlikeCommentResponseCollector : FlowCollector<Response<Unit>> {

    override suspend fun emit(value: Response<Unit>) = Unit

}
