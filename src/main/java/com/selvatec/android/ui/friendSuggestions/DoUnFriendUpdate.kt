/*
 * Returns a reducer that replaces contactsList with updatedList and keeps every other field.
 */
package com.selvatec.android.ui.friendSuggestions

import com.selvatec.android.data.domain.UserRow

fun doUnFriendUpdate(updatedList: List<UserRow>): (FriendsSuggestionState)->FriendsSuggestionState = {
    it.copy(contactsList = updatedList)
}
