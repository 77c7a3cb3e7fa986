/*
 * Provides a singleton collector that discards every Unit it receives, so collecting with it only
 * drives the upstream flow.
 */
package com.selvatec.android.ui.social.LikesSharesList.likes

import kotlinx.coroutines.flow.FlowCollector

internal object LikesViewModelDeleteCacheCollector :
    FlowCollector<Unit> { // ignores emitted values
    override suspend fun emit(value: Unit) {
    }
}
