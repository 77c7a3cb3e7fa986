/*
 * Turns a mutual-connection label into its MutualConnectionType value.
 */
package com.selvatec.android.data.socialUser

/**
 * Matching is exact and case-sensitive, so "friend" or any other text yields Unknown.
 */
fun convertStringToMutualConnectionType(suggestionType: String): MutualConnectionType {
    return when (suggestionType) {
        "Friend" -> MutualConnectionType.Friend
        "Unknown" -> MutualConnectionType.Unknown
        "Follow" -> MutualConnectionType.Follow
        else -> MutualConnectionType.Unknown
    }
}
