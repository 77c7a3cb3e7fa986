/*
 * Unfollow callback that sends an unfollow request only when the session has more than one social
 * list and calls onDone only when unfollow is true.
 */
package app.choice

import com.selvatec.android.inAppSession.SessionSocialRequests

class UnfollowUserAction(
    private val userId: String,
    private val unfollow: Boolean,
    private val onDone: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        val session = SessionSocialRequests
        session.takeIf { it.isThereMoreThanOneSocialList() }?.unfollowRequest(userId)
        if (unfollow) {
            onDone()
        }
    }
}
