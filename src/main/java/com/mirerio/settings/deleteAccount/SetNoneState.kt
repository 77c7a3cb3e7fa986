/*
 * Reducer that clears the pending action to None and keeps every other state field.
 */
package com.mirerio.settings.deleteAccount

internal object SetNoneState: (DeleteAccountState) -> DeleteAccountState {

    override fun invoke(state: DeleteAccountState): DeleteAccountState = state.copy(eventName = DeleteAccountEvent.None)

}
