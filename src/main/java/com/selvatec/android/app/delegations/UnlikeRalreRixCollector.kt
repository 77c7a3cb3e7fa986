/*
 * Success collector for unlike that does nothing, so no state change follows.
 */
package com.selvatec.android.app.delegations

import kotlinx.coroutines.flow.FlowCollector

internal object UnlikeRalreRixCollector : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {}
}
