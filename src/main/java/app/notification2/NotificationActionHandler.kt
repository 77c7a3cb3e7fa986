/*
 * Implements the NotificationScreen callbacks for a notifications activity by turning tile
 * interactions into view-model calls, activity launches and bottom sheets. initialize must run
 * first. It captures the context, transition launcher and fragment manager from the weakly held
 * activity, and sets the lateinit view model, filter and callbacks. Calling a handler that reads
 * one of those lateinit fields before initialize throws. Each bottom-sheet method returns early
 * when its open flag on the view model is already set, so repeated taps show at most one sheet.
 * Activity-bound actions go through small callables that re-read the weak reference when invoked.
 */
package app.notification2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.airbnb.lottie.LottieAnimationView
import com.welledor.sdk.R
import com.selvatec.android.app.db.entities.ProfilePost
import com.selvatec.android.data.domain.InAppNotification
import com.selvatec.android.extension.getProfileIntent
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.navigateToSingleRalreRix
import com.selvatec.android.extension.setSticker
import com.selvatec.android.extension.setWebSticker
import com.selvatec.android.extension.show
import com.selvatec.android.ui.components.RoundedImageView
import com.selvatec.android.ui.notifications.NotificationEvents
import com.selvatec.android.ui.notifications.NotificationFilter
import com.selvatec.android.ui.notifications.NotificationState
import com.selvatec.android.ui.notifications.NotificationViewModel
import com.selvatec.android.utils.getTimeAgo
import com.selvatec.features.notifications.Notifications
import androidx.activity.result.ActivityResultLauncher
import notifications.stickers.NotificationStickersBottomSheet
import notification.aggregation.AggregatedNotificationsBottomSheet
import java.lang.ref.WeakReference

class NotificationActionHandler : NotificationScreen {

  /**
   * Null until initialize runs, or if the activity was already gone by then. Every use goes
   * through a safe call, so launches then do nothing.
   */
  private var transitionLauncher: ActivityResultLauncher<Intent>? = null
  private var context: Context? = null
  private var fragmentManager: FragmentManager? = null
  private lateinit var viewModel: NotificationViewModel
  private lateinit var finishActivityCallback: () -> Unit
  private lateinit var filter: NotificationFilter
  private lateinit var hideBadgesCallback: () -> Unit

  fun initialize(
    notificationsActivity: WeakReference<Notifications?>,
    viewModel: NotificationViewModel,
    filter: NotificationFilter
  ) {
    // If the weak reference is already cleared, context, launcher and fragment manager all stay
    // null, and the methods that use them quietly do nothing.
    this.context = notificationsActivity.get()
    this.transitionLauncher = notificationsActivity.get()?.transitionLauncher
    this.fragmentManager = notificationsActivity.get()?.supportFragmentManager
    this.viewModel = viewModel
    // Both callbacks keep only the weak reference and look the activity up again each time they
    // are invoked.
    this.finishActivityCallback = FinishActivityAction(notificationsActivity)
    this.filter = filter
    this.hideBadgesCallback = HideBadgesAction(notificationsActivity)
  }

  override fun acceptRequest(notificationModel: InAppNotification) {
    viewModel.acceptRequest(notificationModel, filter)
  }

  override fun declineRequest(notificationModel: InAppNotification) {
    viewModel.declineRequest(notificationModel, filter)
  }

  override fun updateTileBackground(tile: InAppNotification, container: LinearLayout) {
    // Unread tiles get the highlight drawable. Setting null for read tiles removes a highlight
    // applied earlier to the same container.
    if (tile.isRead.not()) {
      container.background = context?.getDrawable(R.drawable.bg_unread_notification_layout)
    } else {
      container.background = null
    }
  }

  override fun updateVerifiedBadge(tile: InAppNotification, avatarFrame: RoundedImageView) {
    when {
      tile.isVerifiedCreator -> avatarFrame.show()
      else -> avatarFrame.hide()
    }
  }

  override fun bindThanksOrCelebrate(thanksOrCelebrate: TextView) {
  }

  /**
   * Searches the failed posts in the view model's current NotificationState by id and returns null
   * when none matches.
   */
  override fun findFailedPost(postId: String): ProfilePost? =
    (viewModel.state.value as NotificationState).failedPosts.find { it.id == postId }

  override fun formatTimeAgo(notificationModel: InAppNotification): String {
    val createdAt = notificationModel.createdTimestampEpochInMilliseconds
    // Returns an empty string when no context was captured.
    return context?.let { getTimeAgo(createdAt, WeakReference(it)) } ?: ""
  }

  override fun goToProfile(fromInfluencerId: String) {
    context?.getProfileIntent(userId = fromInfluencerId)?.let { transitionLauncher?.launch(it) }
  }

  override fun navigateWithAnimation(intent: Intent) {
    transitionLauncher?.launch(intent)
  }

  override fun sendThanks(id: String) {
    viewModel.onEvent(NotificationEvents.SendThanks(id))
  }

  override fun sendThanksBirthdayCelebration(id: String) {
    viewModel.onEvent(NotificationEvents.SendThanksBirthdayCelebration(id))
  }

  override fun loadSticker(tile: InAppNotification, stickerView: LottieAnimationView) {
    // A tile without a lottie payload uses its bundled sticker id. Otherwise the web sticker loads
    // from the lottie uri, with an empty string if that uri is null.
    if (tile.lottie == null) {
      stickerView.setSticker(tile.animatedStickerId)
    } else {
      stickerView.setWebSticker(tile.lottie?.uri ?: "")
    }
  }

  override fun requestDonationFunds(
    tileId: String,
    fromInfluencerId: String,
    fromInfluencerUsername: String,
    thanksOrCelebrate: TextView
  ) {
    // Asks the view model for funds available to donate to this sender, identified by id and
    // username.
    viewModel.getAvailableFundsForDonation(fromInfluencerId, fromInfluencerUsername)
  }

  override fun showStickerBottomSheet(
    notificationId: String?,
    fromUserId: String?,
    type: String,
    thanksOrCelebrate: TextView,
    animatedStickerId: String,
    stickerUrl: String,
    socialEventIcon: LottieAnimationView,
    isCelebratingAggregate: Boolean
  ) {
    // The check and the flag are set before the sheet is built, so a second call returns early.
    if (viewModel.stickerBottomSheetIsOpen) return
    viewModel.stickerBottomSheetIsOpen = true

    val bundle = Bundle()
    val bottomSheet = NotificationStickersBottomSheet()

    // With a sender id, the celebration targets that one user. Without one, it targets everyone
    // and passes the notification id, possibly null, as the aggregation id.
    if (fromUserId != null) {
      viewModel.setDataForSendCelebration(
        notificationId = notificationId!!,
        fromInfluencerId = fromUserId,
        selectedStickerId = animatedStickerId,
        type = type,
        fromWhere = "activity",
        stickerUrl = stickerUrl,
        isAggregation = isCelebratingAggregate
      )
    } else {
      viewModel.setDataForSendCelebrationToAll(
        type = type,
        stickersId = animatedStickerId,
        fromWhere = "activity",
        stickerUrl = stickerUrl,
        isAggregation = isCelebratingAggregate,
        aggregationTitle = notificationId
      )
    }

    bottomSheet.arguments = bundle
    fragmentManager?.let {
      bottomSheet.show(it, "NotificationStickersBottomSheet")
    }
    // The selected sticker is recorded after show is called. show commits a fragment transaction,
    // which runs asynchronously.
    viewModel.setSelectedStickerId(animatedStickerId, stickerUrl)
  }

  override fun navigateToRalreRix(ralreRixId: String, effectiveId: String) {
    // Does nothing without a context. ralreRixId serves as the flow id and effectiveId as the
    // effective id, and the launch goes through the transition launcher when it is present.
    context?.let {
      it.navigateToSingleRalreRix(
        flowId = ralreRixId,
        originalRalreRixId = effectiveId,
        action = { intent -> transitionLauncher?.launch(intent) })
    }
  }

  override fun onScrolledToEnd() {
    viewModel.scrolledToItemsEnd()
  }

  override fun showAggregationList(type: String, to_time: String?, from_time: String?) {
    // Uses the same single-open guard as the sticker sheet, with its own flag, so the two sheets
    // are tracked independently.
    if (viewModel.aggrBottomSheetIsOpen) return
    viewModel.aggrBottomSheetIsOpen = true

    val bundle = Bundle()
    val bottomSheet = AggregatedNotificationsBottomSheet()
    // The type is stored on the view model and also passed in the arguments together with both
    // time bounds, which may be null.
    viewModel.setTypeToOpenAggregationList(type)
    bundle.putString("aggregation_type", type)
    bundle.putString("to_time", to_time)
    bundle.putString("from_time", from_time)

    bottomSheet.arguments = bundle
    fragmentManager?.let {
      bottomSheet.show(it, "AggregationsListBottomSheet")
    }
  }

  override fun sendThanksForNotification(notificationId: String) {
    viewModel.onEvent(NotificationEvents.SendThanks(notificationId))
  }

  /**
   * Invokes the callback built in initialize, which updates the activity's profile badge only
   * while the activity is still alive.
   */
  override fun hideBadges() {
    hideBadgesCallback.invoke()
  }

  override fun markTileRead(tile: InAppNotification, parent: LinearLayout) {
    // Already-read tiles trigger no call. Unread ones are marked read under
    // NotificationFilter.None.
    if (tile.isRead.not()) {
      viewModel.readNotification(tile.id, NotificationFilter.None)
    }
  }

  /**
   * Each aggregate marker forwards directly to its own view-model call.
   */
  override fun markAggregateCelebrationViewed() {
    viewModel.viewedAggregateCelebration()
  }

  override fun markAggregatePaidForwardViewed() {
    viewModel.viewedAggregatePaidForward()
  }

  override fun markAggregatePositiveImpactViewed() {
    viewModel.viewedAggregatePositiveImpact()
  }
}
