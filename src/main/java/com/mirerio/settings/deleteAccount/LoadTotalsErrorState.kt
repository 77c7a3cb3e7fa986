/*
 * Reducer that flags the delete-account state as an error and selects the totals-loading error
 * string, keeping all other fields.
 */
package com.mirerio.settings.deleteAccount

import com.welledor.sdk.R

internal object LoadTotalsErrorState : (DeleteAccountState) -> DeleteAccountState {
    override fun invoke(state: DeleteAccountState): DeleteAccountState = state.copy(
        eventName = DeleteAccountEvent.Error,
        errorString = R.string.payout_main_error_loading_totals
    )

}
