/*
 * State transform that turns on the search loading flag and the collapsing-toolbar animation.
 */
package com.selvatec.android.ui.social.socialListsRalreRix

val searchState: (SocialListRalreRixState) -> SocialListRalreRixState = { state ->
    state.copy(animateCollapsingToolbar = true, isLoadingSearch = true)
}
