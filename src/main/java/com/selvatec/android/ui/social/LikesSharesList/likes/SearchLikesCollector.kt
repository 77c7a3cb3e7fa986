/*
 * Handles a search response: it clears jobsList, records searchPages, and merges the rows into a
 * copy of loadedUserRows via prepareUiList, which then calls setActionAfterSearching.
 */
package com.selvatec.android.ui.social.LikesSharesList.likes

import com.selvatec.android.data.socialUser.SReactionsResponse
import kotlinx.coroutines.flow.FlowCollector

class SearchLikesCollector(val model: LikesViewModel): FlowCollector<SReactionsResponse> {
    override suspend fun emit(value: SReactionsResponse) {

            model.jobsList.clear()

            model.searchPages = value.pages
            // Uses searchCurrentPage rather than currentPage, so search paging stays apart from
            // normal paging.
            model.prepareUiList(model.searchCurrentPage,value.data,
                oldUserRows = model._state.value.loadedUserRows.toMutableList(), func = { loaded,newList,oldList->
                    model.setActionAfterSearching(loaded,newList,oldList)
                })

    }
}
