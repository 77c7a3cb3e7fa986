/*
 * Sign-up and password reset of the backend stand-in: the email and username checks, username
 * suggestions, the supported phone countries, phone verification codes (sent by "SMS": kept in
 * sentSms for whoever reads the phone), password reset codes (sent by "email": kept in sentEmails)
 * and the Google login and sign-up, which trust the ID token of the Google sign-in stand-in (an
 * unsigned token whose middle part is base64 JSON with sub, email and names).
 */
package stubs.backend

import java.util.Base64
import kotlin.random.Random
import okhttp3.mockwebserver.MockResponse

class Onboarding(private val backend: Backend) : Area {
    /** The last message sent to each phone number (its digits) and email address. */
    val sentSms = HashMap<String, String>()
    val sentEmails = HashMap<String, String>()

    private val phoneCodes = HashMap<String, String>()
    private val totpCodes = HashMap<String, String>()
    /** One-time codes verified and not yet used by the action they guard (account/keyword). */
    private val verified = HashSet<String>()

    fun consumeVerification(accountId: String, keyword: String) = verified.remove("$accountId/$keyword")
    private val resetCodes = HashMap<String, String>()
    private val validatedResets = HashSet<String>()
    private var suggestions = 0

    override fun routes(router: Router) {
        val influencers = "$API/eightusersapi/influencers"
        // 200 when someone has the email or username, 204 when it is free
        router.on("GET", influencers) { call ->
            found(call.request.requestUrl?.queryParameter("email")?.let { backend.users.findByLogin(it) } != null)
        }
        router.on("GET", "$influencers/internal/by-username/{username}") { call -> found(backend.users.findByUsername(call.param("username")) != null) }
        router.on("GET", "$API/eightusersapi/v{version}/citizens/random-username") {
            var name: String
            do name = "citizen${++suggestions}" while (backend.users.findByUsername(name) != null)
            mapOf("userName" to name)
        }
        router.on("GET", "$influencers/all-phone-countries") {
            COUNTRIES.map { (id, name, code) -> mapOf("id" to id, "name" to name, "callingCodes" to listOf(code)) }
        }
        router.on("POST", "$influencers/phone-verification-code") { call ->
            val number = digits(call.body["phoneNumber"])
            if (backend.users.findByLogin(number) != null) fail(400, "The phone number is already registered", 11)
            val code = newCode(6)
            phoneCodes[number] = code
            sentSms[number] = "<#> Your verification code is $code"
        }
        router.on("POST", "$influencers/verify-phone") { call ->
            val number = digits(call.body["phoneNumber"])
            if (phoneCodes[number] == null || phoneCodes[number] != call.string("totpCode")) fail(400, "The code is wrong", 4)
            phoneCodes.remove(number)
        }
        router.on("POST", "$influencers/password-reset-code-request") { call ->
            val account = call.string("emailAddress")?.let { backend.users.findByLogin(it) } ?: fail(404, "No account has this email")
            val code = newCode(4)
            resetCodes[account.email!!] = code
            validatedResets -= account.email!!
            sentEmails[account.email!!] = "Your password reset code is $code"
        }
        router.on("POST", "$influencers/validate-password-reset-code") { call ->
            val email = resetEmail(call)
            if (resetCodes[email] != call.string("code")) fail(400, "The code is wrong or has expired", 4)
            validatedResets += email
        }
        router.on("POST", "$influencers/reset-password-with-code") { call ->
            val email = resetEmail(call)
            if (!validatedResets.remove(email)) fail(400, "The reset code has expired", 4)
            resetCodes.remove(email)
            backend.users.findByLogin(email)!!.password = call.string("newPassword") ?: fail(400, "newPassword is required")
        }
        // the signed-in user's own password, set from the app's new-password screen
        router.on("POST", "$influencers/me/set-password") { call ->
            call.account.password = call.string("password")?.ifEmpty { null } ?: fail(400, "password is required")
            Unit
        }
        // one-time codes that a signed-in user's screens ask for (settings, wallet), texted to the account's phone
        router.on("POST", "$influencers/totp/request/sms/{keyword}") { call ->
            val code = newCode(6)
            totpCodes["${call.account.id}/${call.param("keyword")}"] = code
            sentSms[call.account.phoneDigits.firstOrNull() ?: call.account.id] = "<#> Your verification code is $code"
            Unit
        }
        router.on("POST", "$influencers/totp/verify/{keyword}") { call ->
            val key = "${call.account.id}/${call.param("keyword")}"
            if (totpCodes[key] == null || totpCodes[key] != call.string("totpCode")) fail(400, "The code is wrong", 380)
            totpCodes.remove(key)
            verified += key
            Unit
        }
        for (host in Identity.HOSTS) {
            router.on("POST", "$host/mobile/google/login") { call ->
                val google = googleUser(call.string("idToken"))
                val account = backend.users.findByGoogleId(google["sub"] as String)
                    ?: google["email"]?.let { backend.users.findByLogin(it as String) }
                val session = backend.identity.login(account?.id ?: newId())
                session + mapOf(
                    "id" to (account?.id ?: ""), "googleId" to google["sub"], "email" to google["email"],
                    "firstName" to google["given_name"], "lastName" to google["family_name"], "pictureUrl" to null,
                    "isSignUpCompleted" to (account != null),
                )
            }
        }
        router.on("POST", "$API/eightusersapi/v{version}/citizens/sign-up/google") { call ->
            // the account takes the id of the Google login's session, so that session is the new user's
            val session = backend.identity.authenticate(call.header("Authorization")).session
            backend.users.signUp(call.body + mapOf("password" to null), session?.accountId ?: newId()).also {
                backend.users.account(it["id"] as String)!!.profile["googleId"] = call.string("googleId")
            }
        }
    }

    /** The email of a reset request: the body's, or, from a reset link that carries only the code, the one the code was sent to. */
    private fun resetEmail(call: Call): String = call.string("emailAddress")?.ifBlank { null }
        ?: resetCodes.entries.firstOrNull { it.value == call.string("code") }?.key
        ?: validatedResets.singleOrNull() ?: fail(400, "No reset was requested for this email", 4)

    private fun found(exists: Boolean) = MockResponse().setResponseCode(if (exists) 200 else 204)

    private fun digits(phone: Any?): String = (phone as? Map<*, *>)?.let { "${it["countryCode"] ?: ""}${it["number"] ?: ""}" }
        ?.filter(Char::isDigit)?.ifEmpty { null } ?: fail(400, "phoneNumber is required")

    private fun newCode(digits: Int) = (1..digits).joinToString("") { Random.nextInt(10).toString() }

    @Suppress("UNCHECKED_CAST")
    fun googleUser(idToken: String?): Map<String, Any?> = runCatching {
        Json.parse(String(Base64.getUrlDecoder().decode(idToken!!.split('.')[1]))) as Map<String, Any?>
    }.getOrNull()?.takeIf { it["sub"] is String } ?: fail(401, "The Google ID token is not valid")

    private companion object {
        /** The countries whose phone numbers the service takes: region, name, calling code (its digits, as the app adds the "+"). */
        val COUNTRIES = listOf(
            Triple("GB", "United Kingdom", "44"), Triple("IE", "Ireland", "353"), Triple("US", "United States", "1"),
            Triple("DE", "Germany", "49"), Triple("FR", "France", "33"), Triple("ES", "Spain", "34"),
            Triple("IT", "Italy", "39"), Triple("PT", "Portugal", "351"),
        )
    }
}
