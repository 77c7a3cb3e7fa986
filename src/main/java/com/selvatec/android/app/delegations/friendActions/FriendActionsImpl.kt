/*
 * Turns a user-row action string into one of three flows: adding a friend, opening a friend bottom
 * sheet, or opening a profile. registerDelegate must run first to set the context and the
 * IBottomSheetCaller. The add and sheet flows go through viewModel.canIDoActions, which picks
 * between a toast and the action. The sheet flow packs the row's fields into a Bundle for
 * BottomSheetForAdapters.
 */
package com.selvatec.android.app.delegations.friendActions

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import com.welledor.sdk.R as AppResources
import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.extension.goToProfile
import com.selvatec.android.ui.activities.BaseActivity
import com.selvatec.android.ui.social.IBottomSheetCaller
import java.lang.ref.WeakReference

class FriendActionsImpl : IFriendsActions {

    /**
     * Weak, so this delegate does not keep the context alive; get() returns null once the context
     * is collected.
     */
    lateinit var localContext: WeakReference<Context>
    /**
     * Reading it before registerDelegate throws.
     */
    lateinit var viewModel: IBottomSheetCaller


    /**
     * Handles the action chosen for a user row: add, wave/mute or open the profile.
     */
    override fun addPendingUnFriendAction(action: String, user: UserRow?, position: Int) {

        // Matching is exact and case-sensitive; any other string does nothing.
        when (action) {

            "not_requested" -> {
                // A null user skips the add. Otherwise a null id or request id becomes an empty
                // string, a null status becomes "not_requested", and a null out flag becomes
                // false.
                user?.run {
                    doAddFriend(
                        id = id ?: "",
                        user = this,
                        status = status ?: "not_requested",
                        position = position,
                        friendRequestId = friendRequest?.friendRequestId ?: "",
                        friendRequestIsOut = friendRequestIsOut ?: false
                    )
                }
            }
            "friends", "requested" -> {
                user?.run {
                    // Same defaults as the add branch: a "friends" row with a null status opens
                    // the sheet with friendStatus "not_requested".
                    waveOrMuteActions(
                        id = id ?: "",
                        status = status ?: "not_requested",
                        position = position,
                        friendRequestId = friendRequest?.friendRequestId ?: "",
                        friendRequestIsOut = friendRequestIsOut ?: false,
                        user = this
                    )
                }
            }
            "Navigation" -> {
                // Runs even for a null user, passing an empty id.
                goToProfile(
                    id = user?.run { id ?: "" } ?: "",
                    position = position
                )
            }
            else -> Unit
        }

    }

    override fun doAddFriend(
        id: String,
        user: UserRow,
        status: String,
        position: Int,
        friendRequestId: String?,
        friendRequestIsOut: Boolean
    ) {
        // viewModel picks which callback runs; the toast needs a live context, and without one the
        // error text falls back to an empty string.
        viewModel.canIDoActions(
            {
                if (localContext.get()?.applicationContext != null) {
                    Toast.makeText(
                        localContext.get(),
                        localContext.get()?.getString(AppResources.string.no_username_for_adding_a_friend),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            },
            {

                viewModel.doAdded(
                    id,
                    user,
                    position,
                    localContext.get()?.getString(AppResources.string.added_error) ?: ""
                )
            }
        )
    }

    /**
     * Always false, because allowTouchBottomSheet returns a constant.
     */
    override fun allowTouchMoreActionsButton(): Boolean {
        return allowTouchBottomSheet()
    }

    fun allowTouchBottomSheet(): Boolean{
        return false
    }

    override fun waveOrMuteActions(
        id: String,
        status: String,
        position: Int,
        friendRequestId: String?,
        friendRequestIsOut: Boolean,
        user : UserRow
    ) {
        // Same gate as doAddFriend, but the allowed path opens the bottom sheet instead of adding.
        viewModel.canIDoActions(
            {
                localContext.get()?.applicationContext?.let {
                    Toast.makeText(
                        it,
                        localContext.get()?.getString(AppResources.string.no_username_for_adding_a_friend),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            },
            {
                openFragmentFriendsBottomSheetDialog(
                    friendId = id,
                    friendStatus = status,
                    position = position,
                    isOut = friendRequestIsOut,
                    friendRequestId = friendRequestId,
                    user = user
                )
            }
        )
    }

    override fun goToProfile(id : String, position: Int) {
        localContext.get()?.let {
            it.goToProfile(id)
        }
    }
    /**
     * A later call replaces both the context and the caller.
     */
    override fun registerDelegate(context: Context, viewModel: IBottomSheetCaller) {
        this.viewModel = viewModel
        this.localContext = WeakReference(context)
    }

    private fun openFragmentFriendsBottomSheetDialog(
        friendId: String,
        friendStatus: String,
        position: Int,
        isOut: Boolean,
        friendRequestId: String?,
        user: UserRow
    ) {

        // friendRequestId may be null and is stored as null.
        val arguments = Bundle().apply {
            putString("friendId", friendId)
            putInt("position", position)
            putString("friendStatus", friendStatus)
            putBoolean("isOut", isOut)
            putString("friendRequestId", friendRequestId)
        }
        // The sheet shares this viewModel and row, so its callbacks reach the same caller.
        val bottomSheetFriend = BottomSheetForAdapters().apply {
            this.arguments = arguments
            this.registerBottomSheetCaller(viewModel, user)
        }

        // The registered context must be a BaseActivity that is still alive, since it is unwrapped
        // and cast to reach supportFragmentManager.
        bottomSheetFriend.show(
            (localContext.get()!! as BaseActivity).supportFragmentManager,
            "LovesSharesBottomSheet"
        )


    }
}
