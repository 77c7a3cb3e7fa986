/*
 * Defines the closed set of profile-screen events passed around as BaseEvent: user taps, tab
 * switches and screen-state commands such as ShowLoading or ShowError. Nearly every case is a
 * singleton object with no payload, so handlers match them by identity and no event carries data.
 * Because the class is sealed, a `when` over ProfileEvent can be exhaustive without an else
 * branch.
 */
package app.profile.state

import com.selvatec.android.utils.BaseEvent

sealed class ProfileEvent : BaseEvent {
    object AvatarClicked : ProfileEvent()
    object BackClicked : ProfileEvent()
    object BioClicked : ProfileEvent()
    object BlockUserClicked : ProfileEvent()
    object CameraClicked : ProfileEvent()
    object CloseClicked : ProfileEvent()
    object CopyLinkClicked : ProfileEvent()
    object DeleteAccountClicked : ProfileEvent()
    object EditProfileClicked : ProfileEvent()
    object FollowClicked : ProfileEvent()
    object FollowersClicked : ProfileEvent()
    /**
     * Unlike the other cases this one is abstract and not sealed, so its concrete subtypes can be
     * declared elsewhere, and a single `is FollowingEvent` branch covers all of them.
     */
    abstract class FollowingEvent : ProfileEvent()
    object GalleryClicked : ProfileEvent()
    object HelpClicked : ProfileEvent()
    object InviteFriendsClicked : ProfileEvent()
    object LoadMore : ProfileEvent()
    object LogoutClicked : ProfileEvent()
    object MenuClicked : ProfileEvent()
    object MessageClicked : ProfileEvent()
    object NotificationsClicked : ProfileEvent()
    object OpenSettings : ProfileEvent()
    object PrivacyClicked : ProfileEvent()
    object ProfileImageClicked : ProfileEvent()
    object Refresh : ProfileEvent()
    object ReportUserClicked : ProfileEvent()
    object RetryClicked : ProfileEvent()
    object ScrollToTop : ProfileEvent()
    object SettingsClosed : ProfileEvent()
    object ShareProfileClicked : ProfileEvent()
    object ShowEmptyState : ProfileEvent()
    object ShowError : ProfileEvent()
    object ShowLoading : ProfileEvent()
    object ShowPosts : ProfileEvent()
    object ShowRewards : ProfileEvent()
    object TermsClicked : ProfileEvent()
    object UnblockUserClicked : ProfileEvent()
    object UnfollowClicked : ProfileEvent()
    object UploadClicked : ProfileEvent()
    object VideosTabClicked : ProfileEvent()
    object WalletClicked : ProfileEvent()
    object WebsiteClicked : ProfileEvent()
}
