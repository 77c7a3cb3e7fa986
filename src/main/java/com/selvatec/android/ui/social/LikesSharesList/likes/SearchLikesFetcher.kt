/*
 * Calls searchReactionsUseCase for "like" reactions matching searchTerm, passing currentPage *
 * ITEM_INCREMENT and ITEM_INCREMENT, and emits the single response to the collector.
 */
package com.selvatec.android.ui.social.LikesSharesList.likes

import com.selvatec.android.data.socialUser.SReactionsResponse
import kotlinx.coroutines.flow.FlowCollector

suspend fun LikesViewModel.fetchSearchLikes(collector: FlowCollector<SReactionsResponse>){
    collector.emit(searchReactionsUseCase(
        type,
        requestId,
        currentPage * ITEM_INCREMENT,
        ITEM_INCREMENT,
        "like",searchTerm
        ))
}
