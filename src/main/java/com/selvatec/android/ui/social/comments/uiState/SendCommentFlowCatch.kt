/*
 * Catch operator for the count-update flow; because it emits nothing, the flow ends normally
 * instead of rethrowing.
 */
package com.selvatec.android.ui.social.comments.uiState

import kotlinx.coroutines.flow.FlowCollector

internal class SendCommentFlowCatch : suspend (FlowCollector<Unit>, Throwable) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Unit>, e: Throwable) {
        // Failures are ignored.
    }
}
