/*
 * Turns a GenericNavigationActivity marker into a concrete Intent for the caller to start.
 * navigation tests the screen's runtime type against each Navigate/NavigationTo type in turn. For
 * the matching type it creates a fresh builder object and passes it the weak Context plus only the
 * NavigationData fields that screen needs. Every builder returns null when the Context has been
 * collected; navigation then hands back an empty Intent, which nobody is left to start.
 */
package com.mirerio.app.navigationImpl

import android.content.Context
import android.content.Intent
import com.selvatec.android.navigationManager.GenericNavigationActivity
import com.selvatec.android.navigationManager.INavigationManager
import com.selvatec.android.navigationManager.NavigateToAFriends
import com.selvatec.android.navigationManager.NavigateToBeCreatorVerificationSuccessful
import com.selvatec.android.navigationManager.NavigateToBecomeACreator
import com.selvatec.android.navigationManager.NavigateToCommunicationSettings
import com.selvatec.android.navigationManager.NavigateToContactSyncingView
import com.selvatec.android.navigationManager.NavigateToContanctSyncing
import com.selvatec.android.navigationManager.NavigateToCreatePostOrFlow
import com.selvatec.android.navigationManager.NavigateToEditProfile
import com.selvatec.android.navigationManager.NavigateToFriendSuggestionsSettings
import com.selvatec.android.navigationManager.NavigateToImageEditor
import com.selvatec.android.navigationManager.NavigateToMeProfileFollowers
import com.selvatec.android.navigationManager.NavigateToMeProfileFriends
import com.selvatec.android.navigationManager.NavigateToMeProfilePendingRequests
import com.selvatec.android.navigationManager.NavigateToMeProfileQrCode
import com.selvatec.android.navigationManager.NavigateToNotifications
import com.selvatec.android.navigationManager.NavigateToPayoutHistory
import com.selvatec.android.navigationManager.NavigateToPaypalSettings
import com.selvatec.android.navigationManager.NavigateToSearchCitizens
import com.selvatec.android.navigationManager.NavigateToSearchCreators
import com.selvatec.android.navigationManager.NavigateToSearchHashtags
import com.selvatec.android.navigationManager.NavigateToSettings
import com.selvatec.android.navigationManager.NavigateToSettingsInvite
import com.selvatec.android.navigationManager.NavigateToSingleRalreRix
import com.selvatec.android.navigationManager.NavigateToSinglePost
import com.selvatec.android.navigationManager.NavigateToSponsorTreeFriends
import com.selvatec.android.navigationManager.NavigateToUpdateCaption
import com.selvatec.android.navigationManager.NavigateToVideoEditor
import com.selvatec.android.navigationManager.NavigationData
import com.selvatec.android.navigationManager.NavigationToFeedSearch
import com.selvatec.android.navigationManager.NavigationToFlowsFeed
import com.selvatec.android.navigationManager.NavigationToGetInTouch
import com.selvatec.android.navigationManager.NavigationToHashtagSpecific
import com.selvatec.android.navigationManager.NavigationToMyProfile
import com.selvatec.android.navigationManager.NavigationToOnBoardingAndLogout
import com.selvatec.android.navigationManager.NavigationToOtherProfile
import com.selvatec.android.navigationManager.NavigationToSponsorTree
import com.selvatec.android.navigationManager.NavigationToWallet
import java.lang.ref.WeakReference

/**
 * Holds no fields and keeps no state between calls. Each builder is created for a single call and
 * then discarded.
 */
class NavigationManager : INavigationManager {

    /**
     * navData is a shared bag of optional values, and each branch reads only its own subset; for
     * example, the NavigateToSettings branch never reads navData.tab or navData.extraId.
     */
    override fun navigation(
        screen: GenericNavigationActivity,
        context: WeakReference<Context>,
        navData : NavigationData
    ): Intent {
        // This when has no subject, so it checks the branches from top to bottom and the first
        // matching type wins. If one screen type extended another, moving a branch would change
        // which builder runs.
        return when {
            screen is NavigationToSponsorTree ->
                NavigationToSponsorTreeImpl().invoke(context, navData.tab)

            screen is NavigationToFlowsFeed -> NavigationToFlowsImpl().invoke(context)

            screen is NavigationToWallet -> NavigationToFragmentWalletImpl().invoke(context)

            screen is NavigationToGetInTouch -> NavigationToGetInTouchImpl().invoke(context)

            // NavigateToContactSyncingView here and NavigateToContanctSyncing further down both
            // resolve to NavigationToContanctSyncImpl, so the two screen types produce the same
            // Intent.
            screen is NavigateToContactSyncingView -> NavigationToContanctSyncImpl().invoke(context)

            // My profile receives both the deeplink flag and the tab, while the other-profile
            // branch below receives extraId together with the deeplink flag.
            screen is NavigationToMyProfile ->
                NavigationToMyProfileImpl().invoke(context, navData.isThereDeepLink, navData.tab)

            screen is NavigationToOtherProfile ->
                NavigationToOtherProfileImpl().invoke(context, navData.extraId, navData.isThereDeepLink)

            screen is NavigationToHashtagSpecific ->
                NavigationToHashtagSpecificImpl().invoke(context, navData.hashtag)

            screen is NavigationToFeedSearch -> NavigationToFeedSearchImpl().invoke(context)

            screen is NavigationToOnBoardingAndLogout -> NavigationToOnBoardingAndLogoutImpl().invoke(context)

            screen is NavigateToNotifications -> NavigateToNotificationsImpl().invoke(context)

            // In this branch extraId becomes the tileId argument, which
            // NavigateToSinglePostImplementation replaces with an empty string when it is null.
            screen is NavigateToSinglePost -> NavigateToSinglePostImplementation()
                .invoke(
                    context,
                    navData.extraId,
                    navData.uploadFailed,
                    navData.username,
                    navData.imagePostUrl,
                    navData.cameFromNotification
                )

            // extraId becomes the flow id and newExtraId the effective id, in that order; swapping
            // them would swap SingleRalreRixActivity's flowId and effectiveId arguments.
            screen is NavigateToSingleRalreRix -> NavigateToSingleRalreRixImplementation()
                .invoke(
                    context,
                    navData.extraId,
                    navData.newExtraId
                )

            screen is NavigateToPayoutHistory -> NavigateToPayoutHistoryImpl()
                .invoke(
                    context,
                    navData.payoutHistoryType
                )

            screen is NavigateToSettingsInvite -> NavigateToSettingsInviteImpl().invoke(context)

            screen is NavigateToContanctSyncing -> NavigationToContanctSyncImpl().invoke(context)

            screen is NavigateToSettings -> NavigateToSettingsImpl().invoke(context)

            screen is NavigateToBeCreatorVerificationSuccessful -> NavigationBeCreatorVerificationSuccessfulImpl().invoke(context)

            screen is NavigateToEditProfile -> NavigateToEditProfileImpl().invoke(context, navData.cameFromNotification)

            // extraId fills the modelId parameter, followed by thumbnail, caption, mentionList and
            // typeOfFeed in the positional order NavigateToUpdateCaptionImpl expects.
            screen is NavigateToUpdateCaption -> NavigateToUpdateCaptionImpl().invoke(context,
                navData.extraId, navData.thumbnail, navData.caption, navData.mentionList, navData.typeOfFeed)

            screen is NavigateToCommunicationSettings -> NavigateToCommunicationSettingsImpl().invoke(context)

            screen is NavigateToBecomeACreator -> NavigateToBecomeACreatorImpl().invoke(context)

            screen is NavigateToFriendSuggestionsSettings -> NavigateToFriendSuggestionsSettingsImpl().invoke(context)

            screen is NavigateToPaypalSettings -> NavigateToPaypalSettingsImpl().invoke(context)

            screen is NavigateToMeProfileFriends -> NavigateToMeProfileFriendsImpl().invoke(context)

            screen is NavigateToMeProfileFollowers -> NavigateToMeProfileFollowersImpl().invoke(context)

            screen is NavigateToMeProfileQrCode -> NavigateToMeProfileQrCodeImpl().invoke(context)

            screen is NavigateToMeProfilePendingRequests -> NavigateToMeProfilePendingRequestsImpl().invoke(context)

            screen is NavigateToSearchCitizens -> NavigateToSearchCitizensImpl().invoke(context)

            screen is NavigateToSearchCreators -> NavigateToSearchCreatorsImpl().invoke(context)

            screen is NavigateToSearchHashtags -> NavigateToSearchHashtagsImpl().invoke(context)

            // NavigateToSponsorTreeFriendsImpl ignores navData.tab and always passes 1 to
            // SponsorTree.createIntent. The NavigationToSponsorTree branch above instead forwards
            // the tab value unchanged.
            screen is NavigateToSponsorTreeFriends -> NavigateToSponsorTreeFriendsImpl().invoke(context)

            // The friends list, image editor and video editor builders each take extraId as their
            // only extra value.
            screen is NavigateToAFriends -> NavigateToFriendsImpl().invoke(context, navData.extraId)

            screen is NavigateToImageEditor -> NavigateToImageEditorImpl().invoke(context, navData.extraId)

            screen is NavigateToVideoEditor -> NavigateToVideoEditorImpl().invoke(context, navData.extraId)

            // Create post or flow receives extraId and caption. A screen that matches none of the
            // types above falls through to the sponsor tree builder with navData.tab, so an
            // unknown screen yields a sponsor tree Intent rather than null.
            screen is NavigateToCreatePostOrFlow -> NavigateToCreatePostOrFlowImpl().invoke(context, navData.extraId, navData.caption)

            else -> NavigationToSponsorTreeImpl().invoke(context, navData.tab)
        } ?: Intent()
    }
}
