package app.choice

/**
 * State for the followers/following paging view.
 */
data class FollowersState(
    val EventName: EmptyChoice = EmptyChoice.None,
    val showShimmer: Boolean = true,
    val isLoading: Boolean = false,
    val searchMode: Boolean = false
)
