/*
 * Runs a paged hashtag search through the repository.
 */
package com.selvatec.android.ui.norviTec.MentionHashtag.useCases

import com.selvatec.android.app.commonUseCases.abstractUseCases.IResultUseCase
import com.selvatec.android.data.HashTagsResponse
import com.selvatec.android.ui.norviTec.MentionHashtag.IMentionHashtagRepository

class SearchHashTagUseCase(
    private val mentionHashtagRepo: IMentionHashtagRepository
) : IResultUseCase<SearchDTO, HashTagsResponse>() {

    /**
     * Packs the arguments into a SearchDTO, leaving policy at Cache, and runs it through the
     * SearchDTO invoke.
     */
    suspend operator fun invoke(keyword: String, offset: Int, limit: Int) =
        this(SearchDTO(keyword, offset, limit))

    /**
     * Only keyword, offset and limit reach the repository, so the policy field has no effect here.
     */
    override suspend fun doWork(params: SearchDTO): HashTagsResponse =
        mentionHashtagRepo.searchHashTag(params.keyword, params.offset, params.limit)
}
