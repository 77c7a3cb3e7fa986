/*
 * Applies every charity result emitted by a flow to the view model's UI state through
 * CharitiesLoaded, including results whose data is null.
 */
package com.mirerio.settings.deleteAccount

import com.selvatec.android.data.PayoutCharity
import com.selvatec.android.network.utils.Resource
import kotlinx.coroutines.flow.FlowCollector

internal class CharitiesCollector(private val model: DeleteAccountViewModel) :
    FlowCollector<Resource<List<PayoutCharity>>> {

    override suspend fun emit(value: Resource<List<PayoutCharity>>) {
        model.uiState.updateState(CharitiesLoaded(value))
    }

}
