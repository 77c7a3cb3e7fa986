/*
 * The identity service of the backend stand-in: machine tokens for the app itself, user sessions
 * from a login (email or phone number and password), their refresh and logout. Access tokens expire
 * after their lifetime; a session lives until logout or revocation.
 */
package stubs.backend

class Identity(private val backend: Backend) : Area {
    /** Lifetimes of new access tokens; a test may shorten them so that the app refreshes soon. */
    var sessionTtlSeconds = 3600
    var machineTtlSeconds = 3600

    class Session(val accountId: String, val refreshToken: String) {
        var revoked = false
    }

    class Token(val value: String, val session: Session?, var expiresAt: Long)

    private val tokens = HashMap<String, Token>()
    private val sessions = HashMap<String, Session>()

    override fun routes(router: Router) {
        for (host in HOSTS) {
            router.on("POST", "$host/machine/token") { machineToken(it) }
            router.on("POST", "$host/mobile/login") { login(it) }
            router.on("POST", "$host/mobile/refresh") { refresh(it) }
            router.on("POST", "$host/mobile/logout") { logout(it) }
        }
    }

    private fun machineToken(call: Call): Map<String, Any?> {
        if (call.string("clientId").isNullOrBlank() || call.string("clientSecret").isNullOrBlank()) {
            fail(400, "clientId and clientSecret are required")
        }
        val scopes = (call.body["scopes"] as? List<*>).orEmpty().filterIsInstance<String>()
        return issue(null, scopes, machineTtlSeconds)
    }

    private fun login(call: Call): Map<String, Any?> {
        val login = call.string("emailOrNumber") ?: call.string("email") ?: call.string("username")
        val account = login?.let { backend.users.findByLogin(it) }
        if (account?.password == null || account.password != call.string("password")) {
            fail(400, "The email, phone number or password is wrong", 1)
        }
        return login(account.id)
    }

    /** A new user session of the account: its first access token and refresh token. */
    fun login(accountId: String): Map<String, Any?> {
        val session = Session(accountId, newId())
        sessions[session.refreshToken] = session
        return issue(session, USER_SCOPES, sessionTtlSeconds)
    }

    private fun refresh(call: Call): Map<String, Any?> {
        val session = sessions[call.string("refreshToken")]
        if (session == null || session.revoked) fail(400, "The refresh token is not valid", 2)
        return issue(session, USER_SCOPES, sessionTtlSeconds)
    }

    /** Ends the session of the refresh token in the body and of the bearer token, if any. */
    private fun logout(call: Call) {
        listOfNotNull(sessions[call.string("refreshToken")], tokenOf(call.header("Authorization"))?.session)
            .forEach { revoke(it) }
    }

    private fun issue(session: Session?, scopes: List<String>, ttlSeconds: Int): Map<String, Any?> {
        val token = Token(newId(), session, System.currentTimeMillis() + ttlSeconds * 1000L)
        tokens[token.value] = token
        return mapOf(
            "accessToken" to token.value, "tokenType" to "Bearer", "expiresIn" to ttlSeconds,
            "refreshToken" to session?.refreshToken, "scopes" to scopes,
        )
    }

    /** The token of an Authorization value ("Bearer x" or "x"): 403 if unknown or its session ended, 401 if expired. */
    fun authenticate(authorization: String?): Token {
        val token = tokenOf(authorization) ?: fail(403, "Unknown token")
        if (token.session?.revoked == true) fail(403, "The session has ended")
        if (token.expiresAt <= System.currentTimeMillis()) fail(401, "The token has expired")
        return token
    }

    private fun tokenOf(authorization: String?) = authorization?.removePrefix("Bearer ")?.trim()?.let { tokens[it] }

    /** For tests: every access token of the account's sessions expires now (refresh still works). */
    fun expireSessions(accountId: String) = synchronized(backend) {
        val now = System.currentTimeMillis()
        tokens.values.filter { it.session?.accountId == accountId }.forEach { it.expiresAt = now }
    }

    /** For tests: ends every session of the account, as a logout elsewhere would (then 403, refresh 400). */
    fun revokeSessions(accountId: String) = synchronized(backend) {
        sessions.values.filter { it.accountId == accountId }.forEach { revoke(it) }
    }

    private fun revoke(session: Session) {
        session.revoked = true
        backend.live.close(session)
    }

    companion object {
        /** The identity hosts the app names (login, logout and analytics use one, the interceptors the other). */
        val HOSTS = listOf("identity.example", "api-prod-identity.example")

        /** The scopes a user session gets. */
        val USER_SCOPES = listOf(
            "users.api", "socket.api", "graphs.api", "social.api", "offline_access", "campaigndelivery.api",
            "payments.api", "campaigns.api", "charities.api", "content.api", "moderation.api", "flows.api",
        )
    }
}
