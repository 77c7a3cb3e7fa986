/*
 * Reducer for a loaded alternate-list page. It ends isLoadingAlternate, stores the rows in
 * listetAlternate and stores the token in failedAlternateToken, where a null token becomes an
 * empty string.
 */
package com.selvatec.android.ui.social.socialListsRalreRix

import com.selvatec.android.data.domain.UserRow

internal class UpdateStateOtherAction(
    private val continuationToken: String?,
    private val updatedList: List<UserRow>
) : (SocialListRalreRixState) -> SocialListRalreRixState {
    override fun invoke(state: SocialListRalreRixState): SocialListRalreRixState =
        state.copy(
            isLoadingAlternate = false,
            failedAlternateToken = continuationToken ?: "",
            listetAlternate = updatedList
        )
}
