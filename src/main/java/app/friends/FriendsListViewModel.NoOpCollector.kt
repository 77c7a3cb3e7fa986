/*
 * Flow collector that accepts each emitted Unit and does nothing.
 */
package app.friends

import kotlinx.coroutines.flow.FlowCollector

object NoOpCollector : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {}
}
