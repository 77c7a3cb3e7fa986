/*
 * Builds a CombinedResponse by passing pair.first, pair.second and response to the constructor by
 * position, so swapping the pair's order swaps which tabs they fill.
 */
package com.selvatec.android.ui.social.socialListsRalreRix

import com.selvatec.android.data.ralreRix.RalreRixReactionsResponse

suspend fun combineWithShare(
    pair: Pair<RalreRixReactionsResponse, RalreRixReactionsResponse>,
    response: RalreRixReactionsResponse
): SocialListRalreRixViewModel.CombinedResponse =
    SocialListRalreRixViewModel.CombinedResponse(pair.first, pair.second, response)
