/*
 * Reducer that raises the unsupported-country event, keeps bottom progress shown and copies every
 * other field unchanged.
 */
package com.mirerio.settings.deleteAccount

internal object DeleteAccountViewModelUnsupportedCountry : (DeleteAccountState) -> DeleteAccountState {

    override fun invoke(state: DeleteAccountState): DeleteAccountState =
        state.copy(
            eventName = DeleteAccountEvent.UnsupportedCountry,
            showBottomProgress = true
        )
}
