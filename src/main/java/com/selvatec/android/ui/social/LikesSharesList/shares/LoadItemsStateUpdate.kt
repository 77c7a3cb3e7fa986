/*
 * State transform that sets loading to true and carries every other field over through copy.
 */
package com.selvatec.android.ui.social.LikesSharesList.shares

internal object LoadItemsStateUpdate : (SharesState) -> SharesState {
    override fun invoke(state: SharesState): SharesState {
        return state.copy(
            isRefreshing = true,
        )
    }
}
