/*
 * Who follows whom on the backend stand-in (eightsocialapi): the signed-in user follows and
 * unfollows other citizens; the friends feed and a post's social overview read it.
 */
package stubs.backend

class Follows(private val backend: Backend) : Area {
    /** Follower id to the ids of the citizens they follow, each with its follow id. */
    private val following = HashMap<String, LinkedHashMap<String, String>>()

    fun follows(followerId: String, citizenId: String): Boolean = following[followerId]?.containsKey(citizenId) == true

    fun followingOf(followerId: String): Set<String> = following[followerId]?.keys.orEmpty()

    fun followersOf(citizenId: String): List<String> = following.filterValues { citizenId in it }.keys.toList()

    override fun routes(router: Router) {
        val me = "$API/eightsocialapi/citizens/me"
        router.on("PUT", "$API/eightsocialapi/v{version}/citizens/me/follow/{citizenId}") { call ->
            val followerId = call.account.id
            val citizenId = call.param("citizenId")
            if (citizenId == followerId || backend.users.account(citizenId) == null) fail(400, "No such citizen to follow")
            mapOf("followId" to following.getOrPut(followerId, ::LinkedHashMap).getOrPut(citizenId, ::newId))
        }
        router.on("PUT", "$me/unfollow/{citizenId}") { call -> following[call.account.id]?.remove(call.param("citizenId")); Unit }
    }
}
