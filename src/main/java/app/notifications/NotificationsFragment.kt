/*
 * Shows one filtered tab of in-app notifications in a RecyclerView, driven by a
 * NotificationViewModel that is shared with the host activity. initViewModel subscribes to the
 * view model's state, copies the All list into notificationAll and passes the state's eventName to
 * eventsHandler. The handlers in registerEventHandlers then resubmit the filtered list, show
 * toasts, open the donation page or forward celebrations and thanks to the view model. Subclasses
 * supply filter, and the host activity must be a Notifications because many calls cast activity to
 * it. Most adapter callbacks go to a NotificationActionHandler, which is attached in onViewCreated
 * before the list is built.
 */
package app.notifications

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.lottie.LottieAnimationView
import com.welledor.sdk.R
import com.selvatec.android.app.db.entities.ProfilePost
import com.selvatec.android.data.domain.InAppNotification
import com.selvatec.android.data.domain.notificationUI
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.show
import com.selvatec.android.extension.subscribeToStateG
import com.selvatec.android.network.sendErrorEventToSentry
import com.selvatec.android.ui.activities.BaseFragment
import com.selvatec.android.ui.commonInterfaces.INotifications
import com.selvatec.android.ui.components.RoundedImageView
import com.selvatec.android.ui.friendSuggestions.FriendsSuggestionViewModel
import com.selvatec.android.ui.notifications.NotificationFilter
import com.selvatec.android.ui.notifications.NotificationState
import com.selvatec.android.ui.notifications.NotificationUiEvents
import com.selvatec.android.ui.notifications.NotificationViewModel
import com.selvatec.android.utils.EventsHandler
import com.selvatec.android.utils.register
import com.selvatec.android.utils.Inject
import com.selvatec.features.notifications.Notifications
import java.lang.ref.WeakReference
import kotlin.properties.Delegates.observable
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import databinding.NotificationsBinding
import app.notification2.NotificationActionHandler
import app.notification2.NotificationAdapter
import app.notification2.NotificationScreen
import notification.aggregation.NotificationsShimmer

abstract class NotificationsFragment : BaseFragment(), INotifications, NotificationScreen {

    /**
     * Set in onCreateView and cleared in onDestroyView; requireBinding dereferences it with !!, so it
     * can only be used while this is non-null.
     */
    private var binding: NotificationsBinding? = null
    private val requireBinding: NotificationsBinding get() = binding!!

    /**
     * Fixed per subclass and used for paging, event-driven resubmits and the back handler; several
     * other paths read the activity's currentFilter at call time instead.
     */
    abstract val filter: NotificationFilter

    private var adapter: NotificationAdapter? = null

    /**
     * sharedViewModel scopes the view model to the activity, so every notifications fragment under
     * it reads the same state.
     */
    private val notificationViewModel: NotificationViewModel by activityViewModel()

    private val friendsSuggestionViewModel: FriendsSuggestionViewModel by activityViewModel()

    /**
     * The lambda passed as stateProvider reads state.value each time it is called, not once when
     * the handler table is built.
     */
    val eventsHandler = EventsHandler {
        registerEventHandlers(this) {
            notificationViewModel.state.value
        }
    }

    /**
     * Only a true-to-false change hides the shimmer; setting true, or false when it is already
     * false, does nothing.
     */
    var shimmer by observable(false) { _, oldValue, newValue ->
        if (oldValue && !newValue) requireBinding.shimmer.hide()
    }

    private val delegate = NotificationActionHandler()

    /**
     * Resubmits only when the new list differs and this fragment is the All tab.
     */
    var notificationAll: List<notificationUI> by observable(emptyList()) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            if (filter == NotificationFilter.All) {
                adapter?.submitList(newValue) { }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to container; the fragment machinery adds the root view
        // itself.
        binding = NotificationsBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        adapter = null
        binding = null
        super.onDestroy()
    }


    /**
     * All and None share the All paging call; any other filter value requests nothing.
     */
    override fun onScrolledToEnd() {

        when (filter) {
            NotificationFilter.All, NotificationFilter.None -> notificationViewModel.scrolledToAllEnd()
            NotificationFilter.Impact -> notificationViewModel.scrolledToImpactEnd()
            NotificationFilter.Me -> notificationViewModel.scrolledToMeEnd()
            NotificationFilter.Friends -> notificationViewModel.scrolledToFriendsEnd()
            else -> {}
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A failed cast gives a null inside the WeakReference rather than an exception.
        registerBackPressHandler(
            WeakReference(activity as? Notifications),
            notificationViewModel,
            filter
        )

        // initUI must run first because it creates the adapter that initViewModel's handlers and
        // the empty check below use.
        initUI()
        initViewModel()

        // While the adapter is still empty, submit the data the view model already holds
        if (adapter?.getCurrentList()?.isEmpty() == true) {

            val currentState: NotificationState = notificationViewModel.state.value
            val notificationsList = currentState.getNotificationListByFilter(filter)

            // The commit callback runs after the list is applied, so the scroll sees the new
            // items.
            adapter?.submitList(notificationsList) {
                scrollToTop()
            }
        }
    }

    private fun initUI() {
        // The lambda hides the shimmer whenever the adapter invokes it.
        adapter = NotificationAdapter(WeakReference(this)) {
            requireBinding.shimmer.hide()
        }
        requireBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        requireBinding.recyclerView.adapter = adapter
        setUpShimmerView()
        // This local shadows the shimmer property. Example: showShimmer true while the current
        // filter is Impact gives false, so the shimmer is hidden at once.
        val shimmer =
            notificationViewModel.state.value.showShimmer && (activity as Notifications).currentFilter == NotificationFilter.All
        if (!shimmer) {
            // The property starts false, so this assignment does not fire its observer; the
            // explicit hide on the next line is what hides the view.
            this.shimmer = false
            requireBinding.shimmer.hide()
        }
    }

    private fun setUpShimmerView() {
        requireBinding.shimmer.apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, not when the
            // fragment is.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { NotificationsShimmer() }
        }
    }


    private fun initViewModel() {
        subscribeToStateG(notificationViewModel.state, this) {
            // A null All list becomes empty, so the observer compares two lists and never sees
            // null.
            notificationAll = it.notificationListAll ?: emptyList()
            this.eventsHandler.handleEvent(it.eventName)
        }
    }

    private fun openDonationPage() {
        // Read before the try so the error report can include the URL.
        val urlToGo = notificationViewModel.getUrlForDonation()
        try {
            val builder = CustomTabsIntent.Builder()
            val customTabsIntent = builder.build()
            // If the fragment has no context, nothing launches and no error is reported.
            context?.let { customTabsIntent.launchUrl(it, Uri.parse(urlToGo)) }

        } catch (e: Exception) {
            e.sendErrorEventToSentry("Go to pwa action $urlToGo")
        }
        // Runs whether the launch succeeded, threw or was skipped.
        notificationViewModel.setEventNone()
    }

    private fun showNotifications(state: NotificationState) {
        with(requireBinding) {
            recyclerView.show()
            try {
                // Only the All tab tells the suggestions view model that only new notifications
                // exist.
                if (filter == NotificationFilter.All && state.onlyNewNotifications) {
                    friendsSuggestionViewModel.setOnlyNewNotificationsState()
                }
                submitFilteredList(state)
            } catch (e: Exception) {
                // Any failure while setting suggestion state or submitting is reported with the
                // exception text and otherwise swallowed.
                e.sendErrorEventToSentry("Notification load suggestion list and the exception = $e")
            }
        }
    }

    private fun submitFilteredList(state: NotificationState) {
        adapter?.submitList(
            state.getNotificationListByFilter(filter)
        ) { }
    }

    private fun registerEventHandlers(
        bus: EventsHandler,
        // supplies the current NotificationState
        stateProvider: () -> NotificationState
    ) {
        // Each handler reads state through this delegated property rather than through a value
        // captured at registration.
        val state by Inject(stateProvider)
        bus.register<NotificationUiEvents.LoadMore> {
            submitFilteredList(state)
        }
        // A null All list counts as not empty, because only an explicit true passes the == true
        // check.
        bus.register<NotificationUiEvents.ItemsLoaded> {
            showNotifications(state)
            friendsSuggestionViewModel.setNoNotificationsState(state.notificationListAll?.isEmpty() == true)
        }
        bus.register<NotificationUiEvents.IsEmpty> {
            friendsSuggestionViewModel.setNoNotificationsState(state.notificationListAll?.isEmpty() == true)
            requireBinding.shimmer.hide()

            // Here the list is submitted with a scroll to the top, unlike the plain resubmits
            // elsewhere.
            adapter?.submitList(
                state.getNotificationListByFilter(filter)
            ) {
                scrollToTop()
            }
            if (state.onlyNewNotifications) {
                friendsSuggestionViewModel.setOnlyNewNotificationsState()
            }
        }
        bus.register<NotificationUiEvents.Refresh> {
            submitFilteredList(state)
        }
        // Accept and decline both just resubmit the filtered list from the new state.
        bus.register<NotificationUiEvents.AcceptRequest> {
            submitFilteredList(state)
        }
        bus.register<NotificationUiEvents.DeclineRequest> {
            submitFilteredList(state)
        }
        // Both thanks events pass the state's notificationId and the activity's current filter.
        bus.register<NotificationUiEvents.DidThanksToAll> {
            notificationViewModel.updateSentThanks(state.notificationId, filter = (activity as Notifications).currentFilter)
        }
        bus.register<NotificationUiEvents.DidThanks> {
            notificationViewModel.updateSentThanks(state.notificationId, filter = (activity as Notifications).currentFilter)
        }
        // Error handlers show a toast and reset the event to none.
        bus.register<NotificationUiEvents.MessageErrorFailSendSticker> {
            showTopToast(true, getString(R.string.error_sending_celebration))
            notificationViewModel.setEventNone()
        }
        // openDonationPage resets the event itself after launching.
        bus.register<NotificationUiEvents.HaveEnoughAvailableFunds> {
            openDonationPage()
        }
        bus.register<NotificationUiEvents.ErrorGetAvailableFunds> {
            showTopToast(true, getString(R.string.payout_main_error_loading_totals))
            notificationViewModel.setEventNone()
        }
        // Celebrating to all and to one both go through sendCelebration with the same state
        // fields.
        bus.register<NotificationUiEvents.MessageSendStickerCelebrationToAll> {
            sendCelebration(state)
        }
        bus.register<NotificationUiEvents.MessageSendSticker> {
            sendCelebration(state)
        }
        // This toast passes false as its first argument, while the other error toasts pass true.
        bus.register<NotificationUiEvents.SendThanksNosuccess> {
            showTopToast(false, getString(R.string.error_sending_thanks))
            notificationViewModel.setEventNone()
        }
        // Resubmits the list after the toast without resetting the event.
        bus.register<NotificationUiEvents.ErrorAcceptDecline> {
            showTopToast(true, getString(R.string.request_error))
            submitFilteredList(state)
        }
    }

    /**
     * Any exception thrown by the call is swallowed.
     */
    private fun scrollToTop() {
        try {
            requireBinding.recyclerView.scrollToPosition(0)
        } catch (_: Exception) {
        }
    }

    /**
     * All sticker details come from the current state; only the filter comes from the activity.
     */
    private fun sendCelebration(state: NotificationState) {
        notificationViewModel.celebrate(
            notificationId = state.notificationId,
            stickerId = state.selectedStickerId,
            stickerUrl = state.stickerUrl,
            filter = (activity as Notifications).currentFilter
        )
    }

    /**
     * Hands the activity reference, view model and filter to the delegate; onViewCreated calls
     * this before initUI.
     */
    fun registerBackPressHandler(
        notificationsActivity: WeakReference<Notifications?>,
        viewModel: NotificationViewModel,
        filter: NotificationFilter
    ) = delegate.initialize(notificationsActivity, viewModel, filter)

    /**
     * Adapter callbacks from here on are forwarded unchanged to the delegate unless the body says
     * otherwise.
     */
    override fun showStickerBottomSheet(
        tileId: String?,
        fromInfluencerId: String?,
        type: String,
        thanksOrCelebrate: TextView,
        animatedStickerId: String,
        stickerUrl: String,
        socialEventIcon: LottieAnimationView,
        toAll: Boolean
    ) = delegate.showStickerBottomSheet(
        tileId,
        fromInfluencerId,
        type,
        thanksOrCelebrate,
        animatedStickerId,
        stickerUrl,
        socialEventIcon,
        toAll
    )

    override fun acceptRequest(notificationModel: InAppNotification) =
        delegate.acceptRequest(notificationModel)

    override fun formatTimeAgo(notificationModel: InAppNotification): String =
        delegate.formatTimeAgo(notificationModel)

    override fun updateTileBackground(tile: InAppNotification, container: LinearLayout) =
        delegate.updateTileBackground(tile, container)

    override fun sendThanks(id: String) =
        delegate.sendThanks(id)

    override fun markAggregatePaidForwardViewed() =
        delegate.markAggregatePaidForwardViewed()

    override fun markAggregateCelebrationViewed() =
        delegate.markAggregateCelebrationViewed()

    override fun markAggregatePositiveImpactViewed() =
        delegate.markAggregatePositiveImpactViewed()

    /**
     * Closing the keyboard goes to the host activity and bypasses the delegate.
     */
    override fun closeKeyboard() {
        (activity as Notifications).closeKeyboard()
    }

    override fun goToProfile(fromInfluencerId: String) =
        delegate.goToProfile(fromInfluencerId)

    /**
     * Unlike closeKeyboard, this casts the activity to INotifications.
     */
    override fun goToSearch() {
        (activity as INotifications).goToSearch()
    }

    override fun declineRequest(notificationModel: InAppNotification) =
        delegate.declineRequest(notificationModel)

    override fun navigateWithAnimation(intent: Intent) =
        delegate.navigateWithAnimation(intent)

    override fun requestDonationFunds(
        tileId: String,
        fromInfluencerId: String,
        fromInfluencerUsername: String,
        thanksOrCelebrate: TextView
    ) = delegate.requestDonationFunds(tileId, fromInfluencerId, fromInfluencerUsername, thanksOrCelebrate)

    override fun navigateToRalreRix(ralreRixId: String, effectiveId: String) =
        delegate.navigateToRalreRix(ralreRixId, effectiveId)

    override fun sendThanksBirthdayCelebration(id: String) =
        delegate.sendThanksBirthdayCelebration(id)

    override fun findFailedPost(postId: String): ProfilePost? =
        delegate.findFailedPost(postId)

    override fun showAggregationList(type: String, targetId: String?, sourceId: String?) =
        delegate.showAggregationList(type, targetId, sourceId)

    override fun sendThanksForNotification(type: String) =
        delegate.sendThanksForNotification(type)

    override fun updateVerifiedBadge(tile: InAppNotification, avatarFrame: RoundedImageView) =
        delegate.updateVerifiedBadge(tile, avatarFrame)


    override fun hideBadges() = delegate.hideBadges()
    /**
     * Only unread tiles trigger readNotification, using the activity's current filter;
     * already-read tiles cause no call.
     */
    override fun markTileRead(tile: InAppNotification, parent: LinearLayout) {
        if (tile.isRead.not())
            notificationViewModel.readNotification(tile.id, (activity as Notifications).currentFilter)

    }

    override fun loadSticker(tile: InAppNotification, stickerView: LottieAnimationView) =
        delegate.loadSticker(tile, stickerView)

    override fun bindThanksOrCelebrate(thanksOrCelebrate: TextView) =
        delegate.bindThanksOrCelebrate(thanksOrCelebrate)

}
