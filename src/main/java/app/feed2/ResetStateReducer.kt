/*
 * Stateless reducer that marks the posts load as failed and clears both loading flags, the mention
 * list and the continuation token.
 */
package app.feed2

import app.profile.state.ProfileEvent
import app.profile.state.ProfileViewState

object ResetStateReducer : (ProfileViewState) -> ProfileViewState {

    override fun invoke(state: ProfileViewState): ProfileViewState {
        // Clearing the token makes the next page replace the lists instead of appending, because
        // AppendPostsReducer checks for an empty token.
        return state.copy(
            EventName = ProfileEvent.PostsLoadFailed,
            loadingNorviTecPosts = false,
            isLoadingMore = false,
            norviTecPosts = listOf(),
            publicPostsCursor = ""
        )
    }
}
