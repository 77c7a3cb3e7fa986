/*
 * Receives each emitted value and ignores it, so collecting changes no state.
 */
package com.selvatec.android.app.delegations

import kotlinx.coroutines.flow.FlowCollector

internal object RemoveDeletedSocialDataCollector : FlowCollector<Unit?> {
    override suspend fun emit(value: Unit?) {
    }
}
