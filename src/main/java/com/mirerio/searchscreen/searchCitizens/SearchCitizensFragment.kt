/*
 * Drives a citizen search screen that renders a Compose list and routes the user's actions to an
 * activity-shared view model. The actions are dismiss, friend, follow, unfollow and contact sync.
 * The view model answers through state, event and error streams that this fragment observes to
 * show toasts and to start or cancel searches. onViewCreated marks the screen active, registers
 * the friend-actions delegate, builds the UI and then subscribes, in that order. onResume
 * recomputes the contact sync preference and may reload suggestions from cache, and onDestroy
 * clears session social lists and the image memory cache.
 */
package com.mirerio.searchscreen.searchCitizens

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.mirerio.searchscreen.databinding.FragmentSearchCitizensBinding
import com.mirerio.searchscreen.searchCitizens.composeUI.SearchCitizensScreen
import com.welledor.sdk.R
import com.selvatec.android.app.Interactors
import com.selvatec.android.app.db.entities.userProfile.UserProfile
import com.selvatec.android.app.delegations.friendActions.FriendActionsImpl
import com.selvatec.android.app.delegations.friendActions.IFriendsActions
import com.selvatec.android.commonEnums.StickyBannerStatus
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.extension.goToProfile
import com.selvatec.android.extension.setUpComposeFromBinding
import com.selvatec.android.inAppSession.ActiveViewsEnum
import com.selvatec.android.inAppSession.SessionSocialRequests
import com.selvatec.android.navigationManager.NavigateToContanctSyncing
import com.selvatec.android.navigationManager.NavigationData
import com.selvatec.android.sdk.internal.SDKInternal
import com.selvatec.android.ui.activities.BaseActivity
import com.selvatec.android.ui.activities.BaseFragment
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.friendSuggestions.ContactsPermissionBottomSheet
import com.selvatec.android.ui.friendSuggestions.FriendsSuggestionViewModel
import com.selvatec.android.ui.friendSuggestions.IContactsSyncing
import com.selvatec.android.utils.PermissionUtils
import com.selvatec.android.utils.ScrollListener
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel

/**
 * Friend actions are delegated to FriendActionsImpl, but add, dismissUser, follow,
 * navigateWithAnimation and goToProfile are overridden here so they reach the view model or this
 * fragment's launcher; ScrollListener supplies onScrolledToEnd for paging.
 */
class SearchCitizensFragment :
    BaseFragment(),
    IFriendsActions by FriendActionsImpl(),
    IContactsSyncing,
    ScrollListener {
    /**
     * Both view models are resolved through Koin's sharedViewModel, so they are scoped to the host
     * activity and their state outlives this fragment's view.
     */
    private val citizensViewModel: SearchCitizensViewModel by sharedViewModel()
    private val friendsSuggestionBottomSheetVm: FriendsSuggestionViewModel by sharedViewModel()

    /**
     * Assigned in onCreateView and read in initUI, so initUI must run after the view is inflated.
     */
    private var binding: FragmentSearchCitizensBinding by ResettableReference(getRef())
    /**
     * Assigned only in initUI; calling navigateWithAnimation before onViewCreated would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var transitionLauncher: ActivityResultLauncher<Intent>
    // ---------- Private Methods ----------

    private fun cancelSearch() {
        // Results are refreshed before search mode is switched off, so leaving search does not
        // keep the previous search results.
        citizensViewModel.refreshSearch()
        citizensViewModel.setSearchMode(false)
    }

    private fun initUI() {
        binding.composePlaceHolder.setUpComposeFromBinding {
            SearchCitizensScreen(
                viewModel = citizensViewModel,
                onScrolledToEnd = { onScrolledToEnd() },
                goSync = {
                    if (PermissionUtils.isPermissionGranted(
                            WeakReference(requireActivity()),
                            Manifest.permission.READ_CONTACTS
                        )
                    ) {
                        // With READ_CONTACTS already granted, the contact syncing screen opens
                        // directly; otherwise the permission bottom sheet is shown instead.
                        requireContext().startActivity(
                            SDKInternal.navigate(
                                NavigateToContanctSyncing(),
                                WeakReference(
                                    requireContext()
                                ),
                                NavigationData()
                            )
                        )
                    } else {
                        ContactsPermissionBottomSheet().showBottomSheet(
                            childFragmentManager,
                            "CONTACTS_SCREEN_SYNC_BOTTOM_SHEET"
                        )
                    }
                },
                actions = { action, userRow, postion ->
                    if (action == "Dismiss") {
                        // Only the exact action string "Dismiss" dismisses; a null userRow is
                        // passed on as an empty id.
                        dismissUser(userRow?.id ?: "", postion)
                    } else {
                        addPendingUnFriendAction(action, userRow, postion)
                    }

                },
                followUnFollow = { shouldFollow, userRow, postion ->
                    if (shouldFollow) {
                        follow(userRow?.id ?: "", postion)
                    } else {
                        // Unfollow goes straight to the view model, while follow goes through the
                        // overridden follow method.
                        citizensViewModel.unfollowUser(userRow?.id ?: "", postion)
                    }
                },
            )
        }

        // Registered during onViewCreated, which precedes onStart as registerForActivityResult
        // requires; on return the host activity, assumed to be a BaseActivity, sets its transition
        // animation.
        transitionLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                (activity as BaseActivity).setTransitionAnimation()
            }

        // The screen always starts outside search mode, so scrolling first pages the default list.
        citizensViewModel.setSearchMode(false)
    }

    private fun initViewModel() {
        // ---------- Citizens
        citizensViewModel.citizenState.subscribeToState(viewLifecycleOwner) {
            // Only the Error event is handled; every other event name is ignored.
            when (it.eventName) {
                SearchCitizenEvent.Error -> {
                    CoroutineScope(Dispatchers.Main).launch {
                        showTopToast(
                            true,
                            getString(R.string.something_wrong)
                        )
                    }
                }

                else -> {}
            }
        }
        citizensViewModel.cancelSearchObs.observe(viewLifecycleOwner) { shouldCancel ->
            if (shouldCancel) {
                cancelSearch()
            }
        }

        // Null or blank terms never trigger a search, so an all-space input leaves the current
        // results untouched.
        citizensViewModel.doSearchObs.observe(viewLifecycleOwner) { searchTerm ->
            if (!searchTerm.isNullOrBlank()) {
                search(searchTerm)
            }
        }

        citizensViewModel.listenToErrors(viewLifecycleOwner) { error ->
            showTopToast(true, error)
        }

        friendsSuggestionBottomSheetVm.listenToErrors(viewLifecycleOwner) { error ->
            showTopToast(true, error)
        }

    }

    private fun search(term: String) {
        // The search order matters: old results are refreshed, then the trimmed term is searched,
        // then search mode is set so onScrolledToEnd pages search results; for example "  ann " is
        // searched as "ann".
        if (term.length > 0) {
            citizensViewModel.refreshSearch()
            citizensViewModel.search(term.trim())
            citizensViewModel.setSearchMode(true)
        }
    }

    /**
     * The preference is true when the profile's syncing preference is true and the contacts
     * permission is granted. Otherwise it is true only if the sticky banner status is neither
     * Showing nor None. For example, a null profile with the banner Showing gives false. The
     * default argument reads the profile state at call time.
     */
    private fun updateContactSyncPreference(myProfile: UserProfile? = citizensViewModel.myProfile.value.data) {
        val preference = if (myProfile?.contactSyncingPreference != true
            || !PermissionUtils.isReadContactsPermissionsGranted(WeakReference(activity))
        ) {
            val stickyBannerActionStatus = citizensViewModel.stickyBannerActionStatus
            if (stickyBannerActionStatus == StickyBannerStatus.Showing.toString()
                || stickyBannerActionStatus == StickyBannerStatus.None.toString()
            ) {
                false
            } else true
        } else {
            true
        }
        citizensViewModel.updateContactSyncPreference(
            isAllowed = preference
        )
    }

    // ---------- Interface Methods ----------

    override fun add(userId: String, position: Int, currentItem: UserRow?) {
        // The error text is resolved from resources here, so the view model receives a ready
        // string.
        val res = requireContext().getString(R.string.added_error)
        citizensViewModel.doAdded(userId, currentItem, position, res)
    }

    override fun dismissUser(userId: String, position: Int) {
        // The position is not used; dismissal is keyed only by user id.
        citizensViewModel.dismissUser(userId)
    }

    override fun follow(userId: String, position: Int) {
        citizensViewModel.followUser(userId, position)
    }

    override fun navigateWithAnimation(intent: Intent) {
        transitionLauncher.launch(intent)
    }

    override fun goToProfile(fromInfluencerId: String) {
        requireActivity().goToProfile(fromInfluencerId)
    }

    // ---------- LifeCycle ----------
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentSearchCitizensBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onDestroy() {
        // Pairs with addActiveView in onViewCreated.
        SessionSocialRequests.removeInactiveView(ActiveViewsEnum.Citizens)

        Interactors.glide.clearMemoryCache()
        // Resets the session's social request lists when the screen is destroyed.
        SessionSocialRequests.initializeLists()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Status changes are checked only when the session has pending social entries.
        if (SessionSocialRequests.ifSocialListsAreNotEmpty()) {
            citizensViewModel.checkIfChangeStatusRequest()
        }
        updateContactSyncPreference()
        // Cached suggestions are loaded only when the state's sync preference is on.
        if (citizensViewModel.citizenState.stateCurrentValue.syncPreference) {
            citizensViewModel.loadSuggestionsOnly(NetworkPolicy.Cache)
        }
    }

    override fun onScrolledToEnd() {
        // The same end-of-scroll event pages search results in search mode and the default list
        // otherwise.
        if (citizensViewModel.citizenState.stateCurrentValue.searchMode) {
            citizensViewModel.loadMoreUsers()
        } else {
            citizensViewModel.scrolledToItemsEnd()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SessionSocialRequests.addActiveView(ActiveViewsEnum.Citizens)
        // The delegate is registered with the view model before initUI, so the list callbacks can
        // use it once the UI exists.
        registerDelegate(requireContext(), citizensViewModel)
        initUI()
        initViewModel()
    }
}
