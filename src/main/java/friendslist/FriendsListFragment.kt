/*
 * Shows the friends list as Compose content inside a view-binding layout and connects its
 * callbacks to the activity-scoped FriendsListViewModel and the delegated friend actions.
 * onCreateView inflates the binding. onViewCreated then registers the delegate, marks the Friends
 * view active in SessionSocialRequests and builds the UI, so initUI depends on the binding already
 * existing. onDestroy removes the view and resets the session lists. onResume asks the view model
 * to recheck statuses only when those lists hold entries. A companion keeps one process-wide
 * position listener.
 */
package friendslist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.selvatec.android.app.delegations.friendActions.FriendActionsImpl
import com.selvatec.android.app.delegations.friendActions.IFriendsActions
import com.selvatec.android.extension.setUpComposeFromBinding
import com.selvatec.android.inAppSession.ActiveViewsEnum
import com.selvatec.android.inAppSession.SessionSocialRequests
import com.selvatec.android.navigationManager.NavigateToSettingsInvite
import com.selvatec.android.navigationManager.NavigationData
import com.selvatec.android.sdk.internal.SDKInternal
import com.selvatec.android.ui.activities.BaseFragment
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.utils.ScrollListener
import app.ui.binding.FriendsListBinding
import friends.FriendsListComponentUI
import app.friends.FriendsListViewModel
import java.lang.ref.WeakReference
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class FriendsListFragment : BaseFragment(), IFriendsActions by FriendActionsImpl(), ScrollListener {

    private var binding: FriendsListBinding by ResettableReference<FriendsListBinding>(ref)

    // shared with the hosting activity
    private val viewModel: FriendsListViewModel by activityViewModel()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        //set binding
        binding = FriendsListBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun initUI() {
        // goToFindFriends has SDKInternal build the intent for the invite settings screen.
        // Reaching the end of the list goes through the ScrollListener override to the view model.
        binding.composePlaceHolder.setUpComposeFromBinding {
            FriendsListComponentUI(
                viewModel = viewModel,
                showInviteList = true,
                inviteFriends = {
                    requireActivity().startActivity(
                        SDKInternal.navigate(
                            NavigateToSettingsInvite(),
                            WeakReference(requireContext()),
                            NavigationData()
                        )
                    )
                },
                onScrolledToEnd = {
                    onScrolledToEnd()
                },
                actions = { action, userRow, clickAction ->
                    addPendingUnFriendAction(action, userRow, clickAction)
                },
                followUnFollow = { isClick, pendingAction, _ ->
                    if (isClick) {
                        // A null pendingAction still triggers the call, with an empty id. isClick
                        // picks follow, otherwise unfollow.
                        viewModel.followWithBlockCheck(pendingAction?.id ?: "")

                    } else {
                        viewModel.unfollowWithBlockCheck(pendingAction?.id ?: "")
                    }
                }
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs before initUI builds the UI that forwards unfriend actions to the delegate.
        registerDelegate(requireContext(), viewModel)

        SessionSocialRequests.addActiveView(ActiveViewsEnum.Friends)

        //init user interface
        initUI()

    }

    override fun onDestroy() {
        SessionSocialRequests.removeInactiveView(ActiveViewsEnum.Friends)
        // Clears the shared session lists when this screen is destroyed. onResume reads these same
        // lists to decide whether to recheck.
        SessionSocialRequests.initializeLists()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Skips the status recheck when no social requests are held in the session lists.
        if (SessionSocialRequests.ifSocialListsAreNotEmpty()) {
            viewModel.checkIfChangeStatusRequest()
        }
    }

    override fun onScrolledToEnd() {
        viewModel.scrolledToItemsEnd()
    }

    companion object {
        interface OnPositionChangedListener {
            fun onPositionChanged(position: Int)
        }

        /**
         * Static, so it outlives every fragment instance and keeps a strong reference to whatever
         * is set.
         */
        private var listener: OnPositionChangedListener? = null

        fun getListener(): OnPositionChangedListener? = listener

        fun setListenerFromReference(callback: WeakReference<OnPositionChangedListener>) {
            // The weak reference is unwrapped at once. The stored listener is strong, and null if
            // the referent was already gone.
            setListener(callback.get())
        }

        fun setListener(listener: OnPositionChangedListener?) {
            this.listener = listener
        }

        fun newInstance(): FriendsListFragment {
            return FriendsListFragment()
        }
    }
}
