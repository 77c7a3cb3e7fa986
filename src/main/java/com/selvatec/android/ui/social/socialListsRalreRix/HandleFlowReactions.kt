/*
 * Applies one reaction tab's page of results: the load-more flag is set from the items first, then
 * the state is updated with that tab's continuation token and items.
 */
package com.selvatec.android.ui.social.socialListsRalreRix

import com.selvatec.android.data.ralreRix.RalreRixReactionsResponse
import com.selvatec.android.data.ralreRix.ReactionTypeRalreRixEnum

suspend fun SocialListRalreRixViewModel.handleFlowReactions(reactionType: ReactionTypeRalreRixEnum, response: RalreRixReactionsResponse, sentToken: String) {
    val items = response.items
    setFlagLoadMore(reactionType, items)
    updateState(reactionType, response.continuationToken, items, sentToken)

}
