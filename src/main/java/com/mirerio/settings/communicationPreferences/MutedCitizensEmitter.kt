/*
 * Collects each muted-citizens result into view-model state: it stores the page count, picks an
 * event, builds the row list and applies MutedCitizensStateUpdate.
 */
package com.mirerio.settings.communicationPreferences

import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.data.eightSocial.MutedCitizensDTO
import com.selvatec.android.network.utils.Resource
import kotlinx.coroutines.flow.FlowCollector

private class MutedCitizensEmitter(
    private val viewModel: CommsPreferencesViewModel,
    private val firstTime: Boolean
) : FlowCollector<Resource<MutedCitizensDTO>> {
    override suspend fun emit(resource: Resource<MutedCitizensDTO>) {
        viewModel.preferencesCache.invalidateMuteCitizens = false
        val data = resource?.data
        viewModel.pages = data?.pages ?: 0
        // A total of 0 wins over firstTime; missing data gives a null total, so it yields
        // ItemsLoaded or LoadMore, not Empty.
        val event = if (data?.total == 0) CommsPreferEvents.Empty else if (firstTime) CommsPreferEvents.ItemsLoaded else CommsPreferEvents.LoadMore
        val mutedList = ArrayList<UserRow>()

        if (!firstTime) {
            // Later pages append to the rows already held, e.g. 20 held plus 20 fetched gives 40.
            mutedList.addAll(viewModel.uiState.getStateCurrentValue().mutedCitizenList)
        }

        mutedList.addAll(data?.mutedCitizensList?.asSequence()?.map(MutedCitizenToUserRow)?.toList() ?: emptyList())

        viewModel.uiState.updateState(MutedCitizensStateUpdate(data, event, mutedList))
    }
}
