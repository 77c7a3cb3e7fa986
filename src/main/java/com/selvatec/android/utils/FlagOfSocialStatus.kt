/*
 * Maps a friendship relation string and a connection-type string to status flags, a status label
 * and a MutualConnectionType. The relation is matched without regard to case, but the type is
 * matched exactly.
 */
package com.selvatec.android.utils

import com.selvatec.android.data.socialUser.MutualConnectionType

object FlagOfSocialStatus {
    fun flagOfSocialStatus(
        friendshipRelation: String?,
        mutualConnectionType: String?
    ): Triple<Triple<Boolean, Boolean, Boolean>, String, MutualConnectionType> {
        var isFriend = false
        var isRequested = false
        var isWaiting = true
        var statusType = "requested"
        var type = MutualConnectionType.Unknown

        // A null or unrecognised relation falls to the else branch, which sets no flags and gives
        // "not_requested".
        when (friendshipRelation?.lowercase()) {
            "ReceivedRequest".lowercase() -> {
                isRequested = false
                isWaiting = true
                statusType = "requested"
            }

            "SentRequest".lowercase() -> {
                isRequested = true
                isWaiting = true
                statusType = "requested"
            }

            "Friends".lowercase() -> {
                isFriend = true
                isWaiting = false
                isRequested = false
                statusType = "friends"
            }

            // "Unrelated" and any other value
            else -> {
                isRequested = false
                isWaiting = false
                statusType = "not_requested"
            }
        }

        // Compared exactly with each constant's toString; a null or unmatched value keeps the
        // Unknown default.
        when (mutualConnectionType) {
            MutualConnectionType.Unknown.toString() -> {
                type = MutualConnectionType.Unknown
            }

            MutualConnectionType.Follow.toString() -> {
                type = MutualConnectionType.Follow
            }

            MutualConnectionType.Friend.toString() -> {
                type = MutualConnectionType.Friend
            }
        }

        // The inner order is waiting, requested, friend. For example, "SENTREQUEST" gives (true,
        // true, false) with "requested", and "Friends" gives (false, false, true) with "friends".
        return Triple(Triple(isWaiting, isRequested, isFriend), statusType, type)
    }
}
