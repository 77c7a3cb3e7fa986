/*
 * Reducer that empties the available charities and clears the pending event, leaving every other
 * field untouched.
 */
package com.mirerio.settings.deleteAccount

internal object DeleteAccountViewModelClearCharities : (DeleteAccountState) -> DeleteAccountState {

    override fun invoke(state: DeleteAccountState): DeleteAccountState =
        state.copy(
            eventName = DeleteAccountEvent.None,
            charities = emptyList()
        )
}
