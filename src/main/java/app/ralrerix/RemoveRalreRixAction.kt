/*
 * Marks a flow post as removed: the lists then show it as unavailable content.
 */
package app.ralrerix

import com.selvatec.android.data.domain.RalreRixDomain

internal object RemoveRalreRixAction : (RalreRixDomain) -> RalreRixDomain {
    override fun invoke(ralreRix: RalreRixDomain) = ralreRix.copy(isContentUnavailable = true)
}
