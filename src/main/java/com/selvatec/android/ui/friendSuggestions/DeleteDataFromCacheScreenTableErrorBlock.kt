/*
 * Its invoke receives a collector and a throwable from the cache-clearing step, and emits nothing
 * to the collector.
 */
package com.selvatec.android.ui.friendSuggestions

import kotlinx.coroutines.flow.FlowCollector

// Errors while clearing the cached screen are ignored.
class DeleteDataFromCacheScreenTableErrorBlock {

    suspend operator fun invoke(
        collector: FlowCollector<Unit>,
        e: Throwable
    ) {
    }
}
