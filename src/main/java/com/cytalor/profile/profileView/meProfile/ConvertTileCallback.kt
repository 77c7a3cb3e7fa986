/*
 * Adapts a callback for collectLatest. Each FeedTileDto is converted to a UserContentItem and then
 * passed to the wrapped callback.
 */
package com.cytalor.profile.profileView.meProfile

import com.selvatec.android.data.quiz.UserContentItem
import com.selvatec.android.data.FeedTileDto

internal class ConvertTileCallback(
    private val collector: (UserContentItem) -> Unit
) {
    suspend fun handleTile(
        dto: FeedTileDto
    ) {
        return collector(
            dto.convertFeedTileDtoToUserContentItem()
        )
    }
}
