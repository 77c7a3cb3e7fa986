/*
 * Binds an avatar-style notification row with a title, body, date, one or two avatars and an
 * optional post thumbnail. bind first resolves the enum type, then bindAvatars fills the views and
 * installs the click listeners. Tapping an avatar opens the sender's profile, while tapping the
 * container opens comments only for love, comment and reply types. Every click is reported to
 * viewScreen.markTileRead before any navigation.
 */
package app.notification.ui

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.notification2.NotificationScreen
import app.res2.Id
import com.selvatec.android.data.NotificationType
import com.selvatec.android.data.changeNotificationTypeToEnum
import com.selvatec.android.data.domain.InAppNotification
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.loadImageWithRoundedCorners
import com.selvatec.android.extension.navigateToCommentsOrReply
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.extension.show
import com.selvatec.android.ui.components.avatar.avatar_36dp.CustomAvatar36dpComponent
import com.selvatec.android.ui.components.avatar.avatar_48dp.CustomAvatar48dpComponent

class AvatarNotificationViewHolder(
    val notificationView: View,
    val viewScreen: NotificationScreen
) : BaseNotificationViewHolder(notificationView) {
    private val container: LinearLayout = notificationView.findViewById(Id.container)
    private val soloAvatar: CustomAvatar48dpComponent = notificationView.findViewById(Id.solo_avatar)
    private val doubleAvatarContainer: FrameLayout = notificationView.findViewById(Id.double_avatar)
    private val avatar1: CustomAvatar36dpComponent = notificationView.findViewById(Id.avatar1)
    private val avatar2: CustomAvatar36dpComponent = notificationView.findViewById(Id.avatar2)

    private val titleText: TextView = notificationView.findViewById(Id.notification_title)
    private val descriptionText: TextView = notificationView.findViewById(Id.notification_description)
    private val dateText: TextView = notificationView.findViewById(Id.notification_date)
    private val postPreviewImage: AppCompatImageView = notificationView.findViewById(Id.post_preview_image)

    /**
     * Set in bind before bindAvatars runs, so the container listener sees the current
     * notification's type.
     */
    private lateinit var notificationType: NotificationType

    fun bind(notificationModel: InAppNotification) {
        notificationType = changeNotificationTypeToEnum(notificationModel.notificationType, notificationModel.count)
        bindAvatars(notificationModel)
    }

    private fun bindAvatars(notification: InAppNotification) {
        // Called on every bind, before any view is filled, with the same container that the click
        // callbacks pass.
        viewScreen.updateTileBackground(notification, container)

        titleText.text = notification.title
        descriptionText.text = notification.body
        dateText.text = viewScreen.formatTimeAgo(notification)

        // A likesCount of 0 or 1 shows the single 48dp avatar; 2 or more switches to the pair of
        // 36dp avatars. For example, a likesCount of 3 hides soloAvatar and shows
        // doubleAvatarContainer.
        if (notification.likesCount < 2) {
            soloAvatar.show()
            doubleAvatarContainer.hide()
            soloAvatar.setAvatarIcon(notification.profilePictureUri)
            soloAvatar.showCreatorHalo(notification.isVerifiedCreator)
            soloAvatar.setSafeOnClickListener {
                viewScreen.markTileRead(notification, container)
                viewScreen.goToProfile(notification.fromInfluencerId)
            }
        } else {
            soloAvatar.hide()
            doubleAvatarContainer.show()
            // avatar1 shows the second person's picture and avatar2 the primary sender's, and each
            // halo follows its own verified flag.
            avatar1.setAvatarIcon(notification.secondProfilePictureUri)
            avatar1.showCreatorHalo(notification.isSecondaryCitizenVerifiedCreator)
            avatar2.setAvatarIcon(notification.profilePictureUri)
            avatar2.showCreatorHalo(notification.isVerifiedCreator)
            // Tapping the pair still opens only the profile of fromInfluencerId, never the second
            // person's.
            doubleAvatarContainer.setSafeOnClickListener {
                viewScreen.markTileRead(notification, container)
                viewScreen.goToProfile(notification.fromInfluencerId)
            }
        }

        // An empty postPictureUri hides the thumbnail, so a recycled row never keeps the previous
        // post's image.
        if (notification.postPictureUri.isNotEmpty()) {
            postPreviewImage.show()
            postPreviewImage.loadImageWithRoundedCorners(notification.postPictureUri, 8)
        } else {
            postPreviewImage.hide()
        }

        // The listener is replaced on each bind and captures the notification currently bound.
        container.setSafeOnClickListener {
            viewScreen.markTileRead(notification, container)
            // Types other than these four only report the click and navigate nowhere.
            when (notificationType) {
                NotificationType.PostLove,
                NotificationType.PostComment,
                NotificationType.PostLoveOnComment,
                NotificationType.PostReply -> {
                    notificationView.context.navigateToCommentsOrReply(notification.url, true, "", "", false) { goToScreen ->
                        viewScreen.navigateWithAnimation(goToScreen)
                    }
                }

                else -> {}
            }
        }
    }
}
