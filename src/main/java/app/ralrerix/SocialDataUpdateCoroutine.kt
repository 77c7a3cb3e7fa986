/*
 * Keeps the post and parents captured earlier, so social data that arrives later is merged into
 * the shared state through SocialDataUpdateReducer.
 */
package app.ralrerix

import com.selvatec.android.app.db.entities.feed.ralreRix.RalreRixSocialDataEntity
import com.selvatec.android.data.domain.RalreRixDomain
import kotlinx.coroutines.flow.FlowCollector

class SocialDataUpdateCoroutine(
    private val viewModel: SingleRalreRixViewModel,
    private val domain: RalreRixDomain?,
    private val parents: List<RalreRixDomain>
) : FlowCollector<List<RalreRixSocialDataEntity>> {
    override suspend fun emit(socialData: List<RalreRixSocialDataEntity>) {
        viewModel.feedState.updateState(SocialDataUpdateReducer(domain, socialData, parents))
    }
}
