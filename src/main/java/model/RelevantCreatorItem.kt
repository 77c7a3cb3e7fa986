/*
 * One row of the relevant users screens: a relevant or suggested creator, or a relevant citizen.
 */
package model

data class RelevantCreatorItem(
    val id: String,
    val name: String = "",
    val username: String = "",
    val profilePictureUri: String = "",
    val isVerifiedCreator: Boolean = false,
    val connectingName: String = "",
    val connectingCount: Int = 0,
    val isFollowing: Boolean = false,
    var isFollowed: Boolean = false,
)
