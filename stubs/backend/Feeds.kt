/*
 * The flows (text posts) of the backend stand-in, as the main screen's flows feed uses them: a new
 * top-level flow, its owner's edit of its text, and replies to a flow, the main feed of every top-level
 * flow, newest first and paged by continuation token, a single flow with its parents and replies (oldest
 * first, paged), likes, reposts, shares and the social overview (counts and the signed-in user's own
 * like, repost and share) of a list of flows. Each link written in a flow (http(s):// or www.) is kept
 * with the link service's preview of its page when the app asks for previews; with no link shortener
 * here, a link's short form is the link as written.
 */
package stubs.backend

class Feeds(private val backend: Backend) : Area {
    class Flow(val id: String, val ownerId: String, var text: String, val parent: Flow? = null) {
        var links = emptyList<Map<String, Any?>>()
        val createdDate = java.time.Instant.now().toString()
        val likedBy = LinkedHashSet<String>()
        val repostedBy = LinkedHashSet<String>()
        val sharedBy = LinkedHashSet<String>()
        val topLevel: Flow get() = parent?.topLevel ?: this
    }

    val flows = LinkedHashMap<String, Flow>()

    fun flow(id: String): Flow? = synchronized(backend) { flows[id] }

    fun delete(id: String) = synchronized(backend) { flows.remove(id); Unit }
    fun flowsOf(ownerId: String): List<Flow> = synchronized(backend) { flows.values.filter { it.ownerId == ownerId } }

    override fun routes(router: Router) {
        val api = "$API/eightflowsapi/v{version}"
        router.on("POST", "$api/flow/top-level") { call ->
            val flow = Flow(newId(), call.account.id, call.string("text").orEmpty())
            flows[flow.id] = flow
            written(flow, call)
        }
        router.on("PUT", "$api/flow/update/{flowId}") { call ->
            val flow = found(call.param("flowId")).takeIf { it.ownerId == call.account.id } ?: fail(403, "Not your flow")
            flow.text = call.string("text").orEmpty()
            written(flow, call)
        }
        router.on("POST", "$api/flow/reply") { call ->
            val flow = Flow(newId(), call.account.id, call.string("text").orEmpty(), found(call.string("parentId")))
            flows[flow.id] = flow
            written(flow, call)
        }
        router.on("GET", "$api/flows/main-feed") { call ->
            call.account
            call.page("feedItems", flows.values.filter { it.parent == null && !backend.social.reported(call.account.id, it.id) }.reversed(), PAGE, ::item)
        }
        router.on("POST", "$api/flows/like") { call -> found(call.string("postId")).likedBy += call.account.id; Unit }
        router.on("DELETE", "$api/flows/like/{postId}") { call -> found(call.param("postId")).likedBy -= call.account.id; Unit }
        router.on("POST", "$api/flows/reposts") { call ->
            found(call.string("postId")).repostedBy += call.account.id
            mapOf("repostId" to newId())
        }
        router.on("DELETE", "$api/flows/reposts/{postId}") { call -> found(call.param("postId")).repostedBy -= call.account.id; Unit }
        router.on("POST", "$api/flows/share") { call -> found(call.string("postId")).sharedBy += call.account.id; Unit }
        router.on("GET", "$api/flows/social-overview") { call ->
            val me = call.account.id
            val ids = call.request.requestUrl!!.queryParameterValues("ralreRixId").filterNotNull()
            mapOf("posts" to ids.mapNotNull { flows[it] }.map {
                mapOf(
                    "id" to it.id, "repliesCount" to replies(it).size, "likesCount" to it.likedBy.size, "sharesCount" to it.sharedBy.size,
                    "repostCount" to it.repostedBy.size, "isLiked" to (me in it.likedBy), "isShared" to (me in it.sharedBy),
                    "isReposted" to (me in it.repostedBy), "viewsCount" to 0
                )
            })
        }
        // after the fixed flows/... routes, which would otherwise match as a flow id
        router.on("GET", "$api/flows/{ralreRixId}") { call ->
            call.account
            val flow = found(call.param("ralreRixId"))
            val parents = generateSequence(flow.parent) { it.parent }.toList().reversed()
            call.page("replies", replies(flow), PAGE, ::item) + mapOf("parents" to parents.map(::item), "ralreRix" to item(flow), "links" to flow.links)
        }
        router.on("GET", "$api/flows/{ralreRixId}/replies") { call ->
            call.account
            call.page("items", replies(found(call.param("ralreRixId"))), PAGE, ::item)
        }
    }

    /** Keeps the links of [flow]'s new text, with their previews if the app asked for them: the app's answer to its post or edit. */
    private fun written(flow: Flow, call: Call): Map<String, Any?> {
        val previews = call.body["includePreview"] != false
        flow.links = LINK.findAll(flow.text).map { it.value }.distinct().map { url ->
            val page = if (previews) backend.links.preview(if (url.startsWith("http")) url else "https://$url") else null
            mapOf("originalUrl" to url, "shortLinkUrl" to url, "preview" to page)
        }.toList()
        val shortLinks = flow.links.map { mapOf("originalUrl" to it["originalUrl"], "shortUrl" to it["shortLinkUrl"], "webPagePreview" to it["preview"]) }
        return mapOf("flowId" to flow.id, "shortLinks" to shortLinks, "text" to flow.text)
    }

    private fun replies(flow: Flow) = flows.values.filter { it.parent == flow }

    /** A flow as a feed item (RalreRixDTO's names), with its author. */
    fun item(flow: Flow): Map<String, Any?> = mapOf(
        "id" to flow.id, "topLevelFlowId" to flow.topLevel.id, "originalPostId" to flow.id,
        "parent" to flow.parent?.let { mapOf("id" to it.id, "citizen" to citizen(it)) },
        "citizen" to citizen(flow),
        "content" to mapOf("text" to flow.text, "mentions" to emptyList<Any>()),
        "createdDate" to flow.createdDate, "moderationDecision" to "DefaultApproved", "reportDecision" to "None",
        "isContentUnavailable" to false, "links" to flow.links
    )

    private fun citizen(flow: Flow): Map<String, Any?> {
        val owner = backend.users.account(flow.ownerId)
        return mapOf(
            "id" to flow.ownerId, "name" to owner?.profile?.get("firstName"), "isVerifiedCreator" to false,
            "profilePictureUri" to owner?.profile?.get("profilePictureUri"), "username" to owner?.username
        )
    }

    private fun found(id: String?): Flow = flows[id] ?: fail(404, "No such flow")

    private companion object {
        const val PAGE = 20
        val LINK = Regex("(?i)\\b(?:https?://|www\\.)\\S+")
    }
}
