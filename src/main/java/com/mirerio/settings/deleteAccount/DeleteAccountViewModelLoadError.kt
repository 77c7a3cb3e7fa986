/*
 * Reducer for a failed totals load: raises the error event with its message string and hides the
 * bottom progress.
 */
package com.mirerio.settings.deleteAccount

import com.welledor.sdk.R

internal object DeleteAccountViewModelLoadError : (DeleteAccountState) -> DeleteAccountState {

    override fun invoke(state: DeleteAccountState): DeleteAccountState =
        state.copy(
            eventName = DeleteAccountEvent.Error,
            errorString = R.string.payout_main_error_loading_totals,
            showBottomProgress = false
        )
}
