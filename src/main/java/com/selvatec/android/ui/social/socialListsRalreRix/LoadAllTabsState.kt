/*
 * State transform that marks the reposts, loves and shares tabs as loading in one copy.
 */
package com.selvatec.android.ui.social.socialListsRalreRix

val loadAllTabsState: (SocialListRalreRixState) -> SocialListRalreRixState = { state ->
    state.copy(isLoadingRepost = true, isLoadingLoves = true, isLoadingShares = true)
}
