/*
 * Comments, reactions, reports and appeals of the backend stand-in, as the single post, single
 * flow, comments, likes/shares and report screens use them: comments on a post and replies to a
 * comment (each reply counts on its parent), comment likes, deletion (by the comment's author, or
 * by the post's owner) with the comment's replies, who liked or shared a post, who loved a comment,
 * who loved, reposted or shared a flow, reports of posts, comments, flows and citizens (a reported
 * post or flow no longer reaches its reporter), moderation appeals, post and flow deletion by their
 * owners, flow "translations" (no translation engine here: the text comes back as it is), and the
 * citizens one can mention (other citizens whose username holds the typed word).
 */
package stubs.backend

class Social(private val backend: Backend) : Area {
    class Comment(val id: String, val postId: String, val authorId: String, val text: String, val parent: Comment?, val mentions: Any?) {
        val createdAt: java.time.Instant = java.time.Instant.now()
        val likedBy = LinkedHashSet<String>()
        var appealed = false
    }

    class Report(val reporterId: String, val kind: String, val id: String, val body: Map<String, Any?>)

    private val comments = LinkedHashMap<String, Comment>()
    val reports = ArrayList<Report>()
    val appeals = ArrayList<Pair<String, String>>()

    fun comment(id: String): Comment? = synchronized(backend) { comments[id] }

    /** Whether the citizen reported this post or flow (such items no longer reach them). */
    fun reported(citizenId: String, id: String) = reports.any { it.reporterId == citizenId && it.id == id }

    override fun routes(router: Router) {
        val users = "$API/eightusersapi"
        val comment = "$users/v{version}/creators-content/comments"
        router.on("POST", comment) { call ->
            val post = post(call, call.string("creatorsContentId"))
            add(Comment(newId(), post.id, call.account.id, call.string("comment").orEmpty(), null, call.body["mentionRequest"]))
        }
        router.on("POST", "$comment/{commentId}/reply") { call ->
            val parent = found(call.param("commentId"))
            add(Comment(newId(), parent.postId, call.account.id, call.string("replyText").orEmpty(), parent, call.body["mentionRequest"]))
        }
        router.on("GET", "$users/v{version}/creators-content/{id}/comments") { call ->
            val post = post(call, call.param("id"))
            offsetPage(call, comments.values.filter { it.postId == post.id && it.parent == null }.reversed()) { item(it, call) }
        }
        router.on("GET", "$comment/{commentId}/replies") { call -> offsetPage(call, replies(found(call.param("commentId")))) { item(it, call) } }
        router.on("GET", "$comment/comment/{commentId}") { call ->
            val found = found(call.param("commentId"))
            val top = found.parent ?: found
            mapOf("comments" to listOf(listOf(item(top, call)) + replies(top).map { item(it, call) }))
        }
        router.on("GET", "$API/eightgraphsapi/v{version}/citizens/search-mention/{keyword}") { call ->
            val me = call.account.id
            offsetPage(call, citizens(backend.users.all.filter { it.id != me }.map { it.id }, call.param("keyword"))) {
                mapOf("id" to it.id, "username" to it.username, "name" to it.profile["firstName"], "profilePictureUri" to it.profile["profilePictureUri"], "isVerifiedCreator" to false)
            }
        }
        router.on("POST", "$comment/like") { call -> found(call.string("commentId")).likedBy += call.account.id; Unit }
        router.on("POST", "$users/creators-content/comments/{commentId}/unlike") { call -> found(call.param("commentId")).likedBy -= call.account.id; Unit }
        router.on("DELETE", "$users/creators-content/comments/{commentId}/delete-comment") { call ->
            val found = found(call.param("commentId"))
            if (found.authorId != call.account.id) fail(403, "Only its author deletes this comment")
            delete(found)
        }
        router.on("DELETE", "$comment/{commentId}") { call ->
            val found = found(call.param("commentId"))
            if (backend.content.post(found.postId)?.ownerId != call.account.id) fail(403, "Only the post's owner deletes this comment")
            delete(found)
        }
        router.on("GET", "$API/eightsocialapi/comments/{commentId}/loves") { call ->
            val found = found(call.param("commentId"))
            offsetPage(call, citizens(found.likedBy, call.query("keyword"))) { user(it, call) }
        }
        router.on("GET", "$API/eightsocialapi/creators-content/{id}/reactions") { call ->
            val post = post(call, call.param("id"))
            val ids = if (call.query("reactionType") == "share") post.sharedBy else post.likedBy
            offsetPage(call, citizens(ids, call.query("keyword"))) { user(it, call) }
        }
        router.on("GET", "$API/eightflowsapi/v{version}/flows/reactions/{reactionType}") { call ->
            val flow = flow(call.query("ralreRixId"))
            val ids = when (call.param("reactionType")) {
                "repost" -> flow.repostedBy
                "share" -> flow.sharedBy
                else -> flow.likedBy
            }
            call.page("items", citizens(ids, call.query("keyword")), 20) {
                mapOf(
                    "id" to it.id, "name" to it.profile["firstName"], "username" to it.username,
                    "profilePicture" to it.profile["profilePictureUri"], "isVerifiedCreator" to false,
                    "isFollowing" to backend.follows.follows(call.account.id, it.id), "friendshipRelationStatus" to "None"
                )
            }
        }
        router.on("POST", "$API/eightflowsapi/v{version}/flow/translations") { call ->
            mapOf("translatedText" to flow(call.string("ralreRixId")).text, "inputLanguageTranslated" to call.string("targetLanguage"))
        }
        router.on("POST", "$users/influencers/report/creators-content") { call -> report(call, "post", post(call, call.string("creatorsContentId")).id) }
        router.on("POST", "$users/creators-content/comments/report") { call -> report(call, "comment", found(call.string("commentId")).id) }
        router.on("POST", "$users/creators-content/comments/reply/report") { call -> report(call, "comment", found(call.string("replyId")).id) }
        router.on("POST", "$API/eightflowsapi/v{version}/flows/report") { call -> report(call, "flow", flow(call.string("postId")).id) }
        router.on("PUT", "$API/eightsocialapi/citizens/me/report") { call ->
            val citizenId = call.string("citizenIdToReport")
            if (citizenId == null || backend.users.account(citizenId) == null) fail(404, "No such citizen")
            report(call, "citizen", citizenId)
            mapOf("reportId" to newId())
        }
        val moderation = "$API/eightmoderationapi/v{version}/moderation"
        router.on("PUT", "$moderation/creators-content/appeal/{id}") { call -> appeal(call, "post", own(call, backend.content.post(call.param("id"))?.ownerId)) }
        router.on("PUT", "$moderation/comment/appeal/{id}") { call -> appeal(call, "comment", own(call, comments[call.param("id")]?.authorId)) }
        router.on("PUT", "$moderation/flow/appeal/{id}") { call -> appeal(call, "flow", own(call, backend.feeds.flow(call.param("id"))?.ownerId)) }
        router.on("DELETE", "$users/creators-content/{id}") { call ->
            val post = backend.content.post(call.param("id"))?.takeIf { it.ownerId == call.account.id } ?: fail(404, "No such post")
            post.status = "deleted"
            comments.values.removeAll { it.postId == post.id }
            Unit
        }
        router.on("DELETE", "$API/eightflowsapi/v{version}/flow/{ralreRixId}") { call ->
            if (backend.feeds.flow(call.param("ralreRixId"))?.ownerId != call.account.id) fail(404, "No such flow")
            backend.feeds.delete(call.param("ralreRixId"))
        }
    }

    private fun add(comment: Comment): Map<String, Any?> {
        comments[comment.id] = comment
        backend.content.post(comment.postId)?.comments?.add(comment.id)
        return mapOf("id" to comment.id)
    }

    /** Removes the comment with its replies (and theirs). */
    private fun delete(comment: Comment) {
        replies(comment).forEach(::delete)
        comments.remove(comment.id)
        backend.content.post(comment.postId)?.comments?.remove(comment.id)
    }

    private fun replies(comment: Comment) = comments.values.filter { it.parent == comment }

    private fun report(call: Call, kind: String, id: String) {
        reports += Report(call.account.id, kind, id, call.body)
    }

    private fun appeal(call: Call, kind: String, id: String) {
        if (appeals.any { it == kind to id }) fail(409, "Already appealed")
        appeals += kind to id
    }

    private fun own(call: Call, ownerId: String?): String {
        if (ownerId != call.account.id) fail(404, "Nothing of yours to appeal")
        return call.request.requestUrl!!.pathSegments.last()
    }

    private fun found(id: String?) = comments[id] ?: fail(404, "No such comment")

    private fun post(call: Call, id: String?) =
        backend.content.post(id.orEmpty())?.takeIf { it.status == "published" || it.ownerId == call.account.id } ?: fail(404, "No such post")

    private fun flow(id: String?) = backend.feeds.flow(id.orEmpty()) ?: fail(404, "No such flow")

    private fun citizens(ids: Collection<String>, keyword: String?) = ids.mapNotNull { backend.users.account(it) }
        .filter { keyword.isNullOrBlank() || it.username.orEmpty().contains(keyword, ignoreCase = true) }

    /** SReactionsResponse / CommentsResponse paging: offset and limit are item counts. */
    private fun <T> offsetPage(call: Call, items: List<T>, item: (T) -> Any?): Map<String, Any?> {
        val limit = call.query("limit")?.toIntOrNull()?.takeIf { it > 0 } ?: 20
        val offset = call.query("offset")?.toIntOrNull() ?: 0
        return mapOf("data" to items.drop(offset).take(limit).map(item), "total" to items.size, "pages" to (items.size + limit - 1) / limit)
    }

    private fun user(account: Account, call: Call) = mapOf(
        "citizenId" to account.id, "name" to account.profile["firstName"], "username" to account.username,
        "isVerifiedCreator" to false, "profilePictureUri" to account.profile["profilePictureUri"],
        "isFollowing" to backend.follows.follows(call.account.id, account.id),
        "friendshipRelation" to backend.search.relation(call.account.id, account.id)
    )

    private fun item(comment: Comment, call: Call): Map<String, Any?> {
        val author = backend.users.account(comment.authorId)
        return mapOf(
            "id" to comment.id, "influencerId" to comment.authorId, "influencerName" to author?.profile?.get("firstName"),
            "influencerUsername" to author?.username, "influencerProfilePictureUrl" to author?.profile?.get("profilePictureUri"),
            "isVerifiedCreator" to false, "commentText" to comment.text, "likesCount" to comment.likedBy.size,
            "repliesCount" to replies(comment).size, "createdAt" to comment.createdAt.toString(),
            "createdAtInMilliseconds" to comment.createdAt.toEpochMilli(), "influencerLiked" to (call.account.id in comment.likedBy),
            "mentions" to (comment.mentions ?: emptyList<Any>()), "moderationDecision" to "DefaultApproved", "reportDecision" to "None"
        )
    }
}
