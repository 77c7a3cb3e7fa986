/*
 * Holds one suggested account for a following list, with nullable profile fields, a mutable follow
 * flag that starts false, and a suggestion type that defaults to Contacts.
 */
package com.selvatec.android.data.domain

import com.selvatec.android.data.SuggestionType

data class FollowingSuggestedList(
    val id: String?,
    val name: String?,
    val userName: String?,
    val avatarUrl: String?,
    val isVerifiedCreator: Boolean?,
    val timestamp: String?,
    var amIfollowing: Boolean = false,
    var suggestionType: SuggestionType? = SuggestionType.Contacts
) : FollowingListWithDiscoverUi
