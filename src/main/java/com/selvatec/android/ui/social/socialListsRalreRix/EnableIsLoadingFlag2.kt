/*
 * Returns a state copy marked loading with received requests shown, and showSentRequests is left
 * as it was.
 */
package com.selvatec.android.ui.social.socialListsRalreRix

private object EnableIsLoadingFlag2 : (SocialListRalreRixState) -> SocialListRalreRixState {
    override fun invoke(state:SocialListRalreRixState): SocialListRalreRixState{
       return state.copy(isLoading = true, showReceivedRequests = true)
    }
}
