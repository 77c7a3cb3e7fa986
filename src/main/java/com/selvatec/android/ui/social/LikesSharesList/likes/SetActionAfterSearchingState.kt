/*
 * Reducer that clears multi-choice and list refresh, keeping search mode as it is.
 */
package com.selvatec.android.ui.social.LikesSharesList.likes

object SetActionAfterSearchingState: (LikesState) -> LikesState {
    override fun invoke(state: LikesState): LikesState {
        return state.copy(multiChoice = false,isLoading = false)
    }
}
