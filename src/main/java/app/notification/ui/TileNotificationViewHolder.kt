/*
 * Binds a single notification tile and turns its social-event strip into the reaction button. bind
 * sets the date, title and avatar, labels the thanks pill from the stored reaction and
 * notification type, and attaches the strip and avatar handlers. It then resolves the Lottie icon.
 * The label and the tap action are both keyed on the same NotificationType, parsed with
 * notification.count, so a type handled in one when needs matching handling in the other. All
 * actions go to NotificationScreen; the holder only caches view references.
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
import com.selvatec.android.data.NotificationType
import com.selvatec.android.data.ReactionTypeNotification
import com.selvatec.android.data.changeNotificationTypeToEnum
import com.selvatec.android.data.changeReactionType
import com.selvatec.android.data.domain.InAppNotification
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.ui.components.RoundedImageView
import app.notification2.NotificationScreen
import app.res2.Id

class TileNotificationViewHolder(
    notificationView: View,
    viewScreen: NotificationScreen,
) : BaseNotificationViewHolder(notificationView) {

    private val rootView: View = notificationView
    val viewScreen = viewScreen

    /**
     * Only a label here: bindReactionText styles it, while socialEventLayout is the actual tap
     * target.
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

    fun bind(tile: InAppNotification) {
        dateText.text =
            viewScreen.formatTimeAgo(tile)
        bindTitleAndAvatar(tile)
        bindReactionText(tile)
        setupReactionClick(tile)
        setupProfileClick(tile)

        // The icon is hidden and its old animation cleared before loadSticker runs, so a reused row
        // never keeps the last item's sticker; loadSticker then decides whether it appears.
        iconAnimation.hide()
        iconAnimation.clearAnimation()
        viewScreen.loadSticker(tile, iconAnimation)

        // Takes precedence over loadSticker. An unreacted tile missing either a sticker id or a
        // lottie keeps the icon hidden. For example, "notReacted" with animatedStickerId "" is
        // hidden even when lottie is set; with both present the icon stays as loadSticker left it.
        if (tile.reactionType == "notReacted" && (tile.animatedStickerId.isNullOrEmpty() || tile.lottie == null)) {
            iconAnimation.hide()
        }

    }



    /**
     * Re-enabled on every bind because several tap branches below disable the strip, and a reused
     * row would otherwise stay untappable for its next item.
     */
    private fun setupReactionClick(notification: InAppNotification) {
        socialEventLayout.isEnabled = true
        socialEventLayout.setSafeOnClickListener {
            viewScreen.markTileRead(notification, socialEventLayout)

            // reactionType is read when the tap happens, not at bind time. Any value other than
            // NotReacted makes the tap only report the click.
            when (changeReactionType(notification.reactionType)) {
                ReactionTypeNotification.NotReacted -> {
                    // Parsed the same way as in bindReactionText, so the action matches the label
                    // shown.
                    when(changeNotificationTypeToEnum(notification.notificationType, notification.count)) {
                        NotificationType.PaidForward,
                        NotificationType.PositiveImpact,
                        NotificationType.Welcome -> {
                            // These three play the sticker with celebrate false, and
                            // CelebrateBirthday below makes the same call with true. A missing
                            // lottie or uri becomes an empty URI.
                            viewScreen.showStickerBottomSheet(
                                notification.id,
                                notification.fromInfluencerId,
                                notification.notificationType,
                                thanksText,
                                notification.animatedStickerId,
                                notification.lottie?.uri?: "",
                                   iconAnimation, false
                            )
                        }
                        NotificationType.CelebrateBirthday ->  {
                            viewScreen.showStickerBottomSheet(
                                notification.id,
                                notification.fromInfluencerId,
                                notification.notificationType,
                                thanksText,
                                notification.animatedStickerId,
                                notification.lottie?.uri?: "",
                                   iconAnimation, true
                            )
                        }
                        // Donations take their own flow, using the sender's id and username, with
                        // no animation.
                        NotificationType.DonateForBirthday -> {
                            viewScreen.requestDonationFunds(
                                notification.id,
                                notification.fromInfluencerId,
                                notification.fromInfluencerUsername,
                                thanksText
                            )
                        }
                        NotificationType.BirthdayDonation,
                        NotificationType.BirthdayCelebration -> {
                                // Disabling the strip blocks further taps until the next bind
                                // re-enables it.
                                socialEventLayout.isEnabled = false
                                viewScreen.sendThanksBirthdayCelebration(notification.id)
                                viewScreen.bindThanksOrCelebrate(thanksText)
                        }
                        else -> {
                            // sendThanks runs only with a non-null id, but the strip is disabled
                            // either way.
                            viewScreen.bindThanksOrCelebrate(thanksText)
                            notification.id?.let {
                                viewScreen.sendThanks(it)
                            }
                            socialEventLayout.isEnabled = false
                        }
                    }
                }
                else -> {
                    //not doing anything
                }
            }
        }
    }

    /**
     * An absent fromInfluencerId is passed on as an empty string.
     */
    private fun setupProfileClick(notification: InAppNotification) {
        avatarContainer.setSafeOnClickListener {
            viewScreen.markTileRead(notification, socialEventLayout)
            viewScreen.goToProfile(notification.fromInfluencerId ?: "")
        }
    }

    /**
     * Both style helpers always set background, label, text colour and isEnabled together, so a
     * reused pill never mixes two states.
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
     * Used for every label shown after a reaction exists.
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
     * Same fill as the reaction row: the screen draws the frame and social strip, then the text
     * and avatar image are set.
     */
    private fun bindTitleAndAvatar(notification: InAppNotification) {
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
     * The reaction decides first and the type second. Celebrated and SaidThanks have fixed labels.
     * Thanked shows the thanked label only for BirthdayDonation and BirthdayCelebration, and
     * person_said_thanks otherwise. Unreacted tiles get an enabled label: thanks_emoji for the two
     * birthday replies, celebrate for the animation types and DonateForBirthday, and say_thanks
     * for the rest.
     */
    private fun bindReactionText(notification: InAppNotification) {
        when (changeReactionType(notification.reactionType)) {
            ReactionTypeNotification.Celebrated -> {
                applyDisabledStyle(AppResources.string.celebrated)
            }
            ReactionTypeNotification.SaidThanks -> {
                applyDisabledStyle(AppResources.string.person_said_thanks)
            }
            ReactionTypeNotification.Thanked -> {
                when(changeNotificationTypeToEnum(notification.notificationType, notification.count)) {
                    NotificationType.BirthdayDonation,
                    NotificationType.BirthdayCelebration
                    -> applyDisabledStyle(AppResources.string.thanked)
                    else -> applyDisabledStyle(AppResources.string.person_said_thanks)
                }

            }
            else -> {
                when(changeNotificationTypeToEnum(notification.notificationType, notification.count)) {
                    NotificationType.BirthdayDonation,
                    NotificationType.BirthdayCelebration -> applyEnabledStyle(AppResources.string.thanks_emoji)
                    NotificationType.PaidForward,
                    NotificationType.PositiveImpact,
                    NotificationType.Welcome,
                    NotificationType.CelebrateBirthday -> {
                        applyEnabledStyle(AppResources.string.celebrate)
                    }
                    // Shares the celebrate label, but setupReactionClick sends it to
                    // requestDonationFunds, not to an animation.
                    NotificationType.DonateForBirthday -> applyEnabledStyle(AppResources.string.celebrate)
                    else -> {
                        applyEnabledStyle(AppResources.string.say_thanks)
                    }
                }


            }
        }

    }

}
