/*
 * Shows the parent of a single flow post above it, as the full post card in single-post mode, or
 * as an unavailable-content tile when the parent says its content is unavailable. When there is no
 * parent, the column stays empty.
 */
package com.selvatec.android.ui.components.composeComponents.evdaVo.singleFlow

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import com.selvatec.android.data.domain.RalreRixDomain
import com.selvatec.android.data.domain.TypeOfRalreRixFeed
import com.selvatec.android.ui.components.composeComponents.evdaVo.FlowContentUnavailableTile
import com.selvatec.android.ui.components.composeComponents.evdaVo.RalreRixEvents
import com.selvatec.android.ui.components.composeComponents.evdaVo.RalreRixUI

@Composable
fun SingleRalreRixParent(
    parentOfSingleRalreRix: RalreRixDomain?,
    myInfluencerId: String,
    onEvent: (RalreRixEvents) -> Unit
) {
    Column {
        when {
            // The unavailable check runs first, so such a parent never reaches RalreRixUI. A null
            // parent makes this comparison false and falls through to the next branch.
            parentOfSingleRalreRix?.isContentUnavailable == true -> FlowContentUnavailableTile(true)
            // A null parent matches no branch, so nothing is drawn inside the column.
            parentOfSingleRalreRix != null -> {
                // The float parameter between the flag and the feed type keeps its default value
                RalreRixUI(
                    parentOfSingleRalreRix,
                    true,
                    typeOfFeed = TypeOfRalreRixFeed.SingleRalreRix,
                    shouldShowReplyingTo = false,
                    myInfluencerId = myInfluencerId,
                    onEvent = onEvent
                )
            }
        }
    }
}
