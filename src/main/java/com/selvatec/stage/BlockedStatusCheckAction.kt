/*
 * Reads the main feed state and shows the blocked-ad screen when its ad delivery status names
 * DeliveryStatus.Blocked, otherwise the fourth tutorial.
 */
package com.selvatec.stage

import com.selvatec.android.app.feedComponents.MainFeedUiState
import com.selvatec.android.data.stage.DeliveryStatus
import java.util.Locale

internal class BlockedStatusCheckAction(
    private val tree: SponsorTree
) : () -> Unit {

    override fun invoke() {
        val state = SponsorTree.getMainViewModel(tree).uiState.stateCurrentValue as MainFeedUiState
        // Both sides are lowercased with Locale.ROOT, so "BLOCKED" and "Blocked" match the same
        // way on every device locale.
        val status = state.adDeliveryStatus.lowercase(Locale.ROOT)
        if (status == DeliveryStatus.Blocked.name.lowercase(Locale.ROOT)) {
            SponsorTree.showBlockedAdScreen(tree)
        } else {
            SponsorTree.showFourthTutorialStatic(tree)
        }
    }
}
