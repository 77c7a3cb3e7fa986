/*
 * Reducer that clears the pending event and marks the delete button as clicked; other fields are
 * copied unchanged.
 */
package com.mirerio.settings.deleteAccount

internal object DeleteAccountViewModelDeleteAccountReset : (DeleteAccountState) -> DeleteAccountState {

    override fun invoke(state: DeleteAccountState): DeleteAccountState =
        state.copy(
            eventName = DeleteAccountEvent.None,
            isDeletingUser = true
        )
}
