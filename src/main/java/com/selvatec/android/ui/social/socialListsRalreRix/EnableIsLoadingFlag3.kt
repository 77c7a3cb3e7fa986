/*
 * Returns a state copy marked loading with sent requests shown, and showReceivedRequests is left
 * as it was.
 */
package com.selvatec.android.ui.social.socialListsRalreRix

private object EnableIsLoadingFlag3 : (SocialListRalreRixState) -> SocialListRalreRixState {
    override fun invoke(state:SocialListRalreRixState): SocialListRalreRixState{
       return state.copy(isLoading = true, showSentRequests = true)
    }
}
