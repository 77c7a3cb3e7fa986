/*
 * Collects feed page resources, converts each post to a content item and builds parallel lists of
 * ids, thumbnails and video stream URLs. It hands all of them to AppendPostsReducer in a single
 * state update. When reset is set, it then passes the page's ids to the view model, after the
 * state already holds the new page.
 */
package app.feed2

import com.selvatec.android.data.FeedWithPaginationDto
import com.selvatec.android.data.quiz.UserContentItem
import com.selvatec.android.app.db.entities.feed.normalFeed.SocialDataIds
import com.selvatec.android.network.utils.Resource
import kotlinx.coroutines.flow.FlowCollector

class FeedResultCollector(
    private val viewModel: OtherProfileViewModel,
    private val reset: Boolean
) : FlowCollector<Resource<FeedWithPaginationDto>> {

    private suspend fun handleFeedResource(resource: Resource<FeedWithPaginationDto>) {
        // Resources without data are skipped entirely, so they cause no state update.
        val dto = resource.data ?: return

        val videoUrls = arrayListOf<String>()
        val posts = arrayListOf<UserContentItem>()
        val ids = arrayListOf<SocialDataIds>()
        val images = arrayListOf<String>()

        for (tile in dto.posts) {
            val item = tile.convertFeedTileDtoToUserContentItem()
            ids.add(SocialDataIds(item.id.orEmpty(), item.influencerId.orEmpty()))

            // Every post adds exactly one image entry, empty when it has none, so images stays
            // index-aligned with posts and ids. Video URLs are added only when present, so that
            // list can be shorter.
            var image = ""
            if (item.isVideo()) {
                item.mediaVideoUriHls?.let { videoUrls.add(it) }
                // The cover image wins over the video's own cover frame
                (item.coverImageUri ?: item.mediaVideoCoverImage)?.let { image = it }
                images.add(image)
            } else {
                item.mediaImageUri?.let { image = it }
                images.add(image)
            }

            posts.add(item)
        }

        viewModel.stateWrapper.updateState(
            AppendPostsReducer(
                dto,
                posts,
                videoUrls,
                ids,
                images
            )
        )

        if (reset) {
            viewModel.updatePostIds(ids.map { it.postId }, false)
        }
    }

    override suspend fun emit(value: Resource<FeedWithPaginationDto>) {
        handleFeedResource(value)
    }
}
