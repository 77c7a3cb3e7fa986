/*
 * Shared stateless collector that drains a Unit flow and ignores every value.
 */
package app.feed2

import kotlinx.coroutines.flow.FlowCollector

object UnitCollector : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        // terminal collector - does nothing
    }
}
