/*
 * The flows (text posts) of the backend stand-in, as the main screen's flows feed uses them: a new
 * top-level flow, its owner's edit of its text, a reply to a flow, the main feed of every flow,
 * newest first and paged by continuation token, likes, reposts and the social overview (counts and
 * the signed-in user's own like and repost) of a list of flows.
 */
package stubs.backend

class Feeds(private val backend: Backend) : Area {
    class Flow(val id: String, val ownerId: String, var text: String, val parentId: String? = null) {
        val createdDate = java.time.Instant.now().toString()
        val likedBy = LinkedHashSet<String>()
        val repostedBy = LinkedHashSet<String>()
    }

    private val flows = LinkedHashMap<String, Flow>()

    fun flow(id: String): Flow? = synchronized(backend) { flows[id] }

    fun flowsOf(ownerId: String): List<Flow> = synchronized(backend) { flows.values.filter { it.ownerId == ownerId } }

    override fun routes(router: Router) {
        val api = "$API/eightflowsapi/v{version}"
        router.on("POST", "$api/flow/top-level") { call ->
            val flow = Flow(newId(), call.account.id, call.string("text").orEmpty())
            flows[flow.id] = flow
            mapOf("flowId" to flow.id, "shortLinks" to emptyList<Any>(), "text" to flow.text)
        }
        router.on("PUT", "$api/flow/update/{flowId}") { call ->
            val flow = found(call.param("flowId")).takeIf { it.ownerId == call.account.id } ?: fail(403, "Not your flow")
            flow.text = call.string("text").orEmpty()
            mapOf("flowId" to flow.id, "shortLinks" to emptyList<Any>(), "text" to flow.text)
        }
        router.on("POST", "$api/flow/reply") { call ->
            val flow = Flow(newId(), call.account.id, call.string("text").orEmpty(), found(call.string("parentId")).id)
            flows[flow.id] = flow
            mapOf("flowId" to flow.id, "shortLinks" to emptyList<Any>(), "text" to flow.text)
        }
        router.on("GET", "$api/flows/main-feed") { call ->
            call.account
            val start = call.request.requestUrl!!.queryParameter("continuationToken")?.toIntOrNull() ?: 0
            val newest = flows.values.reversed()
            mapOf(
                "feedItems" to newest.drop(start).take(PAGE).map(::item),
                "continuationToken" to (start + PAGE).takeIf { it < newest.size }?.toString()
            )
        }
        router.on("POST", "$api/flows/like") { call -> found(call.string("postId")).likedBy += call.account.id; Unit }
        router.on("DELETE", "$api/flows/like/{postId}") { call -> found(call.param("postId")).likedBy -= call.account.id; Unit }
        router.on("POST", "$api/flows/reposts") { call ->
            found(call.string("postId")).repostedBy += call.account.id
            mapOf("repostId" to newId())
        }
        router.on("DELETE", "$api/flows/reposts/{postId}") { call -> found(call.param("postId")).repostedBy -= call.account.id; Unit }
        router.on("GET", "$api/flows/social-overview") { call ->
            val me = call.account.id
            val ids = call.request.requestUrl!!.queryParameterValues("ralreRixId").filterNotNull()
            mapOf("posts" to ids.mapNotNull { flows[it] }.map {
                mapOf(
                    "id" to it.id, "repliesCount" to 0, "likesCount" to it.likedBy.size, "sharesCount" to 0,
                    "repostCount" to it.repostedBy.size, "isLiked" to (me in it.likedBy), "isShared" to false,
                    "isReposted" to (me in it.repostedBy), "viewsCount" to 0
                )
            })
        }
    }

    /** A flow as a feed item (RalreRixDTO's names), with its author. */
    private fun item(flow: Flow): Map<String, Any?> {
        val owner = backend.users.account(flow.ownerId)
        return mapOf(
            "id" to flow.id, "topLevelFlowId" to flow.id, "originalPostId" to flow.id,
            "citizen" to mapOf(
                "id" to flow.ownerId, "name" to owner?.profile?.get("firstName"), "isVerifiedCreator" to false,
                "profilePictureUri" to owner?.profile?.get("profilePictureUri"), "username" to owner?.username
            ),
            "content" to mapOf("text" to flow.text, "mentions" to emptyList<Any>()),
            "createdDate" to flow.createdDate, "moderationDecision" to "DefaultApproved", "reportDecision" to "None",
            "isContentUnavailable" to false, "links" to emptyList<Any>()
        )
    }

    private fun found(id: String?): Flow = flows[id] ?: fail(404, "No such flow")

    private companion object {
        const val PAGE = 20
    }
}
