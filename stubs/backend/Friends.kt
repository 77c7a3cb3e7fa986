/*
 * Friendships on the backend stand-in (eightsocialapi): the signed-in user accepts or declines a
 * citizen's friend request (sent through Follows), cancels their own, unfriends a friend, and lists
 * their friends and the requests pending for them (oldest first) by page.
 */
package stubs.backend

class Friends(private val backend: Backend) : Area {
    /** Each citizen's friends' ids. */
    private val friends = HashMap<String, MutableSet<String>>()

    fun friendsOf(citizenId: String): Set<String> = friends[citizenId].orEmpty()

    override fun routes(router: Router) {
        val social = "$API/eightsocialapi"
        router.on("PUT", "$social/v{version}/citizens/me/approve-friend-request/{citizenId}") { call ->
            val me = call.account.id
            val citizenId = call.param("citizenId")
            removeRequest(citizenId, me)
            friends.getOrPut(me, ::HashSet) += citizenId
            friends.getOrPut(citizenId, ::HashSet) += me
            Unit
        }
        router.on("PUT", "$social/citizens/me/decline-friend-request/{citizenId}") { call -> removeRequest(call.param("citizenId"), call.account.id); Unit }
        router.on("PUT", "$social/citizens/me/cancel-friend-request/{citizenId}") { call -> removeRequest(call.account.id, call.param("citizenId")); Unit }
        router.on("GET", "$social/citizens/me/friends") { call -> backend.profiles.users(call, call.account.id, friendsOf(call.account.id)) }
        router.on("GET", "$API/eightgraphsapi/influencers/me/pending-friend-requests") { call ->
            val me = call.account.id
            val pending = backend.follows.friendRequests.values.filter { it.toId == me }
            backend.profiles.page(call, pending) { request ->
                val account = backend.users.account(request.fromId)
                mapOf(
                    "id" to request.fromId, "friendRequestId" to request.id, "name" to account?.profile?.get("name"),
                    "userName" to account?.username, "avatarUrl" to account?.profile?.get("profilePictureUri"),
                    "isVerifiedCreator" to (account?.profile?.get("isVerifiedCreator") == true), "wave" to account?.profile?.get("wave"),
                    "isOut" to false, "status" to "inFriendRequest",
                )
            }
        }
        router.on("PUT", "$social/v{version}/citizens/me/unfriend/{citizenId}") { call ->
            val me = call.account.id
            val citizenId = call.param("citizenId")
            if (!unfriend(me, citizenId)) fail(404, "Not friends with this citizen")
            Unit
        }
    }

    /** Ends the friendship of [a] and [b]; false when they were not friends. */
    fun unfriend(a: String, b: String): Boolean = (friends[a]?.remove(b) == true).also { friends[b]?.remove(a) }

    private fun removeRequest(fromId: String, toId: String) {
        val requests = backend.follows.friendRequests
        val request = requests.values.firstOrNull { it.fromId == fromId && it.toId == toId } ?: fail(404, "No such friend request")
        requests.remove(request.id)
    }
}
