/*
 * The social feature's network calls, as the single-post module wires them (SocialApiImpl).
 */
package social

import com.selvatec.android.data.FeedTileDto

interface SocialApi {
    suspend fun getSinglePost(postId: String): FeedTileDto
}
