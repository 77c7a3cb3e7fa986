/*
 * Search and discovery of the backend stand-in, on the posts of Content and the flows of Feeds: the
 * feed of a hashtag (the published public posts whose caption names it, newest first) and the flows
 * that name it, both paged by continuation token.
 */
package stubs.backend

class Search(private val backend: Backend) : Area {
    override fun routes(router: Router) {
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
    }

    /** The words of a caption or flow text, split at white space and punctuation other than '#'. */
    private fun words(text: Any?): List<String> = text?.toString().orEmpty().split(Regex("[^#\\w]+"))
}
