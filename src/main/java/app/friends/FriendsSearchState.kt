package app.friends

// Tiny data holder for search-related state
data class FriendsSearchState(
    val isLoading: Boolean = false,
    val searchMode: Boolean = false,
    val isScrolled: Boolean = false
)
