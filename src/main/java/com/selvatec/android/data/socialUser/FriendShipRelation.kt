/*
 * Four friendship states: friends, request sent, request received, or unrelated.
 */
package com.selvatec.android.data.socialUser

enum class FriendShipRelation {
    Friends,
    SentRequest,
    ReceivedRequest,
    Unrelated
}
