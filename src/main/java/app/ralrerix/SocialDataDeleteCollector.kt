/*
 * Deletes the social data of the given posts through the view model's use case, then emits one
 * Unit. If the deletion throws, nothing is emitted.
 */
package app.ralrerix

import com.selvatec.android.data.domain.RalreRixDomain
import kotlinx.coroutines.flow.FlowCollector

/**
 * Class that handles the collection of data
 */
internal class SocialDataDeleteCollector(
    private val viewModel: SingleRalreRixViewModel,
    private val ralreRixToDelete: List<String>
) : suspend (FlowCollector<Unit>) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<Unit>
    ) {

        viewModel.deleteSocialDataOfFlowPosts(ralreRixToDelete)

        collector.emit(Unit)

    }
}
