/*
 * Waits 3000 ms and then calls action once; if the coroutine is cancelled during the delay, action
 * never runs.
 */
package com.selvatec.android.ui.social.comments.uiState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend inline fun CoroutineScope.getViewModelScopeBody(
    action: () -> Unit
) {
    delay(3000)
    action()
}
