/*
 * Reducer that raises the delete-error message event and sets the delete button back to not
 * clicked.
 */
package com.mirerio.settings.deleteAccount

internal object DeleteAccountViewModelDeleteError : (DeleteAccountState) -> DeleteAccountState {

    override fun invoke(state: DeleteAccountState): DeleteAccountState =
        state.copy(
            eventName = DeleteAccountEvent.ShowDeleteErrorMessage,
            isDeletingUser = false
        )
}
