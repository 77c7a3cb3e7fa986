/*
 * Reducer for a loaded followers page. It ends isLoadingFollowers, stores the rows in
 * listetFollowers and stores the token in failedAlternateTokenFollowers, where a null token
 * becomes an empty string.
 */
package com.selvatec.android.ui.social.socialListsRalreRix

import com.selvatec.android.data.domain.UserRow

internal class UpdateStateAlternateAction(
    private val continuationToken: String?,
    private val updatedList: List<UserRow>
) : (SocialListRalreRixState) -> SocialListRalreRixState {
    override fun invoke(state: SocialListRalreRixState): SocialListRalreRixState =
        state.copy(
            isLoadingFollowers = false,
            failedAlternateTokenFollowers = continuationToken ?: "",
            listetFollowers = updatedList
        )
}
