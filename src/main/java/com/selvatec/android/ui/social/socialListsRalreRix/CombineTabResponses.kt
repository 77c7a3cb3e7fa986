/*
 * Pairs two reaction responses unchanged, first then second, so that combineWithShare can add a
 * third response to them.
 */
package com.selvatec.android.ui.social.socialListsRalreRix

import com.selvatec.android.data.ralreRix.RalreRixReactionsResponse

suspend fun combineTabResponses(
    response1: RalreRixReactionsResponse,
    response2: RalreRixReactionsResponse
): Pair<RalreRixReactionsResponse, RalreRixReactionsResponse> = response1 to response2
