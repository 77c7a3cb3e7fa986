/*
 * Another citizen's profile content on the backend stand-in: their published public posts, their
 * private posts (only for their friends), their top-level flows, each newest first and paged by
 * continuation token, and the mutual connections between the signed-in user and them (the citizens
 * the user follows or befriended who follow or befriended them too). Registered after OwnProfile,
 * whose feed/profile/... routes would otherwise match feed/{citizenId}/....
 */
package stubs.backend

class OtherProfile(private val backend: Backend) : Area {
    override fun routes(router: Router) {
        for (tab in listOf("public", "private")) {
            router.on("GET", "$API/eightcontentapi/v{version}/feed/{citizenId}/$tab") { call ->
                val me = call.account.id
                val citizen = citizen(me, call.param("citizenId"))
                if (tab == "private" && citizen != me && me !in backend.friends.friendsOf(citizen)) fail(403, "Only friends see these posts")
                val posts = backend.content.newest().filter {
                    it.ownerId == citizen && (backend.content.visibility(it) == "public") == (tab == "public") && !backend.social.reported(me, it.id)
                }
                call.page("posts", posts, 20, backend.content::tile)
            }
        }
        router.on("GET", "$API/eightflowsapi/v{version}/flows/{profileCitizenId}/profile-feed") { call ->
            val me = call.account.id
            val citizen = citizen(me, call.param("profileCitizenId"))
            val flows = backend.feeds.flowsOf(citizen).filter { it.parent == null && !backend.social.reported(me, it.id) }.reversed()
            call.page("feedItems", flows, 20, backend.feeds::item)
        }
        router.on("GET", "$API/eightgraphsapi/influencers/mutual-following-connections/{profileId}") { call ->
            val me = call.account.id
            val citizen = citizen(me, call.param("profileId"))
            val mine = backend.follows.followingOf(me) + backend.friends.friendsOf(me)
            val theirs = backend.follows.followersOf(citizen) + backend.friends.friendsOf(citizen)
            val mutual = mine.filter { it in theirs && it != me && it != citizen }.mapNotNull { backend.users.account(it) }
            backend.profiles.page(call, mutual) { account ->
                val friend = account.id in backend.friends.friendsOf(me)
                mapOf(
                    "citizenId" to account.id, "name" to account.profile["name"], "username" to account.username,
                    "isVerifiedCreator" to (account.profile["isVerifiedCreator"] == true),
                    "profilePictureUri" to account.profile["profilePictureUri"], "wave" to account.profile["wave"],
                    "isFollowing" to backend.follows.follows(me, account.id),
                    "friendshipRelation" to if (friend) "Friends" else "Unrelated",
                    "mutualConnectionType" to if (friend) "Friend" else "Follow",
                )
            }
        }
    }

    /** The citizen's id, or 404 when there is none and 423 when either of the two blocked the other. */
    private fun citizen(me: String, id: String): String {
        backend.users.account(id) ?: fail(404, "No such citizen")
        if (backend.blocks.between(me, id)) fail(423, "This profile is not available")
        return id
    }
}
