/*
 * Forwards the message to the model's sendError; the coroutine scope receiver goes unused.
 */
package com.selvatec.android.ui.social.LikesSharesList.likes

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.sendDoAddedError(
    model: LikesViewModel,
    message: String,
) {
    model.sendError(message)
}
