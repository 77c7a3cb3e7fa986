/*
 * State transform that clears the search results and leaves every other field unchanged.
 */
package com.selvatec.android.ui.social.socialListsRalreRix

val refreshState: (SocialListRalreRixState) -> SocialListRalreRixState = { state ->
    state.copy(searchList = emptyList())
}
