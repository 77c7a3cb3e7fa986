/*
 * State of the pending friend requests list: the rows, the page value, the count, loading flags
 * and the last event.
 */
package app.friends.pending

import com.selvatec.android.data.domain.UserRow

data class SocialListState(
    val event: EventPending = EventPending.None,
    val page: Int = 0,
    val count: Int = 0,
    val list: List<UserRow?> = emptyList(),
    val isLoading: Boolean = false,
    val isLoaded: Boolean = false,
)
