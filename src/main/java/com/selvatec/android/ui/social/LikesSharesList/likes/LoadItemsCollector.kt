/*
 * Takes each likes-page result and clears the multi-choice and list-refresh flags. When data is
 * present, it stores pages and total and merges the rows into a copy of userRowList via
 * prepareUiList, which then calls setEventAfterGettingLikes.
 */
package com.selvatec.android.ui.social.LikesSharesList.likes

import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.socialUser.SReactionsResponse
import com.selvatec.android.network.utils.Resource
import kotlinx.coroutines.flow.FlowCollector

class LoadItemsCollector(val model:LikesViewModel): FlowCollector<Resource<SReactionsResponse>> {

   override suspend fun emit(value: Resource<SReactionsResponse>) {

            model.likeState.updateState { it.copy(multiChoice = false,
                isLoading = false) }
            value.data?.let{ sresponse->
                model.setPages(sresponse.pages)

                model.prepareUiList(model.currentPage,sresponse.data,oldUserRows = model._state.value.userRowList.toMutableList(), func = {loaded,newList,oldList->
                    model.setEventAfterGettingLikes(loaded,newList,oldList) })

                model.totalItems.value=sresponse.total
            }

        // These run even when data is null, so loading always ends after each emission.
        model.policy=NetworkPolicy.Cache
        model.loading.value=false

    }
}
