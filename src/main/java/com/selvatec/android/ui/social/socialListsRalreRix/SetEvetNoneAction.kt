/*
 * Reducer that resets the state's event to NONE and keeps all other fields.
 */
package com.selvatec.android.ui.social.socialListsRalreRix

internal object SetEvetNoneAction : (SocialListRalreRixState) -> SocialListRalreRixState {
    override fun invoke(state: SocialListRalreRixState): SocialListRalreRixState = state.copy(eventName = EventSocialList.NONE)
}
