/*
 * State transform run before each emitted resource is handled. It clears both loading and the
 * success flag.
 */
package com.selvatec.android.ui.social.LikesSharesList.shares

internal object EmitResetStateUpdate : (SharesState) -> SharesState {
    override fun invoke(state: SharesState): SharesState {
        return state.copy(
            isRefreshing = false,
            hasSuccess = false,
        )
    }
}
