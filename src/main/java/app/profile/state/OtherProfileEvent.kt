/*
 * The events the screen of another citizen's profile sends to OtherProfileViewModel.handleEvent.
 */
package app.profile.state

import com.selvatec.android.utils.BaseEvent

sealed class OtherProfileEvent : BaseEvent {
    object Refresh : OtherProfileEvent()
    object CancelFriendRequest : OtherProfileEvent()
    object ClearRalreRixEvent : OtherProfileEvent()
    object LoadMoreFriendPosts : OtherProfileEvent()
    object ToggleFollow : OtherProfileEvent()
    object LoadSocialOverview : OtherProfileEvent()
    object FollowUser : OtherProfileEvent()
    object ResetState : OtherProfileEvent()
    object ReloadPosts : OtherProfileEvent()
    /** appendMode false loads the first page, true the next one. */
    data class LoadPublicPosts(val appendMode: Boolean) : OtherProfileEvent()
}
