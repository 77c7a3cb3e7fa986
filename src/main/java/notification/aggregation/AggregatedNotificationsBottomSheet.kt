/*
 * Shows a bottom sheet listing the notifications of one aggregation type inside a time window,
 * which it reads from the fragment arguments. On view creation it expands the sheet, logs an
 * analytics event and installs a NotificationAdapter. The adapter holds a weak reference back to
 * this fragment. The sheet then asks the activity-scoped NotificationViewModel for the aggregated
 * list and shows a shimmer placeholder until data arrives. A lifecycle-bound collector on the view
 * model's state submits lists and reacts to thanks, sticker and error events. The adapter calls
 * back through the NotificationScreen methods, most of which forward to the view model with
 * NotificationFilter.None.
 */
package notification.aggregation

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welledor.sdk.R
import app.ui.binding.AggregationsBottomSheetBinding
import com.selvatec.android.app.db.entities.ProfilePost
import com.selvatec.android.analytics.events.NavigationEvent
import com.selvatec.android.data.domain.InAppNotification
import com.selvatec.android.extension.goToProfile
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.extension.setSticker
import com.selvatec.android.extension.setWebSticker
import com.selvatec.android.extension.show
import com.selvatec.android.ui.activities.BaseBottomSheetDialogFragment
import com.selvatec.android.ui.activities.BottomSheetStyle
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.components.RoundedImageView
import com.selvatec.android.ui.notifications.NotificationEvents
import com.selvatec.android.ui.notifications.NotificationFilter
import com.selvatec.android.ui.notifications.NotificationUiEvents
import com.selvatec.android.ui.notifications.NotificationViewModel
import com.selvatec.android.utils.getTimeAgo
import com.selvatec.features.notifications.Notifications
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.notification2.NotificationScreen
import app.notification2.NotificationAdapter
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import notifications.stickers.NotificationStickersBottomSheet
import java.lang.ref.WeakReference

internal class AggregatedNotificationsBottomSheet :
    BaseBottomSheetDialogFragment(BottomSheetStyle.RoundedCorners12dp), NotificationScreen {

    /**
     * Filled from the arguments in onViewCreated and reused by onScrolledToEnd, so every page
     * request asks for the same type and window; the type falls back to an empty string when the
     * argument is absent.
     */
    private var aggregationType: String = ""
    private var toTime: String? = null
    private var fromTime: String? = null
    /**
     * Assigned in setUpRecyclerView; reading it before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var layoutManager: LinearLayoutManager

    /**
     * Assigned in onCreateView and read by every method below that touches views, so those methods
     * must run after onCreateView.
     */
    private var binding by ResettableReference<AggregationsBottomSheetBinding>(ref)
    /**
     * Records the text view and sticker icon of the tile that opened the sticker sheet;
     * openStickerSheet assigns both.
     */
    private var uiTileToBeCelebrated by ResettableReference<TextView>(ref)
    private var uiLottieView by ResettableReference<LottieAnimationView>(ref)

    /**
     * Shared with the host activity, so state and flags set here are visible to other screens
     * using the same view model.
     */
    private val viewModel by activityViewModel<NotificationViewModel>()


    /**
     * No-op for this screen, like the other empty NotificationScreen overrides below.
     */
    override fun navigateToRalreRix(ralreRixId: String, effectiveId: String) {
    }

    /**
     * Always returns null, so callers never resolve a post through this sheet.
     */
    override fun findFailedPost(postId: String): ProfilePost? {
        return null
    }

    override fun showAggregationList(type: String, toTime: String?, fromTime: String?) {
    }

    override fun sendThanksForNotification(type: String) {
    }


    /**
     * If the host is not Notifications, the safe cast yields null and the intent is not launched.
     */
    override fun navigateWithAnimation(intent: Intent) {
        (activity as? Notifications)?.transitionLauncher?.launch(intent)
    }

    override fun requestDonationFunds(
        tileId: String,
        fromInfluencerId: String,
        fromInfluencerUsername: String,
        thanksOrCelebrate: TextView,
    ) {
    }

    override fun loadSticker(
        tile: InAppNotification,
        stickerView: LottieAnimationView,
    ) {
        // A tile without a web animation uses the local sticker id; otherwise the web URL is used,
        // with an empty string if the uri is null.
        if (tile.lottie == null) {
            stickerView.setSticker(stickerId = tile.animatedStickerId)
        } else {
            stickerView.setWebSticker(url = tile.lottie?.uri ?: "")
        }
    }

    override fun bindThanksOrCelebrate(thanksOrCelebrate: TextView) {
    }

    override fun goToProfile(fromInfluencerId: String) {
        // Does nothing when the fragment is detached and context is null.
        context?.goToProfile(
            fromInfluencerId
        )
    }

    /**
     * Does not close anything; it only asks a Notifications host to update its profile badge.
     */
    override fun hideBadges() {
        (activity as? Notifications)?.updateProfileBadge()
    }

    override fun formatTimeAgo(notificationModel: InAppNotification): String {
        // requireContext throws if the fragment is detached; a null result from getTimeAgo becomes
        // an empty string.
        return getTimeAgo(notificationModel.createdTimestampEpochInMilliseconds, WeakReference(requireContext())) ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Expanding fully keeps the sheet from stopping at its peek height.
        super.onViewCreated(view, savedInstanceState)

        (dialog as? BottomSheetDialog)?.behavior
            ?.state = BottomSheetBehavior.STATE_EXPANDED

        trackNotificationsOpened()
        // The adapter must exist before setUpViewModel, because the collector casts the recycler's
        // adapter on every list event.
        setUpRecyclerView()

        // Arguments are read before the first request and before onScrolledToEnd can page with
        // them.
        aggregationType = arguments?.getString("aggregation_type") ?: ""
        toTime = arguments?.getString("to_time")
        fromTime = arguments?.getString("from_time")

        viewModel.getAggregationList(aggregationType, toTime, fromTime)


        binding.doneButton.setSafeOnClickListener {
            dismiss()
        }

        // The shimmer stays visible until the first LoadAggregated event hides it.
        setUpShimmerView()
        setUpViewModel()

    }


    private fun setUpViewModel() {
        lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and relaunched on return.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect {
                    // Only eventName selects the action; events not listed fall into the empty
                    // else branch.
                    when (it.eventName) {
                        // The first page replaces the list and hides the shimmer; the cast throws
                        // ClassCastException if the adapter is ever not a NotificationAdapter.
                        NotificationUiEvents.LoadAggregated -> {
                            (binding.agreementsGallery.adapter as NotificationAdapter).submitList(
                                it.aggregatedNotificationList
                            )

                            binding.loadingView.hide()
                        }

                        NotificationUiEvents.LoadAggregatedMore -> {
                            // The animator is cleared so appended rows appear without animation,
                            // and it is restored in the commit callback once the diff has been
                            // applied.
                            binding.agreementsGallery.itemAnimator = null
                            (binding.agreementsGallery.adapter as NotificationAdapter).submitList(
                                it.aggregatedNotificationList
                            ) {
                                // Restore the animator once the list update is committed.
                                binding.agreementsGallery.itemAnimator = DefaultItemAnimator()
                            }
                        }

                        // Refreshes get the same no-animation swap as paging, but leave the
                        // shimmer untouched.
                        NotificationUiEvents.RefreshAggr,
                        NotificationUiEvents.Refresh,
                        -> {
                            binding.agreementsGallery.itemAnimator = null
                            (binding.agreementsGallery.adapter as NotificationAdapter).submitList(
                                it.aggregatedNotificationList
                            ) {
                                // Restore the animator once the list update is committed.
                                binding.agreementsGallery.itemAnimator = DefaultItemAnimator()
                            }

                        }

                        NotificationUiEvents.DidThanksAgggr,
                        NotificationUiEvents.DidThanks,
                        -> {
                            // A confirmed thanks marks that notification's thanks as sent, with no
                            // filter applied.
                            viewModel.updateSentThanks(it.notificationId, true, NotificationFilter.None)
                        }

                        NotificationUiEvents.MessageSendStickerAggr,
                        NotificationUiEvents.MessageSendStickerCelebrationToAllAggrr,
                        -> {
                            // Either sticker event forwards the chosen sticker id and URL for the
                            // tile, flagged as aggregated.
                            viewModel.celebrate(
                                notificationId = it.notificationId,
                                stickerId = it.selectedStickerId,
                                stickerUrl = it.stickerUrl,
                                filter = NotificationFilter.None,
                                isAggregation = true
                            )

                        }

                        NotificationUiEvents.SendThanksNosuccess -> {
                            // The application context is used so the toast does not depend on the
                            // activity window; no toast is shown if the activity is gone.
                            activity?.applicationContext?.let { context ->
                                Toast.makeText(
                                    context,
                                    "Error sending thanks",
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }

                        else -> {
                            // nothing
                        }
                    }

                }
            }
        }

    }

    private fun setUpShimmerView() {
        binding.loadingView.apply {
            // The composition is disposed together with the view tree's lifecycle, so it does not
            // outlive the fragment's view.
            this.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                NotificationsShimmer(height = 90, showDivider = false)
            }
        }
    }


    /**
     * Requests the next page for the same aggregation type and time window given at creation.
     */
    override fun onScrolledToEnd() {
        viewModel.scrollMoreOnAggregation(aggregationType, toTime, fromTime)
    }

    override fun markAggregateCelebrationViewed() {
        viewModel.viewedAggregateCelebration()
    }

    override fun markAggregatePositiveImpactViewed() {
        viewModel.viewedAggregatePositiveImpact()
    }

    override fun markAggregatePaidForwardViewed() {
        viewModel.viewedAggregatePaidForward()
    }


    /**
     * Uses the Aggr variant of the event so the view model can tell this screen's actions from the
     * main list's.
     */
    override fun sendThanksBirthdayCelebration(id: String) {
        viewModel.onEvent(NotificationEvents.SendThanksBirthdayCelebrationAggr(id))
    }

    /**
     * The parent layout is ignored; only the tile id is marked read.
     */
    override fun markTileRead(tile: InAppNotification, parent: LinearLayout) {
        viewModel.readByID(tile.id, true, NotificationFilter.None)
    }

    override fun showStickerBottomSheet(
        tileId: String?,
        influencerId: String?,
        type: String,
        thanksOrCelebrate: TextView,
        animatedStickerId: String,
        stickerUrl: String,
        socialEventIcon: LottieAnimationView,
        sendToAll: Boolean,
    ) {
        // Guards against opening a second sticker sheet. The flag lives in the shared view model,
        // and this class resets it in onDismiss.
        if (viewModel.stickerBottomSheetIsOpen) return
        viewModel.stickerBottomSheetIsOpen = true
        val args = Bundle()
        val sheet = NotificationStickersBottomSheet()

        // A non-null influencerId means a celebration for one tile, which then requires tileId to
        // be non-null; otherwise the data is prepared for sending to all.
        if (influencerId != null) {
            viewModel.setDataForSendCelebration(
                notificationId = tileId!!,
                fromInfluencerId = influencerId,
                selectedStickerId = animatedStickerId,
                stickerUrl = stickerUrl,
                type = type,
                fromWhere = "aggr",
                isAggregation = false
            )
        } else {
            viewModel.setDataForSendCelebrationToAll(
                type,
                animatedStickerId,
                "aggr",
                stickerUrl,
                sendToAll,
                tileId,
            )
        }

        sheet.arguments = args
        // Shown on the activity's fragment manager, so the sticker sheet is not a child of this
        // sheet.
        sheet.show(requireActivity().supportFragmentManager, "NotificationBottomSheet")
        uiTileToBeCelebrated = thanksOrCelebrate
        uiLottieView = socialEventIcon
    }


    /**
     * Launched on an IO scope so the analytics call does not run on the main thread.
     */
    private fun trackNotificationsOpened() {
        CoroutineScope(Dispatchers.IO).launch {
            NavigationEvent.trackAggregatedNotifications()
        }
    }


    private fun setUpRecyclerView() {
        // A default LinearLayoutManager gives a vertical list.
        layoutManager = LinearLayoutManager(requireActivity())

        // The adapter reaches this screen only through a weak reference.
        binding.agreementsGallery.adapter = NotificationAdapter(WeakReference(this))
        binding.agreementsGallery.layoutManager = layoutManager
    }

    /**
     * Accept and decline forward the whole notification with no filter.
     */
    override fun acceptRequest(notificationModel: InAppNotification) {
        viewModel.acceptRequest(
            notificationModel = notificationModel,
            filter = NotificationFilter.None
        )
    }

    override fun sendThanks(id: String) {
        viewModel.onEvent(NotificationEvents.SendThanksAggr(id))
    }

    override fun declineRequest(notificationModel: InAppNotification) {
        viewModel.declineRequest(
            notificationModel = notificationModel,
            filter = NotificationFilter.None
        )
    }

    /**
     * Resets both open flags in the shared view model so each sheet can be opened again.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        viewModel.stickerBottomSheetIsOpen = false
        viewModel.aggrBottomSheetIsOpen = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment attaches the returned root itself.
        binding = AggregationsBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun updateVerifiedBadge(
        tile: InAppNotification,
        avatarFrame: RoundedImageView,
    ) {
        // The avatar frame is shown only for verified creators.
        if (tile.isVerifiedCreator) {
            avatarFrame.show()
        } else {
            avatarFrame.hide()
        }
    }

    override fun updateTileBackground(tile: InAppNotification, container: LinearLayout) {


        // Unread tiles get the highlight drawable; read ones have their background cleared,
        // because a recycled row may still carry an old highlight.
        if (!tile.isRead) {
            container.background =
                context?.getDrawable(R.drawable.bg_unread_notification_layout)
        } else {
            container.background = null
        }
    }


    override fun onDestroy() {
        // Runs before super, so the shared view model refreshes the aggregated data as this sheet
        // is destroyed.
        viewModel.refreshAggr()
        super.onDestroy()
    }

    companion object

}
