/*
 * The signed-in user's own profile in the backend stand-in: its social overview (followers,
 * following, friends and the love meter's count of loved public posts), its public and private
 * post grids (the user's own published posts by sharing option, newest first, paged by
 * continuation token), and a citizen's love meter: the published public posts they loved, shown to
 * others only while their love-meter visibility is "Anyone". Registered before Profiles, whose
 * citizens/{citizenId}/social-overview would otherwise match citizens/me/social-overview.
 */
package stubs.backend

class OwnProfile(private val backend: Backend) : Area {
    override fun routes(router: Router) {
        router.on("GET", "$API/eightsocialapi/citizens/me/social-overview") { call ->
            val me = call.account.id
            mapOf(
                "followersCount" to backend.follows.followersOf(me).size,
                "followingCount" to backend.follows.followingOf(me).size,
                "friendsCount" to backend.friends.friendsOf(me).size,
                "velleRelCount" to loved(me).size,
            )
        }
        for (tab in listOf("public", "private")) {
            router.on("GET", "$API/eightcontentapi/v{version}/feed/profile/$tab") { call ->
                val me = call.account.id
                val posts = backend.content.newest().filter { it.ownerId == me && (backend.content.visibility(it) == "public") == (tab == "public") }
                call.page("posts", posts, 20, backend.content::tile)
            }
        }
        router.on("GET", "$API/eightcontentapi/v{apiVersion}/feed/loved-public-posts/{citizenId}") { call ->
            val citizen = backend.users.account(call.param("citizenId")) ?: fail(404, "No such citizen")
            if (citizen.id != call.account.id && (citizen.profile["velleRelVisibility"] ?: "Anyone") != "Anyone") fail(403, "The love meter is private")
            call.page("posts", loved(citizen.id), 20, backend.content::tile)
        }
    }

    /** The published public posts the citizen loved, newest first. */
    private fun loved(citizenId: String) =
        backend.content.newest().filter { citizenId in it.likedBy && backend.content.visibility(it) == "public" }
}
