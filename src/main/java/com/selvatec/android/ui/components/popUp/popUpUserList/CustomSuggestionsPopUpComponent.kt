/*
 * Shows a popup of suggested users, either citizens or creators, drawn as a Compose list inside
 * this RelativeLayout and driven by an injected view model. showPopup loads the popup's Koin
 * module, marks the view as active in the session, wires the top-toast and friend-action
 * delegates, and starts loading data for the chosen type. It then collects view model state while
 * the owner is at least STARTED and reveals the view when an ItemsLoaded event arrives. closePopUp
 * undoes this by hiding the view, clearing the image memory cache, removing the active-view mark
 * and unloading the module. The friend-action and top-toast interface methods forward unchanged to
 * their delegate objects.
 */
package com.selvatec.android.ui.components.popUp.popUpUserList

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.welledor.sdk.R
import com.selvatec.android.analytics.events.BehavioralAnalyticsEvent
import com.selvatec.android.analytics.events.eventNames.BehavioralAnalyticsEventsEnum
import com.selvatec.android.app.Interactors
import com.selvatec.android.app.delegations.friendActions.FriendActionsImpl
import com.selvatec.android.app.delegations.friendActions.IFriendsActions
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.safeSetImageResource
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.extension.setUpComposeFromBinding
import com.selvatec.android.extension.show
import com.selvatec.android.inAppSession.ActiveViewsEnum
import com.selvatec.android.inAppSession.SessionSocialRequests
import com.selvatec.android.network.socket.domain.DomainLiveNotification
import com.selvatec.android.ui.components.popUp.popUpUserList.composeUi.SuggestionCitizensListComposable
import com.selvatec.android.ui.components.popUp.popUpUserList.composeUi.SuggestionCreatorsListComposable
import com.selvatec.android.ui.components.popUp.popUpUserList.module.suggestionsPopupModule
import com.selvatec.android.ui.components.popUp.popUpUserList.state.SuggestionsPopupEvent
import com.selvatec.android.ui.components.popUp.popUpUserList.state.SuggestionsPopupType
import com.selvatec.android.ui.components.topToast.genericTopToast.toastDelegate.ITopToast
import com.selvatec.android.ui.components.topToast.genericTopToast.toastDelegate.TopToastImpl
import com.selvatec.android.ui.social.IBottomSheetCaller
import com.selvatec.android.utils.ScrollListener
import app.ui.binding.CustomSuggestionsPopUpBinding
import java.lang.ref.WeakReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules

/**
 * Popup that lists suggested users.
 */
class CustomSuggestionsPopUpComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0,
) : RelativeLayout(context, attrs, defStyle, defStyleRes), KoinComponent, ScrollListener, IFriendsActions, ITopToast {

    /**
     * Koin's inject is lazy, so the view model is resolved on its first use rather than when the
     * view is constructed.
     */
    private val viewModel: SuggestionsPopupViewModel by inject()

    /**
     * Passing this view as the parent makes the inflated views children of this RelativeLayout.
     */
    private val binding = CustomSuggestionsPopUpBinding.inflate(LayoutInflater.from(context), this)

    // Updated in showPopup; starts as a no-op instead of null
    private var goToAnotherProfile: (String) -> Unit = {}

    // Owner that already has an error listener, and the running state collector
    private var errorsOwner: WeakReference<LifecycleOwner>? = null
    private var stateJob: Job? = null

    /**
     * The host has to call this from its own resume; the status check runs only while the popup is
     * visible and the session's social lists have entries.
     */
    fun onResume() {
        if (isVisible && SessionSocialRequests.ifSocialListsAreNotEmpty()) {
            viewModel.checkIfChangeStatusRequest()
        }
    }

    /**
     * Like the other friend-action overrides below, this passes its arguments straight to
     * friendActionsDelegate.
     */
    override fun addPendingUnFriendAction(action: String, userRow: UserRow?, position: Int) {
        friendActionsDelegate.addPendingUnFriendAction(action, userRow, position)
    }

    override fun allowTouchMoreActionsButton(): Boolean {
        return friendActionsDelegate.allowTouchMoreActionsButton()
    }

    override fun doAddFriend(
        id: String,
        user: UserRow,
        status: String,
        scrollPosition: Int,
        source: String?,
        isForMute: Boolean
    ){
        friendActionsDelegate.doAddFriend(id, user, status, scrollPosition, source, isForMute)
    }

    override fun goToProfile(id: String, clickedPosition: Int) {
        friendActionsDelegate.goToProfile(id, clickedPosition)
    }

    /**
     * Property initializers run in declaration order when the view is constructed, so both
     * delegates exist before any overridden method can be called.
     */
    private val topToastDelegate: ITopToast = TopToastImpl()

    private val friendActionsDelegate: IFriendsActions = FriendActionsImpl()

    /**
     * Wave or mute actions.
     * @param isForMute is a Mute Action
     */
    override fun waveOrMuteActions(
        id: String,
        status: String,
        sensitiveRowPosition: Int,
        orientation: String?,
        isForMute: Boolean,
        userRow: UserRow
    ){
        friendActionsDelegate.waveOrMuteActions(id, status, sensitiveRowPosition, orientation, isForMute, userRow)
    }

    /**
     * showPopup passes the view model here, so friend actions started from the list can reach it.
     */
    override fun registerDelegate(context: Context, viewModel: IBottomSheetCaller) {
        friendActionsDelegate.registerDelegate(context, viewModel)
    }

    override fun registerTopToastConstraintLayout(
        rootLayout: ConstraintLayout,
        idForView: Int,
        getConstraintSet: (View) -> ConstraintSet
    ) {
        topToastDelegate.registerTopToastConstraintLayout(rootLayout, idForView, getConstraintSet)
    }

    override fun registerTopToast(rootLayout: ViewGroup, observeViewOrientation: Int) {
        topToastDelegate.registerTopToast(rootLayout, observeViewOrientation)
    }

    override fun registerTopToastInBottomSheet(rootLayout: ViewGroup, observeViewOrientation: Int) {
        topToastDelegate.registerTopToastInBottomSheet(rootLayout, observeViewOrientation)
    }

    override fun releaseTopToastOfBottomSheet() {
        topToastDelegate.releaseTopToastOfBottomSheet()
    }

    override fun showTopToast(isError: Boolean, message: String, autoDismiss: Boolean, animationFinishAction: () -> Unit) {
        topToastDelegate.showTopToast(isError, message, autoDismiss, animationFinishAction)
    }

    override fun showPostUiTopToast(
        isSuccess: Boolean,
        url: String,
        action: () -> Unit,
        message: String,
        notification: DomainLiveNotification?
    ) {
        topToastDelegate.showPostUiTopToast(isSuccess, url, action, message, notification)
    }

    override fun showTopToastLiveNotification(notification: DomainLiveNotification) {
        topToastDelegate.showTopToastLiveNotification(notification)
    }

    /**
     * Also handed to the list composables as their end-of-scroll callback, so it is how the list
     * asks for more items.
     */
    override fun onScrolledToEnd() {
        viewModel.scrolledToItemsEnd()
    }

    /**
     * If type is omitted, the popup type already held in the view model's state is used.
     */
    fun showPopup(
        lifecycleOwner: WeakReference<LifecycleOwner?>,
        goToProfile: (String) -> Unit,
        type: SuggestionsPopupType = viewModel.state.value.popupType
    ) {
        // Each showPopup loads the module, and closePopUp unloads it again.
        loadKoinModules(suggestionsPopupModule)
        // Mark this view as active
        SessionSocialRequests.addActiveView(ActiveViewsEnum.PopUpSuggestions)
        this.goToAnotherProfile = { id: String -> goToProfile.invoke(id) }
        // Toasts from this popup appear in its own topToast container, not in the host screen.
        registerTopToast(binding.topToast)
        registerDelegate(context, viewModel)
        // Set how many results to show inside the popup
        viewModel.setLessCountForShowResultsCreatosAndType(6, type)
        // This loads data and builds the list, but the popup stays hidden until the collector
        // below sees ItemsLoaded.
        callBackEndForDataDependingOnType(type)
        // Show loading errors in the top toast
        lifecycleOwner.get()?.let { owner ->
            if (errorsOwner?.get() !== owner) {
                errorsOwner = WeakReference(owner)
                viewModel.listenToErrors(owner) { error -> showTopToast(true, error) }
            }
        }
        // Show the popup once the items are loaded
        stateJob?.cancel()
        stateJob = lifecycleOwner.get()?.lifecycleScope?.launch {
            lifecycleOwner.get()?.lifecycle?.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect {
                    when (it.screenEvent) {
                        // Collecting state hands over its current value again on every restart, so
                        // this event would show the popup and save the timestamp again if it were
                        // not reset.
                        SuggestionsPopupEvent.ItemsLoaded -> {
                            this@CustomSuggestionsPopUpComponent.show()
                            // Save when the citizens popup was shown
                            if (viewModel.isCitizensType()) {
                                // Only citizens popups record when they were shown; creators
                                // popups save nothing.
                                Interactors.requestsCachePreferences.saveSuggestedCitizensPopupTimestamp()
                            }
                            // Set the event to None
                            viewModel.setEventNone()
                        }

                        else -> {

                        }
                    }
                }
            }
        }
        // Set the close icon
        binding.cancelButton.safeSetImageResource(R.drawable.clear_icon)
        // Set listener to close the popup
        binding.cancelButton.setSafeOnClickListener { closePopUp() }
    }

    /**
     * Any type other than Citizens takes the creators branch. refresh runs first, so the load in
     * each branch starts from refreshed view model state.
     */
    private fun callBackEndForDataDependingOnType(type: SuggestionsPopupType) {
        viewModel.refresh()
        binding.listComposeView.show()
        when (type) {
            SuggestionsPopupType.Citizens -> {
                setTitleText(context.getString(R.string.suggested_citizens))
                BehavioralAnalyticsEvent.trackSuggestionsEvent(BehavioralAnalyticsEventsEnum.SuggestionsPopupCitizens)
                binding.listComposeView.setUpComposeFromBinding {
                    // The callbacks are end of scroll, pending unfriend actions and follow
                    // toggles; the follow callback ignores the position and passes a null id when
                    // the row is null.
                    SuggestionCitizensListComposable(
                        viewModel,
                        { onScrolledToEnd() },
                        { action: String, userRow: UserRow?, position: Int ->
                            addPendingUnFriendAction(
                                action = action,
                                userRow = userRow,
                                position
                            )
                        },
                        { isFollowing: Boolean, userRow: UserRow?, _: Int ->
                            if (isFollowing) {
                                // isFollowing true calls followUser, and false calls unFollow.
                                viewModel.followUser(userRow?.id)
                            } else {
                                viewModel.unFollow(userRow?.id)
                            }
                        }
                    )
                }
                // Uses the cache network policy; the loaded items come back through the view model
                // state and trigger ItemsLoaded.
                viewModel.loadCitizensSuggestions(NetworkPolicy.Cache)
            }

            else -> {
                // Creators get both a title and an explanatory subtitle, while citizens get only a
                // title.
                setTitleSubtitleText(
                    context.getString(R.string.discover_creator),
                    context.getString(R.string.suggetions_after_sign_up_info)
                )
                BehavioralAnalyticsEvent.trackSuggestionsEvent(BehavioralAnalyticsEventsEnum.SuggestionsPopupCreators)

                binding.listComposeView.setUpComposeFromBinding {
                    SuggestionCreatorsListComposable(
                        viewModel,
                        { onScrolledToEnd() },
                        { action: String, userRow: UserRow?, position: Int ->
                            addPendingUnFriendAction(
                                action = action,
                                userRow = userRow,
                                position
                            )
                        },
                        { isFollowing: Boolean, userRow: UserRow?, _: Int ->
                            if (isFollowing) {
                                viewModel.followUser(userRow?.id)
                            } else {
                                viewModel.unFollow(userRow?.id)
                            }
                        }
                    )
                }
                // Uses the same cache policy as the citizens load, plus an extra false argument.
                viewModel.loadCreatorSuggestions(NetworkPolicy.Cache, false)
            }
        }
    }

    /**
     * Sets the text of both views and shows the subtitle.
     */
    private fun setTitleSubtitleText(titleText: String, subtitleText: String) {
        binding.apply {
            title.text = titleText
            subTitle.text = subtitleText
            subTitle.show()
        }
    }

    /**
     * Hides the subtitle, so only the title line shows.
     */
    private fun setTitleText(titleText: String) {
        binding.apply {
            title.text = titleText
            subTitle.hide()
        }
    }

    /**
     * Runs when the cancel button is tapped and undoes the setup done in showPopup.
     */
    private fun closePopUp() {
        hide()
        stateJob?.cancel()
        stateJob = null
        // Clears the Glide memory cache, freeing images loaded for the list.
        Interactors.glide.clearMemoryCache()
        SessionSocialRequests.removeInactiveView(ActiveViewsEnum.PopUpSuggestions)
        // The module is unloaded last, after the view is hidden and its active-view mark is
        // removed.
        unloadKoinModules(suggestionsPopupModule)
    }

}
