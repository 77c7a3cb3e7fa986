/*
 * Who follows whom on the backend stand-in (eightsocialapi): the signed-in user follows and
 * unfollows other citizens; the friends feed and a post's social overview read it. Suggested
 * creators are the citizens with published posts whom the user doesn't follow yet, most followed first.
 * Friend requests: the user sends one to a citizen, and the main screen counts those pending for them.
 */
package stubs.backend

class Follows(private val backend: Backend) : Area {
    /** Follower id to the ids of the citizens they follow, each with its follow id. */
    private val following = HashMap<String, LinkedHashMap<String, String>>()

    class FriendRequest(val id: String, val fromId: String, val toId: String)

    /** Pending friend requests by id (Friends answers them). */
    val friendRequests = LinkedHashMap<String, FriendRequest>()

    fun follows(followerId: String, citizenId: String): Boolean = following[followerId]?.containsKey(citizenId) == true

    fun followingOf(followerId: String): Set<String> = following[followerId]?.keys.orEmpty()

    fun followersOf(citizenId: String): List<String> = following.filterValues { citizenId in it }.keys.toList()

    /** Drops the follows and friend requests between [a] and [b], both ways. */
    fun cut(a: String, b: String) {
        following[a]?.remove(b)
        following[b]?.remove(a)
        friendRequests.values.removeAll { (it.fromId == a && it.toId == b) || (it.fromId == b && it.toId == a) }
    }

    override fun routes(router: Router) {
        val social = "$API/eightsocialapi"
        router.on("PUT", "$social/v{version}/citizens/me/follow/{citizenId}") { call ->
            val followerId = call.account.id
            val citizenId = call.param("citizenId")
            if (citizenId == followerId || backend.users.account(citizenId) == null) fail(400, "No such citizen to follow")
            mapOf("followId" to following.getOrPut(followerId, ::LinkedHashMap).getOrPut(citizenId) {
                newId().also { backend.notifications.raise(citizenId, "followedByCitizen", followerId, "started following you") }
            })
        }
        router.on("PUT", "$social/citizens/me/unfollow/{citizenId}") { call -> following[call.account.id]?.remove(call.param("citizenId")); Unit }
        router.on("POST", "$social/v{version}/citizens/me/friend-request/{citizenId}") { call ->
            val fromId = call.account.id
            val toId = call.param("citizenId")
            if (toId == fromId || backend.users.account(toId) == null) fail(400, "No such citizen to befriend")
            val request = friendRequests.values.firstOrNull { it.fromId == fromId && it.toId == toId }
                ?: FriendRequest(newId(), fromId, toId).also {
                    friendRequests[it.id] = it
                    backend.notifications.raise(toId, "friendRequest", fromId, "sent you a friend request")
                }
            mapOf("friendRequestId" to request.id)
        }
        router.on("GET", "$API/eightgraphsapi/influencers/me/pending-friend-requests-count") { call ->
            val me = call.account.id
            mapOf("count" to friendRequests.values.count { it.toId == me })
        }
        router.on("GET", "$social/v{version}/citizens/me/suggested-creators") { call ->
            val me = call.account.id
            val creators = backend.content.newest().map { it.ownerId }.distinct().filter { it != me && !follows(me, it) }
                .sortedByDescending { creator -> following.values.count { creator in it } }
            call.page("data", creators.mapNotNull { backend.users.account(it) }, 20) {
                mapOf(
                    "citizenId" to it.id, "citizenUsername" to it.username, "citizenName" to it.profile["name"],
                    "profilePictureUri" to it.profile["profilePictureUri"], "isVerifiedCreator" to false,
                )
            }
        }
    }
}
