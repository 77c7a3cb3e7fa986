/*
 * Applies one list of social data to the post and to every parent, then ends first-time loading
 * and raises the loaded event.
 */
package app.ralrerix

import com.selvatec.android.app.db.entities.feed.ralreRix.RalreRixSocialDataEntity
import com.selvatec.android.data.domain.RalreRixDomain

class SocialDataUpdateReducer(
    private val domain: RalreRixDomain?,
    private val socialData: List<RalreRixSocialDataEntity>,
    private val parents: List<RalreRixDomain>
) : (SingleRalreRixState) -> SingleRalreRixState {
    override fun invoke(state: SingleRalreRixState): SingleRalreRixState {
        return state.copy(
            isFirstTimeLoading = false,
            // the post keeps the translation it has been given
            singleRalreRix = domain?.setSocialData(socialData)?.run { copy(translation = state.singleRalreRix?.translation ?: translation) },
            parents = parents.map {
                // Each parent receives the same full socialData list; a null post stays null
                // instead of failing.
                it.setSocialData(socialData)
            },
            eventName = RalreRixDetailEvent.SingleRalreRixLoaded
        )
    }
}
