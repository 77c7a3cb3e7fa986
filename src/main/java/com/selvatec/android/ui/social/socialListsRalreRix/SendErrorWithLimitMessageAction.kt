/*
 * Reducer that stores the given integer error message and raises the request-limit error event in
 * the same copy.
 */
package com.selvatec.android.ui.social.socialListsRalreRix

internal class SendErrorWithLimitMessageAction(
    private val messageError: Int
) : (SocialListRalreRixState) -> SocialListRalreRixState {
    override fun invoke(state: SocialListRalreRixState): SocialListRalreRixState =
        state.copy(messageError = messageError, eventName = EventSocialList.LimitOfRequestsError)
}
