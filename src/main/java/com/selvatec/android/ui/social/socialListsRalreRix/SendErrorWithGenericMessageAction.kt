/*
 * Reducer that keeps every field of the state and only sets the generic error event.
 */
package com.selvatec.android.ui.social.socialListsRalreRix

internal object SendErrorWithGenericMessageAction : (SocialListRalreRixState) -> SocialListRalreRixState {
    override fun invoke(state: SocialListRalreRixState): SocialListRalreRixState = state.copy(eventName = EventSocialList.Error)
}
