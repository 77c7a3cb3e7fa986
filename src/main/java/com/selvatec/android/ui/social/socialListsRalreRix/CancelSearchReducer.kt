/*
 * Reduces the post's social-list state by leaving search and the request views, and drops any
 * results and typed text.
 */
package com.selvatec.android.ui.social.socialListsRalreRix

/** Resets the request flags, the search flag, the keyword and searchList. */
private object CancelSearchReducer: (SocialListRalreRixState) -> SocialListRalreRixState {
    override fun invoke(state: SocialListRalreRixState): SocialListRalreRixState {
        // copy keeps sharesList and the other post lists as they are, and only searchList is
        // emptied.
        return state.copy(
            showSentRequests = false,
            showReceivedRequests = false,
            isReloading = false,
            searchMode = false,
            searchList = listOf(),
            keyword = ""
        )
    }
}
