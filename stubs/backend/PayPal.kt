/*
 * A plain stand-in for PayPal's connect page, not PayPal's service: the page that the app's connect
 * sheet opens signs in the PayPal account that a test adds and redirects to the app's OAuth return
 * URL with a one-time code, which the backend's return endpoint (Settings) trades for the account's
 * email. With no account added, it answers 401 (the login that never happens here).
 */
package stubs.backend

import okhttp3.mockwebserver.MockResponse

class PayPal(private val backend: Backend) : Area {
    /** The PayPal accounts (their emails) that tests add; the connect page signs in the first. */
    val accounts = ArrayList<String>()

    private val codes = HashMap<String, String>()

    /** The email of the account that [code] was given for; a code serves once. */
    fun email(code: String?): String? = synchronized(backend) { codes.remove(code) }

    override fun routes(router: Router) {
        router.on("GET", "www.paypal.com/connect") { call ->
            val email = accounts.firstOrNull() ?: fail(401, "Log in to PayPal")
            val back = call.query("redirect_uri") ?: fail(400, "redirect_uri is required")
            val code = newId().also { codes[it] = email }
            MockResponse().setResponseCode(302).setHeader("Location", back + (if ('?' in back) "&" else "?") + "code=$code")
        }
    }
}
