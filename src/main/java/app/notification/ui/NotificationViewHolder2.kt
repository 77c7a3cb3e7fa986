/*
 * Binds one in-app notification into a list row and sends taps on it to whatever the
 * notification's type calls for. bind turns the raw type into a NotificationType kept in a shared
 * field, wires the avatar tap, sets the date, fills texts, image and buttons, and installs the row
 * tap last. Every helper branches on that field, so it has to be set before any of them runs. Most
 * clicks first report to NotificationScreen through markTileRead, then open another
 * screen, a friend-request action or a browser intent.
 */
package app.notification.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.notification2.NotificationScreen
import app.res2.Id
import com.welledor.sdk.AppResources
import com.selvatec.android.app.Interactors
import com.selvatec.android.data.NotificationType
import com.selvatec.android.data.changeNotificationTypeToEnum
import com.selvatec.android.data.domain.InAppNotification
import com.selvatec.android.extension.goToEditProfile
import com.selvatec.android.extension.getProfileIntent
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.navigateToCommentsOrReply
import com.selvatec.android.extension.navigateToSinglePostWithId
import com.selvatec.android.extension.safeSetImageResource
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.extension.show
import com.selvatec.android.navigationManager.NavigateToAFriends
import com.selvatec.android.navigationManager.NavigateToBeCreatorVerificationSuccessful
import com.selvatec.android.navigationManager.NavigateToPayoutHistory
import com.selvatec.android.navigationManager.NavigationData
import com.selvatec.android.network.sendErrorEventToSentry
import com.selvatec.android.sdk.internal.SDKInternal
import com.selvatec.android.ui.activities.BaseActivity
import com.selvatec.android.ui.components.RoundedImageView
import java.lang.ref.WeakReference

class NotificationViewHolder2(
    val notificationView: View,
    val viewScreen: NotificationScreen,
) : BaseNotificationViewHolder(notificationView) {
    /**
     * Set at the start of every bind and read by all binding helpers and click lambdas. Reading it
     * before the first bind throws UninitializedPropertyAccessException.
     */
    private lateinit var notificationTypeEnum: NotificationType
    /**
     * Row root: updateTileBackground styles it, markTileRead receives it, and its click listener
     * is replaced several times during one bind and after accept or decline.
     */
    private val container: LinearLayout = notificationView.findViewById(Id.container)
    private val descriptionText: TextView = notificationView.findViewById(Id.v_notification_description)
    private val dateText: TextView = notificationView.findViewById(Id.v_notification_date)
    private val imageView: RoundedImageView = notificationView.findViewById(Id.imageId)
    private val nameText: TextView = notificationView.findViewById(Id.communityContactName)
    private val avatarFrame: RoundedImageView = notificationView.findViewById(Id.avatarFrame)
    /**
     * Reused as the link button: shown with a settings label for birthdays, shown for referral
     * types, hidden for the rest.
     */
    private val addFriendButton: TextView = notificationView.findViewById(Id.addFriend)
    private val acceptRejectLayout: LinearLayout = notificationView.findViewById(Id.acceptRejectLl)
    private val acceptButton: TextView = notificationView.findViewById(Id.acceptButton)
    private val declineButton: TextView = notificationView.findViewById(Id.declineButton)
    private val avatarContainer: FrameLayout = notificationView.findViewById(Id.avatar_container)

    /**
     * Shared by the payment types on both the avatar and row taps, so both entry points open
     * payout history in the same way.
     */
    private fun navigateToPayoutHistory(notificationModel: InAppNotification) {
        viewScreen.markTileRead(notificationModel, container)
        (notificationView.context as BaseActivity).startActivity(
            SDKInternal.navigate(
                NavigateToPayoutHistory(),
                WeakReference(notificationView.context),
                navigationData = NavigationData(payoutHistoryType = 0),
            ),
        )
    }

    private fun navigateToProfile(notificationModel: InAppNotification) {
        viewScreen.markTileRead(notificationModel, container)
        // A missing sender id is passed on as an empty string rather than null.
        viewScreen.goToProfile(notificationModel.fromInfluencerId.orEmpty())
    }

    /**
     * Only the avatar area is wired here, and the listener reads notificationTypeEnum when tapped
     * rather than when bound. The row itself is handled by bindPrimaryClick.
     */
    private fun bindAvatarClick(notificationModel: InAppNotification) {
        avatarContainer.setSafeOnClickListener {
            when (notificationTypeEnum) {
                // Notification types that come from another user all lead to that user's profile
                // when the avatar is tapped.
                NotificationType.FriendRequest,
                NotificationType.WeAre8Welcome,
                NotificationType.ReferrerUser,
                NotificationType.CommentMention,
                NotificationType.ReplyMention,
                NotificationType.PostMention,
                NotificationType.CelebrationThanked,
                NotificationType.RalreRixLove,
                NotificationType.RalreRixMention,
                NotificationType.RalreRixReplied,
                NotificationType.RalreRixReposted,
                NotificationType.FollowedByCitizen,
                -> {
                    navigateToProfile(notificationModel)
                }

                NotificationType.ReceivedPayment -> navigateToPayoutHistory(notificationModel)
                NotificationType.NoAmountPaymentReceived -> navigateToPayoutHistory(notificationModel)
                // Opens the notification url with ACTION_VIEW, so any installed app that handles
                // the link, usually a browser, receives it.
                NotificationType.AdAvailable -> {
                    viewScreen.markTileRead(notificationModel, container)
                    try {
                        val browserIntent =
                            Intent(Intent.ACTION_VIEW, Uri.parse(notificationModel.url))
                        notificationView.context.startActivity(browserIntent)
                    } catch (e: Exception) {
                        e.sendErrorEventToSentry("Go to pwa action ${notificationModel.url} from notification")
                    }
                }
                NotificationType.PostIsGetting8Love -> {
                    viewScreen.markTileRead(notificationModel, container)
                    // The post screen is not started directly. The built intent comes back through
                    // the callback, and the screen starts it with its own transition.
                    notificationView.context.navigateToSinglePostWithId(
                        id = notificationModel.creatorsContentId.orEmpty(),
                        shouldPlayVideoOnCommentScreen = true,
                        "",
                        "",
                        false,
                        action = { notificationIntent ->
                            viewScreen.navigateWithAnimation(
                                intent = notificationIntent,
                            )
                        },
                    )
                }
                // These types only record the click. The avatar tap does not navigate for them,
                // and every other unlisted type ignores the tap.
                NotificationType.NorviTec,
                NotificationType.EePayment,
                -> viewScreen.markTileRead(notificationModel, container)

                else -> {
                }
            }
        }
    }

    /**
     * The accept and decline pair appears only for friend requests that have not been answered
     * yet. Every other type, and answered requests, keep it hidden.
     */
    private fun bindAcceptDecline(notificationModel: InAppNotification) {
        when (notificationTypeEnum) {
            NotificationType.FriendRequest -> {
                if (notificationModel.acceptedOrDeclinedRequest) {
                    acceptRejectLayout.hide()
                } else {
                    acceptRejectLayout.show()
                    // Both buttons report the click, send the answer through the screen, and then
                    // turn the row tap into a profile link. After answering, a row tap opens the
                    // sender's profile instead of the friends list.
                    acceptButton.setSafeOnClickListener {
                        viewScreen.markTileRead(notificationModel, container)
                        viewScreen.acceptRequest(notificationModel)
                        container.setSafeOnClickListener { navigateToProfile(notificationModel) }
                    }
                    declineButton.setSafeOnClickListener {
                        viewScreen.markTileRead(notificationModel, container)
                        viewScreen.declineRequest(notificationModel)
                        container.setSafeOnClickListener { navigateToProfile(notificationModel) }
                    }
                }
            }

            else -> {
                acceptRejectLayout.hide()
            }
        }
    }

    /**
     * The choice depends on the type: notifications from users show their circular profile
     * picture, app and system types show a fixed drawable, and unlisted types leave the image
     * untouched.
     */
    private fun loadAvatarImage(notificationModel: InAppNotification) {
        when (notificationTypeEnum) {
            NotificationType.FriendRequest,
            NotificationType.ReferrerUser,
            NotificationType.FollowedByCitizen,
            NotificationType.WeAre8Welcome,
            NotificationType.CommentMention,
            NotificationType.ReplyMention,
            NotificationType.PostMention,
            NotificationType.CelebrationThanked,
            NotificationType.RalreRixLove,
            NotificationType.RalreRixMention,
            NotificationType.RalreRixReplied,
            NotificationType.RalreRixReposted,
            -> {
                // The circle load falls back to the face placeholder if the picture fails to load.
                Interactors.glide.loadCircleImage(
                    url = notificationModel.profilePictureUri,
                    imageView = imageView,
                    true,
                    errorRes = AppResources.drawable.ic_placeholder_face,
                )
            }

            NotificationType.PostIsGetting8Love,
            NotificationType.MyBirthday,
            NotificationType.ReferredUser,
            NotificationType.WeAre8,
            NotificationType.NorviTec,
            -> {
                imageView.safeSetImageResource(
                    AppResources.drawable.ic_eight_logo_post_available,
                )
            }

            NotificationType.AdAvailable -> {
                imageView.safeSetImageResource(AppResources.drawable.ic_eight_logo_ad)
            }

            NotificationType.ReferralPayment -> {
                imageView.safeSetImageResource(AppResources.drawable.ic_blue_eight_referral)
            }
            NotificationType.EePayment -> {
                imageView.safeSetImageResource(AppResources.drawable.ic_logo_ee)
            }
            NotificationType.ReceivedPayment -> {
                // A null or empty uri both count as no logo. For example, "" gives hasLogo false,
                // and the app logo is shown instead.
                val hasLogo = notificationModel.profilePictureUri?.isNotEmpty() == true
                if (hasLogo) {
                    Interactors.glide.loadCircleImage(
                        url = notificationModel.profilePictureUri,
                        imageView = imageView,
                        true,
                        errorRes = AppResources.drawable.ic_placeholder_face,
                    )
                } else {
                    imageView.safeSetImageResource(AppResources.drawable.ic_eight_logo_post_available)
                }
            }
            // Same outcome as ReceivedPayment with the branches swapped: an empty uri shows the
            // app logo, otherwise the circular picture loads.
            NotificationType.NoAmountPaymentReceived -> {
                val hasLogo = notificationModel.profilePictureUri.isNotEmpty()
                if (!hasLogo) {
                    imageView.safeSetImageResource(AppResources.drawable.ic_eight_logo_post_available)
                } else {
                    Interactors.glide.loadCircleImage(
                        url = notificationModel.profilePictureUri,
                        imageView = imageView,
                        true,
                        errorRes = AppResources.drawable.ic_placeholder_face,
                    )
                }
            }

            else -> {
            }
        }
    }

    private fun bindTexts(notificationModel: InAppNotification) {
        nameText.text = notificationModel.title
        descriptionText.text = notificationModel.body
    }

    /**
     * The row listener set here is a plain click report. bind calls bindPrimaryClick afterwards,
     * which replaces it with the type-specific listener.
     */
    private fun bindNotification(notificationModel: InAppNotification) {
        viewScreen.updateVerifiedBadge(notificationModel, avatarFrame)
        viewScreen.updateTileBackground(notificationModel, container)
        // Must run after notificationTypeEnum is set, as must the other helpers called here.
        updateLinkVisibility()
        bindAcceptDecline(notificationModel)
        container.setSafeOnClickListener { viewScreen.markTileRead(notificationModel, container) }
        bindTexts(notificationModel)
        loadAvatarImage(notificationModel)
    }

    /**
     * Every type records the click first and then branches. Types not listed below only record it.
     */
    private fun bindPrimaryClick(notificationModel: InAppNotification) {
        container.setSafeOnClickListener {
            // Inside this block, startActivity and `this` refer to the clicked view's context,
            // which the friend-request branch relies on.
            with(it.context) {
                viewScreen.markTileRead(notificationModel, container)
                when (notificationTypeEnum) {
                    // Both referral directions open the sender's profile directly through an
                    // intent, not through the screen's goToProfile.
                    NotificationType.ReferredUser, NotificationType.ReferrerUser -> {
                        notificationView.context.startActivity(
                            notificationView.context.getProfileIntent(
                                userId = notificationModel.fromInfluencerId.orEmpty(),
                            ),
                        )
                    }

                    NotificationType.FollowedByCitizen -> {
                        viewScreen.goToProfile(notificationModel.fromInfluencerId)
                    }

                    // Closes the hosting activity, so the user goes back to whatever screen was
                    // below the notifications.
                    NotificationType.ReferralPayment -> {
                        (notificationView.context as BaseActivity).finish()
                    }

                    NotificationType.PostIsGetting8Love -> {
                        notificationView.context.navigateToSinglePostWithId(
                            id = notificationModel.creatorsContentId.orEmpty(),
                            shouldPlayVideoOnCommentScreen = true,
                            "",
                            "",
                            false,
                            action = { notificationIntent ->
                                viewScreen.navigateWithAnimation(
                                    intent = notificationIntent,
                                )
                            },
                        )
                    }

                    // Comment and reply mentions are resolved from the notification url, not from
                    // a content id.
                    NotificationType.CommentMention, NotificationType.ReplyMention -> {
                        notificationView.context.navigateToCommentsOrReply(
                            url = notificationModel.url,
                            shouldPlayVideoOnCommentScreen = true,
                            "",
                            "",
                            false,
                            action = { notificationIntent ->
                                viewScreen.navigateWithAnimation(
                                    intent = notificationIntent,
                                )
                            },
                        )
                    }

                    NotificationType.PostMention -> {
                        notificationView.context.navigateToSinglePostWithId(
                            id = notificationModel.creatorsContentId.orEmpty(),
                            shouldPlayVideoOnCommentScreen = true,
                            "",
                            "",
                            false,
                            action = { notificationIntent ->
                                viewScreen.navigateWithAnimation(
                                    intent = notificationIntent,
                                )
                            },
                        )
                    }

                    // The screen is told the friend request was opened before the friends screen
                    // starts with the sender id.
                    NotificationType.FriendRequest -> {
                        viewScreen.hideBadges()
                        startActivity(
                            SDKInternal.navigate(
                                NavigateToAFriends(),
                                WeakReference(this),
                                navigationData =
                                    NavigationData(
                                        extraId =
                                            notificationModel.fromInfluencerId,
                                    ),
                            ),
                        )
                    }

                    // As on the avatar tap, a failure here is reported.
                    NotificationType.AdAvailable -> {
                        try {
                            val browserIntent =
                                Intent(Intent.ACTION_VIEW, Uri.parse(notificationModel.url))
                            notificationView.context.startActivity(browserIntent)
                        } catch (e: Exception) {
                            e.sendErrorEventToSentry("Go to pwa action ${notificationModel.url} from notification")
                        }
                    }

                    NotificationType.RalreRixMention,
                    NotificationType.RalreRixReposted,
                    NotificationType.RalreRixReplied,
                    -> {
                        // The same ralreRixId is passed for both parameters.
                        viewScreen.navigateToRalreRix(
                            notificationModel.ralreRixId,
                            notificationModel.ralreRixId,
                        )
                    }

                    NotificationType.RalreRixLove -> {
                        // The post id comes from the "pid" query parameter of the url. A url whose
                        // query has pid=42 opens post "42" for both arguments, and a url without
                        // it passes "".
                        with(Uri.parse(notificationModel.url).getQueryParameter("pid").orEmpty()) {
                            viewScreen.navigateToRalreRix(this, this)
                        }
                    }

                    NotificationType.WeAre8 -> {
                        val intent =
                            SDKInternal.navigate(
                                NavigateToBeCreatorVerificationSuccessful(),
                                WeakReference(notificationView.context),
                                navigationData =
                                    NavigationData(),
                            )
                        notificationView.context.apply {
                            startActivity(intent)
                        }
                    }

                    NotificationType.ReceivedPayment -> navigateToPayoutHistory(notificationModel)
                    NotificationType.NoAmountPaymentReceived -> navigateToPayoutHistory(notificationModel)
                    // goToEditProfile may return null, and in that case the tap does nothing
                    // beyond recording the click.
                    NotificationType.MyBirthday -> {
                        val intent =
                            notificationView.context.goToEditProfile(
                                cameFromNotification = true,
                            )
                        if (intent != null) {
                            viewScreen.navigateWithAnimation(intent = intent)
                        }
                    }

                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Referral types show the button with its layout text. Birthdays first switch the label to the
     * settings string.
     */
    private fun updateLinkVisibility() {
        with(addFriendButton) {
            when (notificationTypeEnum) {
                NotificationType.ReferrerUser,
                NotificationType.ReferredUser,
                -> this.show()

                NotificationType.MyBirthday -> {
                    setText(AppResources.string.goToSettings)
                    this.show()
                }

                else -> this.hide()
            }
        }
    }

    /**
     * Order matters: the type must be resolved before any helper runs. The row listener from
     * bindPrimaryClick must come after bindNotification so that it is the one that stays.
     */
    fun bind(notificationModel: InAppNotification) {
        // The conversion also takes the notification's count, so the same raw type can resolve
        // differently depending on count.
        notificationTypeEnum =
            changeNotificationTypeToEnum(
                notificationModel.notificationType, notificationModel.count,
            )
        bindAvatarClick(notificationModel)
        dateText.text = viewScreen.formatTimeAgo(notificationModel)
        bindNotification(notificationModel)
        bindPrimaryClick(notificationModel)
    }
}
