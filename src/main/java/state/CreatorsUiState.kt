/*
 * The creators screen's list state: the accounts followed, the suggested creators after them and
 * where the suggestions start, the continuation key, paging and search flags and the messages.
 */
package state

import com.selvatec.android.data.domain.UserRow
import followingstate.LoadState

data class CreatorsUiState(
    val followingRows: List<UserRow> = emptyList(),
    val suggestedRows: List<UserRow> = emptyList(),
    val suggestionsStartIndex: Int = 0,
    val requestKey: String = "",
    val canLoadMoreSuggestions: Boolean = false,
    val allFollowingLoaded: Boolean = false,
    val isSearchMode: Boolean = false,
    val successMessage: String? = null,
    val errorMessage: String? = null,
    val suggestionsTracked: Boolean = false,
    val loadState: LoadState = LoadState.None
) {
    fun total(): Long = followingRows.size.toLong()
}
