/*
 * A plain stand-in for the app's backend, not its real server: a small HTTP and websocket server on
 * this machine (OkHttp's MockWebServer with a dispatcher), started in the caller's JVM on a free
 * localhost port. Every answer is computed from in-memory state that only calls to it created.
 *
 * Routing: when the system property backend.url is set to the URL that start() returns, the app sends
 * each request for a `*.example` host to <backend.url>/<original host>/<original path>?<query>
 * (websockets likewise), so a route names the original host and then the original path.
 * Each area (Identity, Users, Media, Content, LiveSocket, AnalyticsSocket, Feeds, Onboarding, Follows, Wallet,
 * Ads, Social, Music, Search, OwnProfile, Profiles, Contacts, Notifications, Settings, PayPal, TikTok, Creators, Relevant, Blocks, OtherProfile) registers its own routes;
 * a screen's endpoints go into the area whose state they use, or into a new Area added to `areas`.
 */
package stubs.backend

import java.net.InetAddress
import java.util.UUID
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

/** The REST host of the app's Retrofit clients. */
const val API = "api.backend.example"

interface Area {
    fun routes(router: Router)
}

class Backend {
    val identity = Identity(this)
    val users = Users(this)
    val media = Media(this)
    val content = Content(this)
    val live = LiveSocket(this)
    val analytics = AnalyticsSocket(this)
    val feeds = Feeds(this)
    val onboarding = Onboarding(this)
    val follows = Follows(this)
    val wallet = Wallet(this)
    val ads = Ads(this)
    val social = Social(this)
    val music = Music(this)
    val search = Search(this)
    val profiles = Profiles(this)
    val contacts = Contacts(this)
    val friends = Friends(this)
    val relevant = Relevant(this)
    val mutes = Mutes(this)
    val notifications = Notifications(this)
    val links = Links(this)
    val settings = Settings(this)
    val payPal = PayPal(this)
    val tikTok = TikTok(this)
    val creators = Creators(this)
    val blocks = Blocks(this)
    val ownProfile = OwnProfile(this)
    val otherProfile = OtherProfile(this)
    val profileEdits = ProfileEdits(this)
    // ownProfile before profiles and otherProfile: their {citizenId} routes would catch "me" and "profile"
    private val areas = listOf(identity, users, profileEdits, media, content, live, analytics, feeds, onboarding, follows, wallet, ads, social, music, search, ownProfile, profiles, contacts, friends, mutes, notifications, links, settings, payPal, tikTok, creators, relevant, blocks, otherProfile)
    private val router = Router().also { router -> areas.forEach { it.routes(router) } }
    private var server: MockWebServer? = null

    /** Starts on a free port of 127.0.0.1 and returns the base URL, e.g. http://127.0.0.1:43210. */
    fun start(): String {
        val server = MockWebServer()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = handle(request)
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        this.server = server
        return "http://127.0.0.1:${server.port}"
    }

    fun stop() {
        server?.shutdown()
        server = null
    }

    /** One request at a time, so the areas' state needs no locks of its own. */
    @Synchronized
    private fun handle(request: RecordedRequest): MockResponse {
        val segments = request.requestUrl?.pathSegments.orEmpty().filter { it.isNotEmpty() }
        return try {
            val (handler, params) = router.find(request.method.orEmpty(), segments)
                ?: fail(404, "No route for ${request.method} ${request.path}")
            when (val result = handler(Call(request, params, this))) {
                is MockResponse -> result
                null, Unit -> MockResponse()
                else -> json(result)
            }
        } catch (e: HttpError) {
            json(mapOf("code" to e.code, "message" to e.message)).setResponseCode(e.status)
        } catch (e: RuntimeException) {
            e.printStackTrace()
            json(mapOf("message" to e.toString())).setResponseCode(500)
        }
    }

    private fun json(value: Any) =
        MockResponse().setHeader("Content-Type", "application/json").setBody(Json.write(value))
}

fun newId(): String = UUID.randomUUID().toString()
