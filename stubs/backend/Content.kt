/*
 * Posts ("creators content") of the backend stand-in, as far as the media uploader makes them: the
 * post record, its media uploads through presigned URLs, caption, link and sharing option, and its
 * publication once its uploads have landed (or at the upload-completed step), told to its owner on
 * the live socket; the stage feed
 * of published public posts and the friends feed of the posts of the people the user follows, both
 * newest first and paged by continuation token; a single post (also the uploader's post-processing poll:
 * a video whose upload has landed stays processing for [Content.processingReads] reads of it by its
 * owner, then is published); likes, unlikes and shares, and a
 * post's social overview (counts, the user's own like and share, whether they follow its owner).
 * Only its owner sees a post before it is published, and only the owner's followers a private one.
 */
package stubs.backend

class Content(private val backend: Backend) : Area {
    class Post(val id: String, val ownerId: String, val fields: MutableMap<String, Any?>) {
        /** Media kind (image, video, cover) to the stored file's URL, null until its upload lands. */
        val media = LinkedHashMap<String, String?>()
        var status = "draft"
        /** Reads of a processing post by its owner still to come before its processing ends. */
        var processingLeft = 0
        val createdAt = java.time.Instant.now().toString()
        var publishedAt: String? = null
        val likedBy = LinkedHashSet<String>()
        val sharedBy = LinkedHashSet<String>()
        /** The post's comments, which the comments' area adds; the overview counts them. */
        val comments = ArrayList<Any>()
    }

    private val posts = LinkedHashMap<String, Post>()

    /** How many reads of a landed video by its owner its processing (transcoding) lasts; 0 ends it at the upload. */
    var processingReads = 0

    fun post(id: String): Post? = synchronized(backend) { posts[id] }

    fun postsOf(ownerId: String) = synchronized(backend) { posts.values.filter { it.ownerId == ownerId } }

    override fun routes(router: Router) {
        val content = "$API/eightusersapi/creators-content"
        router.on("POST", content) { call ->
            val post = Post(newId(), call.account.id, call.body.toMutableMap())
            posts[post.id] = post
            mapOf("creatorsContentId" to post.id)
        }
        for ((kind, path) in listOf(
            "image" to "$content/{id}/image-pre-signed-url/{fileName}",
            "cover" to "$content/{id}/cover-image-pre-signed-url/{fileName}",
            "video" to "$API/eightusersapi/v{version}/creators-content/{id}/video-pre-signed-url/{fileName}",
        )) {
            router.on("POST", path) { call ->
                val post = own(call)
                post.media[kind] = null
                backend.media.presign(call.param("fileName")) { url ->
                    post.media[kind] = url
                    // a post whose every upload has landed goes to its processing
                    if (post.status == "draft" && post.media.values.all { it != null }) process(post)
                }
            }
        }
        router.on("PATCH", "$API/eightusersapi/v{version}/creators-content/{id}/caption") { call ->
            own(call).fields += mapOf("caption" to call.string("caption"), "mentionRequest" to call.body["mentionRequest"])
        }
        router.on("POST", "$content/{id}/external-link") { call ->
            own(call).fields["externalLink"] = call.string("externalLink")
        }
        router.on("POST", "$content/{id}/sharing-option/{sharingOptions}") { call ->
            own(call).fields["sharingOptions"] = call.param("sharingOptions")
        }
        router.on("POST", "$content/{id}/media-upload-completed") { call -> own(call).takeIf { it.status != "published" && it.status != "processing" }?.let(::process); Unit }
        router.on("GET", "$API/eightcontentapi/v{version}/feed/eight-stage") { call ->
            call.account
            call.page("posts", newest().filter { visibility(it) == "public" && !backend.social.reported(call.account.id, it.id) }, 20, ::tile)
        }
        router.on("GET", "$API/eightcontentapi/v{version}/feed/following") { call ->
            val me = call.account.id
            call.page("posts", newest().filter { backend.follows.follows(me, it.ownerId) && !backend.social.reported(me, it.id) }, 20, ::tile)
        }
        router.on("GET", "$API/eightcontentapi/v{version}/creators-content/{id}") { call ->
            val post = visible(call, call.param("id"))
            if (post.status == "processing" && --post.processingLeft <= 0) complete(post)
            tile(post)
        }
        val influencer = "$API/eightusersapi/influencers/me"
        val mine = "$API/eightusersapi/v{version}/citizens/me/creators-content"
        router.on("POST", "$mine/like") { call -> visible(call, call.string("creatorsContentId")).likedBy += call.account.id; Unit }
        router.on("POST", "$influencer/un-liked-creators-content/{id}") { call -> visible(call, call.param("id")).likedBy -= call.account.id; Unit }
        router.on("POST", "$mine/share") { call -> visible(call, call.string("creatorsContentId")).sharedBy += call.account.id; Unit }
        router.on("POST", "$influencer/shared-creators-content/{id}") { call -> visible(call, call.param("id")).sharedBy += call.account.id; Unit }
        router.on("GET", "$API/eightsocialapi/v{version}/feeds/{id}/overview") { call ->
            val me = call.account.id
            val post = visible(call, call.param("id"))
            mapOf(
                "likesOverviewDetails" to mapOf("likesCount" to post.likedBy.size, "liked" to (me in post.likedBy)),
                "commentsOverviewDetails" to mapOf("commentsCount" to post.comments.size),
                "sharesOverviewDetails" to mapOf("sharesCount" to post.sharedBy.size, "shared" to (me in post.sharedBy)),
                "isFollowed" to (post.ownerId == me || backend.follows.follows(me, post.ownerId)),
            )
        }
    }

    /** Starts the processing of a video whose uploads have landed, or completes the post at once. */
    private fun process(post: Post) {
        val landed = post.media.isNotEmpty() && post.media.values.all { it != null }
        if (landed && "video" in post.media && processingReads > 0) {
            post.status = "processing"
            post.processingLeft = processingReads
        } else {
            complete(post)
        }
    }

    /** Publishes the post once its media have landed (else marks it failed) and tells its owner. */
    private fun complete(post: Post) {
        val uploaded = post.media.isNotEmpty() && post.media.values.all { it != null }
        post.status = if (uploaded) "published" else "failed"
        if (uploaded) post.publishedAt = java.time.Instant.now().toString()
        val event = "CreatorsContentMediaCompleted_" + if (uploaded) "UploadSuccess" else "UploadFailure"
        backend.live.push(post.ownerId, event, mapOf("creatorsContentId" to post.id, "contentImageUri" to (post.media["cover"] ?: post.media["image"])))
    }

    /** The published posts, newest first. */
    fun newest() = posts.values.filter { it.status == "published" }.reversed()

    fun visibility(post: Post) = post.fields["sharingOptions"] as String? ?: "public"

    /** The post, if the signed-in user may see it: their own, or published and public or by someone they follow (404 otherwise). */
    private fun visible(call: Call, id: String?): Post {
        val me = call.account.id
        return posts[id]?.takeIf {
            it.ownerId == me || it.status == "published" && (visibility(it) == "public" || backend.follows.follows(me, it.ownerId))
        } ?: fail(404, "No such post")
    }

    /** A post as a feed tile (FeedTileDto's names): its media, caption, publisher and upload state. */
    fun tile(post: Post): Map<String, Any?> {
        val owner = backend.users.account(post.ownerId)
        val kind = if ("video" in post.media) "video" else "image"
        return mapOf(
            "id" to post.id,
            "creationDate" to post.createdAt,
            "publishDate" to post.publishedAt,
            "postPublisher" to mapOf(
                "id" to post.ownerId, "username" to owner?.username,
                "isVerifiedCreator" to false, "profilePictureUri" to owner?.profile?.get("profilePictureUri")
            ),
            "media" to mapOf("type" to kind, "uri" to post.media[kind], "cover" to post.media["cover"]?.let { mapOf("uri" to it) }),
            "visibility" to visibility(post),
            "caption" to mapOf("content" to post.fields["caption"], "mentions" to emptyList<Any>()),
            "externalLink" to post.fields["externalLink"],
            "mediaUploadCompleted" to (post.status == "published"),
            "videoStatus" to if (kind == "video") mapOf("published" to "Complete", "failed" to "Error")[post.status] ?: "Ingest" else "Complete",
        )
    }

    /** The post of the path's {id}, if the signed-in user owns it (404 otherwise). */
    private fun own(call: Call): Post =
        posts[call.param("id")]?.takeIf { it.ownerId == call.account.id } ?: fail(404, "No such post")
}
