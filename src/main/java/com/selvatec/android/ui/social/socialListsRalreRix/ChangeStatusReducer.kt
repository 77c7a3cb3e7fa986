/*
 * Builds a state reducer from three replacement lists given at construction, and swaps them into
 * the state when applied.
 */
package com.selvatec.android.ui.social.socialListsRalreRix

import com.selvatec.android.data.domain.UserRow

/** Replaces the shared, reposted-by and loved-by lists. */
internal class ChangeStatusReducer(
    private val updatedSharedList:List<UserRow>,
    private val updatedRepostsList:List<UserRow>,
    private val updatedLovesList:List<UserRow>
    ):
    (SocialListRalreRixState) -> SocialListRalreRixState {
    override fun invoke(
        it: SocialListRalreRixState,
    ): SocialListRalreRixState {
        // Each list is replaced whole, not merged, so an empty list clears that list, while search
        // and flags keep their values.
        return it.copy(
            sharesList = updatedSharedList,
            repostsList = updatedRepostsList,
            lovesList = updatedLovesList
        )
    }
}
