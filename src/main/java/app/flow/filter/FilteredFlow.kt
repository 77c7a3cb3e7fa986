/*
 * Wraps an upstream scroll-offset flow so that every collection passes its values through a
 * threshold filter before they reach the caller.
 */
package app.flow.filter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [Flow] that forwards only those [ScrollOffset] values of [flow] that exceed
 * [FilterConfig.threshold] of the [owner]'s config.
 *
 * @see FilterConfig
 * @see FilteredFlowCollector
 * @see FilterOwner
 */
internal class FilteredFlow(
    private val flow: Flow<ScrollOffset>,
    private val owner: FilterOwner
) : Flow<ScrollOffset> {

    override suspend fun collect(collector: FlowCollector<ScrollOffset>) {
        // A fresh filtering collector is built for each collect call, and it reads the threshold
        // from owner on every emit.
        val filteredCollector = FilteredFlowCollector(collector, owner)
        flow.collect(filteredCollector)
    }
}
