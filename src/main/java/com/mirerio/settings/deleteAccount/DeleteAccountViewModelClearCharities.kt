/*
 * Reducer that empties the available charities and clears the pending event, leaving every other
 * field untouched.
 */
package com.mirerio.settings.deleteAccount

internal object DeleteAccountViewModelClearCharities : (DeleteAccountState) -> DeleteAccountState {

    override fun invoke(it: DeleteAccountState): DeleteAccountState =
        it.copy(
            eventName = DeleteAccountEvent.None,
            charities = emptyList()
        )
}
