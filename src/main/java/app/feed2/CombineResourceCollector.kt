/*
 * Forwards each incoming resource downstream as a pair, with the fixed resource's data first and
 * the incoming data second; either side may be null.
 */
package app.feed2

import com.selvatec.android.network.utils.Resource
import kotlinx.coroutines.flow.FlowCollector

class CombineResourceCollector(
    private val downstream: FlowCollector<Pair<Any?, Any?>>,
    private val resource: Resource<*>
) : FlowCollector<Resource<*>> {

    override suspend fun emit(value: Resource<*>) {
        downstream.emit(Pair(resource.data, value.data))
    }
}
