/*
 * What a notification list row asks of the screen that shows it: styling a tile, its time text and
 * sticker, and the actions of a tap (mark read, thanks, celebrate, answer a friend request, open a
 * profile, a post or an aggregation list). NotificationActionHandler does the work; the
 * notifications tabs and the aggregated sheet hand their rows' calls to it or answer them
 * themselves.
 */
package app.notification2

import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.selvatec.android.app.db.entities.ProfilePost
import com.selvatec.android.data.domain.InAppNotification
import com.selvatec.android.ui.components.RoundedImageView

interface NotificationScreen {
    fun acceptRequest(notificationModel: InAppNotification)
    fun declineRequest(notificationModel: InAppNotification)
    fun updateTileBackground(tile: InAppNotification, container: LinearLayout)
    fun updateVerifiedBadge(tile: InAppNotification, avatarFrame: RoundedImageView)
    fun bindThanksOrCelebrate(thanksOrCelebrate: TextView)
    fun findFailedPost(postId: String): ProfilePost?
    fun formatTimeAgo(notificationModel: InAppNotification): String
    fun goToProfile(fromInfluencerId: String)
    fun navigateWithAnimation(intent: Intent)
    fun sendThanks(id: String)
    fun sendThanksBirthdayCelebration(id: String)
    fun loadSticker(tile: InAppNotification, stickerView: LottieAnimationView)
    fun requestDonationFunds(
        tileId: String,
        fromInfluencerId: String,
        fromInfluencerUsername: String,
        thanksOrCelebrate: TextView
    )
    fun showStickerBottomSheet(
        notificationId: String?,
        fromUserId: String?,
        type: String,
        thanksOrCelebrate: TextView,
        animatedStickerId: String,
        stickerUrl: String,
        socialEventIcon: LottieAnimationView,
        isCelebratingAggregate: Boolean
    )
    fun navigateToRalreRix(ralreRixId: String, effectiveId: String)
    fun onScrolledToEnd()
    fun showAggregationList(type: String, to_time: String?, from_time: String?)
    fun sendThanksForNotification(notificationId: String)
    fun hideBadges()
    fun markTileRead(tile: InAppNotification, parent: LinearLayout)
    fun markAggregateCelebrationViewed()
    fun markAggregatePaidForwardViewed()
    fun markAggregatePositiveImpactViewed()
}
