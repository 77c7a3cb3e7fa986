/*
 * Reducer for a loaded page of the main list. It ends isLoadingList and stores the rows in listet
 * along with the next token, where a null token is stored as an empty string.
 */
package com.selvatec.android.ui.social.socialListsRalreRix

import com.selvatec.android.data.domain.UserRow

internal class UpdateStateAction(
    private val continuationToken: String?,
    private val updatedList: List<UserRow>
) : (SocialListRalreRixState) -> SocialListRalreRixState {
    override fun invoke(state: SocialListRalreRixState): SocialListRalreRixState =
        state.copy(
            isLoadingList = false,
            continuationToken = continuationToken ?: "",
            listet = updatedList
        )
}
