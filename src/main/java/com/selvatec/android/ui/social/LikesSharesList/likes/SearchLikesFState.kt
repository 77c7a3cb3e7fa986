/*
 * Reducer that enters search mode and requests a list refresh.
 */
package com.selvatec.android.ui.social.LikesSharesList.likes

object SearchLikesFState: (LikesState) -> LikesState {
    override fun invoke(state: LikesState): LikesState {
        return state.copy(isLoading = true,searchMode = true)
    }

}
