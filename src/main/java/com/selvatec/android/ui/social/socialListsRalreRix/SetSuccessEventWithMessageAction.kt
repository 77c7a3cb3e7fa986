/*
 * Reducer that raises the success event and stores its message in one copy, so both change
 * together.
 */
package com.selvatec.android.ui.social.socialListsRalreRix

internal class SetSuccessEventWithMessageAction(
    private val message: String
) : (SocialListRalreRixState) -> SocialListRalreRixState {
    override fun invoke(state: SocialListRalreRixState): SocialListRalreRixState =
        state.copy(
            eventName = EventSocialList.Success,
            message = message
        )
}
