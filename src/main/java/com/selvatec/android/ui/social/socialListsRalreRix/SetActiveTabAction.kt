/*
 * Reducer that records which tab is active and leaves every other field of the state unchanged.
 */
package com.selvatec.android.ui.social.socialListsRalreRix

internal class SetActiveTabAction(
    private val currentTab: Int
) : (SocialListRalreRixState) -> SocialListRalreRixState {
    override fun invoke(state: SocialListRalreRixState): SocialListRalreRixState =
        state.copy(currentTab = currentTab)
}
