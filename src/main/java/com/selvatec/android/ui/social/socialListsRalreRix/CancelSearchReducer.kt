/*
 * Reduces the post's social-list state by leaving search and the request views, and drops any
 * results and typed text.
 */
package com.selvatec.android.ui.social.socialListsRalreRix

/** Resets the request flags, the search flag, the search strings and searchUserList. */
private object CancelSearchReducer: (SocialListRalreRixState) -> SocialListRalreRixState {
    override fun invoke(it: SocialListRalreRixState): SocialListRalreRixState {
        // copy keeps sharedList and the other post lists as they are, and only searchUserList is
        // emptied.
        return it.copy(
            showSentRequests = false,
            showReceivedRequests = false,
            isReloading = false,
            searchActionMode = false,
            searchUserList = listOf(),
            searchQuery = "",
            searchText = ""
        )
    }
}
