/*
 * State transform that ends a search. It turns off both loading and search mode and leaves every
 * other field unchanged.
 */
package com.selvatec.android.ui.social.LikesSharesList.shares

internal object CancelStateUpdate : (SharesState) -> SharesState {
    override fun invoke(state: SharesState): SharesState {
        return state.copy(
            isRefreshing = false,
            searchMode = false,
        )
    }
}
