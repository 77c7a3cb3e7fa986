/*
 * State transform that starts a search by turning on loading and search mode. CancelStateUpdate
 * reverses it.
 */
package com.selvatec.android.ui.social.LikesSharesList.shares

internal object SearchUsersStateUpdate : (SharesState) -> SharesState {
    override fun invoke(state: SharesState): SharesState {
        return state.copy(
            isRefreshing = true,
            searchMode = true,
        )
    }
}
