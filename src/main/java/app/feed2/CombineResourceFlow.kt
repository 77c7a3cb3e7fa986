/*
 * Flow that pairs a fixed resource's data with the data of each resource emitted by another flow;
 * every collection restarts the wrapped flow.
 */
package app.feed2

import com.selvatec.android.network.utils.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CombineResourceFlow(
    private val resource: Flow<Resource<*>>,
    private val re: Resource<*>
) : Flow<Pair<Any?, Any?>> {

    override suspend fun collect(collector: FlowCollector<Pair<Any?, Any?>>) {
        resource.collect(
            CombineResourceCollector(collector, re)
        )
    }
}
