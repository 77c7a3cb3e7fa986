/*
 * Holds the string identifiers for friend-related feed notification kinds as compile-time
 * constants.
 */
package com.selvatec.android.data

object FeedNotificationType {
    const val FRIEND_JOINED = "friend_joined"
    const val FRIEND_PAID_FORWARD = "paid_forward"
    const val FRIEND_COMPLETED_SPONSORSHIP = "friend_completed_sponsorship"
    const val FRIEND_UNITED = "friend_united"
    const val FRIEND_CELEBRATED_YOU = "celebrate_friend"
}
