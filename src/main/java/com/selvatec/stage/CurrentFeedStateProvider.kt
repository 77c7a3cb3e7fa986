/*
 * Returns the main view model's current UI state as MainFeedUiState; any other state type makes
 * the cast throw.
 */
package com.selvatec.stage

import com.selvatec.android.app.feedComponents.MainFeedUiState

internal class CurrentFeedStateProvider(
    private val tree: SponsorTree
) : () -> MainFeedUiState {
    override fun invoke(): MainFeedUiState {
        return SponsorTree.getMainViewModel(tree).uiState.stateCurrentValue as MainFeedUiState
    }
}
