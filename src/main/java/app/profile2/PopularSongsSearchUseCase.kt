/*
 * Fetches a page of popular songs. The offset/limit overload builds a search DTO and routes it
 * through the inherited invoke. The work step reads only offset, limit and policy, never the
 * keyword.
 */
package app.profile2

import app.user.ApiRepository
import com.selvatec.android.app.commonUseCases.abstractUseCases.IResultUseCase
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.ui.norviTec.MentionHashtag.useCases.SearchDTO

class PopularSongsSearchUseCase(
    private val repo: ApiRepository
) : IResultUseCase<SearchDTO>() {

    suspend operator fun invoke(
        offset: Int,
        limit: Int
    ): Result<List<AnthemInfo>> {
        val dto = SearchDTO(
            keyword = "",
            offset = offset,
            limit = limit
        )
        return invoke(dto)
    }

    override suspend fun doWork(dto: SearchDTO): Result<List<AnthemInfo>> {
        val offset = dto.offset
        val limit = dto.limit

        // A null policy on the DTO falls back to NetworkPolicy.Cache, and the popular-songs cache
        // key is passed along with it.
        return repo.searchPopularSongs(
            CacheKeyScreensEnum.AnthemPopularSongs,
            dto.policy ?: NetworkPolicy.Cache,
            offset,
            limit
        )
    }
}
