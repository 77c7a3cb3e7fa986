/*
 * Reducer that merges one fetched feed page into the profile state and stores the page's
 * continuation token for the next request.
 */
package app.feed2

import app.profile.state.ProfileEvent
import app.profile.state.ProfileViewState
import com.selvatec.android.app.db.entities.feed.normalFeed.SocialDataIds
import com.selvatec.android.data.FeedWithPaginationDto
import com.selvatec.android.data.quiz.UserContentItem

class AppendPostsReducer(
    private val dto: FeedWithPaginationDto,
    private val posts: List<UserContentItem>,
    private val videoUrls: List<String>,
    private val ids: List<SocialDataIds>,
    private val images: List<String>
) : (ProfileViewState) -> ProfileViewState {

    override fun invoke(state: ProfileViewState): ProfileViewState {
        // hasMorePublicPosts comes from whether this page had any posts, not from the merged
        // list.
        val isSuccess = dto.posts.isNotEmpty()

        // Without a continuation token the new page replaces the lists
        val nextPosts = if (state.publicPostsCursor == "") posts else {
            // Append without duplicates by item id
            val newList = state.norviTecPosts.toMutableList().apply { addAll(posts) }
            // Keeps the first item for each id, so existing ids a, b plus a page of b, c gives a,
            // b, c. Items with a null id share one key, so only the first of them survives.
            val distinct = mutableListOf<UserContentItem>()
            val seen = hashSetOf<String?>()
            for (p in newList) {
                if (seen.add(p.id)) distinct.add(p)
            }
            distinct
        }

        // The page's URLs are added onto the list held by the current state, without removing
        // duplicates.
        val videos = if (state.publicPostsCursor == "") videoUrls else {
            val newVideos = state.norvitecVideoUrls.toMutableList()
            newVideos.addAll(videoUrls)
            newVideos
        }

        // Ids and thumbnails always come from this page alone, while posts and videos may include
        // earlier pages. A null page token is stored as empty, so the following page replaces the
        // lists.
        return state.copy(
            EventName = ProfileEvent.PostsLoaded,
            loadingNorviTecPosts = false,
            isLoadingMore = false,
            norviTecPosts = nextPosts,
            norvitecPostsID = ids,
            imagesNorviTec = images,
            norvitecVideoUrls = videos,
            publicPostsCursor = dto.continuationToken ?: "",
            hasMorePublicPosts = isSuccess
        )
    }
}
