/*
 * Lets callers run a paged hashtag text search as a function call, passing the query, offset and
 * limit to the repository unchanged.
 */
package com.mirerio.searchscreen.searchTags.useCases

import com.selvatec.android.data.HashTagsResponse
import com.mirerio.searchscreen.searchTags.repository.ISearchHashtagRepository
import com.selvatec.android.data.HashTag
import kotlinx.coroutines.flow.Flow

class SearchHashtagsUseCase(
    private val hashtagsRepo : ISearchHashtagRepository
) {
    suspend operator fun invoke(hashtag: String, offset: Int, limit: Int): Flow<HashTagsResponse>{
      return  hashtagsRepo.searchHashtags(hashtag,offset,limit)
    }
}
