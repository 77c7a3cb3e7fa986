/*
 * Bundles the profile's video, item, new-post id and image lists.
 */
package app.profile.state

import com.selvatec.android.data.quiz.UserContentItem

data class ProfileListStateHolder(
    val videoList: List<String>,
    val itemsList: List<UserContentItem>,
    val newPostsId: List<String>,
    val images: List<String>
)
