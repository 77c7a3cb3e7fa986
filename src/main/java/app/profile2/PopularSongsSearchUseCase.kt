/*
 * Fetches a page of popular songs. The offset/limit overload builds a search DTO and routes it
 * through the inherited invoke. The work step reads only offset, limit and policy, never the
 * keyword.
 */
package app.profile2

import app.user.ApiRepository
import com.selvatec.android.data.AnthemToSend
import kotlinx.coroutines.flow.Flow
import com.selvatec.android.app.commonUseCases.abstractUseCases.IResultUseCase
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.network.utils.Resource
import com.selvatec.android.ui.norviTec.MentionHashtag.useCases.SearchDTO
import kotlinx.coroutines.flow.first

class PopularSongsSearchUseCase(
    private val repo: ApiRepository
) : IResultUseCase<SearchDTO, List<AnthemToSend>>() {

    operator fun invoke(
        offset: Int,
        limit: Int
    ): Flow<List<AnthemToSend>> {
        val dto = SearchDTO(
            keyword = "",
            offset = offset,
            limit = limit
        )
        return invoke(dto)
    }

    override suspend fun doWork(dto: SearchDTO): List<AnthemToSend> {
        val offset = dto.offset
        val limit = dto.limit

        // A null policy on the DTO falls back to NetworkPolicy.Cache, and the popular-songs cache
        // key is passed along with it.
        return repo.searchPopularSongs(
            CacheKeyScreensEnum.AnthemPopularSongs,
            dto.policy ?: NetworkPolicy.Cache,
            offset,
            limit
        ).first { it !is Resource.Loading }.data?.data.orEmpty()
    }
}
