/*
 * The link-preview service of the backend stand-in, as the flow editor asks it about the first link
 * of a flow: the pages that were added to it (there is no outside web here), answered with their
 * title, description and the link's domain; an unknown page is not found. The flows keep these
 * previews of their links when they are posted.
 */
package stubs.backend

class Links(private val backend: Backend) : Area {
    class Page(val title: String, val description: String)

    private val pages = HashMap<String, Page>()

    fun addPage(url: String, title: String, description: String) = synchronized(backend) { pages[url] = Page(title, description) }

    /** The preview of the page at [url], or null for an unknown page. */
    fun preview(url: String): Map<String, Any?>? = synchronized(backend) {
        pages[url]?.let { mapOf("url" to url, "domain" to java.net.URI(url).host.removePrefix("www."), "title" to it.title, "description" to it.description) }
    }

    override fun routes(router: Router) {
        router.on("GET", "links.example/v{version}/preview") { call ->
            val url = call.query("url").orEmpty()
            (preview(url) ?: fail(404, "No preview for $url")) + mapOf("imageKey" to null, "faviconKey" to null)
        }
    }
}
