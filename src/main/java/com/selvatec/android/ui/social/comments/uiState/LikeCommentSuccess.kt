/*
 * Takes the z_2<Unit> response of a like request and does nothing with it.
 */
package com.selvatec.android.ui.social.comments.uiState

import retrofit2.z_2

suspend inline fun likeCommentSuccess(
    response: z_2<Unit>
){

}
