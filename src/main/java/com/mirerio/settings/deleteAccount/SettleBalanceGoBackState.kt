/*
 * Reducer that saves the balance choice and raises the GoBack action in the same state update.
 */
package com.mirerio.settings.deleteAccount

internal class SettleBalanceGoBackState(private val choice: String) : (DeleteAccountState) -> DeleteAccountState {

    override fun invoke(state: DeleteAccountState): DeleteAccountState = state.copy(
        eventName = DeleteAccountEvent.GoBack,
        settleBlanceOption = choice
    )

}
