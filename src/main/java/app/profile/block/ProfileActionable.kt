/*
 * What the profile sheet asks of the screen that opened it: the friend actions on the viewed
 * profile and its report. canCancelRequest tells whether the signed-in user may act (has names).
 */
package app.profile.block

import com.selvatec.android.data.domain.UserRow

interface ProfileActionable {
    fun onAddFriend()
    fun onUnfriend()
    fun canCancelRequest(): Boolean
    fun onCancelRequest()
    fun onAcceptRequest(friendUser: UserRow?)
    fun onDeclineRequest()
    fun onReport(blockAndReport: Boolean)
}
