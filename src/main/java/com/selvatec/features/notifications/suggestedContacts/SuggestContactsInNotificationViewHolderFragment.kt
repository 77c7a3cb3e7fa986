/*
 * Shows a Compose list of suggested contacts inside a fragment and routes its callbacks to a view
 * model shared with the host activity. onCreateView inflates the view binding. onViewCreated then
 * registers the delegated friend actions with the view model and builds the Compose content on the
 * binding's list view. Dismiss and follow clicks go to the view model, other wave actions go to
 * the delegate, and reaching the end of the scroll is reported to the view model.
 */
package com.selvatec.features.notifications.suggestedContacts

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.SuggestedFriendsListBinding
import com.selvatec.android.app.delegations.friendActions.FriendActionsImpl
import com.selvatec.android.app.delegations.friendActions.IFriendsActions
import com.selvatec.android.extension.setUpComposeFromBinding
import com.selvatec.android.ui.activities.BaseFragment
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.commonInterfaces.INotifications
import com.selvatec.android.ui.friendSuggestions.FriendsSuggestionViewModel
import com.selvatec.android.utils.ScrollListener
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import notifications.suggestedContacts.SuggestedContactsList

class SuggestContactsInNotificationViewHolderFragment : BaseFragment(),
    ScrollListener, IFriendsActions by FriendActionsImpl() {

    private val bindingReference = ResettableReference<SuggestedFriendsListBinding>(ref)
    /**
     * Reads and writes go through bindingReference, so binding must be assigned in onCreateView
     * before any use.
     */
    private var binding by bindingReference

    /**
     * Koin's activityViewModel scopes this to the activity, so other screens in that activity see
     * the same state.
     */
    private val viewModel by activityViewModel<FriendsSuggestionViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SuggestedFriendsListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onScrolledToEnd() {
        viewModel.scrolledToItemsEnd()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both branches build the list, so the Compose content is still set up if registering the
        // delegate throws.
        try {
            registerDelegate(requireContext(), viewModel)

            setUpComposeSuggestedContacts()
        } catch (e: Exception) {
            Log.e("SuggestContactsFragment", "Registering friend actions delegate failed", e)
            setUpComposeSuggestedContacts()
        }
    }


    private fun setUpComposeSuggestedContacts() {
        binding.suggestedContacts.setUpComposeFromBinding  {
            SuggestedContactsList(
                viewModel = viewModel,
                contactSyncIsOn = {
                    viewModel.contactSyncIsOn(requireActivity())
                },
                actions = { type, user, userIndex ->
                    if (type == "Dismiss") {
                        // A null user falls back to an empty id, and userIndex tells the view
                        // model which row to remove.
                        viewModel.dismissUser(user?.id ?: "", userIndex)
                    } else {
                        addPendingUnFriendAction(type, user, userIndex)
                    }
                },
                followUnFollow = { waveOrMute, user, userIndex ->
                    val sffi = user?.id ?: ""
                    if (waveOrMute) {
                        // True follows and false unfollows; a null user again yields an empty id.
                        viewModel.followUser(sffi)
                    } else {
                        viewModel.unfollowUser(sffi)
                    }
                },
                onGoToSearchClicked = { (requireActivity() as? INotifications)?.goToSearch()},
                onSeeAllClicked = { startActivity(SuggestedContactsInNotificationsActivity.createIntent(requireActivity()))}
            )
        }
    }
}
