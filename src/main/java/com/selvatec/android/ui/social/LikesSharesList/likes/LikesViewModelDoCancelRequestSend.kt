/*
 * Reports the model's blocked-action message through sendError; no message is passed in and the
 * scope is unused.
 */
package com.selvatec.android.ui.social.LikesSharesList.likes

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.sendDoCancelRequestError(
    model: LikesViewModel,
) {
        model.sendError(model.actionBlockedString)
}
