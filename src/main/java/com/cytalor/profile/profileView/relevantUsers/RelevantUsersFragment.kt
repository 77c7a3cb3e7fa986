/*
 * Shows suggested creators and citizens, at most eight of each, in a pull-to-refresh Compose list
 * inside either the Profile or the OtherUserProfileView activity. All data lives in a view model
 * shared with the host activity. The fragment reads that model's state flow twice: once to render
 * the list and once to catch Retry events, which it shows as error toasts. Setup runs in a fixed
 * order: onCreateView inflates the binding, then onViewCreated applies insets, builds the UI,
 * loads from cache and subscribes. Taps in the list are routed by event type to view model calls
 * or navigation, and the bottom bar's taps depend on which activity hosts the fragment.
 */
package com.cytalor.profile.profileView.relevantUsers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import com.mirerio.profile.R
import com.mirerio.profile.databinding.RelevantUsersListBinding
import com.cytalor.profile.profileView.meProfile.Profile
import com.cytalor.profile.profileView.otherUserProfile.OtherUserProfileView
import com.welledor.sdk.R as R2
import com.selvatec.android.analytics.events.BehavioralAnalyticsEvent
import com.selvatec.android.analytics.events.eventNames.BehavioralAnalyticsEventsEnum
import com.selvatec.android.app.Interactors
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.extension.applyTopInset
import com.selvatec.android.extension.goToProfile
import com.selvatec.android.extension.keepFirstXItems
import com.selvatec.android.extension.setSafeMarginsToChildCustom
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.extension.setUpComposeFromBinding
import com.selvatec.android.extension.show
import com.selvatec.android.extension.subscribeToStateG
import com.selvatec.android.navigationManager.NavigateToContactSyncingView
import com.selvatec.android.navigationManager.NavigateToNotifications
import com.selvatec.android.navigationManager.NavigationData
import com.selvatec.android.navigationManager.NavigationToFeedSearch
import com.selvatec.android.navigationManager.NavigationToSponsorTree
import com.selvatec.android.sdk.internal.SDKInternal
import com.selvatec.android.ui.activities.BaseFragment
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.components.composeComponents.RefreshableListScreen
import com.selvatec.android.utils.ScrollListener
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import suggestions.AddUser
import suggestions.Follow
import suggestions.Dismiss
import suggestions.OpenProfile
import app.profile.suggestion.RelevantCreatorsAndUsersContainer
import suggestions.RemoveUser
import suggestions.SuggestionRefresh
import suggestions.SeeAllCitizens
import suggestions.SeeAllCreators
import suggestions.SyncContacts
import suggestions.UnFollow

class RelevantUsersFragment : BaseFragment(), ScrollListener {

    companion object

    /**
     * Assigned in onCreateView and read by every later method, so none of them may run before
     * inflation.
     */
    private var binding: RelevantUsersListBinding by ResettableReference(ref)

    /**
     * Scoped to the host activity, so every fragment in that activity sees the same state,
     * including creators, citizens and requestId.
     */
    private val viewModel: RelevantUsersViewModel by activityViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = RelevantUsersListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, not only on first display.
        binding.bottomNavigationBar.enableButtons()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the insets held in the state at this moment; later changes to them are not
        // reapplied by this fragment.
        applyInsets(viewModel.stateWrapper.stateCurrentValue.insets)
        initUI()
        // The first load accepts cached data; only pull-to-refresh passes NetworkPolicy.Network.
        refresh(NetworkPolicy.Cache)

        // Bound to viewLifecycleOwner, so collection stops when the view is destroyed and restarts
        // with a new view.
        viewModel.stateWrapper.stateFlow.subscribeToStateG(viewLifecycleOwner) {
            when (it.eventName) {
                RelevantUsersEvent.Retry -> {
                    // The toast is queued on the main dispatcher, while setEventNone runs at once;
                    // the message was already taken from this state, so the same Retry is not
                    // shown twice.
                    CoroutineScope(Dispatchers.Main).launch {
                        showTopToast(
                            true,
                            it.errorMessage
                        )
                    }
                    viewModel.setEventNone()
                }

                else -> Unit
            }
        }
    }

    /**
     * A null insets value is treated as zero on both edges.
     */
    private fun applyInsets(insets: Insets?) {
        // Top inset goes to the top layout, bottom inset to the root's children margins
        binding.topLayout.applyTopInset(insets?.top ?: 0)
        // Tells the bar whether the host is the user's own Profile and passes the bottom inset
        // stored in preferences.
        binding.bottomNavigationBar.setAmInProfile(activity is Profile, Interactors.preferences.insetBottom)
        binding.root.setSafeMarginsToChildCustom(bottom = insets?.bottom ?: 0)
    }

    private fun initUI() {
        binding.composeRelevantUsers.run {
            setUpComposeFromBinding {
                // Recomposes on each state emission while the lifecycle is at least STARTED.
                val state = viewModel.stateWrapper.stateFlow.collectAsStateWithLifecycle()

                // isLoading from the state drives the refresh spinner, and a pull calls refresh
                // with the network policy.
                RefreshableListScreen(
                    false,
                    isRefreshing = state.value.loading,
                    onRefresh = {
                        refresh(NetworkPolicy.Network)
                    },
                    content = {
                        RelevantCreatorsAndUsersContainer(
                            shouldShowContactSyncPrompt(),
                            state.value.relevantCreatorList.keepFirstXItems(8),
                            state.value.relevantCitizenList.keepFirstXItems(8),
                        ) { event, id, flag ->
                            when (event) {
                                // Events that need an id are ignored when id is null. The flag
                                // means isHidden here and isFollowing for the follow events.
                                Dismiss -> id?.let { onHideToggled(it, flag) }
                                OpenProfile -> id?.let { goToProfile(it) }
                                // SuggestionRefresh (see all)'s flag picks the section: true opens creators, false
                                // opens citizens.
                                SuggestionRefresh -> if (flag) openRelevantCreators() else openRelevantCitizens()
                                SyncContacts -> openContactSyncing()
                                SeeAllCitizens -> openRelevantCitizens()
                                SeeAllCreators -> openRelevantCreators()
                                // Follow and Add share one path. The flag then decides between
                                // following and sending a friend request.
                                Follow, AddUser -> id?.let { onFollowToggled(it, flag) }
                                UnFollow, RemoveUser -> id?.let { onUnfollowToggled(it, flag) }
                                else -> Unit
                            }
                        }
                    }
                )
            }
        }
        binding.btnBack.setSafeOnClickListener {
            // Pops back to the previous destination in this fragment's nav graph.
            findNavController().navigateUp()
        }
        setUpBottomBar()
    }

    private fun setUpBottomBar() {
        binding.bottomNavigationBar.run {
            show()
            // The unread count is read once, during setup; it is not observed afterwards.
            updateNotificationCount(viewModel.unreadNotificationCount)

            // This has no else branch, so with any other host no bar clicks are registered at all.
            when (val currentActivity = activity) {
                is OtherUserProfileView -> {
                    // Each tap launches its destination through the host's transitionLauncher and
                    // then finishes the host activity.
                    registerBottomBarClicks(
                        onSearchTap = {
                            currentActivity.transitionLauncher.launch(
                                SDKInternal.navigate(
                                    NavigationToFeedSearch(),
                                    WeakReference(requireContext()),
                                    NavigationData()
                                )
                            )
                            currentActivity.finish()
                        },
                        onNotificationTap = {
                            currentActivity.transitionLauncher.launch(
                                SDKInternal.navigate(
                                    NavigateToNotifications(),
                                    WeakReference(requireContext()),
                                    NavigationData()
                                )
                            )
                            currentActivity.finish()
                        },
                        onProfileImageTap = {
                            currentActivity.transitionLauncher.launch(
                                Profile.createIntentForUser(requireContext(), viewModel.influencerId)
                            )
                            currentActivity.finish()
                        },
                    )
                }

                is Profile -> {
                    // Profile's transitionLauncher is nullable. When it is null, nothing is
                    // launched, but the activity still finishes.
                    registerBottomBarClicks(
                        onSearchTap = {
                            currentActivity.transitionLauncher?.launch(
                                SDKInternal.navigate(
                                    NavigationToFeedSearch(),
                                    WeakReference(requireContext()),
                                    NavigationData()
                                )
                            )
                            currentActivity.finish()
                        },
                        onNotificationTap = {
                            currentActivity.transitionLauncher?.launch(
                                SDKInternal.navigate(
                                    NavigateToNotifications(),
                                    WeakReference(requireContext()),
                                    NavigationData()
                                )
                            )
                            currentActivity.finish()
                        },
                        onProfileImageTap = {},
                    )
                }
            }

            // The profile picture comes from the current value of myProfile; if its data is null,
            // a null uri is passed.
            setUpWhiteNavigationBar()
            val currentUser = viewModel.myProfile.value.data
            setProfileImage(currentUser?.profilePictureUri, false, "white")
        }
    }

    private fun registerBottomBarClicks(
        onSearchTap: () -> Unit,
        onNotificationTap: () -> Unit,
        onProfileImageTap: () -> Unit,
    ) {
        // Home is the same for both hosts: it starts the sponsor tree screen when navigate returns
        // an intent, then finishes the activity.
        binding.bottomNavigationBar.registerClicks(
            goToNorviTec = {
                val intent = SDKInternal.navigate(
                    NavigationToSponsorTree(),
                    WeakReference(requireContext()),
                    NavigationData()
                )
                intent?.let { startActivity(it) }
                activity?.finish()
            }, goToFeedSearch = { onSearchTap() }, openUploadBottomSheet = {
                viewModel.myProfile.value.data?.let { currentUser ->
                    if (currentUser.username.isNotBlank()) {
                        binding.bottomNavigationBar.goToProfileUpload(
                            supportFragmentManager = requireActivity().supportFragmentManager,
                            tag = "a tag",
                            actions = {
                                showTopToast(
                                    true,
                                    getString(R2.string.error_common_no_internet_connection)
                                )
                            }
                        )
                    } else showTopToast(
                        true,
                        getString(R2.string.error_common_no_username_or_name)
                    )
                }
            }, goToNotifications = { onNotificationTap() }, goToProfile = { onProfileImageTap() })
    }

    /**
     * isFollowing true calls followUser, and false calls addFriend.
     */
    fun onFollowToggled(id: String, isFollowing: Boolean) {
        if (isFollowing) viewModel.followUser(id) else viewModel.addFriend(id)
    }

    fun onUnfollowToggled(id: String, isFollowing: Boolean) {
        // This mirrors onFollowToggled: true unfollows, and false cancels the friend request.
        if (isFollowing) viewModel.unfollowUser(id) else viewModel.cancelFriend(id)
    }

    /**
     * isHidden true updates the follow status, marked with whether the host is Profile. False
     * dismisses the suggestion.
     */
    fun onHideToggled(id: String, isHidden: Boolean) {
        if (isHidden) viewModel.updateFollowStatus(
            id = id,
            isFollowed = activity is Profile
        ) else viewModel.dismissUser(id)
    }

    fun openRelevantCitizens() {
        // The own-profile branch logs its event without a requestId and uses the first action. Any
        // other host logs with viewModel.requestId and uses the action ending in 2.
        if (activity is Profile) {
            BehavioralAnalyticsEvent.trackSuggestionsEvent(
                event = BehavioralAnalyticsEventsEnum.SuggestionsMyProfileInnerSeeAllCitizens
            )
            findNavController()
                .navigate(R.id.action_relevantUsersFragment_to_relevantCitizensFragment)
        } else {
            BehavioralAnalyticsEvent.trackSuggestionsEvent(
                event = BehavioralAnalyticsEventsEnum.SuggestionsOtherProfileInnerSeeAllCitizens,
                otherProfileUserId = viewModel.requestId
            )
            findNavController()
                .navigate(R.id.action_relevantUsersFragment_to_relevantCitizensFragment2)
        }
    }

    fun openRelevantCreators() {
        // The branching is the same as in openRelevantCitizens, with the creators events and
        // actions.
        if (activity is Profile) {
            BehavioralAnalyticsEvent.trackSuggestionsEvent(
                event = BehavioralAnalyticsEventsEnum.SuggestionsMyProfileInnerSeeAllCreators,
            )
            findNavController()
                .navigate(R.id.action_relevantUsersFragment_to_relevantCreatorsFragment)
        } else {
            BehavioralAnalyticsEvent.trackSuggestionsEvent(
                event = BehavioralAnalyticsEventsEnum.SuggestionsOtherProfileInnerSeeAllCreators,
                otherProfileUserId = viewModel.requestId
            )
            findNavController()
                .navigate(R.id.action_relevantUsersFragment_to_relevantCreatorsFragment2)
        }
    }

    fun openContactSyncing() {
        val intent = SDKInternal.navigate(
            NavigateToContactSyncingView(),
            WeakReference(requireContext()),
            NavigationData()
        )
        // If navigate returns no intent, nothing is started.
        intent?.let { startActivity(it) }
    }

    fun shouldShowContactSyncPrompt(): Boolean {
        val isSyncingDisabled =
            viewModel._myProfile.value.data?.contactSyncingPreference == false
        // The prompt shows if syncing is turned off or the contacts permission is missing.
        return isSyncingDisabled || !viewModel.hasContactPermission(requireActivity())
    }

    fun goToProfile(id: String) {
        // The call is skipped while the fragment has no context.
        context?.goToProfile(id)
    }

    private fun refresh(networkPolicy: NetworkPolicy) {
        // Both paging counters are reset, so every refresh starts again from the first batch.
        viewModel.resetPagination()
        viewModel.resetPaging()
        // Only a network refresh invalidates the loaded creators and citizens before loading
        // again.
        if (networkPolicy == NetworkPolicy.Network) viewModel.invalidateCreatorsAndCitizens()
        viewModel.loadRelevantCreators(
            paging = activity is OtherUserProfileView,
            pageSize = 8,
            policy = networkPolicy
        )
    }

    /**
     * Reaching the end of the list starts no further load.
     */
    override fun onScrolledToEnd() {
    }

}
