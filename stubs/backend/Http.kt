/*
 * The backend stand-in's plumbing: routes, the request a handler sees, errors and JSON.
 */
package stubs.backend

import com.squareup.moshi.Moshi
import okhttp3.mockwebserver.RecordedRequest

/** JSON as plain maps, lists, strings, numbers and booleans; numbers read back as Double. */
object Json {
    private val adapter = Moshi.Builder().build().adapter(Any::class.java)

    fun parse(text: String): Any? = if (text.isBlank()) null else adapter.fromJson(text)

    fun write(value: Any?): String = adapter.toJson(value)
}

/** An error answer: the status, and a body {code, message} as the app's ApiException reads it. */
class HttpError(val status: Int, message: String, val code: Int? = null) : RuntimeException(message)

fun fail(status: Int, message: String, code: Int? = null): Nothing = throw HttpError(status, message, code)

typealias Handler = (Call) -> Any?

/** A request as a handler sees it: its path parameters, its JSON body and its headers. */
class Call(val request: RecordedRequest, private val params: Map<String, String>, val backend: Backend) {
    val bytes: ByteArray = request.body.clone().readByteArray()

    @Suppress("UNCHECKED_CAST")
    val body: Map<String, Any?> by lazy {
        runCatching { Json.parse(bytes.decodeToString()) as? Map<String, Any?> }.getOrNull().orEmpty()
    }

    fun param(name: String): String = params.getValue(name)

    fun string(key: String): String? = body[key] as? String

    fun header(name: String): String? = request.getHeader(name)

    /** The account of the user session that sent this request (see Users.sessionAccount). */
    val account: Account get() = backend.users.sessionAccount(this)

    fun query(name: String): String? = request.requestUrl?.queryParameter(name)

    /**
     * One page of items under key, with the continuationToken of the next page (null after the
     * last): the token is the offset of the page's first item, and the query's size (else
     * defaultSize) its length.
     */
    fun <T> page(key: String, items: List<T>, defaultSize: Int, item: (T) -> Any?): Map<String, Any?> {
        val start = query("continuationToken")?.toIntOrNull() ?: 0
        val size = query("size")?.toIntOrNull() ?: defaultSize
        return mapOf(key to items.drop(start).take(size).map(item), "continuationToken" to (start + size).takeIf { it < items.size }?.toString())
    }
}

/**
 * Routes by method and path, where the path starts with the original host:
 * `on("GET", "$API/eightusersapi/v{version}/citizens/me") { call -> ... }`. A {name} matches one
 * path segment or a part of one (its value is call.param(name)); empty segments (a trailing slash)
 * don't count; the first matching route wins.
 * A handler returns a JSON value (map or list), Unit for an empty 200, or a MockResponse.
 */
class Router {
    private class Route(val method: String, val segments: List<Pair<Regex, List<String>>>, val handler: Handler)

    private val routes = mutableListOf<Route>()

    fun on(method: String, path: String, handler: Handler) {
        routes += Route(method, path.split('/').filter { it.isNotEmpty() }.map { segment ->
            val names = PARAM.findAll(segment).map { it.groupValues[1] }.toList()
            Regex(segment.split(PARAM).joinToString("(.+)") { Regex.escape(it) }) to names
        }, handler)
    }

    fun find(method: String, path: List<String>): Pair<Handler, Map<String, String>>? {
        for (route in routes) {
            if (route.method != method || route.segments.size != path.size) continue
            val params = HashMap<String, String>()
            val matches = route.segments.zip(path).all { (pattern, segment) ->
                pattern.first.matchEntire(segment)?.also { match ->
                    pattern.second.forEachIndexed { i, name -> params[name] = match.groupValues[i + 1] }
                } != null
            }
            if (matches) return route.handler to params
        }
        return null
    }

    private companion object {
        val PARAM = Regex("\\{(\\w+)}")
    }
}
