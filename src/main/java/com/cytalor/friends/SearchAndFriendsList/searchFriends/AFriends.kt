/*
 * Hosts a two-page friends screen: a friends list and a pending-requests list in a ViewPager2 with
 * linked tabs, plus a search box whose Compose results replace the tabs while the query is
 * non-empty. Two view models expose state whose event names go through one EventsHandler.
 * Search-side events relabel the first tab, and pending-side events relabel the second tab, set
 * its badge and tell the search model to refresh. The fragments report counts back through static
 * weak-reference listeners that are registered in onCreate and cleared in onDestroy. Friend
 * actions are forwarded to a FriendActionsImpl, and the Koin cache modules stay loaded for the
 * activity's lifetime.
 */
package com.cytalor.friends.SearchAndFriendsList.searchFriends

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.friends.FriendsListViewModel
import app.friends.pending.EventPending
import app.friends.pending.PendingRequestsFragment
import app.friends.pending.PendingRequestsViewModel
import app.friends.pending.SocialListState
import app.friends.search.FriendsSearchScreenUI
import app.di5.cacheModule
import cachefactory.cacheFactoryModule
import com.mirerio.profile.databinding.AFriendsBinding
import com.google.android.material.tabs.TabLayoutMediator
import com.welledor.sdk.R
import com.selvatec.android.app.db.entities.userProfile.UserProfile
import com.selvatec.android.app.delegations.friendActions.FriendActionsImpl
import com.selvatec.android.app.delegations.friendActions.IFriendsActions
import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.setUpComposeFromBinding
import com.selvatec.android.extension.show
import com.selvatec.android.extension.subscribeToStateG
import com.selvatec.android.inAppSession.ActiveViewsEnum
import com.selvatec.android.inAppSession.SessionSocialRequests
import com.selvatec.android.network.utils.Resource
import com.selvatec.android.ui.activities.BaseActivity
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.social.EventUserRow
import com.selvatec.android.ui.social.IBottomSheetCaller
import com.selvatec.android.ui.social.UserRowState
import com.selvatec.android.utils.EventsHandler
import com.selvatec.android.utils.Inject
import com.selvatec.android.utils.ScrollListener
import com.selvatec.android.utils.SetUpTabsSelectedUnselected
import friendslist.FriendsListFragment
import java.lang.ref.WeakReference
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules

class AFriends : BaseActivity(),
  FriendsListFragment.Companion.OnPositionChangedListener,
  PendingRequestsFragment.Companion.Callback,
  IFriendsActions,
  ScrollListener {

  companion object IntentFactory {
    private const val TAG_START_TAB = "start_tab"
    private const val TAG_USER_ID = "userId"

    /**
     * setUpTabs reads the start tab back and expects 0 (friends) or 1 (pending). Any other index
     * matches no tab, so getTabAt returns null and no tab is explicitly selected.
     */
    fun createIntent(
      context: Context,
      friendId: String?,
      startTab: Int
    ): Intent {
      return Intent(context, AFriends::class.java)
        .putExtra(TAG_START_TAB, startTab)
        .putExtra(TAG_USER_ID, friendId)
    }
  }

  /**
   * Assigned first thing in onCreate. Every other method touches views through this, so none may
   * run before that assignment.
   */
  private var binding: AFriendsBinding by ResettableReference(getRef())

  private val searchViewModel: FriendsListViewModel by viewModel()
  private val pendingViewModel: PendingRequestsViewModel by viewModel()

  private val friendActions = FriendActionsImpl()

  private var startTab: Int = 0
  private var badgeCount = 0
  private var searchStep = 0

  private var selectedTab = 1

  /**
   * Public and lateinit, so reading it before onCreate throws. Its result callback reapplies the
   * transition animation when a launched activity returns.
   */
  lateinit var transitionLauncher: ActivityResultLauncher<Intent>

  /**
   * State is supplied as lambdas rather than values, so the handlers read the view models' state
   * when an event fires, not when the activity is constructed.
   */
  private val eventsHandler = EventsHandler {
    onTabEvents {
      pendingViewModel.uiState.stateCurrentValue
    }
    onUserRowEvents {
      searchViewModel.uiState.value
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = AFriendsBinding.inflate(layoutInflater)
    adjustFontScale(resources.configuration)
    setContentView(binding.root)

    // The Koin viewModel delegates are lazy. Both view models are first created at
    // registerDelegate below, after these cache modules are available.
    loadKoinModules(listOf(
      cacheModule,
      cacheFactoryModule
    ))

    setTransitionAnimation()

    registerTopToast(binding.root)
    registerDelegate(context = this, viewModel = searchViewModel)

    // Marks this view active in the shared session object; onDestroy removes it again.
    SessionSocialRequests.addActiveView(ActiveViewsEnum.SearchFriends)

    // Activity result registration has to happen before the activity is started, which onCreate
    // satisfies.
    transitionLauncher = registerForActivityResult(StartActivityForResult()) {
      setTransitionAnimation()
    }

    // initUI sets the pager adapter before setUpTabs attaches the TabLayoutMediator, because
    // attach throws if the pager has no adapter.
    initUI()
    setUpTabs()

    setUpViewModel()

    observeSearchFlags()

    // Weak references keep the fragments' static holders from retaining this activity; onDestroy
    // also sets both to null.
    FriendsListFragment.setListenerFromReference(WeakReference(this))
    PendingRequestsFragment.registerWeakCallback(WeakReference(this))
    // Requests the pending list up front. Its results come back as EventPending events through the
    // subscription made in setUpViewModel.
    pendingViewModel.onEvent(EventPending.GetData)
  }

  override fun onDestroy() {
    unloadKoinModules(listOf(
      cacheModule,
      cacheFactoryModule
    ))

    // Detaches the FragmentStateAdapter from the pager before the activity is torn down.
    binding.friendPager.adapter = null

    PendingRequestsFragment.setCallback(null)
    FriendsListFragment.setListener(null)

    SessionSocialRequests.run {
      removeInactiveView(ActiveViewsEnum.SearchFriends)
      initializeLists()
    }

    super.onDestroy()
  }

  /**
   * Also passed to the Compose search UI as its load-more callback, so both scroll-end paths page
   * through the same search model.
   */
  override fun onScrolledToEnd() {
    searchViewModel.loadMoreUsers()
  }

  override fun profileLoaded(userProfile: UserProfile) {
    // A null username becomes an empty string, which showUsername treats as blank and hides.
    showUsername(
      username = userProfile.username.orEmpty()
    )
  }

  private fun setUpViewModel() {
    subscribeToStateG(searchViewModel.myProfile, this) { networkProfile ->
      if (networkProfile is Resource.Loading || networkProfile is Resource.Success) {
        networkProfile.data?.let {
          profileObs = it
        }
      }
    }

    searchViewModel.listenToErrors(this, toastActions = {
      showTopToast(isError = true, message = it)
    })

    pendingViewModel.apply {
      // Pending events reach the handlers set in onTabEvents and search events the ones in
      // onUserRowEvents. Both share one handler keyed by event class.
      uiState.subscribeToState(this@AFriends) {
        eventsHandler.handleEvent(it.event)
      }
    }

    subscribeToStateG(searchViewModel.uiState, this) {
      eventsHandler.handleEvent(it.eventName)
    }
  }

  private fun observeSearchFlags() {
    searchViewModel.run {
      // When the model raises the cancel flag, the query is cleared and the search results are
      // hidden.
      cancelSearchFlag.observe(this@AFriends) { shouldCancel ->
        if (shouldCancel) {
          cancelSearch()
          binding.searchHolder.hide()
        }
      }

      afterTextChanged.observe(this@AFriends) {
      }
    }
  }

  private fun initUI() {
    binding.buttonBack.setOnClickListener {
      finish()
    }

    binding.friendPager.adapter = FriendsPagerAdapter(supportFragmentManager, this)

    // A missing user gives an empty id, which is still passed to the follow or unfollow call.
    binding.composePlaceHolder.setUpComposeFromBinding {
      FriendsSearchScreenUI(
        viewModel = searchViewModel,
        onScrolledToEnd = ::onScrolledToEnd,
        actions = ::addPendingUnFriendAction,
        followUnFollow = { follow, user, _ ->
          val id = user?.id.orEmpty()
          if (follow) {
            searchViewModel.followWithBlockCheck(id)
          } else {
            searchViewModel.unfollowWithBlockCheck(id)
          }
        }
      )
    }

    binding.searchButton.setOnClickListener {
      searchStep = 0
      performSearch()
    }
    // refreshSearch runs on every key event, down and up. Enter on key-down also hides the
    // keyboard and searches. Returning false lets the EditText still handle the key.
    binding.searchEt.setOnKeyListener { _, keyCode, keyEvent ->
      refreshSearch()

      if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.action == KeyEvent.ACTION_DOWN) {
        hideKeyboard()
        performSearch()
      }
      false
    }

    binding.searchEt.addTextChangedListener(object : TextWatcher {

      override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
      ) {
      }

      override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
      ) {
      }

      // Every edit refreshes and reruns the search. When cancelSearch clears non-empty text, this
      // watcher fires too, and performSearch takes its empty-text branch.
      override fun afterTextChanged(editable: Editable?) {
        searchViewModel.refresh()
        performSearch()
      }
    })
  }

  /**
   * For example, text "an" shows the results layout, searches for "an" and reveals the clean icon;
   * empty text hides the icon and returns to the tabs.
   */
  private fun performSearch() {
    val searchText = binding.searchEt.text.toString()

    if (searchText.isNotEmpty()) {
      showSearchResults()
      searchViewModel.setEventNone()

      searchViewModel.run {
        search(keyword = searchText)

        binding.cleanIcon.show()
        // The clean icon's listener is replaced on every non-empty search rather than set once.
        binding.cleanIcon.setOnClickListener {
          cancelSearch()
        }
        showIdleState()
      }
    } else {
      binding.cleanIcon.hide()
      cancelSearch()
    }
  }

  /**
   * showSearchResults and showFriendsLayout toggle the same four views in opposite directions, so
   * only one layout is visible at a time.
   */
  private fun showSearchResults() {
    binding.also {
      it.searchHolder.show()
      it.resultsTv.show()
      it.friendsTabLayout.hide()
      it.pagerHolder.hide()
    }
  }

  private fun showFriendsLayout() {
    binding.also {
      it.resultsTv.hide()
      it.searchHolder.hide()
      it.friendsTabLayout.show()
      it.pagerHolder.show()
    }
  }

  private fun refreshSearch() {
    searchViewModel.refresh()
  }

  private fun cancelSearch() {
    searchViewModel.showLoadingState()
    searchViewModel.cancelSearch()

    // Clearing the query here is what empties the search box for both the clean icon and the
    // model's cancel flag.
    binding.searchEt.text.clear()

    showFriendsLayout()
    selectedTab = 1
    binding.searchButton.setOnClickListener {
      performSearch()
    }

    // Page 0 asks the search model, and page 1 the pending model, to re-check request status, only
    // while the session's social lists are non-empty.
    when (binding.friendPager.currentItem) {
      0 -> {
        if (SessionSocialRequests.ifSocialListsAreNotEmpty()) {
          searchViewModel.checkIfChangeStatusRequest()
        }
      }

      1 -> if (SessionSocialRequests.ifSocialListsAreNotEmpty()) {
        pendingViewModel.checkIfChangeStatusRequest()
      }
    }
    hideKeyboard()
  }

  private fun setUpTabs() {
    // The mediator's configure lambda is empty. Tabs get their look from the custom views set
    // below, which must come after attach because attach creates the tabs.
    TabLayoutMediator(
      binding.friendsTabLayout,
      binding.friendPager
    ) { _, _ -> }.attach()
    startTab = intent.getIntExtra(TAG_START_TAB, 0)
    val tabFriends = binding.friendsTabLayout.getTabAt(0)
    val tabPending = binding.friendsTabLayout.getTabAt(1)

    // updateTabCount casts these custom views to LinearLayout and every child to TextView, so both
    // layouts must keep that shape or tab updates throw ClassCastException.
    tabPending?.setCustomView(R.layout.custom_tab_pending)
    tabFriends?.setCustomView(R.layout.custom_tab_friends_search)

    binding.friendsTabLayout.getTabAt(startTab)?.select()

    binding.friendPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
      // Styles the other tab as unselected, then selects and styles the current one; only indices
      // 0 and 1 exist.
      override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        hideKeyboard()
        when (position) {
          0 -> deselectTabFor(tabIndex = 1)
          1 -> deselectTabFor(tabIndex = 0)
        }

        val tab = binding.friendsTabLayout.getTabAt(position)
        tab?.let {
          it.select()
          SetUpTabsSelectedUnselected.changeTabLayout(it, true)
        }
      }
    })
  }

  /**
   * deselect the tab we are not selecting
   */
  private fun deselectTabFor(tabIndex: Int) {
    binding.friendsTabLayout.getTabAt(tabIndex)?.let { tab ->
      SetUpTabsSelectedUnselected.changeTabLayout(tab, false)
    }
  }

  /**
   * Called from onCreate with the search model, before any UI can trigger the other actions
   * forwarded below.
   */
  override fun registerDelegate(
    context: Context,
    viewModel: IBottomSheetCaller
  ) {
    friendActions.registerDelegate(context, viewModel)
  }

  override fun allowTouchMoreActionsButton(): Boolean {
    return friendActions.allowTouchMoreActionsButton()
  }

  override fun addPendingUnFriendAction(
    action: String,
    row: UserRow?,
    position: Int
  ) {
    friendActions.addPendingUnFriendAction(
      action,
      row,
      position
    )
  }

  override fun doAddFriend(
    userId: String,
    userForFriend: UserRow,
    action: String,
    rating: Int,
    comment: String?,
    comesFromAcceptRequest: Boolean
  ) {
    friendActions.doAddFriend(
      userId,
      userForFriend,
      action,
      rating,
      comment,
      comesFromAcceptRequest
    )
  }

  override fun goToProfile(
    userId: String,
    requestType: Int
  ) {
    this.friendActions.goToProfile(userId, requestType)
  }

  override fun waveOrMuteActions(
    userId: String,
    action: String,
    position: Int,
    relationships: String?,
    goToTagAndIdea: Boolean,
    userRow: UserRow
  ) {
    friendActions.waveOrMuteActions(
      userId,
      action,
      position,
      relationships,
      goToTagAndIdea,
      userRow
    )
  }

  /**
   * The value received is the friends total, not a list position; it relabels tab 0.
   */
  override fun onPositionChanged(position: Int) {
    updateTabCount(
      position = position,
      tabIndex = 0,
      stringWith = R.string.friends_counter,
      stringWithout = R.string.friends
    )
  }

  /**
   * Pending-request count; relabels tab 1.
   */
  override fun onCountChanged(count: Int) {
    updateTabCount(
      position = count,
      tabIndex = 1,
      stringWith = R.string.pending_counter,
      stringWithout = R.string.pending
    )
  }

  private fun EventsHandler.onUserRowEvents(friendsState: () -> UserRowState) {
    val friendsUIState by Inject(friendsState)

    set(EventUserRow.isEmpty::class) {
      FriendsListFragment.getListener()?.onPositionChanged(friendsUIState.total)
    }

    set(EventUserRow.ItemsLoaded::class) {
      FriendsListFragment.getListener()?.onPositionChanged(friendsUIState.total)
      searchViewModel.setEventNone()
    }

    set(EventUserRow.Update::class) {
      FriendsListFragment.getListener()?.onPositionChanged(friendsUIState.total)
    }

    set(EventUserRow.SuccessMessage::class) {
      // A toast appears only when the model carries a non-empty message.
      if (searchViewModel.uiState.value.message.isNotEmpty()) {
        this@AFriends.showTopToast(
          isError = false,
          message = searchViewModel.uiState.value!!.message
        )
      }
    }
  }

  private fun EventsHandler.onTabEvents(pendingState: () -> SocialListState) {
    val pendingUIState by Inject(pendingState)

    set(EventPending.ShowBadge::class) {
      binding.friendsTabLayout.getTabAt(1)
        ?.getOrCreateBadge()
        ?.apply {
          number = getBadgeCount()
        }
    }

    set(EventPending.ListLoaded::class) {
      PendingRequestsFragment.callback?.onCountChanged(pendingUIState.page)
    }

    set(EventPending.ListUpdated::class) {
      PendingRequestsFragment.callback?.onCountChanged(pendingUIState.page)
    }

    set(EventPending.BadgeReset::class) {
      PendingRequestsFragment.callback?.onCountChanged(pendingUIState.page)

      setBadgeCount(0)
    }

    set(EventPending.StatusChanged::class) {
      PendingRequestsFragment.callback?.onCountChanged(pendingUIState.page)
      searchViewModel.checkIfChangeStatusRequest()
      pendingViewModel.setEventNone()
    }

    set(EventPending.RequestChanged::class) {
      PendingRequestsFragment.callback?.onCountChanged(pendingUIState.page)
      searchViewModel.onRefresh()
      pendingViewModel.setEventNone()
    }
  }

  /**
   * For example, position 3 on tab 0 sets the text from friends_counter formatted with "3", while
   * 0 or less uses the plain friends string. The resulting tab text is then copied into every
   * TextView of the tab's custom view.
   */
  private fun updateTabCount(
    position: Int,
    tabIndex: Int,
    stringWith: Int,
    stringWithout: Int
  ) {
    if (position > 0) {
      binding.friendsTabLayout.getTabAt(tabIndex)?.text =
        resources.getString(stringWith, position.toString())
    } else {
      binding.friendsTabLayout.getTabAt(tabIndex)?.text =
        resources.getString(stringWithout)
    }
    binding.friendsTabLayout.getTabAt(tabIndex)?.let {
      val view = it.customView as LinearLayout
      for (i in 0 until view.childCount) {
        val innerView = view.getChildAt(i) as TextView
        setTabText(innerView, position, tabIndex)
      }
    }
  }

  fun setTabText(
    v: TextView,
    position: Int,
    tabIndex: Int
  ) {
    // Reads back the text that updateTabCount just set on the tab.
    val tabTxt = binding.friendsTabLayout.getTabAt(tabIndex)?.text.toString()
    v.text = tabTxt
  }

  fun setBadgeCount(count: Int) {
    badgeCount = count
  }

  fun getBadgeCount(): Int {
    return badgeCount
  }

  private fun showUsername(username: String) {
    // Whitespace-only names count as blank and hide the label.
    if (username.isNotBlank()) {
      binding.usernameTv.run {
        text = username
        show()
      }
    } else {
      binding.usernameTv.hide()
    }
  }

  /**
   * Page 0 holds the friends list and page 1 the pending requests. The else branch cannot be
   * reached while getItemCount returns 2.
   */
  class FriendsPagerAdapter(
    fm: FragmentManager,
    viewLifecycleOwner: LifecycleOwner
  ) : FragmentStateAdapter(fm, viewLifecycleOwner.lifecycle) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
      return when (position) {
        0 ->
          FriendsListFragment.newInstance()

        1 ->
          PendingRequestsFragment.newInstance()

        else ->
          FriendsListFragment.newInstance()
      }
    }
  }
}
