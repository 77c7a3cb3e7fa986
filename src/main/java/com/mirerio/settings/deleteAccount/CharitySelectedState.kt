/*
 * Reducer that records the picked payout charity as the selected one and raises the
 * CharitySelected action.
 */
package com.mirerio.settings.deleteAccount

import com.selvatec.android.data.PayoutCharity

internal class CharitySelectedState(private val charity: PayoutCharity): (DeleteAccountState) -> DeleteAccountState {

    override fun invoke(state: DeleteAccountState): DeleteAccountState = state.copy(
        eventName = DeleteAccountEvent.CharitySelected,
        selectedCharity = charity
    )

}
