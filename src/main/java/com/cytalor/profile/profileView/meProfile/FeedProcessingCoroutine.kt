/*
 * Turns one page of feed data into profile state. The page is converted to a combined list and
 * filtered against the current norviTecPosts. A list holder is built from the result, and
 * everything is applied in one PostsStateUpdater call.
 */
package com.cytalor.profile.profileView.meProfile

import com.selvatec.android.data.FeedWithPaginationDto
import kotlinx.coroutines.CoroutineScope

class FeedProcessingCoroutine(
    private val model: ProfileViewModel,
    private val dto: FeedWithPaginationDto,
    private val refresh: Boolean
) {

    suspend fun CoroutineScope.run() {
        val combinedList = model.convertFeedToVideoAndItems(dto)
        val filteredPosts =
            model.applyItems(model.viewState.stateCurrentValue.norviTecPosts, combinedList)
        val updatedHolder =
            model.createFeedPageState(filteredPosts, combinedList)

        // Any non-empty page sets accessToLoadMorePublicFeed, so only an empty page turns it off.
        val postsAdded = dto.posts.isNotEmpty()
        model.viewState.updateState(
            PostsStateUpdater(
                dto,
                updatedHolder,
                combinedList,
                model,
                postsAdded
            )
        )

        // Social data ids are updated only on refresh, and only after the state update.
        if (refresh) {
            model.updateSocialDataList(combinedList.newPostIds, true)
        }
    }
}
