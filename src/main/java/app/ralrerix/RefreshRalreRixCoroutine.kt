/*
 * Asks for social data again for the stored post and parents through the view model's updateSocialDataLocally;
 * either may be null.
 */
package app.ralrerix

import com.selvatec.android.data.domain.RalreRixDomain

class RefreshRalreRixCoroutine(
    private val viewModel: SingleRalreRixViewModel,
    private val ralreRix: RalreRixDomain?,
    private val parents: List<RalreRixDomain>?
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.updateSocialDataLocally(ralreRix, parents ?: emptyList())
    }
}
