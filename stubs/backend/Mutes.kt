/*
 * Muted citizens on the backend stand-in (eightsocialapi): the signed-in user mutes a citizen
 * (once: muting one already muted fails with code 10), lists them by offset and limit, and unmutes them.
 */
package stubs.backend

class Mutes(private val backend: Backend) : Area {
    /** Each user's muted citizens' ids. */
    private val muted = HashMap<String, MutableSet<String>>()

    fun mutedBy(userId: String): Set<String> = muted[userId].orEmpty()

    override fun routes(router: Router) {
        val social = "$API/eightsocialapi"
        router.on("POST", "$social/citizens/me/mute") { call ->
            val me = call.account.id
            val citizenId = call.string("citizenId") ?: fail(400, "citizenId is required")
            if (citizenId == me || backend.users.account(citizenId) == null) fail(400, "No such citizen to mute")
            if (!muted.getOrPut(me, ::LinkedHashSet).add(citizenId)) fail(400, "The citizen is already muted", 10)
            Unit
        }
        router.on("GET", "$social/citizens/me/mute") { call ->
            val all = mutedBy(call.account.id).mapNotNull { backend.users.account(it)?.profile }
            val offset = call.query("offset")?.toIntOrNull() ?: 0
            val limit = call.query("limit")?.toIntOrNull()?.coerceAtLeast(1) ?: 20
            mapOf("total" to all.size, "pages" to (all.size + limit - 1) / limit, "data" to all.drop(offset).take(limit).map {
                mapOf("citizenId" to it["id"], "name" to it["name"], "username" to it["username"],
                    "profilePictureUri" to it["profilePictureUri"], "isVerifiedCreator" to (it["isVerifiedCreator"] == true))
            })
        }
        router.on("DELETE", "$social/citizens/me/mute/{citizenId}") { call ->
            if (muted[call.account.id]?.remove(call.param("citizenId")) != true) fail(404, "The citizen is not muted")
            Unit
        }
    }
}
