/*
 * Binds one aggregated reaction notification into a reused list row and wires its three tap
 * targets: the avatar, the social-event strip and the thanks pill. bind first fills the date,
 * avatar and text. It then picks the pill's label, style and handler from the stored reaction and
 * the aggregation type, and last decides whether the Lottie icon shows. Every tap reports the
 * click through NotificationScreen and hands the real work to it, so the holder keeps no state
 * beyond cached view references. Because rows are reused, each bind must overwrite whatever an
 * earlier item left on these views.
 */
package app.notification.ui

import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.airbnb.lottie.LottieAnimationView
import com.welledor.sdk.AppResources
import com.selvatec.android.app.Interactors
import com.selvatec.android.data.InboxNotificationAggregationType
import com.selvatec.android.data.NotificationType
import com.selvatec.android.data.ReactionTypeNotification
import com.selvatec.android.data.changeInboxNotificationAggregationTypeToEnum
import com.selvatec.android.data.changeNotificationTypeToEnum
import com.selvatec.android.data.changeReactionType
import com.selvatec.android.data.domain.InAppNotification
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.ui.components.RoundedImageView
import com.selvatec.android.utils.getDateNowInISO
import app.notification2.NotificationScreen
import app.res2.Id

/**
 * Built from the row's inflated view and the screen that receives every action this holder
 * triggers.
 */
class ReactionNotificationViewHolder(notificationView: View, viewScreen: NotificationScreen) :
    BaseNotificationViewHolder(notificationView) {
    private val rootView: View = notificationView
    val viewScreen = viewScreen

    /**
     * The pill whose label, background, text colour and enabled state are set only through the
     * apply*Style helpers.
     */
    private val thanksText = notificationView.findViewById<TextView>(Id.thanksTv)
    private val messageText = notificationView.findViewById<TextView>(Id.communityContactMessage)
    private val nameText = notificationView.findViewById<TextView>(Id.communityContactName)
    private val iconAnimation =
        notificationView.findViewById<LottieAnimationView>(Id.socialEventIcon)
    private val avatarImage = notificationView.findViewById<RoundedImageView>(Id.communityContactIv)
    private val socialEventLayout = notificationView.findViewById<LinearLayout>(Id.socialEventCl)
    private val dateText = notificationView.findViewById<TextView>(Id.date)
    private val avatarFrameImage = notificationView.findViewById<RoundedImageView>(Id.avatarFrame)
    private var avatarContainer = notificationView.findViewById<FrameLayout>(Id.avatar_container)
    /**
     * Looked up by the same id as thanksText, so it resolves to the same view and hiding it
     * repeats the hide on thanksText.
     */
    private val thanksTextAlt: TextView = notificationView.findViewById(Id.thanksTv)

    fun bind(notification: InAppNotification) {
        dateText.text =
            viewScreen.formatTimeAgo(notification)

        setupProfileClick(notification)
        bindAvatarAndTitle(notification)
        bindReactionState(notification)
        setupSocialEventClick(notification)

        // BirthdayAggregate rows show no pill and no icon. Every other type clears the previous
        // item's animation before loadSticker loads this one, because the Lottie view is reused
        // across rows.
        when (changeInboxNotificationAggregationTypeToEnum(notification.notificationType)) {
            InboxNotificationAggregationType.BirthdayAggregate -> {
                thanksText.hide()
                thanksTextAlt.hide()
                iconAnimation.hide()
            }

            else -> {
                thanksText.visibility = View.VISIBLE
                iconAnimation.clearAnimation()
                viewScreen.loadSticker(notification, iconAnimation)
            }
        }
        // Runs after loadSticker so it takes precedence: a row whose reactionType is exactly
        // "notReacted" ends with the icon hidden, whatever loadSticker did. It compares the raw
        // string, not the parsed enum.
        if (notification.reactionType == "notReacted") {
            iconAnimation.hide()
        }
    }

    /**
     * Reached only for PositiveImpactAggregate and PaidForwardAggregate rows with no reaction yet.
     * On tap it reports the click and has the screen play the sticker with no influencer id. It
     * sends an empty URI when lottie or its uri is null and passes celebrate through unchanged.
     */
    private fun setupCelebrateClick(notification: InAppNotification, celebrate: Boolean) {
        applyEnabledStyle(AppResources.string.celebrate_all)

        thanksText.setSafeOnClickListener {
            viewScreen.markTileRead(notification, socialEventLayout)
            viewScreen.showStickerBottomSheet(
                notification.id,
                null,
                notification.notificationType,
                thanksText,
                notification.animatedStickerId,
                notification.lottie?.uri?: "",
                    iconAnimation, celebrate
            )
        }
    }

    /**
     * A missing fromInfluencerId is sent to goToProfile as an empty string; navigation is not
     * skipped.
     */
    private fun setupProfileClick(notification: InAppNotification) {
        avatarContainer.setSafeOnClickListener {
            viewScreen.markTileRead(notification, socialEventLayout)
            viewScreen.goToProfile(notification.fromInfluencerId ?: "")
        }
    }

    /**
     * Paired with applyDisabledStyle: both set background, label and text colour together.
     * isEnabled decides whether the pill's click listener can fire, since a disabled View does not
     * perform clicks.
     */
    private fun applyEnabledStyle(textRes: Int) {
        thanksText.background = AppCompatResources.getDrawable(
            thanksText.context,
            AppResources.drawable.ocean_square_pill_button
        )
        thanksText.text = thanksText.context.getString(textRes)
        thanksText.setTextColor(Color.parseColor("#FFFFFF"))
        thanksText.isEnabled = true
    }

    /**
     * Used for every already-reacted state. Because the pill is disabled, a listener left by an
     * earlier bind of this reused row does not run.
     */
    private fun applyDisabledStyle(textRes: Int) {
        thanksText.background = AppCompatResources.getDrawable(
            thanksText.context,
            AppResources.drawable.pill_white_small_radius
        )
        thanksText.text = thanksText.context.getString(textRes)
        thanksText.setTextColor(Color.parseColor("#050214"))
        thanksText.isEnabled = false
    }

    /**
     * The frame and the social-event strip are drawn by the screen; the avatar goes through the
     * shared image loader.
     */
    private fun bindAvatarAndTitle(notification: InAppNotification) {
        viewScreen.updateVerifiedBadge(notification, avatarFrameImage)

        viewScreen.updateTileBackground(notification, socialEventLayout)

        nameText.text = notification.title
        messageText.text = notification.body
        Interactors.glide.loadCircleImage(
            notification.profilePictureUri,
            avatarImage,
            true
        )
    }

    /**
     * The stored reaction wins over the notification type: Celebrated, SaidThanks and Thanked each
     * lock the pill with a matching label. Only with no such reaction does the aggregation type
     * pick a handler: nothing for BirthdayAggregate, celebrate for PositiveImpact and PaidForward,
     * say-thanks otherwise. For example, a PaidForwardAggregate item whose reaction is Thanked
     * shows the disabled said_thanks_to_all label, not the celebrate button.
     */
    private fun bindReactionState(notification: InAppNotification) {
        when (changeReactionType(notification.reactionType)) {
            ReactionTypeNotification.Celebrated -> {
                applyDisabledStyle(AppResources.string.celebrated_all)
            }
            ReactionTypeNotification.SaidThanks -> {
                applyDisabledStyle(AppResources.string.person_said_thanks)
            }
            ReactionTypeNotification.Thanked -> {
                applyDisabledStyle(AppResources.string.said_thanks_to_all)
            }
            else -> {
                when (changeInboxNotificationAggregationTypeToEnum(notification.notificationType)) {
                    // No handler is attached here; the pill is hidden by the next when.
                    InboxNotificationAggregationType.BirthdayAggregate -> {

                    }
                    InboxNotificationAggregationType.PositiveImpactAggregate,
                    InboxNotificationAggregationType.PaidForwardAggregate-> {
                        setupCelebrateClick(notification, false)
                    }
                    else -> {
                        setupSayThanksClick(notification)
                    }
                }
            }
        }
        // Hides the pill and icon for birthday aggregates whatever the reaction, so a label set
        // above never shows for them.
        when (changeInboxNotificationAggregationTypeToEnum(notification.notificationType)) {
            InboxNotificationAggregationType.BirthdayAggregate -> {
                thanksText.hide()
                thanksTextAlt.hide()
                iconAnimation.hide()
            }
            else -> {

            }
        }
    }

    /**
     * A tap reports the click and opens the screen section that matches the aggregate type; other
     * types open nothing. It then records a time range.
     */
    private fun setupSocialEventClick(notification: InAppNotification) {
        socialEventLayout.setSafeOnClickListener {
            viewScreen.markTileRead(notification, socialEventLayout)

            // Parsed with a fixed count of 1, not notification.count.
            when (changeNotificationTypeToEnum(notification.notificationType, 1)) {
                NotificationType.PositiveImpactAggregate -> viewScreen.markAggregatePositiveImpactViewed()
                NotificationType.CelebrationAggregate -> viewScreen.markAggregateCelebrationViewed()
                NotificationType.PaidForwardAggregate -> viewScreen.markAggregatePaidForwardViewed()
                else -> {
                }
            }

            // ifEmpty replaces only an empty toTime, and the fallback is taken at tap time, not at
            // bind time.
            val endTime = notification.toTime.ifEmpty {
                getDateNowInISO()
            }

            // Arguments go in the order type, end, start.
            viewScreen.showAggregationList(
                notification.notificationType,
                endTime,
                notification.fromTime
            )
        }
    }

    /**
     * The default path for non-birthday aggregates without a reaction. After a tap the row updates
     * itself at once: it marks thanks shown, sends the thanks by id, rebinds the social strip
     * and switches the pill to the disabled said_thanks_to_all label.
     */
    private fun setupSayThanksClick(notification: InAppNotification) {
        applyEnabledStyle(AppResources.string.say_thanks_to_all)

        thanksText.setSafeOnClickListener {
            viewScreen.markTileRead(notification, socialEventLayout)

            viewScreen.bindThanksOrCelebrate(thanksText)

            // With a null id, only the click report and bindThanksOrCelebrate happen, and the pill stays
            // enabled and can be tapped again.
            notification.id?.let { id ->
                viewScreen.sendThanksForNotification(id)

                viewScreen.updateTileBackground(notification, socialEventLayout)

                applyDisabledStyle(AppResources.string.said_thanks_to_all)
            }
        }
    }
}
