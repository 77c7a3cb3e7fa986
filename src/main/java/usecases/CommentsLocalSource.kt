/*
 * The Love Meter gallery's use case: one page of a citizen's loved posts from its data source.
 */
package usecases

import app.vellerel.CommentsDataSource
import com.selvatec.android.data.NetworkPolicy

class CommentsLocalSource(private val source: CommentsDataSource) {
    suspend fun getVelleRel(citizenId: String, size: Int, continuationToken: String, policy: NetworkPolicy) =
        source.loadPosts(citizenId, size, continuationToken, policy)
}
