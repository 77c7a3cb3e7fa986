/*
 * The bottom sheet of actions on a friend relation, opened from a user row: unfriend for a friend,
 * cancel for a request the user sent, accept or decline for one the user received. Its arguments
 * carry friendId, position, friendStatus ("friends" or "requested"), isOut and friendRequestId;
 * each button hands the action to the registered IBottomSheetCaller and closes the sheet.
 */
package com.selvatec.android.app.delegations.friendActions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.ui.social.IBottomSheetCaller
import com.welledor.sdk.R

class BottomSheetForAdapters : BottomSheetDialogFragment() {

    private var caller: IBottomSheetCaller? = null
    private var user: UserRow? = null

    fun registerBottomSheetCaller(caller: IBottomSheetCaller, user: UserRow) {
        this.caller = caller
        this.user = user
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val friendId = args.getString("friendId").orEmpty()
        val requestId = args.getString("friendRequestId").orEmpty()
        val layout = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        fun action(label: Int, block: IBottomSheetCaller.() -> Unit) {
            layout.addView(Button(requireContext()).apply {
                setText(label)
                setOnClickListener {
                    caller?.block()
                    dismiss()
                }
            })
        }
        when {
            args.getString("friendStatus") == "friends" -> action(R.string.unfriend) {
                doUnFriend(friendId, requestId, getString(R.string.unfriend_error))
            }
            args.getBoolean("isOut") -> action(R.string.cancel_request) {
                doCancelRequest(friendId, user, requestId, getString(R.string.request_canceled), getString(R.string.cancel_request_error))
            }
            else -> {
                action(R.string.accept_request) {
                    doAcceptRequest(friendId, user, requestId, getString(R.string.request_accepted), getString(R.string.accept_request_error))
                }
                action(R.string.decline_request) {
                    doDeclineRequest(friendId, requestId, user, getString(R.string.request_declined), getString(R.string.decline_request_error))
                }
            }
        }
        return layout
    }
}
