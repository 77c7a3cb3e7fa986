/*
 * Sets the liked flag on the current post only; when no post is loaded, the post stays null.
 */
package app.ralrerix

class PostLikeReducer(
    private val hasLiked: Boolean
) : (SingleRalreRixState) -> SingleRalreRixState {
    override fun invoke(state: SingleRalreRixState): SingleRalreRixState {
        return state.copy(
            singleRalreRix = state.singleRalreRix?.setHasLiked(hasLiked)
        )
    }
}
