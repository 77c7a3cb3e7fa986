/*
 * Runs a paged mention search through the repository.
 */
package com.selvatec.android.ui.norviTec.MentionHashtag.useCases

import com.selvatec.android.app.commonUseCases.abstractUseCases.IResultUseCase
import com.selvatec.android.data.MentionResponse
import com.selvatec.android.ui.norviTec.MentionHashtag.IMentionHashtagRepository

class SearchMentionUseCase(
    private val mentionHashtagRepo: IMentionHashtagRepository
) : IResultUseCase<SearchDTO, MentionResponse>() {

    /**
     * Unlike the hashtag version this is not marked suspend; it packs the arguments into a
     * SearchDTO with the Cache policy and hands it to the SearchDTO invoke.
     */
    operator fun invoke(keyword: String, offset: Int, limit: Int) = invoke(
        SearchDTO(keyword, offset, limit)
    )

    /**
     * The policy field is not forwarded; only keyword, offset and limit are.
     */
    override suspend fun doWork(params: SearchDTO): MentionResponse =
        mentionHashtagRepo.searchMentions(params.keyword, params.offset, params.limit)

}
