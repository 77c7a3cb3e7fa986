/*
 * Holds one suggested friend's picture, name and suggestion details as a notificationUI entry, and
 * every field may be null.
 */
package com.selvatec.android.data

import com.selvatec.android.data.domain.notificationUI

data class SuggestedFriendsModel(
    var profileProfileUri: String?,
    val id: String?,
    val isVerifiedCreator: Boolean?,
    val username: String?,
    val firstName: String?,
    val lastName: String?,
    val suggestionBasis: String?,
    val socialAction: String?,
) : notificationUI
