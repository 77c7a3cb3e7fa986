/*
 * Reducer that records the balance choice and sets the action to None; SettleBalanceGoBackState
 * stores the same field but raises GoBack.
 */
package com.mirerio.settings.deleteAccount

internal class SettleBalanceChoiceState(private val choice: String): (DeleteAccountState) -> DeleteAccountState {

    override fun invoke(state: DeleteAccountState): DeleteAccountState = state.copy(
        eventName = DeleteAccountEvent.None,
        settleBlanceOption = choice
    )

}
