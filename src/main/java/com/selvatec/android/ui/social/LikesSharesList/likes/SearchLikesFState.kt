/*
 * Reducer that enters search mode and requests a list refresh.
 */
package com.selvatec.android.ui.social.LikesSharesList.likes

object SearchLikesFState: (LikesState) -> LikesState {
    override fun invoke(it: LikesState): LikesState {
        return it.copy(isLoading = true,searchMode = true)
    }

}
