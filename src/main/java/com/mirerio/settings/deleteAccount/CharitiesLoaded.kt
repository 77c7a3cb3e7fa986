/*
 * Reducer that stores the loaded charities and sets the action to GetCategoriesOfCharities. A
 * response with null data stores an empty list.
 */
package com.mirerio.settings.deleteAccount

import com.selvatec.android.data.PayoutCharity
import com.selvatec.android.network.utils.Resource

internal class CharitiesLoaded(private val response: Resource<List<PayoutCharity>>) :
    (DeleteAccountState) -> DeleteAccountState {

    override fun invoke(state: DeleteAccountState): DeleteAccountState = state.copy(
        eventName = DeleteAccountEvent.GetCategoriesOfCharities,
        charities = response.data ?: listOf()
    )

}
