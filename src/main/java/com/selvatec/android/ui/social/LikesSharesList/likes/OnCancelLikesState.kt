/*
 * Reducer that leaves search mode and turns off list refresh, keeping other fields.
 */
package com.selvatec.android.ui.social.LikesSharesList.likes

object OnCancelLikesState: (LikesState) -> LikesState {
    override fun invoke(it: LikesState): LikesState {
       return it.copy(isLoading = false,searchMode = false)
    }
}
