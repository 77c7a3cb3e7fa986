/*
 * A source of Love Meter pages: one page of the posts a citizen loved, from a continuation token.
 */
package app.vellerel

import com.selvatec.android.data.FeedWithPaginationDto
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.network.utils.Resource
import kotlinx.coroutines.flow.Flow

interface CommentsDataSource {
    suspend fun loadPosts(influencerId: String, size: Int, cursorId: String, policy: NetworkPolicy): Flow<Resource<FeedWithPaginationDto>>
}
