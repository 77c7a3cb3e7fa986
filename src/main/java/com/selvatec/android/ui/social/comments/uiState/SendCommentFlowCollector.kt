/*
 * Collector that discards each Unit, since collecting only drives the flow to completion.
 */
package com.selvatec.android.ui.social.comments.uiState

import kotlinx.coroutines.flow.FlowCollector

internal object SendCommentFlowCollector : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
    }
}
