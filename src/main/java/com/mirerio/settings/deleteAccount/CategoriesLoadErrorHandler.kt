/*
 * Handles a failed categories flow by printing the stack trace and then moving the view model's
 * shared UI state into the totals-loading error state.
 */
package com.mirerio.settings.deleteAccount

import com.selvatec.android.network.utils.Resource
import kotlinx.coroutines.flow.FlowCollector

internal class CategoriesLoadErrorHandler(private val model: DeleteAccountViewModel) {

    suspend operator fun invoke(collector: FlowCollector<Resource<List<String>>>, e: Throwable) {
        e.printStackTrace()
        model.uiState.updateState(LoadTotalsErrorState)
    }

}
