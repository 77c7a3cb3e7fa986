/*
 * Follow callback that may send a follow request and, only when follow is true, adds the user to
 * the session's following users and then calls onDone.
 */
package app.choice

import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.inAppSession.SessionSocialRequests

class FollowUserAction(
    private val userId: String,
    private val follow: Boolean,
    private val user: UserRow,
    private val onDone: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        val session = SessionSocialRequests
        // takeIf yields null unless more than one social list exists, which skips the request.
        session.takeIf { it.isThereMoreThanOneSocialList() }?.followRequest(userId)
        if (follow) {
            session.addFollowingUsers(user)
            onDone()
        }
    }
}
