/*
 * Runs the discovery screen of the search flow. It inflates a view binding, draws a Compose
 * discovery grid from the shared view model's state flow, and wires up the search bar, bottom
 * navigation bar, window insets, deeplink routing and back handling. onViewCreated runs these
 * setup steps in a fixed order, so insets stored in the view model are in place before the top
 * toast is registered. Navigation away either goes through safeNavigation to other destinations or
 * builds an intent through SDKInternal and finishes the activity.
 */
package com.mirerio.searchscreen

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.mirerio.searchscreen.databinding.DiscoveryFragmentBinding
import com.mirerio.searchscreen.discoveryAndCreators.composeUi.DiscoveryGridUi
import com.mirerio.searchscreen.discoveryAndCreators.discovery.DiscoveryViewModel
import com.selvatec.android.app.Interactors
import com.selvatec.android.app.db.entities.userProfile.UserProfile
import com.selvatec.android.extension.setFullScreen
import com.selvatec.android.extension.setSafeMarginsToChildCustom
import com.selvatec.android.extension.setUpComposeFromBinding
import com.selvatec.android.extension.subscribeToStateG
import com.selvatec.android.navigationManager.NavigateToNotifications
import com.selvatec.android.navigationManager.NavigationData
import com.selvatec.android.navigationManager.NavigationToMyProfile
import com.selvatec.android.navigationManager.NavigationToSponsorTree
import com.selvatec.android.network.utils.Resource
import com.selvatec.android.sdk.internal.SDKInternal
import com.selvatec.android.ui.activities.BaseActivity
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.feedComponents.FeedEvents
import com.selvatec.android.ui.safeNavigation.BaseNavHostFragment
import com.welledor.sdk.R as SdkR
import java.lang.ref.WeakReference
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel

class DiscoveryFragment : BaseNavHostFragment() {

    /**
     * Assigned in onCreateView and read by every setup method, so all of them must run only after
     * the view exists.
     */
    private var binding: DiscoveryFragmentBinding by ResettableReference(ref)
    /**
     * Koin's sharedViewModel scopes the view model to the host activity, so search text, insets
     * and feed events outlive this fragment's view and are seen by any fragment of that activity
     * that gets it the same way.
     */
    private val viewModel: DiscoveryViewModel by sharedViewModel()

    /**
     * attachToRoot is false because the fragment manager attaches the returned root itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = DiscoveryFragmentBinding.inflate(inflater, container, false).apply {
        binding = this
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseActivity).setTransitionAnimation()
        setUpSearch()
        setUpDiscoveryGridUI()
        setUpSubscriptions()
        setUpInsets()

        setUpBottomNavigationBar()

        // Uses the top inset saved in the view model, or the one in preferences if none is saved
        // yet, for example before the insets callback has fired on a first launch.
        registerTopToast(
            binding.topToastContainer,
            (viewModel.discoveryState.stateCurrentValue.insetTop
                ?: Interactors.preferences.insetTop).toInt()
        )
        // Reads the extra from the activity's intent; FeedSearchFragment removes it once it has
        // chosen its tab, so it is not handled again when this view is recreated.
        handleDeeplink(requireActivity().intent)

        hideKeyboard(binding.root)
        setOnBackPressed()
    }

    /**
     * Only the three listed values navigate to the search results. A missing extra or any other
     * value leaves the user on discovery.
     */
    private fun handleDeeplink(intent: Intent) {
        intent.getStringExtra("FeedSearchDeeplinkType")?.let {
            when (it) {
                "Citizens",
                "Hashtags",
                "Creators",
                -> {
                    safeNavigation(R.id.feedSearchFragment, true)
                }
            }
        }
    }

    /**
     * Back finishes the whole activity instead of popping a fragment. Because the callback is
     * bound to viewLifecycleOwner, it is removed with the view and not stacked when the view is
     * recreated.
     */
    private fun setOnBackPressed() {
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    activity?.finish()
                }
            },
        )
    }

    private fun setUpBottomNavigationBar() {
        // Shows the profile picture cached at this moment; later changes arrive through
        // profileLoaded.
        binding.bottomNavigationBar.setProfileImage(
            viewModel.myProfile.value.data?.profilePictureUri,
            false,
            "white"
        )
        binding.bottomNavigationBar.updateNotificationCount(Interactors.preferences.unReadNotifications)
        // Each navigation click builds an intent with SDKInternal.navigate and then finishes this
        // activity. For webClicked the intent is started only when navigate returns non-null, but
        // the activity is finished either way.
        binding.bottomNavigationBar.registerClicks(
            goToNorviTec = {
                SDKInternal.navigate(
                    screen = NavigationToSponsorTree(),
                    context = WeakReference(this@DiscoveryFragment.requireActivity()),
                    navigationData = NavigationData(),
                )?.let { intent ->
                    this@DiscoveryFragment.startActivity(intent)
                }
                requireActivity().finish()
            },
            goToFeedSearch = {
            },
            openUploadBottomSheet = {
                viewModel.myProfile.value.data?.let {
                    // Upload starts only when profile data is present and the username is not
                    // blank. With null data the click does nothing.
                    if (!it.username.isBlank()) {
                        // The trailing lambda shows the no-internet message whenever
                        // goToProfileUpload invokes it.
                        binding.bottomNavigationBar.goToProfileUpload(
                            requireActivity().supportFragmentManager,
                            "a tag"
                        ) {
                            showTopToast(
                                true,
                                getString(SdkR.string.error_common_no_internet_connection)
                            )
                        }
                    } else {
                        showTopToast(
                            true,
                            getString(SdkR.string.error_common_no_username_or_name)
                        )
                    }
                }
            },
            goToNotifications = {
                (activity as FeedSearchActivity).transitionLauncher.launch(
                    SDKInternal.navigate(
                        screen = NavigateToNotifications(),
                        context = WeakReference(this@DiscoveryFragment.requireActivity()),
                        navigationData = NavigationData(),
                    )
                )
                requireActivity().finish()
            },
            goToProfile = {
                (activity as FeedSearchActivity).transitionLauncher.launch(
                    SDKInternal.navigate(
                        screen = NavigationToMyProfile(),
                        context = WeakReference(this@DiscoveryFragment.requireActivity()),
                        navigationData = NavigationData(viewModel.profileId),
                    ),
                )
                requireActivity().finish()
            }
        )

        // Styling and the search state are applied after the click handlers are registered.
        with(binding.bottomNavigationBar) {
            setUpWhiteNavigationBar()
            onSearch()
        }
    }

    private fun setUpDiscoveryGridUI() {
        binding.composeDiscoveryGrid.setUpComposeFromBinding {
            // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED,
            // so the grid recomposes only while it is visible. Both isLoadingMoreItems and
            // isInfinity come from loadItems.
            val discoveryState by viewModel.discoveryState.stateFlow.collectAsStateWithLifecycle()
            DiscoveryGridUi(
                items = discoveryState.discoveryFeedItems,
                isLoading = discoveryState.loadItems,
                onRefreshAction = viewModel::refreshFeed,
                shouldLoadItems = discoveryState.loadItems,
                setSelectedItem = viewModel::setSelectedItem,
                scrollToInfinity = viewModel::scrollToInfinity,
                setPosition = {

                },
                showViewCount = true
            )
        }
    }

    /**
     * Only positive insets are applied, so a zero report never clears margins. The search bar gets
     * 12 extra on top, for example a top inset of 48 gives a margin of 60.
     */
    private fun setUpInsets() {
        (activity as BaseActivity).setFullScreen { insets ->
            // Top
            if (insets.top > 0) {
                // Storing the inset lets the block below reapply margins at once when the view is
                // recreated, before the callback fires again.
                viewModel.setTopInset(insets.top)
                // View set insets
                binding.searchBar.setSafeMarginsToChildCustom(top = insets.top + 12)
            }
            // Bottom
            if (insets.bottom > 0) {
                viewModel.setBottomInset(insets.bottom)
                binding.root.setSafeMarginsToChildCustom(bottom = insets.bottom)
            }
        }

        viewModel.discoveryState.stateCurrentValue.insetTop?.let { insetTop ->
            binding.searchBar.setSafeMarginsToChildCustom(
                top = (insetTop.toInt() + 12)
            )
        }

        viewModel.discoveryState.stateCurrentValue.insetBottom?.let { insetBottom ->
            binding.root.setSafeMarginsToChildCustom(bottom = insetBottom.toInt())
        }
    }

    private fun setUpSearch() {
        // Clears the shared query each time the view is created, so an earlier search is not
        // carried over.
        viewModel.setDiscoverySearchText("")
        with(binding.searchBar) {
            hint = getString(SdkR.string.find_what_you_love)
            shouldShowCancelBtn = false
            eventKeyListener { searchText ->
                hideKeyboard(binding.root)
                // The text is stored in the shared view model before navigating so the results
                // screen can read it. The bar is emptied so it is blank on return.
                if (searchText.isNotEmpty()) {
                    viewModel.setDiscoverySearchText(searchText)
                    text = ""
                    safeNavigation(R.id.action_discoveryFragment_to_feedSearchFragment, true)
                }
            }
            cleanSearch {
                cancelSearch {
                }
            }
            textChangesListener(400, lifecycleScope, {}) {
                cancelSearch {

                }
            }
        }
    }

    private fun setUpSubscriptions() {
        // Observed with the fragment itself as owner, while feed events use viewLifecycleOwner.
        // Only a Success with non-null data updates the profile.
        subscribeToStateG(viewModel.myProfile, this) { meResource ->
            when (meResource) {
                is Resource.Loading -> {

                }

                is Resource.Success -> {
                    meResource.data?.let { me ->
                        profileObs = me
                    }
                }

                is Resource.Error -> {

                }
            }
        }

        subscribeToStateG(viewModel.uiFeedState, viewLifecycleOwner) { feedState ->
            when (feedState.event) {
                // Each event is reset to none through setEventNone so it is not handled again when
                // the state is delivered again. For navigation it is reset before leaving.
                FeedEvents.NavigateToDynamicFeed -> {
                    viewModel.setEventNone()
                    safeNavigation(R.id.dynamicFeedFragment, true)
                }

                FeedEvents.LoadMore -> {
                    // Clearing loadItems stops the grid's loading-more indicator and infinite
                    // mode, since both read this flag.
                    viewModel.setLoadItems(false)
                    viewModel.setEventNone()
                }

                else -> Unit
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Buttons are enabled again every time the screen returns to the foreground.
        binding.bottomNavigationBar.enableButtons()
    }

    override fun profileLoaded(userProfile: UserProfile) {
        // Uses the same size flag and colour as the initial setup so the avatar looks the same
        // after a reload.
        binding.bottomNavigationBar.setProfileImage(userProfile.profilePictureUri, false, "white")
    }
}
