/*
 * Shows a list of users in Compose inside an inflated view binding, and routes list callbacks to
 * the activity-shared suggestions view model. onViewCreated runs a fixed sequence: it marks the
 * Following view active in the session tracker, registers the friend-action delegate, registers
 * the result launcher, builds the Compose UI and then observes the UI state's events and the search
 * and error streams.
 * Search text arrives through doSearch and goes through search() to either a query or a full
 * reload. Reaching the list end pages either the normal list or the search results, depending on
 * the current view state.
 */
package com.selvatec.android.ui.social.Following

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.mirerio.profile.databinding.AFollowersBinding
import com.cytalor.Following.FollowingFollowersScreen
import com.welledor.sdk.R
import com.selvatec.android.app.delegations.friendActions.FriendActionsImpl
import com.selvatec.android.app.delegations.friendActions.IFriendsActions
import com.selvatec.android.extension.goToProfile
import com.selvatec.android.extension.setUpComposeFromBinding
import com.selvatec.android.extension.show
import com.selvatec.android.extension.subscribeToStateG
import com.selvatec.android.inAppSession.ActiveViewsEnum
import com.selvatec.android.inAppSession.SessionSocialRequests
import com.selvatec.android.ui.activities.BaseActivity
import com.selvatec.android.ui.activities.BaseFragment
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.social.EventUserRow
import com.selvatec.android.ui.social.UserRowState
import com.selvatec.android.utils.EventsHandler
import com.selvatec.android.utils.ScrollListener
import app.choice.FollowersViewModel
import app.creators.FollowSuggestionsViewModel
import app.profile.following.FollowingComponentUI
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel

/**
 * addPendingUnFriendAction and goToProfile come from the FriendActionsImpl delegate, and
 * ScrollListener supplies the onScrolledToEnd hook passed to the Compose list.
 */
class FollowingFragmentScreen : BaseFragment(),
    IFriendsActions by FriendActionsImpl(), ScrollListener {

  /**
   * sharedViewModel scopes this to the host activity, so other fragments of the same activity see
   * the same state.
   */
  private val viewModel: FollowSuggestionsViewModel by sharedViewModel()


  /**
   * The block runs with the EventsHandler as receiver, so `this` is the handler, and userRowEvents
   * registers its event cases on it.
   */
  private val eventHandler = EventsHandler {
    this@FollowingFragmentScreen.userRowEvents(this)
  }

  private val viewModelFollowers: FollowersViewModel by sharedViewModel()

  private var binding: AFollowersBinding by ResettableReference(ref)

  /////***** Lifecycle Methods *****/////
  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    binding = AFollowersBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Paired with removeInactiveView in onDestroy.
    SessionSocialRequests.addActiveView(ActiveViewsEnum.Following)
    initialDelegations()
    // The Activity Result API requires registering before the fragment is started, which
    // onViewCreated satisfies.
    setLauncher()
    initUI()
    userRowViewModel()
  }

  override fun onResume() {
    super.onResume()

    // Follow changes queued in the session lists are applied only when at least one list has
    // entries.
    if (SessionSocialRequests.ifSocialListsAreNotEmpty()) {
      viewModel.applyFollowChanges(false)
    }
  }


  override fun onDestroy() {
    SessionSocialRequests.removeInactiveView(ActiveViewsEnum.Following)
    // Resets the session lists after this view is no longer marked active.
    SessionSocialRequests.initializeLists()
    super.onDestroy()
  }

  private fun cancelSearch() {
    viewModel.cancelSearch()
  }

  private fun initUI() {
    binding.followingCompose.show()
    setUpFollowingCompose()
  }

  /////***** Lifecycle Methods *****/////
  /////***** delegation *****/////

  private fun initialDelegations() {
    val context = requireContext()
    this.registerDelegate(context, viewModel)
  }


  lateinit var transitionLauncher: ActivityResultLauncher<Intent>
  /**
   * A non-empty query clears the error state before searching; an empty one clears the success
   * message and reloads the full list.
   */
  private fun search(query: String) {
    if (query.isNotEmpty()) {
      viewModel.clearErrorState()
      viewModel.search(query)
    } else {
      viewModel.clearSuccessMessage()
      viewModel.loadItems()
    }
  }


  private fun setLauncher() {
    transitionLauncher =
      registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        (activity as BaseActivity).setTransitionAnimation()
      }
  }

  /////***** Load Compose Methods *****/////
  private fun setUpFollowingCompose() {
    binding.followingCompose.show()
    binding.followingCompose.setUpComposeFromBinding {
      FollowingComponentUI(
          viewModel = viewModel,
          showSuggestions = (activity as FollowingFollowersScreen).isCurrentUser,
          onScrolledToEnd = { onScrolledToEnd() },
          actions = { followingId, user, position ->
            if (position > viewModel.viewState.stateCurrentValue.suggestionsStartIndex) {
              viewModel.invalidateSuggestedCache()
            }
            addPendingUnFriendAction(followingId, user, position)
          },
          followUnFollow = { follow, id, position ->
            if (position > viewModel.viewState.stateCurrentValue.suggestionsStartIndex) {
              viewModel.invalidateSuggestedCache()
            }
            val userId = id?.id ?: ""
            if (follow) viewModel.followUserWithState(userId)
            else viewModel.unfollowUserWithState(userId)
          },
      )

    }
  }


  private fun userRowEvents(event: EventsHandler) {
    // The toast text is read from the current uiState at the moment the event fires.
    event.set(EventUserRow.SendError::class) {
      this@FollowingFragmentScreen.showTopToast(
          true,
          (viewModel.uiState.value as UserRowState).message
      )
    }
    event.set(EventUserRow.ProvideNamesError::class) {

      this@FollowingFragmentScreen.showTopToast(
          true,
          getString(R.string.please_provide_names)
      )

    }
  }

  private fun userRowViewModel() {

    // Each UI state emission passes its eventName to eventHandler, so a send error or a
    // missing-names event shows its toast.
    subscribeToStateG(viewModel.uiState, viewLifecycleOwner) {
      eventHandler.handleEvent(it.eventName)
    }

    // A true flag cancels the search, clears the success message and stops paging in the followers
    // view model.
    viewModel.cancelSearchFlag.observe(this.viewLifecycleOwner) { shouldCancel ->
      if (shouldCancel) {
        cancelSearch()
        viewModel.clearSuccessMessage()
        viewModelFollowers.exitSearchMode()
      }
    }

    viewModel.doSearch.observe(this.viewLifecycleOwner) { shouldSearch ->
      if (shouldSearch != null && !shouldSearch.isBlank()) {
        search(shouldSearch)
      } else {
        cancelSearch()
      }
    }

    viewModel.listenToErrors(this.viewLifecycleOwner) { error ->
      this@FollowingFragmentScreen.showTopToast(true, error)
    }

  }


  override fun onScrolledToEnd() {
    // While searching, the end of the list advances the search results instead of the regular
    // paged list.
    if (!viewModel.viewState.stateCurrentValue.isSearchMode) {
      viewModel.loadMoreIfNeeded()
    } else {
      viewModel.scrolledToSearchItemsEnd()
    }
  }

  /////***** Open Profile methods *****/////
  fun addProfileShowPositionForFavouriteList(userId: String) {
    // When the fragment has no context (detached), nothing happens.
    context?.let {
      it.goToProfile(userId)
    }
  }

  override fun goToProfile(id: String, listPosition: Int) {
    // listPosition is ignored, and only the id is used to open the profile.
    addProfileShowPositionForFavouriteList(id)
  }

  /////***** Open Profile methods *****/////

  fun hideKeyboard() {
    // Returning early here means requireActivity cannot throw, and the window token is taken from
    // this fragment's view.
    if (view == null || activity == null) {
      return
    }
    (requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
        view?.windowToken,
        0
    )
  }
}
