/*
 * Accounts and profiles of the backend stand-in (eightusersapi): sign-up, the signed-in user's
 * profile, app starts, devices, locations, preferences, the gender and profile pictures. A profile is kept as
 * the JSON object the app reads (InfluencerProfileDto's names).
 */
package stubs.backend

import java.util.Currency
import java.util.Locale

class Account(val id: String, var password: String?, val profile: MutableMap<String, Any?>) {
    /** Set by a test: the user is in a country the service does not support (answers 488). */
    var travelling = false
    var appStarts = 0
    val devices = LinkedHashMap<String, Map<String, Any?>>()

    val email get() = profile["emailAddress"] as String?
    val username get() = profile["username"] as String?

    /** The phone number's digits with and without the country code. */
    val phoneDigits: List<String>
        get() = (profile["phoneNumber"] as? Map<*, *>)?.let { phone ->
            val number = (phone["number"] as? String).orEmpty().filter(Char::isDigit)
            listOf((phone["countryCode"] as? String).orEmpty().filter(Char::isDigit) + number, number)
        }.orEmpty().filter { it.isNotEmpty() }
}

class Users(private val backend: Backend) : Area {
    private val accounts = LinkedHashMap<String, Account>()

    fun account(id: String): Account? = synchronized(backend) { accounts[id] }

    val all: Collection<Account> get() = accounts.values

    fun delete(id: String) = accounts.remove(id)

    fun findByLogin(login: String): Account? {
        val digits = login.filter(Char::isDigit)
        return accounts.values.firstOrNull { it.email.equals(login.trim(), ignoreCase = true) }
            ?: accounts.values.firstOrNull { !login.contains('@') && digits.isNotEmpty() && digits in it.phoneDigits }
    }

    fun findByUsername(username: String): Account? = accounts.values.firstOrNull { it.username.equals(username, ignoreCase = true) }

    fun findByGoogleId(googleId: String): Account? = accounts.values.firstOrNull { it.profile["googleId"] == googleId }

    /** The account of the request's user session: 401/403 from Identity, 403 for a machine token, 488 when travelling. */
    fun sessionAccount(call: Call): Account {
        val session = backend.identity.authenticate(call.header("Authorization")).session
            ?: fail(403, "A user session is required")
        val account = accounts[session.accountId] ?: fail(403, "The account no longer exists", 59)
        if (account.travelling) fail(488, "The service is not available in this country")
        return account
    }

    /** For tests: switches the 488 "travelling" answer on or off for the account. */
    fun setTravelling(accountId: String, travelling: Boolean) = synchronized(backend) {
        accounts.getValue(accountId).travelling = travelling
    }

    override fun routes(router: Router) {
        val me = "$API/eightusersapi/influencers/me"
        router.on("POST", "$API/eightusersapi/v{version}/citizens") { call ->
            backend.identity.authenticate(call.header("Authorization"))
            signUp(call.body)
        }
        router.on("GET", me) { it.account.profile }
        router.on("POST", "$me/app-started") { it.account.appStarts++; Unit }
        router.on("POST", "$API/eightusersapi/v{version}/citizens/me/update-device-info") { call ->
            call.account.also { it.devices[call.string("deviceId") ?: fail(400, "deviceId is required")] = call.body }.profile
        }
        router.on("POST", "$me/geo-location") { call ->
            val latitude = call.body["latitude"] as? Double ?: fail(400, "latitude is required")
            val longitude = call.body["longitude"] as? Double ?: fail(400, "longitude is required")
            call.account.profile.also {
                it["geoLocation"] = mapOf("coordinates" to mapOf("latitude" to latitude, "longitude" to longitude))
            }
        }
        router.on("POST", "$me/iplocation") { call ->
            // on this machine the caller's address is the loopback address the request came in on
            val account = call.account
            account.profile["ipLocation"] = mapOf("ip" to call.request.requestUrl?.host, "countryCode" to account.profile["countryCode"])
        }
        for (key in listOf("contactSuggestionsPreference", "contactSyncingPreference")) {
            val path = key.replace(Regex("[A-Z]")) { "-" + it.value.lowercase() }
            router.on("POST", "$me/$path") { call -> call.account.profile[key] = call.string(key) ?: fail(400, "$key is required") }
        }
        router.on("POST", "$me/gender") { call ->
            val gender = call.string("gender") ?: fail(400, "gender is required")
            if (gender !in GENDERS) fail(400, "Unknown gender $gender")
            call.account.profile.also { it["gender"] = gender }
        }
        router.on("POST", "$me/communication") { call ->
            call.account.profile.also { profile ->
                profile["communicationPreference"] = call.body["communicationPreferences"]
                profile["communicationInterests"] = call.body["communicationInterests"]
                profile["notificationTimePreference"] = call.body["notificationTimePreference"]
            }
        }
        for ((path, key) in listOf("profile-picture" to "profilePictureUri", "profile-backg-picture" to "profileBackgroundPictureUri")) {
            router.on("POST", "$me/$path-pre-signed-url") { call ->
                val profile = call.account.profile
                backend.media.presign(call.string("originalFileName") ?: fail(400, "originalFileName is required")) { url ->
                    profile[key] = url
                }
            }
        }
    }

    /**
     * Creates an account from a CreateUserDto body (or a GoogleUserDTO one, which needs no password);
     * its email, phone number and username must be new.
     */
    @Suppress("UNCHECKED_CAST")
    fun signUp(body: Map<String, Any?>, id: String = newId()): Map<String, Any?> {
        val email = (body["emailAddress"] as? String)?.trim()?.ifEmpty { null }
        val phone = body["phoneNumber"] as? Map<*, *>
        val password = (body["password"] as? String)?.ifEmpty { null }
        val username = (body["username"] as? String)?.trim()?.ifEmpty { null }
        val gender = (body["gender"] as? String)?.lowercase()
        if (email == null && (phone?.get("number") as? String).isNullOrBlank()) {
            fail(400, "An email address or a phone number is required")
        }
        if (email != null && password == null && body["googleId"] == null) fail(400, "A password is required")
        if (gender != null && gender !in GENDERS) fail(400, "Unknown gender $gender")
        val profile = linkedMapOf<String, Any?>("id" to id, "emailAddress" to email, "phoneNumber" to phone)
        val account = Account(profile["id"] as String, password, profile)
        if (email != null && findByLogin(email) != null) fail(400, "The email address is already registered", 10)
        val number = account.phoneDigits.firstOrNull()
        if (number != null && accounts.values.any { it.phoneDigits.firstOrNull() == number }) {
            fail(400, "The phone number is already registered", 11)
        }
        if (username != null && accounts.values.any { it.username.equals(username, ignoreCase = true) }) {
            fail(400, "The username is taken", 12)
        }
        val device = body["deviceInfo"] as? Map<String, Any?>
        val country = ((phone?.get("regionCode") ?: device?.get("regionCode")) as? String)?.uppercase()
        val currency = country?.let { runCatching { Currency.getInstance(Locale("", it)) }.getOrNull() }
        val firstName = body["firstName"] as? String
        val lastName = body["lastName"] as? String
        profile += mapOf(
            "isPhoneNumberVerified" to false, "isEmailVerified" to false,
            "firstName" to firstName, "lastName" to lastName,
            "name" to listOfNotNull(firstName, lastName).joinToString(" "),
            "username" to username, "birthDate" to body["birthday"], "gender" to gender,
            "countryCode" to country, "currencyIsoSymbol" to currency?.currencyCode,
            "currencySymbol" to currency?.getSymbol(Locale("", country ?: "")),
            "communicationPreference" to if (body["optInEmailNotifications"] == true) listOf("email") else emptyList(),
            "isInSupportedCountry" to true, "followersCount" to 0, "followingCount" to 0, "friendsCount" to 0,
            "citizenSettings" to mapOf("inAppNotificationsSettingsDto" to IN_APP.associateWith { "Enabled" },
                "pushNotificationsSettingsDto" to (IN_APP + "marketingNotificationsPreference").associateWith { "Enabled" }),
        )
        device?.get("deviceId")?.let { account.devices[it as String] = device }
        accounts[account.id] = account
        return profile
    }

    private companion object {
        /** The kinds of in-app notification a user may turn off (push adds marketing); all on at sign-up. */
        val IN_APP = listOf("lovePostNotificationsPreference", "loveCommentNotificationsPreference",
            "commentsAndRepliesNotificationsPreference", "followerNotificationsPreference")
        val GENDERS = setOf("unknown", "female", "male", "not_listed", "non_binary", "prefer_not_to_say")
    }
}
