/*
 * Reducer that stores the chosen deletion reason and raises the SetReasonForDeleting action.
 */
package com.mirerio.settings.deleteAccount

internal class SetReasonState(private val newReason: String): (DeleteAccountState) -> DeleteAccountState {

    override fun invoke(state: DeleteAccountState): DeleteAccountState = state.copy(
        eventName = DeleteAccountEvent.SetReasonForDeleting,
        reason = newReason
    )

}
