/*
 * Calls searchReactionsUseCase for "like" reactions matching searchTerm, passing searchCurrentPage *
 * ITEM_INCREMENT and ITEM_INCREMENT, and emits the single response to the collector.
 */
package com.selvatec.android.ui.social.LikesSharesList.likes

import com.selvatec.android.data.socialUser.SReactionsResponse
import kotlinx.coroutines.flow.FlowCollector

suspend fun LikesViewModel.fetchSearchLikes(collector: FlowCollector<SReactionsResponse>){
    collector.emit(searchReactionsUseCase(
        type,
        requestId,
        searchCurrentPage * ITEM_INCREMENT,
        ITEM_INCREMENT,
        "like",searchTerm
        ))
}
