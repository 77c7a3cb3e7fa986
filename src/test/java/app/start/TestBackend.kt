/*
 * Starts and stops the backend stand-in (stubs/backend) for the start command and the tests, and
 * points the app at it through the system property backend.url (and TikTok's host, which it also
 * serves, through backend.hosts). Under Robolectric the Application is
 * created before any rule or @Before runs, so a test class starts it from its companion object:
 *
 *     companion object {
 *         @JvmStatic @BeforeClass fun startBackend() = TestBackend.start()
 *         @JvmStatic @AfterClass fun stopBackend() = TestBackend.stop()
 *     }
 *
 * Users and sessions are made through the backend's own endpoints, as the app makes them.
 */
package app.start

import com.selvatec.android.network.socket.WebSocketClient
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import stubs.backend.Backend
import stubs.backend.Json

object TestBackend {
    lateinit var backend: Backend
        private set
    lateinit var url: String
        private set
    private val http = OkHttpClient()

    fun start(): Backend {
        backend = Backend()
        url = backend.start()
        System.setProperty("backend.url", url)
        System.setProperty("backend.hosts", "open-api.tiktok.com")
        return backend
    }

    /** The live sockets of the apps started against this backend (AppLauncher.launch, AppGraph.signIn). */
    val sockets = mutableSetOf<WebSocketClient>()

    fun stop() {
        // Each app's socket closes as the app's logout closes it, and the close handshake ends while
        // the backend is up: a socket the stopping backend drops would reconnect into later tests.
        var waits = 0
        do {
            sockets.forEach { it.disconnect() }
            Thread.sleep(20)
        } while (backend.live.connections() > 0 && ++waits < 250)
        sockets.clear()
        System.clearProperty("backend.url")
        System.clearProperty("backend.hosts")
        backend.stop()
    }

    /** Signs a user up as the app does (machine token, then citizens) and returns the new profile. */
    fun createUser(email: String, password: String, firstName: String = "Test", lastName: String = "User", username: String? = null): Map<String, Any?> {
        val machine = post("api-prod-identity.example/machine/token", mapOf("clientId" to "test", "clientSecret" to "test"))
        val device = mapOf("deviceId" to "test-device", "pushToken" to "", "hostAppId" to "test", "hostAppVersion" to "0",
            "advertiserId" to "", "regionCode" to "GB")
        return post("api.backend.example/eightusersapi/v9/citizens", mapOf("emailAddress" to email, "password" to password,
            "firstName" to firstName, "lastName" to lastName, "username" to username, "deviceInfo" to device), machine["accessToken"] as String)
    }

    /** Logs in as the app does and returns the session (accessToken, refreshToken, expiresIn, scopes). */
    fun login(emailOrNumber: String, password: String): Map<String, Any?> =
        post("identity.example/mobile/login", mapOf("emailOrNumber" to emailOrNumber, "password" to password))

    /** A JSON request to <host>/<path> on the backend; fails on any status but 2xx. */
    @Suppress("UNCHECKED_CAST")
    fun post(hostAndPath: String, body: Map<String, Any?>, token: String? = null): Map<String, Any?> {
        val request = Request.Builder().url("$url/$hostAndPath")
            .post(Json.write(body).toRequestBody("application/json".toMediaType()))
        token?.let { request.header("Authorization", "Bearer $it") }
        http.newCall(request.build()).execute().use { response ->
            val text = response.body!!.string()
            check(response.isSuccessful) { "${response.code} from $hostAndPath: $text" }
            return (Json.parse(text) as? Map<String, Any?>).orEmpty()
        }
    }

    /** A PUT with no body to <host>/<path> on the backend with the given session; fails on any status but 2xx. */
    fun put(hostAndPath: String, token: String) {
        val request = Request.Builder().url("$url/$hostAndPath").header("Authorization", "Bearer $token")
            .put(ByteArray(0).toRequestBody()).build()
        http.newCall(request).execute().use { check(it.isSuccessful) { "${it.code} from $hostAndPath" } }
    }
}
