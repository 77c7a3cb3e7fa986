/*
 * Searches songs by keyword with paging. The three-argument overload packs keyword, offset and
 * limit into a search DTO and runs it through the inherited invoke. Unlike the popular-songs
 * search, no policy or cache key is passed on.
 */
package app.profile2

import app.user.ApiRepository
import com.selvatec.android.data.AnthemToSend
import kotlinx.coroutines.flow.Flow
import com.selvatec.android.app.commonUseCases.abstractUseCases.IResultUseCase
import com.selvatec.android.ui.norviTec.MentionHashtag.useCases.SearchDTO

class SearchKeywordUseCase(
    private val repo: ApiRepository
) : IResultUseCase<SearchDTO, List<AnthemToSend>>() {

    operator fun invoke(
        keyword: String,
        offset: Int,
        limit: Int
    ): Flow<List<AnthemToSend>> {
        val dto = SearchDTO(
            keyword = keyword,
            offset = offset,
            limit = limit
        )
        return invoke(dto)
    }
    override suspend fun doWork(dto: SearchDTO): List<AnthemToSend> {
        return repo.searchKeyword(dto.keyword, dto.offset, dto.limit).data.orEmpty()
    }
}
