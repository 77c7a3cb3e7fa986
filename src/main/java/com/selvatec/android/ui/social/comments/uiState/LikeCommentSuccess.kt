/*
 * Takes the Response<Unit> response of a like request and does nothing with it.
 */
package com.selvatec.android.ui.social.comments.uiState

import retrofit2.Response

suspend inline fun likeCommentSuccess(
    response: Response<Unit>
){

}
