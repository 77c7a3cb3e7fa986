/*
 * Binds a text-only in-app notification row. It maps the raw type and count to a NotificationType,
 * fills in the description and date, and shows a success or error icon based on that type. For
 * error-style types, the description gets a clickable terms substring, while the rest of the text
 * and the whole container both run handleNotificationAction. bind must run before any click,
 * because handleNotificationAction reads the lateinit notificationType that bind sets. Every
 * navigation goes through viewScreen.navigateWithAnimation, and some types first clear cached
 * profile posts or comments through the cache interactor taken from Koin.
 */
package app.notification.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.notification2.NotificationScreen
import app.res2.Id
import com.welledor.sdk.AppResources
import com.selvatec.android.app.sharedPreferences.cache.IPreferencesCacheInteractor
import com.selvatec.android.data.NotificationType
import com.selvatec.android.data.changeNotificationTypeToEnum
import com.selvatec.android.data.domain.InAppNotification
import com.selvatec.android.extension.goToEditProfile
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.navigateToCommentsOrReply
import com.selvatec.android.extension.navigateToSingleRalreRix
import com.selvatec.android.extension.navigateToSinglePost
import com.selvatec.android.extension.setClickableSubstring
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.extension.show
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

class TextNotificationViewHolder(
    private val notificationView: View,
    private val viewScreen: NotificationScreen
) :
    BaseNotificationViewHolder(notificationView), KoinComponent {
    private val container: LinearLayout = notificationView.findViewById(Id.container)
    private val successIcon: ImageView = notificationView.findViewById(Id.notification_success_icon)
    private val errorIcon: ImageView = notificationView.findViewById(Id.notification_error_icon)
    private val descriptionText: TextView = notificationView.findViewById(Id.notification_description)
    private val dateText: TextView = notificationView.findViewById(Id.notification_date)
    /**
     * Reassigned on every bind, so a recycled holder's click handlers always act on the type of
     * the notification it was last bound to.
     */
    private lateinit var notificationType: NotificationType

    /**
     * Looked up from Koin only on first use, so rows that never reach a cache-clearing type never
     * resolve it.
     */
    val cacheInteractor by lazy { getKoin().get<IPreferencesCacheInteractor>() }

    fun bind(notification: InAppNotification) {
        // The enum comes from both the raw type and the count. The result drives the icon choice
        // below and the click routing in handleNotificationAction.
        notificationType = changeNotificationTypeToEnum(notification.notificationType, notification.count)
        viewScreen.updateTileBackground(notification, container)
        descriptionText.text = notification.body
        dateText.text = viewScreen.formatTimeAgo(notification)

        // Only these four restored or successful-appeal types show the success icon. Every other
        // type, including ones handleNotificationAction ignores, shows the error icon and gets the
        // terms link.
        when (notificationType) {
            NotificationType.ModerationSuccessfulAppeal,
            NotificationType.CreatorsContentModeratorRestored,
            NotificationType.CommentModeratorRestored,
            NotificationType.RalreRixRestored -> {
                successIcon.show()
                errorIcon.hide()
            }

            else -> {
                successIcon.hide()
                errorIcon.show()
                // The text of this string resource is the substring made clickable inside the
                // description.
                val text = notificationView.context.getString(AppResources.string.terms_conditions)
                // The terms substring opens the terms of use; the rest of the text runs the notification action
                descriptionText.setClickableSubstring(text,
                    AppResources.color.ocean,
                    false,
                    true,
                    {
                        handleNotificationAction(notification)
                    }, {
                        viewScreen.markTileRead(notification, container)
                        openTermsOfUse()
                    })
            }
        }


        // Set for every type, so success types, which get no clickable substring, still run the
        // action when the row is tapped.
        container.setSafeOnClickListener {
            handleNotificationAction(notification)
        }
    }

    private fun navigateToEditProfile() {
        // goToEditProfile can return null, and then nothing is navigated to.
        notificationView.context.goToEditProfile()?.let {
            viewScreen.navigateWithAnimation(it)
        }
    }

    private fun openTermsOfUse() {
        val url = "https://www.app.example/terms-of-use"
        // Sent as an ACTION_VIEW intent, but still routed through navigateWithAnimation like the
        // in-app screens.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        viewScreen.navigateWithAnimation(intent)
    }

    private fun handleNotificationAction(notification: InAppNotification) {
        // Reported before the switch, so the click is recorded even for types that only clear a
        // cache or fall through to the empty branch.
        viewScreen.markTileRead(notification, container)
        when (notificationType) {
            NotificationType.ModerationCitizenBackgroundPictureRejected,
            NotificationType.ModerationCitizenUsernameRejected,
            NotificationType.ModerationCitizenBioRejected,
            NotificationType.ModerationCitizenExternalLinksRejected,
            NotificationType.ModerationCitizenFirstNameRejected,
            NotificationType.ModerationCitizenLastNameRejected,
            NotificationType.ModerationCitizenProfilePictureRejected -> {
                navigateToEditProfile()
            }

            NotificationType.ModerationCommentMachineRejected,
            NotificationType.ModerationSuccessfulAppeal -> {
                notificationView.context.navigateToCommentsOrReply(notification.url, true, "", "", false) { goToScreen ->
                    viewScreen.navigateWithAnimation(goToScreen)
                }
            }

            NotificationType.ModerationContentMachineRejected -> {
                notificationView.context.navigateToSinglePost(notification.url, true, "", "", false) { goToScreen ->
                    viewScreen.navigateWithAnimation(goToScreen)
                }
            }

            NotificationType.CreatorsContentModeratorRestricted,
            NotificationType.CreatorsContentModeratorRestored -> {
                // The cached profile posts are cleared synchronously here, before the post screen
                // is opened.
                cacheInteractor.invalidateCacheMyProfilePosts()
                notificationView.context.navigateToSinglePost(notification.url, true, "", "", false) { goToScreen ->
                    viewScreen.navigateWithAnimation(goToScreen)
                }
            }

            NotificationType.CommentModeratorRestricted,
            NotificationType.CommentModeratorRestored -> {
                // The comment cache is cleared in an IO coroutine that is not awaited, so
                // navigation can start before the clear finishes.
                CoroutineScope(Dispatchers.IO).launch { cacheInteractor.invalidateCommentCache(notification.creatorsContentId) }
                notificationView.context.navigateToCommentsOrReply(notification.url, true, "", "", false) { goToScreen ->
                    viewScreen.navigateWithAnimation(goToScreen)
                }
            }

            // A removed comment opens no screen; only the cache for deletedCommentId is cleared,
            // and a null id skips even that.
            NotificationType.CommentModeratorRemoved -> {
                CoroutineScope(Dispatchers.IO).launch {
                    notification.deletedCommentId?.let {
                        cacheInteractor.invalidateCommentCache(it)
                    }
                }
            }

            // Removed content opens no screen either; only the cached profile posts are cleared.
            NotificationType.CreatorsContentModeratorRemoved -> {
                cacheInteractor.invalidateCacheMyProfilePosts()
            }

            NotificationType.RalreRixMachineRejected,
            NotificationType.RalreRixRestricted,
            NotificationType.RalreRixRemoved,
            NotificationType.RalreRixRestored -> {
                // The post id is read from the pid query parameter of notification.url, so a url
                // ending in "?pid=42" gives "42". A missing parameter yields an empty id, and that
                // id is passed as both arguments.
                val url = Uri.parse(notification.url)
                val postId = url.getQueryParameter("pid") ?: ""
                notificationView.context.navigateToSingleRalreRix(postId, postId) { goToScreen ->
                    viewScreen.navigateWithAnimation(goToScreen)
                }
            }

            else -> {}
        }
    }
}
