/*
 * Search and discovery of the backend stand-in, on the posts of Content and the flows of Feeds: the
 * discovery feed (the public posts in an order set by the app's seed), the dynamic feed opened from
 * a tile (that post, then the others newest first), requests for new suggested posts, posts whose
 * caption holds a keyword; the
 * feed of a hashtag (the published public posts whose caption names it, newest first) and the flows
 * that name it, both paged by continuation token; the hashtags named in posts and flows, searched by
 * keyword (paged by offset and limit), most used (most popular) and most used in the last day
 * (trending); flows whose text holds a keyword, and citizens whose name or username holds it (with
 * their relation to the user: friends, a friend request sent or received), paged by continuation token.
 */
package stubs.backend

class Search(private val backend: Backend) : Area {
    /** The citizens who asked for new suggested posts, once per request. */
    val suggestedPostRequests = mutableListOf<String>()
    /** The keywords of the posts searches asked for, in order. */
    val searchedKeywords = mutableListOf<String>()

    override fun routes(router: Router) {
        router.on("GET", "$API/eightcontentapi/v{version}/feed/discovery") { call ->
            call.account
            val seed = call.query("seed")?.toLongOrNull() ?: 0L
            call.page("posts", publicPosts().shuffled(java.util.Random(seed)), 20, backend.content::tile)
        }
        router.on("GET", "$API/eightcontentapi/v{version}/feed/{contentId}/dynamic") { call ->
            call.account
            val (tapped, others) = publicPosts().partition { it.id == call.param("contentId") }
            call.page("posts", tapped + others, 20, backend.content::tile)
        }
        router.on("POST", "$API/eightcontentapi/creator-discovery/request-suggested-posts") { call ->
            suggestedPostRequests += call.account.id
            Unit
        }
        router.on("GET", "$API/eightcontentapi/v{version}/search/{keyword}") { call ->
            call.account
            val keyword = call.param("keyword").lowercase().also(searchedKeywords::add)
            call.page("posts", publicPosts().filter { keyword in it.fields["caption"].toString().lowercase() }, 20, backend.content::tile)
        }
        router.on("GET", "$API/eightcontentapi/v{version}/feed/hashtags") { call ->
            call.account
            val tag = "#" + call.query("hashtag").orEmpty()
            val content = backend.content
            call.page("posts", content.newest().filter { content.visibility(it) == "public" && tag in words(it.fields["caption"]) }, 20, content::tile)
        }
        router.on("GET", "$API/eightflowsapi/v{version}/flows/hashtags/{keyword}") { call ->
            call.account
            val tag = "#" + call.param("keyword")
            val flows = backend.feeds.flows.values.filter { tag in words(it.text) }.reversed()
            call.page("feedItems", flows, 20, backend.feeds::item)
        }
        router.on("GET", "$API/eightusersapi/hashtags") { call ->
            call.account
            val keyword = call.query("search").orEmpty().removePrefix("#").lowercase()
            val found = counts(tags()).filter { keyword in it["hashtag"].toString().lowercase() }
            val offset = call.query("offset")?.toIntOrNull() ?: 0
            val limit = call.query("limit")?.toIntOrNull()?.coerceAtLeast(1) ?: 20
            mapOf("total" to found.size, "pages" to (found.size + limit - 1) / limit, "data" to found.drop(offset).take(limit))
        }
        router.on("GET", "$API/eightusersapi/hashtags/most-popular") { call -> call.account; counts(tags()).take(10) }
        router.on("GET", "$API/eightusersapi/hashtags/trending") { call ->
            call.account
            counts(tags(java.time.Instant.now().minus(java.time.Duration.ofDays(1)).toString())).take(10)
        }
        router.on("GET", "$API/eightflowsapi/v{version}/flows/search/{keyword}") { call ->
            call.account
            val keyword = call.param("keyword").lowercase()
            val flows = backend.feeds.flows.values.filter { keyword in it.text.lowercase() }.reversed()
            call.page("items", flows, 20, backend.feeds::item).let { it + ("continuationToken" to (it["continuationToken"] ?: "")) }
        }
        router.on("GET", "$API/eightgraphsapi/v{version}/citizens/search-citizens/{keyword}") { call ->
            val me = call.account.id
            val keyword = call.param("keyword").lowercase()
            val found = backend.users.all.filter { account ->
                account.id != me && listOfNotNull(account.username, account.profile["name"] as String?).any { keyword in it.lowercase() }
            }
            call.page("items", found, 20) { account ->
                mapOf(
                    "citizenId" to account.id, "name" to account.profile["name"], "username" to account.username,
                    "isVerifiedCreator" to (account.profile["isVerifiedCreator"] == true),
                    "profilePictureUri" to account.profile["profilePictureUri"],
                    "isFollowing" to backend.follows.follows(me, account.id), "friendshipRelation" to relation(me, account.id),
                    "wave" to account.profile["wave"], "mutualConnectionType" to null,
                )
            }
        }
    }

    /** What [citizenId] is to [me]: a friend, a friend request sent or received, or none. */
    fun relation(me: String, citizenId: String): String {
        val requests = backend.follows.friendRequests.values
        return when {
            citizenId in backend.friends.friendsOf(me) -> "Friends"
            requests.any { it.fromId == me && it.toId == citizenId } -> "SentRequest"
            requests.any { it.fromId == citizenId && it.toId == me } -> "ReceivedRequest"
            else -> "None"
        }
    }

    /** The published public posts, newest first. */
    private fun publicPosts() = backend.content.newest().filter { backend.content.visibility(it) == "public" }

    /** The hashtags named by public posts and flows created at or after [since] (ISO instant), once per use. */
    private fun tags(since: String = ""): List<String> {
        val content = backend.content
        val captions = content.newest().filter { content.visibility(it) == "public" && it.createdAt >= since }.map { it.fields["caption"] }
        val texts = backend.feeds.flows.values.filter { it.createdDate >= since }.map { it.text }
        return (captions + texts).flatMap { text -> words(text).filter { it.length > 1 && it.startsWith("#") }.map { it.drop(1) } }
    }

    /** Each hashtag with its number of uses, most used first. */
    private fun counts(tags: List<String>): List<Map<String, Any>> =
        tags.groupingBy { it }.eachCount().entries.sortedByDescending { it.value }.map { mapOf("hashtag" to it.key, "count" to it.value) }

    /** The words of a caption or flow text, split at white space and punctuation other than '#'. */
    private fun words(text: Any?): List<String> = text?.toString().orEmpty().split(Regex("[^#\\w]+"))
}
