/*
 * Sets the liked flag on the current post only; when no post is loaded, the post stays null.
 */
package app.ralrerix

class PostLikeReducer(
    private val hasLiked: Boolean
) : (SingleRalreRixState) -> SingleRalreRixState {
    override fun invoke(it: SingleRalreRixState): SingleRalreRixState {
        return it.copy(
            singleRalreRix = it.singleRalreRix?.setHasLiked(hasLiked)
        )
    }
}
