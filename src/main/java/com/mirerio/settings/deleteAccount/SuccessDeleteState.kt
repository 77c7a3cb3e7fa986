/*
 * Reducer that sets the action to SuccessDelete and leaves all other state fields unchanged.
 */
package com.mirerio.settings.deleteAccount

internal object SuccessDeleteState : (DeleteAccountState) -> DeleteAccountState {
    override fun invoke(state: DeleteAccountState): DeleteAccountState = state.copy(
        eventName = DeleteAccountEvent.SuccessDelete
    )

}
