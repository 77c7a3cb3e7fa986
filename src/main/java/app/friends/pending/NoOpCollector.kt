/*
 * Collector that discards every Unit value, so collecting a flow runs only its side effects.
 */
package app.friends.pending

import kotlinx.coroutines.flow.FlowCollector

object NoOpCollector : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) = Unit
}
