/*
 * Applies every category result emitted by a flow to the view model's UI state through
 * CategoriesLoaded, so each emission also resets the action to None.
 */
package com.mirerio.settings.deleteAccount

import com.selvatec.android.network.utils.Resource
import kotlinx.coroutines.flow.FlowCollector

internal class CategoriesCollector(private val model: DeleteAccountViewModel) :
    FlowCollector<Resource<List<String>>> {

    override suspend fun emit(value: Resource<List<String>>) {
        model.uiState.updateState(CategoriesLoaded(value))
    }

}
