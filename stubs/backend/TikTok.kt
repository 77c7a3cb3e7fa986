/*
 * A plain stand-in for TikTok's OAuth token exchange (open-api.tiktok.com), not TikTok's service: it
 * trades the TikTok sign-in stand-in's unsigned code "tiktok:<account>" for an access token of the
 * same text, whose open id is the account; any other code is refused with 401. The app reaches this
 * host here through the backend.hosts setting.
 */
package stubs.backend

class TikTok(private val backend: Backend) : Area {
    override fun routes(router: Router) {
        router.on("POST", "open-api.tiktok.com/oauth/access_token") { call ->
            val code = call.query("code")?.takeIf { it.startsWith("tiktok:") } ?: fail(401, "The authorization code is not valid")
            mapOf("data" to mapOf("open_id" to code.removePrefix("tiktok:"), "scope" to "user.info.basic", "access_token" to code,
                "expires_in" to 86400, "refresh_token" to code, "refresh_expires_in" to "31536000"))
        }
    }
}
