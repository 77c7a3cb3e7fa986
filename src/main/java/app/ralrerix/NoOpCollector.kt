/*
 * Lets a Unit flow be collected only for its side effects.
 */
package app.ralrerix

import kotlinx.coroutines.flow.FlowCollector

/** [FlowCollector] that ignores everything **/
internal object NoOpCollector : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {}

}
