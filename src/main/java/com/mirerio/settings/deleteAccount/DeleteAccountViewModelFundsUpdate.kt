/*
 * Reducer applied after funds load: it marks the country supported and keeps the bottom progress
 * visible.
 */
package com.mirerio.settings.deleteAccount

internal class DeleteAccountViewModelFundsUpdate(private val funds: Double?) : (DeleteAccountState) -> DeleteAccountState {

    override fun invoke(state: DeleteAccountState): DeleteAccountState =
        state.copy(
            eventName = DeleteAccountEvent.GetFundsCount,
            supportedCountry = true,
            funds = funds ?: 0.0,
            showBottomProgress = true
        )
}
