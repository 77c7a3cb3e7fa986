/*
 * Shows a refreshable, paged Compose list of suggested creators inside a profile screen and routes
 * taps on it to follow, unfollow and profile navigation. All data and actions go through a view
 * model shared with the host activity, whose `relevantCreatorList` holds the host's profile's
 * creators. The host's type selects the loading mode and the bottom bar's behaviour.
 * `onViewCreated` applies insets, builds the title, back button and bottom bar, and starts a
 * cache-first load. It then listens for error events and renders the list from the same state flow.
 */
package com.cytalor.profile.profileView.relevantUsers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.core.graphics.Insets
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import com.mirerio.profile.databinding.RelevantUsersListBinding
import com.cytalor.profile.profileView.meProfile.Profile
import com.cytalor.profile.profileView.otherUserProfile.OtherUserProfileView
import com.welledor.sdk.R
import com.selvatec.android.app.Interactors
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.extension.applyTopInset
import com.selvatec.android.extension.goToProfile
import com.selvatec.android.extension.setSafeMarginsToChildCustom
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.extension.setUpComposeFromBinding
import com.selvatec.android.extension.show
import com.selvatec.android.extension.subscribeToStateG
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
import suggestion.RelevantButtonFollowFollowedItem
import suggestion.RelevantButtonFollowItem
import suggestion.RelevantButtonUnFollowFollowedItem
import suggestion.RelevantButtonUnFollowItem
import suggestion.RelevantCreatorItem
import suggestion.RelevantCreatorList
import suggestion.RelevantHeaderItem
import suggestion.RelevantHeaderItemHide
import suggestion.RelevantHeaderItemShow
import suggestion.SwitchItem

/**
 * Also serves as the list's `ScrollListener`, so reaching the end of the list requests the next
 * page through the view model.
 */
class RelevantCreatorsFragment : BaseFragment(), ScrollListener {

    /**
     * `sharedViewModel` takes the instance from the host activity's scope, so state such as paging
     * and loaded lists is shared with other screens of that activity.
     */
    private val relevantUsersViewModel: RelevantUsersViewModel by activityViewModel()

    /**
     * Delegated through `ResettableReference(ref)`; it is assigned in `onCreateView` before any
     * other method reads it.
     */
    private var binding: RelevantUsersListBinding by ResettableReference(ref)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = RelevantUsersListBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The flag tells the view model which list to page: `true` under `OtherUserProfileView`,
     * `false` otherwise.
     */
    override fun onScrolledToEnd() {
        relevantUsersViewModel.loadMorePages(activity is OtherUserProfileView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Insets are read once from the state's current value rather than observed; a null value
        // falls back to a zero top inset and a zero bottom margin.
        applyInsets(relevantUsersViewModel.stateWrapper.stateCurrentValue.insets)

        // Runs before the subscription below, so the first cache load is already requested when
        // state collection begins.
        initUI()
        relevantUsersViewModel.stateWrapper.stateFlow.subscribeToStateG(viewLifecycleOwner) { state ->
            when (state.eventName) {
                // The event is cleared right away, outside the launched block. A repeated emission
                // of the same state therefore does not show the error toast twice.
                RelevantUsersEvent.Retry -> {
                    // Show the error on the main thread, then clear the event
                    CoroutineScope(Dispatchers.Main).launch {
                        showTopToast(true, state.errorMessage)
                    }
                    relevantUsersViewModel.setEventNone()
                }
                else -> Unit
            }
        }

        binding.composeRelevantUsers.setUpComposeFromBinding {
            val state by relevantUsersViewModel.stateWrapper.stateFlow.collectAsStateWithLifecycle()
            // The refresh spinner follows `state.loading`. A pull-to-refresh always goes to the
            // network, unlike the cache-first load in `initUI`.
            RefreshableListScreen(
                false,
                isRefreshing = state.loading,
                onRefresh = {
                    refresh(NetworkPolicy.Network)
                },
                content = {
                    RelevantCreatorList(
                        refreshing = state.loading,
                        items = state.relevantCreatorList.toMutableList(),
                        atBottom = false,
                        scrollListener = {
                            onScrolledToEnd()
                        },
                        listener = { item, userId, isFollowed ->
                            when (item) {
                                // The listener's third Boolean arrives as `isFollowed`.
                                // `onUpdateFollowStatus` ignores it and passes whether the host is
                                // `Profile` instead.
                                SwitchItem -> {
                                    if (userId != null) {
                                        onUpdateFollowStatus(userId, isFollowed)
                                    }
                                }

                                RelevantCreatorItem -> {
                                    if (userId != null) {
                                        goToProfile(userId)
                                    }
                                }

                                // The same Boolean picks the action here: `true` calls `onShow`,
                                // `false` calls `onHide`.
                                RelevantHeaderItem -> {
                                    if (isFollowed) onShow() else onHide()
                                }

                                RelevantHeaderItemHide -> {
                                    onHide()
                                }

                                RelevantHeaderItemShow -> {
                                    onShow()
                                }

                                // Both follow variants go to the same handler; the difference
                                // between them is not used here. Items with a null `userId` are
                                // ignored.
                                RelevantButtonFollowItem, RelevantButtonFollowFollowedItem -> {
                                    if (userId != null) {
                                        onFollow(userId, isFollowed)
                                    }
                                }

                                RelevantButtonUnFollowItem, RelevantButtonUnFollowFollowedItem -> {
                                    if (userId != null) {
                                        onUnfollow(userId, isFollowed)
                                    }
                                }
                            }
                        },
                    )
                },
            )
        }
    }

    /**
     * Shared wiring for both host types. The sponsor-tree button behaves the same everywhere,
     * while discover, notifications and menu come from the caller.
     */
    private fun registerBottomBarClicks(
        onDiscoverPressedCustom: () -> Unit,
        onNotificationsPressedCustom: () -> Unit,
        onDefaultProfilePressed: () -> Unit
    ) {
        binding.bottomNavigationBar.registerClicks(
            goToNorviTec = {
                val intent = SDKInternal.navigate(
                    NavigationToSponsorTree(),
                    WeakReference(requireContext()),
                    NavigationData()
                )
                if (intent != null) {
                    // The intent is started only when `navigate` returned one, but the activity is
                    // finished either way.
                    startActivity(intent)
                }
                requireActivity().finish()
            },
            goToFeedSearch = {
                onDiscoverPressedCustom()
            },
            openUploadBottomSheet = {

                relevantUsersViewModel.myProfile.value.data?.let {
                    // Nothing happens if the profile data has not loaded. `isBlank` also treats an
                    // all-whitespace username as missing and shows the "no username" toast.
                    if (!it.username.isBlank()) {
                        binding.bottomNavigationBar.goToProfileUpload(
                            requireActivity().supportFragmentManager,
                            "a tag",
                            actions = {
                                val message =
                                    getString(R.string.error_common_no_internet_connection)
                                showTopToast(true, message)
                            },
                        )
                    } else {
                        val message =
                            getString(R.string.error_common_no_username_or_name)
                        showTopToast(true, message)
                    }
                }
            },
            goToNotifications = {
                onNotificationsPressedCustom()
            },
            goToProfile = {
                onDefaultProfilePressed()
            },
        )
    }

    /**
     * Top inset pads the header, the bottom inset sets the root's bottom margin, and the bar's own
     * bottom inset comes from stored preferences instead.
     */
    private fun applyInsets(insets: Insets?) {
        binding.topLayout.applyTopInset(insets?.top ?: 0)
        // `isCurrentProfile` is `true` only when hosted by `Profile`.
        binding.bottomNavigationBar.setAmInProfile(
            (activity is Profile),
            Interactors.preferences.insetBottom
        )

        binding.root.setSafeMarginsToChildCustom(bottom = insets?.bottom ?: 0)
    }

    /**
     * Shows the bar, sets its unread count from the view model, registers host-specific clicks,
     * then applies the white style and the user's picture.
     */
    private fun setUpBottomBar() {
        binding.bottomNavigationBar.show()

        binding.bottomNavigationBar.updateNotificationCount(relevantUsersViewModel.unreadNotificationCount)
        when (activity) {
            is OtherUserProfileView -> {
                // `activity` is a property getter, so it is cast explicitly after the type check.
                val otherUserProfileView = activity as OtherUserProfileView
                // From another user's profile, each destination is launched through the host's
                // transition launcher and the host is then finished. Menu opens the `Profile` for
                // `influencerId`.
                registerBottomBarClicks(
                    onDiscoverPressedCustom = {
                        otherUserProfileView.transitionLauncher.launch(
                            SDKInternal.navigate(
                                NavigationToFeedSearch(),
                                WeakReference(requireContext()),
                                NavigationData()
                            )
                        )
                        otherUserProfileView.finish()
                    },
                    onNotificationsPressedCustom = {
                        otherUserProfileView.transitionLauncher.launch(
                            SDKInternal.navigate(
                                NavigateToNotifications(),
                                WeakReference(requireContext()),
                                NavigationData()
                            )
                        )
                        otherUserProfileView.finish()
                    },
                    onDefaultProfilePressed = {
                        otherUserProfileView.transitionLauncher
                            .launch(
                                Profile.createIntentForUser(
                                    requireContext(),
                                    relevantUsersViewModel.influencerId
                                )
                            )
                        otherUserProfileView.finish()
                    }
                )
            }

            is Profile -> {
                // On `Profile`, `transitionLauncher` is nullable. A null launcher skips the
                // launch, yet `finish()` still runs, and the menu callback does nothing.
                val profile = activity as Profile
                registerBottomBarClicks(
                    onDiscoverPressedCustom = {
                        profile.transitionLauncher?.launch(
                            SDKInternal.navigate(
                                NavigationToFeedSearch(),
                                WeakReference(requireContext()),
                                NavigationData()
                            )
                        )
                        profile.finish()
                    },
                    onNotificationsPressedCustom = {
                        profile.transitionLauncher?.launch(
                            SDKInternal.navigate(
                                NavigateToNotifications(),
                                WeakReference(requireContext()),
                                NavigationData()
                            )
                        )
                        profile.finish()
                    },
                    onDefaultProfilePressed = {

                    }
                )
            }
        }
        binding.bottomNavigationBar.setUpWhiteNavigationBar()
        // The picture URI may be null when the profile has not loaded. The second argument marks
        // the profile tab as current only under `Profile`.
        binding.bottomNavigationBar.setProfileImage(
            relevantUsersViewModel.myProfile.value.data?.profilePictureUri,
            activity is Profile,
            "white"
        )
    }

    private fun initUI() {
        // Sets the title text, makes the back button pop the nav controller's back stack, then sets
        // up the bottom bar and starts the first load from cache.
        binding.title.text = "${getString(R.string.discover_creators)}"
        binding.btnBack.setSafeOnClickListener {

            findNavController().popBackStack()
        }

        setUpBottomBar()
        refresh(NetworkPolicy.Cache)
    }

    /**
     * Paging is always reset so the load starts from the first page. For example, a
     * pull-to-refresh runs `resetPaging`, then `invalidateCreatorsAndSuggestions`, then
     * `loadRelevantCreators(isOther, Network)`. The initial call skips invalidation and loads with
     * `Cache`.
     */
    private fun refresh(networkPolicy: NetworkPolicy) {
        relevantUsersViewModel.resetPaging()
        if (networkPolicy == NetworkPolicy.Network) {
            relevantUsersViewModel.invalidateCreatorsAndSuggestions()
        }

        relevantUsersViewModel.loadRelevantCreators(
            activity is OtherUserProfileView,
            policy = networkPolicy
        )
    }

    /**
     * Only `userId` reaches the view model; the Boolean is not forwarded.
     */
    fun onFollow(userId: String, scrollToStories: Boolean) {
        relevantUsersViewModel.followUser(userId)
    }

    fun onUnfollow(userId: String, scrollToStories: Boolean) {
        relevantUsersViewModel.unfollowUser(userId)
    }

    /**
     * The view model receives whether the host is `Profile`, not the Boolean passed in.
     */
    fun onUpdateFollowStatus(id: String, scrollToStories: Boolean) {
        relevantUsersViewModel.updateFollowStatus(id, activity is Profile)
    }

    fun onHide() {
    }

    fun onShow() {
    }

    /**
     * `context` is null once detached, and then the safe call makes this a no-op.
     */
    fun goToProfile(id: String) {
        context?.goToProfile(id)
    }
}
