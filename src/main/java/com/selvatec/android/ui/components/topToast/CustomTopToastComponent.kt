/*
 * Shows one of three transient banners at the top of the screen: a plain top toast, a post or
 * upload toast, or a live-notification card. Each slides in, stays for three seconds and then
 * slides out. Every show method first calls cancelToasts, which cancels the pending dismiss job
 * and hides all three containers, so only one banner is visible at a time and job always belongs
 * to the current one. showLiveNotification routes socket notifications by event name to
 * showPostTopToast, showTopToast or its own card layout. Layout details go through
 * NotificationContext, which pairs a header and icon strategy with a post-preview strategy.
 */
package com.selvatec.android.ui.components.topToast

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import app.ui.binding.TopToastComponentBinding
import com.welledor.sdk.R
import com.selvatec.android.deeplinks.DeeplinkHelper
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.loadImageWithRoundedCorners
import com.selvatec.android.extension.nullable
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.extension.setUpComposeFromBinding
import com.selvatec.android.extension.show
import com.selvatec.android.network.socket.domain.DomainLiveNotification
import com.selvatec.android.ui.components.composeComponents.AsyncImageWithBlurHash
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

class CustomTopToastComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyle, defStyleRes) {

    /**
     * Created once at construction. Every show method and strategy changes these same views, so
     * texts, icons and listeners left by one toast carry over into the next unless the next call
     * resets them.
     */
    private val binding = TopToastComponentBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Both animations are single instances shared by all three containers.
     */
    private val slideIn = AnimationUtils.loadAnimation(context, R.anim.trans_top_in)
    private val slideOut = AnimationUtils.loadAnimation(context, R.anim.trans_top_out)
    /**
     * Pending auto-dismiss coroutine of the banner currently shown. It is replaced on every show
     * and cancelled by cancelToasts.
     */
    private var job: Job? = null

    /**
     * Plays slideOut on the given container and keeps it visible until the animation ends, then
     * hides it and runs animationEndAction. Because slideOut is shared, each call replaces the
     * listener set by the previous call.
     */
    private fun dismissToast(
        view: View,
        animationEndAction: () -> Unit = {},
    ) {
        view.startAnimation(slideOut)
        slideOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                view.hide()
                animationEndAction()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
    }

    /**
     * Resolves the uri through DeeplinkHelper, passing the context weakly, and starts the
     * resulting Intent from this view's context.
     */
    internal fun setDeepLinkToLaunch(uri: String) {
        DeeplinkHelper.handleDeeplink(WeakReference(context), uri, {
            try {
                context.startActivity(it)
            } catch (e: Exception) {
                // Retry from a non-activity context by starting a new task
                context.startActivity(it?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        })
    }

    /**
     * Cancelling the job first stops a pending dismiss from animating a container that a new toast
     * is about to reuse. Hiding all three containers keeps the banners mutually exclusive.
     */
    fun cancelToasts() {
        job?.cancel()
        binding.topToastContainer.hide()
        binding.liveNotificationContainer.hide()
        binding.uploadToastContainer.hide()
    }

    fun showLiveNotification(notification: DomainLiveNotification) {
        // A notification whose title and body are both empty is dropped without showing anything
        // or cancelling the current toast.
        if (notification.data.title.isNotEmpty() || notification.data.body.isNotEmpty()) {
            // Restored and upload-success events go to the post toast as successes, and restricted
            // or removed content events go there as non-successes. Upload failures and flow-post
            // events use the plain top toast, and any other event name uses the live-notification
            // card.
            when (notification.eventName) {
                "CreatorsContentRestored",
                "CreatorsContentCommentRestored",
                "CreatorsContentMediaCompleted_UploadSuccess",
                ->
                    showPostTopToast(
                        true,
                        notification.data.contentImageUri,
                        onTileClicked = {
                            setDeepLinkToLaunch(notification.data.uri)
                        },
                        message = notification.data.title,
                        notification = notification,
                    )
                "CreatorsContentMediaCompleted_UploadFailure" -> {
                    // Uses a fixed string resource instead of the notification text, and passes no
                    // click action.
                    val failedMessage = context.getString(R.string.failed_upload_toast)
                    showTopToast(
                        isErrorMessage = true,
                        message = failedMessage,
                    )
                }
                "CreatorsContentCommentRestricted",
                "CreatorsContentRestricted",
                "ModeratorCreatorsContentRemoved",
                "ModeratorCreatorsContentCommentRemoved"
                -> showPostTopToast(
                    false,
                    notification.data.contentImageUri,
                    onTileClicked = {
                        setDeepLinkToLaunch(notification.data.uri)
                    },
                    message = notification.data.title,
                    notification = notification,
                )
                "RalreRixModeratorRemoved",
                "RalreRixRestricted" ->
                    showTopToast(
                        true,
                        notification.data.body,
                        onTileClicked = {
                            setDeepLinkToLaunch(notification.data.uri)
                        }
                    )
                "RestrictedRalreRixRestored" ->
                    showTopToast(
                        false,
                        notification.data.body,
                        onTileClicked = {
                            setDeepLinkToLaunch(notification.data.uri)
                        }
                    )
                else -> {
                    // Title and body are both shown even when one of them is empty.
                    binding.apply {
                        notificationTitle.show()
                        notificationDescription.show()

                        notificationTitle.text = notification.data.title
                        notificationDescription.text = notification.data.body

                        // A tap does nothing when the notification has no uri.
                        liveNotificationContainer.setSafeOnClickListener {
                            if (notification.data.uri.isNotEmpty()) {
                                setDeepLinkToLaunch(notification.data.uri)
                            }
                        }
                    }

                    // A positive count selects the two-avatar header, otherwise the single avatar,
                    // and a non-empty contentImageUri shows the post thumbnail. For example, a
                    // count of 2 with an image uri gives MoreThanZeroCount plus ShowPostPreview.
                    NotificationContext(
                        if (notification.data.count > 0) {
                            MoreThanZeroCount()
                        } else {
                            SoloAvatarStrategy()
                        },
                        if (notification.data.contentImageUri.isNotEmpty()) {
                            ShowPostPreview()
                        } else {
                            HidePostPreview()
                        }
                    ).displayNotification(binding, notification)

                    // Runs after the card is filled, so the container it hides is shown again on
                    // the next line with the slide-in.
                    cancelToasts()
                    binding.liveNotificationContainer.show()
                    binding.liveNotificationContainer.startAnimation(slideIn)
                    // After 3000 ms on the main thread the card slides out. Cancelling this job
                    // earlier prevents that.
                    job = CoroutineScope(Dispatchers.Main).launch {
                        delay(3000L)
                        dismissToast(binding.liveNotificationContainer)
                    }
                }
            }
        }
    }

    /**
     * Fills the upload or post container with the blurhash thumbnail, then sets text and icon
     * through the strategies and shows it for three seconds. notification may be null. In that
     * case the event-name checks below are false and NotificationContext skips the preview
     * strategy.
     */
    fun showPostTopToast(
        isSuccessMessage: Boolean,
        url: String?,
        onTileClicked: () -> Unit,
        message: String,
        notification: DomainLiveNotification?
    ) {
        val typeError = notification?.eventName

        binding.apply {
            // The composable is set up even when url is null, and then draws nothing. Visibility
            // is decided on the next line, where blank urls are hidden as well.
            blurhashView.setUpComposeFromBinding {
                url?.let {
                    AsyncImageWithBlurHash(
                        it,
                        notification?.data?.blurHash.nullable(),
                        48,
                        {}
                    )
                }
            }
            if (url.isNullOrBlank()) blurhashView.hide() else blurhashView.show()

            // These lists mark moderation events that must use the solo layout even though they
            // arrive with isSuccessMessage false.
            val isRestricted = typeError in listOf(
                "CreatorsContentCommentRestricted",
                "CreatorsContentRestricted",
                "RalreRixRestricted"
            )

            val isRemoved = typeError in listOf(
                "ModeratorCreatorsContentRemoved",
                "ModeratorCreatorsContentCommentRemoved",
                "RalreRixModeratorRemoved"
            )

            // Plain failures get the failure layout; successes and moderation events use the solo layout
            val displayStrategy = if (!isSuccessMessage && !isRestricted && !isRemoved) {
                // Example: isSuccessMessage false with eventName CreatorsContentRestricted makes
                // isRestricted true, so SoloPostStrategy is chosen and shows the error icon.
                ShowPostWithCreatorImage(message)
            } else {
                SoloPostStrategy(message, isSuccessMessage)
            }

            // The preview thumbnail is always hidden here, and the blurhash view above stands in
            // for it.
            NotificationContext(
                displayStrategy,
                HidePostPreview()
            ).displayNotification(binding, notification)

            // Both listeners are set on every call, so a tap always acts on the latest toast's
            // callback.
            cancelButton.setSafeOnClickListener { cancelToasts() }
            uploadToastContainer.setSafeOnClickListener { onTileClicked() }
            // Runs after the views are filled, so uploadToastContainer is hidden and then shown
            // again with the slide-in.
            cancelToasts()
            uploadToastContainer.show()
            uploadToastContainer.startAnimation(slideIn)
            job = CoroutineScope(Dispatchers.Main).launch {
                delay(3000L)
                dismissToast(uploadToastContainer)
            }
        }
    }

    /**
     * isErrorMessage true shows the error icon, false the done icon and null neither.
     * showIconsOnTheRightSide picks which pair of icon slots is used and always hides the other
     * pair. animationFinishAction runs only after the slide-out ends, never when cancelToasts
     * stops the pending dismiss first.
     */
    fun showTopToast(
        isErrorMessage: Boolean? = true,
        message: String,
        showIconsOnTheRightSide: Boolean = false,
        animationFinishAction: () -> Unit = {},
        onTileClicked: (() -> Unit)? = null,
    ) {
        val binding = binding
        if (showIconsOnTheRightSide) {
            binding.topToastIconDone.hide()
            binding.topToastIconError.hide()
            when (isErrorMessage) {
                true -> {
                    binding.topToastRightIconError.show()
                    binding.topToastRightIconDone.hide()
                }
                false -> {
                    binding.topToastRightIconError.hide()
                    binding.topToastRightIconDone.show()
                }
                else -> {
                    binding.topToastRightIconError.hide()
                    binding.topToastRightIconDone.hide()
                }
            }
        } else {
            binding.topToastRightIconError.hide()
            binding.topToastRightIconDone.hide()
            when (isErrorMessage) {
                true -> {
                    binding.topToastIconError.show()
                    binding.topToastIconDone.hide()
                }
                false -> {
                    binding.topToastIconError.hide()
                    binding.topToastIconDone.show()
                }
                else -> {
                    binding.topToastIconError.hide()
                    binding.topToastIconDone.hide()
                }
            }
        }

        // The listener is replaced on every call. With null, a tap on topToastContainer does
        // nothing.
        binding.topToastContainer.setSafeOnClickListener {
            onTileClicked?.invoke()
        }

        cancelToasts()
        // The message is set after cancelToasts, while the container is hidden, and is then
        // revealed by the slide-in.
        binding.topToastText.text = message
        binding.topToastContainer.show()
        binding.topToastContainer.startAnimation(slideIn)
        // Passing animationFinishAction through to dismissToast ties it to the end of the
        // slide-out.
        job = CoroutineScope(Dispatchers.Main).launch {
            delay(3000L)
            dismissToast(binding.topToastContainer, animationFinishAction)
        }
    }

    /**
     * Applies the header strategy first. The preview strategy runs only when a notification
     * exists, because PostPreviewStrategy needs non-null data.
     */
    class NotificationContext(
        private val displayStrategy: ToastLiveNotificationStrategy,
        private val displayPostPreview: PostPreviewStrategy,
    ) {
        fun displayNotification(binding: TopToastComponentBinding, notification: DomainLiveNotification?) {
            displayStrategy.display(binding, notification)
            if (notification != null) {
                displayPostPreview.handPostPreview(binding, notification)
            }
        }
    }

    /**
     * Implementations set header text, avatars and status icons on the shared binding, and must
     * accept a null liveNotification.
     */
    interface ToastLiveNotificationStrategy {
        fun display(binding: TopToastComponentBinding, liveNotification: DomainLiveNotification?)
    }
    /**
     * Implementations only toggle and fill postPreviewImage.
     */
    interface PostPreviewStrategy {
        fun handPostPreview(binding: TopToastComponentBinding, notification: DomainLiveNotification)
    }

    /**
     * Missing data falls back to a null avatar uri and no verified halo.
     */
    private class SoloAvatarStrategy : ToastLiveNotificationStrategy {
        override fun display(binding: TopToastComponentBinding, liveNotification: DomainLiveNotification?) = with(binding) {
            soloAvatar.show()
            doubleAvatar.hide()
            soloAvatar.setAvatarIcon(liveNotification?.data?.mainProfilePictureUri)
            soloAvatar.showCreatorHalo(liveNotification?.data?.isMainVerifiedCreator ?: false, false)
        }
    }

    /**
     * Switches to the double header and fills the main and secondary avatars from their picture
     * uris.
     */
    private class MoreThanZeroCount : ToastLiveNotificationStrategy {
        override fun display(binding: TopToastComponentBinding, liveNotification: DomainLiveNotification?): Unit = with(binding) {
            soloAvatar.hide()
            doubleAvatar.show()
            avatar2.hideCreatorHalo()
            avatar1.hideCreatorHalo()

            avatar1.setAvatarIcon(liveNotification?.data?.mainProfilePictureUri)
            liveNotification?.data?.let {
                avatar1.showCreatorHalo(it.isMainVerifiedCreator)
            }

            avatar2.setAvatarIcon(liveNotification?.data?.secondaryProfilePictureUri)
            liveNotification?.data?.let {
                avatar2.showCreatorHalo(it.isSecondaryVerifiedCreator)
            }
        }
    }

    /**
     * Failure layout with the failed title, subtitle, cancel button and error icon. It reads only
     * message and ignores the notification.
     */
    private class ShowPostWithCreatorImage(private val message: String) : ToastLiveNotificationStrategy {
        override fun display(binding: TopToastComponentBinding, liveNotification: DomainLiveNotification?) = with(binding) {
            uploadFailedTitle.text = message
            uploadFailedTitle.show()
            uploadFailedSubtitle.show()
            uploadSuccessfulTitle.hide()
            cancelButton.show()
            uploadToastIconError.show()
            uploadToastIconDone.hide()
        }
    }

    /**
     * Single-title layout without a cancel button. A known moderation event name decides the icon;
     * any other event falls back to isSuccess. For example, RalreRixRestricted gives the error
     * icon whatever isSuccess is.
     */
    private class SoloPostStrategy(
        private val message: String,
        private val isSuccess: Boolean,
    ) : ToastLiveNotificationStrategy {
        override fun display(binding: TopToastComponentBinding, liveNotification: DomainLiveNotification?) = with(binding) {
            uploadFailedTitle.hide()
            uploadFailedSubtitle.hide()
            uploadSuccessfulTitle.show()
            uploadSuccessfulTitle.text = message
            cancelButton.hide()
            when (liveNotification?.eventName) {
                "CreatorsContentCommentRestricted",
                "CreatorsContentRestricted",
                "ModeratorCreatorsContentRemoved",
                "ModeratorCreatorsContentCommentRemoved",
                "RalreRixRestricted",
                "RalreRixModeratorRemoved"
                ,
                -> {
                    uploadToastIconError.show()
                    uploadToastIconDone.hide()
                }
                "CreatorsContentCommentRestored",
                "CreatorsContentRestored",
                "RestrictedRalreRixRestored",
                ->{
                    uploadToastIconError.hide()
                    uploadToastIconDone.show()
                }
                else -> {
                    // Reached for upload events and for a null notification, where isSuccess alone
                    // picks the icon.
                    if (!isSuccess) {
                        uploadToastIconError.show()
                        uploadToastIconDone.hide()
                    } else {
                        uploadToastIconError.hide()
                        uploadToastIconDone.show()
                    }
                }
            }
        }
    }

    /**
     * Used by every post toast and by live notifications with no contentImageUri.
     */
    private class HidePostPreview : PostPreviewStrategy {
        override fun handPostPreview(binding: TopToastComponentBinding, notification: DomainLiveNotification) = with(binding) {
            postPreviewImage.hide()
        }
    }

    /**
     * Loads contentImageUri with a corner radius of 8, so it is chosen only when that uri is
     * non-empty.
     */
    private class ShowPostPreview : PostPreviewStrategy {
        override fun handPostPreview(binding: TopToastComponentBinding, notification: DomainLiveNotification) = with(binding) {
            postPreviewImage.show()
            postPreviewImage.loadImageWithRoundedCorners(notification.data.contentImageUri, 8)
        }
    }
}
