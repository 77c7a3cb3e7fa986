/*
 * Reducer that clears multi-choice and list refresh, keeping search mode as it is.
 */
package com.selvatec.android.ui.social.LikesSharesList.likes

object SetActionAfterSearchingState: (LikesState) -> LikesState {
    override fun invoke(it: LikesState): LikesState {
        return it.copy(multiChoice = false,isLoading = false)
    }
}
