/*
 * Collector for the remove-comment flow; every emitted Unit is accepted and discarded.
 */
package com.selvatec.android.ui.social.comments.uiState

import kotlinx.coroutines.flow.FlowCollector

internal object RemoveCommentActionCollector: FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
    }
}
