/*
 * Holds one user entry that both following lists and citizen search can show, since it implements
 * both row interfaces. Friend-request and follow fields are vars, so they can be updated in place.
 */
package com.selvatec.android.data.domain

import com.selvatec.android.data.FriendRequestDetails
import com.selvatec.android.data.SuggestionType
import com.selvatec.android.data.socialUser.MutualConnectionType

/**
 * isMuted has no default but comes after defaulted fields, so callers must always pass it.
 */
data class UserRow(
    val id: String?,
    val name: String?,
    val userName: String?,
    val avatarUrl: String?,
    val isVerifiedCreator: Boolean?,
    val wave: String?,
    val timestamp: String?,
    var hasFriendRequest: Boolean?,
    var status: String?,
    val isFriends: Boolean?,
    var friendRequestIsOut: Boolean?,
    var friendRequest: FriendRequestDetails?,
    var amIfollowing: Boolean = false,
    var suggestionType: SuggestionType? = SuggestionType.Contacts,
    val lastName: String = "",
    val suggestedId: String = "",
    val mutualConnectionType: MutualConnectionType = MutualConnectionType.Unknown,
    val isMuted: Boolean?,
    val isRequesting: Boolean = false,
    val isFollower: Boolean = false,
    val watch: String? = null,
    val isButtonEnabled: Boolean = true
) : FollowingListWithDiscoverUi, ISearchCitizenUserRow {
    /** The row's hash (its id) with the watch tag the row carries. */
    val userHash: Hash get() = Hash(id, watch)

    data class Hash(val id: String?, private val watch: String?) {
        fun watch() = watch
    }
}
