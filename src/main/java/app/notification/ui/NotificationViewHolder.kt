/*
 * Binds one in-app notification into a list row: the NotificationScreen styles the container and
 * formats the date, and the holder fills in the body text. One of two image and tap paths is then
 * chosen by showPostImage. Either the notification's own picture and url are used, or the post id
 * is read from the url and looked up through the screen. Call bind for every row before it is
 * shown, because it also replaces the stored notification type.
 */
package app.notification.ui

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.notification2.NotificationScreen
import app.res2.Id
import com.welledor.sdk.AppResources
import com.selvatec.android.app.Interactors
import com.selvatec.android.app.db.entities.ProfilePost
import com.selvatec.android.data.NotificationType
import com.selvatec.android.data.changeNotificationTypeToEnum
import com.selvatec.android.data.domain.InAppNotification
import com.selvatec.android.extension.loadImageWithRoundedCorners
import com.selvatec.android.extension.navigateToSinglePost
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.extension.show

class NotificationViewHolder constructor(val notificationView: View, val viewScreen: NotificationScreen, private val showPostImage: Boolean) : BaseNotificationViewHolder(notificationView) {
    private val container: LinearLayout = notificationView.findViewById(Id.container)
    private val description: TextView = notificationView.findViewById(Id.post_result_description)
    private val date: TextView = notificationView.findViewById(Id.notification_date)
    private val failedIcon: ImageView = notificationView.findViewById(Id.failedIconResource)
    private val postImage: ImageView = notificationView.findViewById(Id.imageOfPost)
    private var notificationType: NotificationType? = null

    private fun openPost(url: String, context: Context) {
        // The navigation result is handed back to viewScreen so the screen runs the animated
        // transition.
        context.navigateToSinglePost(url, true, "", "", false) { viewScreen.navigateWithAnimation(it) }
    }

    // Shows the post's image (or a placeholder) and opens the post on click
    private fun bindProfilePost(postId: String, notification: InAppNotification, context: Context, url: String) {
        // The failed icon is shown on every call down this path, whether or not the post is found.
        failedIcon.show()
        val profilePost: ProfilePost? = viewScreen.findFailedPost(postId)
        container.setSafeOnClickListener {
            viewScreen.markTileRead(notification, container)
            // Missing values fall back to empty strings: an unset profile username, or a post that
            // findFailedPost did not return.
            context.navigateToSinglePost(url, true, Interactors.preferences.profileUsername ?: "", profilePost?.returnUrl() ?: "", true) { viewScreen.navigateWithAnimation(it) }
        }
        if (profilePost == null) {
            postImage.loadImageWithRoundedCorners(AppResources.drawable.image_not_found, 8)
        } else {
            postImage.loadImageWithRoundedCorners(profilePost.returnUrl() ?: "", 8)
        }
    }

    /**
     * Inside with(notification), body, postPictureUri and url refer to the notification's own
     * properties.
     */
    private fun bindNotification(notification: InAppNotification) = with(notification) {
        viewScreen.updateTileBackground(notification, container)
        description.text = body
        date.text = viewScreen.formatTimeAgo(notification)
        if (showPostImage) {
            postImage.loadImageWithRoundedCorners(postPictureUri, 8)

            container.setSafeOnClickListener {
                viewScreen.markTileRead(notification, container)
                openPost(url, context = notificationView.context)
            }
        } else {
            // For a url ending in "?pid=42" the id is "42". A url without pid yields "", which is
            // still passed to the lookup.
            val postId = Uri.parse(url).getQueryParameter("pid") ?: ""
            bindProfilePost(postId, notification, context = notificationView.context, url)
        }
    }

    fun bind(notificationModel: InAppNotification) {
        // The enum conversion takes both the raw type and the notification's count.
        notificationType = changeNotificationTypeToEnum(notificationModel.notificationType, notificationModel.count)
        bindNotification(notificationModel)
    }
}
