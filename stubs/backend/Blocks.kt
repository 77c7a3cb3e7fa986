/*
 * Blocked citizens on the backend stand-in (eightsocialapi): the signed-in user blocks a citizen,
 * which ends their friendship, follows and friend requests both ways. Between two citizens where
 * either blocked the other, profiles answer 423 (the app's "action blocked").
 */
package stubs.backend

class Blocks(private val backend: Backend) : Area {
    /** Each user's blocked citizens' ids. */
    private val blocked = HashMap<String, MutableSet<String>>()

    fun between(a: String, b: String): Boolean = b in blocked[a].orEmpty() || a in blocked[b].orEmpty()

    override fun routes(router: Router) {
        router.on("PUT", "$API/eightsocialapi/citizens/me/block/{citizenId}") { call ->
            val me = call.account.id
            val citizenId = call.param("citizenId")
            if (citizenId == me || backend.users.account(citizenId) == null) fail(400, "No such citizen to block")
            blocked.getOrPut(me, ::HashSet) += citizenId
            backend.friends.unfriend(me, citizenId)
            backend.follows.cut(me, citizenId)
            Unit
        }
    }
}
