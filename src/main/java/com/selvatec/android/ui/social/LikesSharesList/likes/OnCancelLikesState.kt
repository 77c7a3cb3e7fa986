/*
 * Reducer that leaves search mode and turns off list refresh, keeping other fields.
 */
package com.selvatec.android.ui.social.LikesSharesList.likes

object OnCancelLikesState: (LikesState) -> LikesState {
    override fun invoke(state: LikesState): LikesState {
       return state.copy(isLoading = false,searchMode = false)
    }
}
