package app.friends

// Tiny data holder for friends-related state
data class FriendsState(
    val showShimmer: Boolean = false,
    val isLoading: Boolean = false
)
