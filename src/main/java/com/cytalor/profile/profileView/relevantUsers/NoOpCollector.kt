/*
 * Single shared collector whose emit accepts each Unit value and discards it.
 */
package com.cytalor.profile.profileView.relevantUsers

import kotlinx.coroutines.flow.FlowCollector

internal object NoOpCollector : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {}
}
