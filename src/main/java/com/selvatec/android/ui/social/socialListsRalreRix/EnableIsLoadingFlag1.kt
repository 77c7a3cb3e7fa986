/*
 * Returns a state copy with isLoading and isReloading both true, and every other field unchanged.
 */
package com.selvatec.android.ui.social.socialListsRalreRix

private object EnableIsLoadingFlag1 : (SocialListRalreRixState) -> SocialListRalreRixState {
    override fun invoke(state:SocialListRalreRixState): SocialListRalreRixState{
       return state.copy(isLoading = true, isReloading = true)
    }
}
