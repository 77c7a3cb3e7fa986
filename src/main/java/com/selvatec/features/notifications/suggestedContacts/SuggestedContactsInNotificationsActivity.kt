/*
 * The full list of suggested contacts, opened from the see-all button of the notifications list's
 * suggestions block. Each row carries the same actions as that block: dismiss and follow go to
 * the view model, the other friend actions to the delegate; the back button finishes.
 */
package com.selvatec.features.notifications.suggestedContacts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.binding.SuggestedFriendsBinding
import com.selvatec.android.app.delegations.friendActions.FriendActionsImpl
import com.selvatec.android.app.delegations.friendActions.IFriendsActions
import com.selvatec.android.extension.setUpComposeFromBinding
import com.selvatec.android.ui.activities.BaseActivity
import com.selvatec.android.ui.components.composeComponents.FollowUnFollowButtonsComposable
import com.selvatec.android.ui.components.composeComponents.UserRowBellowButtons
import com.selvatec.android.ui.friendSuggestions.FriendsSuggestionViewModel
import com.welledor.sdk.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AddButtonComposable

/**
 * Friend actions such as addPendingUnFriendAction come from a FriendActionsImpl instance through
 * interface delegation. registerDelegate in onCreate passes that instance this activity and the
 * view model.
 */
class SuggestedContactsInNotificationsActivity : BaseActivity(), IFriendsActions by FriendActionsImpl() {

    /**
     * Resolved lazily through Koin on first access, which is the registerDelegate call in
     * onCreate.
     */
    private val viewModel: FriendsSuggestionViewModel by viewModel()

    companion object {
        // The Context cast only selects the Intent constructor; the intent names this class
        // explicitly.
        fun createIntent(activity: Activity): Intent =
            Intent(activity as Context, SuggestedContactsInNotificationsActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = SuggestedFriendsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Runs before the compose content exists, so no row callback can reach the delegate before
        // it is registered.
        registerDelegate(this, viewModel)
        binding.title.setText(R.string.suggested_citizens)
        binding.btnGoBack.setOnClickListener { finish() }
        binding.composePlaceHolder.setUpComposeFromBinding {
            // Recomposes on every new state value and stops collecting while the activity is below
            // STARTED.
            val state by viewModel.state.stateFlow.collectAsStateWithLifecycle()
            // Read as a plain value when the block composes, with an empty id as the fallback when
            // the profile has no data.
            val myId = viewModel.myProfile.value.data?.id ?: ""
            Column {
                // The row's index goes with every dismiss and friend action so the receiver can
                // tell which row acted. A null row sends an empty id.
                state.contactsList.forEachIndexed { index, row ->
                    UserRowBellowButtons(
                        showDismiss = true,
                        userData = row,
                        navigation = { addPendingUnFriendAction("Navigation", row, index) },
                        dismissAction = { viewModel.dismissUser(row?.id ?: "", index) },
                        Buttons = {
                            if (row?.id != myId) {
                                // The action string chosen in the button goes to the same delegate
                                // method that navigation calls with the fixed action Navigation.
                                AddButtonComposable(
                                    enabled = true,
                                    size = Modifier.padding(end = 4.dp).weight(1f),
                                    status = row?.status ?: "",
                                    action = { action -> addPendingUnFriendAction(action, row, index) }
                                )
                                // Both buttons take weight 1f, so they split the available width
                                // evenly. A value of true follows the row's user and false
                                // unfollows them.
                                FollowUnFollowButtonsComposable(
                                    modifier = Modifier.padding(end = 4.dp).weight(1f),
                                    isFollowed = row?.amIfollowing ?: false,
                                    action = { follow ->
                                        if (follow) viewModel.followUser(row?.id ?: "") else viewModel.unfollowUser(row?.id ?: "")
                                    }
                                )
                            }
                        }
                    )
                }
            }
        }
    }
}
