/*
 * Relevant users on the backend stand-in: the signed-in user's relevant creators (citizens that the
 * people they follow follow, with the first such follower and how many) and relevant citizens
 * (friends of their friends, with the first common friend and how many), each without those they
 * already follow or befriended and those they dismissed; and a citizen's relevant creators (whom
 * they follow) and relevant citizens (their friends), paged by offset and limit.
 */
package stubs.backend

class Relevant(private val backend: Backend) : Area {
    /** Citizen id to the ids they dismissed from their relevant users. */
    val dismissed = HashMap<String, MutableSet<String>>()

    override fun routes(router: Router) {
        router.on("GET", "$API/eightsocialapi/v{version}/citizens/me/relevant-creators") { call ->
            val me = call.account.id
            val via = connections(me, backend.follows.followingOf(me)) { backend.follows.followingOf(it) }
                .filterKeys { !backend.follows.follows(me, it) }
            mapOf("data" to via.map { (id, through) -> creator(id, through, false) })
        }
        router.on("GET", "$API/eightsocialapi/v{version}/citizens/me/relevant-citizens") { call ->
            val me = call.account.id
            val via = connections(me, backend.friends.friendsOf(me)) { backend.friends.friendsOf(it) }
                .filterKeys { it !in backend.friends.friendsOf(me) }
            mapOf("data" to via.map { (id, through) -> citizen(id, through, false) })
        }
        router.on("GET", "$API/eightgraphsapi/influencers/profile-relevant-creators/{profileId}") { call ->
            val profileId = call.param("profileId")
            page(call, backend.follows.followingOf(profileId).toList()) { creator(it, listOf(profileId), backend.follows.follows(call.account.id, it)) }
        }
        router.on("GET", "$API/eightgraphsapi/influencers/profile-relevant-citizens/{profileId}") { call ->
            val profileId = call.param("profileId")
            page(call, backend.friends.friendsOf(profileId).toList()) { citizen(it, listOf(profileId), it in backend.friends.friendsOf(call.account.id)) }
        }
        router.on("POST", "$API/eightusersapi/influencers/me/dismiss-relevant-profile-suggestion") { call ->
            val profileId = call.string("profileId") ?: fail(400, "profileId is required")
            dismissed.getOrPut(call.account.id, ::HashSet) += profileId
            Unit
        }
    }

    /** The citizens reached from me through each of the given citizens, with whom each is reached through. */
    private fun connections(me: String, through: Set<String>, next: (String) -> Set<String>): Map<String, List<String>> {
        val reached = LinkedHashMap<String, MutableList<String>>()
        through.forEach { link -> next(link).forEach { reached.getOrPut(it, ::ArrayList) += link } }
        return reached.filterKeys { it != me && it !in dismissed[me].orEmpty() && backend.users.account(it) != null }
    }

    private fun page(call: Call, ids: List<String>, item: (String) -> Any?): Map<String, Any?> {
        val offset = call.query("offset")?.toIntOrNull() ?: 0
        val limit = call.query("limit")?.toIntOrNull() ?: 20
        val pages = if (limit > 0) (ids.size + limit - 1) / limit else 0
        return mapOf("total" to ids.size, "pages" to pages, "data" to ids.drop(offset).take(limit).map(item))
    }

    private fun creator(id: String, through: List<String>, following: Boolean) = linked(
        id, through, "connectingFollowerName", "connectingFollowerUsername", "connectingFollowersCount", "amIFollowing" to following
    )

    private fun citizen(id: String, through: List<String>, friends: Boolean) =
        linked(id, through, "commonFriendName", "commonFriendUsername", "commonFriendsCount", "areWeFriends" to friends)

    /** A citizen with the first of those they are reached through, how many, and a flag. */
    private fun linked(id: String, through: List<String>, name: String, username: String, count: String, flag: Pair<String, Boolean>): Map<String, Any?> {
        val first = backend.users.account(through.first())
        return user(id) + mapOf(name to first?.profile?.get("name"), username to first?.username, count to through.size, flag)
            .filterValues { it != null }
    }

    private fun user(id: String): Map<String, Any?> {
        val account = backend.users.account(id)!!
        return mapOf(
            "id" to id, "name" to account.profile["name"], "username" to account.username,
            "profilePictureUri" to account.profile["profilePictureUri"],
            "isVerifiedCreator" to (account.profile["isVerifiedCreator"] == true),
        ).filterValues { it != null }
    }
}
