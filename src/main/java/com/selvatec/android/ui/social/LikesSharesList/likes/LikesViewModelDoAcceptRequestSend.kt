/*
 * Passes the given message to the model's sendError; the receiving coroutine scope itself is not
 * used.
 */
package com.selvatec.android.ui.social.LikesSharesList.likes

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.sendDoAcceptRequestError(
    model: LikesViewModel,
    message: String,
) {
            model.sendError(message)
}
