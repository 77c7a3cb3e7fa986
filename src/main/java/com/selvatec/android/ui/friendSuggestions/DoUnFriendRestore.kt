/*
 * Returns a reducer that puts the old list back into contactsList and leaves other fields untouched.
 */
package com.selvatec.android.ui.friendSuggestions

import com.selvatec.android.data.domain.UserRow

fun doUnFriendRestore(old: List<UserRow>): (FriendsSuggestionState)->FriendsSuggestionState = {
    it.copy(contactsList = old)
}
