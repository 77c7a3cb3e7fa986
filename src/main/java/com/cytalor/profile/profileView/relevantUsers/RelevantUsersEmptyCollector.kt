/*
 * Terminal collector for a Unit flow that discards every value it receives.
 */
package com.cytalor.profile.profileView.relevantUsers

import kotlinx.coroutines.flow.FlowCollector

internal object RelevantUsersEmptyCollector : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) = Unit
}
