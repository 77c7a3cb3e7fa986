/*
 * Bundles the profile's video, item, new-post id and image lists.
 */
package app.profile.state

data class ProfileListStateHolder(
    val videoList: List<Any?>,
    val itemsList: List<Any?>,
    val newPostsId: List<String>,
    val images: List<Any?>
)
