/*
 * Lists the friendship states a user can be in as received.
 */
package com.selvatec.android.data

enum class FriendStatusFromBE {
    Unknown, friends, outFriendRequest, inFriendRequest, notFriends
}
