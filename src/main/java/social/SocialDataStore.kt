/*
 * The single-post screen's data source: fetchPost loads one post by id from the network.
 */
package social

class SocialDataStore(private val api: SocialApi) {
    suspend fun fetchPost(postId: String) = api.getSinglePost(postId)
}
