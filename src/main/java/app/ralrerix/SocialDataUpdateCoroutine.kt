/*
 * Keeps the post and parents captured earlier, so social data that arrives later is merged into
 * the shared state through SocialDataUpdateReducer.
 */
package app.ralrerix

import com.selvatec.android.data.domain.RalreRixDomain

class SocialDataUpdateCoroutine(
    private val viewModel: SingleRalreRixViewModel,
    private val domain: RalreRixDomain?,
    private val parents: List<RalreRixDomain>
) {
    suspend operator fun invoke(socialData: List<RalreRixDomain>) {
        viewModel.feedState.updateState(SocialDataUpdateReducer(domain, socialData, parents))
    }
}
