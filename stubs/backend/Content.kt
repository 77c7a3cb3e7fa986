/*
 * Posts ("creators content") of the backend stand-in, as far as the media uploader makes them: the
 * post record, its media uploads through presigned URLs, caption, link and sharing option, and the
 * upload-completed step that publishes it and tells its owner on the live socket; a published post by
 * id (the uploader's post-processing poll); and the stage feed of published posts, newest first,
 * paged by continuation token.
 */
package stubs.backend

class Content(private val backend: Backend) : Area {
    class Post(val id: String, val ownerId: String, val fields: MutableMap<String, Any?>) {
        /** Media kind (image, video, cover) to the stored file's URL, null until its upload lands. */
        val media = LinkedHashMap<String, String?>()
        var status = "draft"
        val createdAt = java.time.Instant.now().toString()
        var publishedAt: String? = null
    }

    private val posts = LinkedHashMap<String, Post>()

    fun post(id: String): Post? = synchronized(backend) { posts[id] }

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
                backend.media.presign(call.param("fileName")) { url -> post.media[kind] = url }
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
        router.on("POST", "$content/{id}/media-upload-completed") { call ->
            val post = own(call)
            val uploaded = post.media.isNotEmpty() && post.media.values.all { it != null }
            post.status = if (uploaded) "published" else "failed"
            if (uploaded) post.publishedAt = java.time.Instant.now().toString()
            val event = "CreatorsContentMediaCompleted_" + if (uploaded) "UploadSuccess" else "UploadFailure"
            backend.live.push(post.ownerId, event, mapOf("creatorsContentId" to post.id, "contentImageUri" to (post.media["cover"] ?: post.media["image"])))
            Unit
        }
        router.on("GET", "$API/eightcontentapi/v{version}/creators-content/{id}") { call ->
            call.account
            tile(posts[call.param("id")]?.takeIf { it.status == "published" } ?: fail(404, "No such post"))
        }
        router.on("GET", "$API/eightcontentapi/v{version}/feed/eight-stage") { call ->
            call.account
            val url = call.request.requestUrl!!
            val start = url.queryParameter("continuationToken")?.toIntOrNull() ?: 0
            val size = url.queryParameter("size")?.toIntOrNull() ?: 20
            val published = posts.values.filter { it.status == "published" }.reversed()
            mapOf(
                "posts" to published.drop(start).take(size).map(::tile),
                "continuationToken" to (start + size).takeIf { it < published.size }?.toString()
            )
        }
    }

    /** A published post as a feed tile (FeedTileDto's names): its media, caption and publisher. */
    private fun tile(post: Post): Map<String, Any?> {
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
            "visibility" to (post.fields["sharingOptions"] ?: "public"),
            "caption" to mapOf("content" to post.fields["caption"], "mentions" to emptyList<Any>()),
            "externalLink" to post.fields["externalLink"],
        )
    }

    /** The post of the path's {id}, if the signed-in user owns it (404 otherwise). */
    private fun own(call: Call): Post =
        posts[call.param("id")]?.takeIf { it.ownerId == call.account.id } ?: fail(404, "No such post")
}
