/*
 * Returns a state copy marked loading with sent requests shown, and showReceivedRequests is left
 * as it was.
 */
package com.selvatec.android.ui.social.socialListsRalreRix

private object EnableIsLoadingFlag3 : (SocialListRalreRixState) -> SocialListRalreRixState {
    override fun invoke(it:SocialListRalreRixState): SocialListRalreRixState{
       return it.copy(isLoading = true, showSentRequests = true)
    }
}
