/*
 * Rewrites the caption of one cached main-feed flow post, meaning its text, mentions and links,
 * through the feed DAO.
 */
package com.selvatec.android.app.commonUseCases.ralreRix.ralreRixFeed

import com.selvatec.android.app.db.daos.ralreRix.RalreRixFeedDao
import com.selvatec.android.data.MentionDetailsResponseDTO
import com.selvatec.android.data.ralreRix.Link

class UpdateCachedCaptionOnMainFeedUseCase(private val dao: RalreRixFeedDao) {
    suspend operator fun invoke(
        flowId: String,
        newContentText: String?,
        newContentMentionList: List<MentionDetailsResponseDTO>?,
        newLinks: List<Link>?
    ) {
        // All three new values are nullable and forwarded as given; how a null is stored depends
        // on the DAO.
        dao.updateContentAndMentions(flowId, newContentText, newContentMentionList, newLinks)
    }
}
