/*
 * State transform that clears loading and the success flag, the same two changes that
 * EmitResetStateUpdate makes.
 */
package com.selvatec.android.ui.social.LikesSharesList.shares

internal object StopRefreshingStateUpdate : (SharesState) -> SharesState {
    override fun invoke(state: SharesState): SharesState {
        return state.copy(
            isRefreshing = false,
            hasSuccess = false,
        )
    }
}
