/*
 * The signed-in user's settings on the backend stand-in: who can mention them, push and in-app
 * notification choices, Google connect and disconnect, the PayPal payout email (set by the OAuth
 * redirect of the stand-in for PayPal's connect page) and its removal (PayPal's fees are the
 * Wallet area's), support tickets, the love-meter visibility, charities to give a balance to, and deleting the account.
 */
package stubs.backend

class Settings(private val backend: Backend) : Area {
    /** Support tickets as sent: subject, body, requesterName, requesterEmail. */
    val tickets = ArrayList<Map<String, Any?>>()

    /** The pay-forward charities, which tests add (PayoutCharity's names: id, name, category, country ...). */
    val charities = ArrayList<Map<String, Any?>>()

    /** The accounts deleted, each with the body of its request (reason, settleBalanceOption, charityId). */
    val deleted = LinkedHashMap<String, Map<String, Any?>>()

    override fun routes(router: Router) {
        val me = "$API/eightusersapi/influencers/me"
        router.on("POST", "$me/update-mention-preference/{preference}") { call ->
            call.account.profile["mentionPrivacyPreference"] = call.param("preference"); Unit
        }
        router.on("PUT", "$me/notifications-preference") { call ->
            call.account.profile["citizenSettings"] = mapOf(
                "inAppNotificationsSettingsDto" to call.body["inAppNotificationsSettings"],
                "pushNotificationsSettingsDto" to call.body["pushNotificationsSettings"],
            ); Unit
        }
        router.on("GET", "$me/is-password-set") { call ->
            val account = call.account
            mapOf("isPasswordSet" to (account.password != null), "isGoogleConnected" to (account.profile["googleId"] != null), "isAppleConnected" to false)
        }
        router.on("POST", "$me/google/connect") { call ->
            val google = backend.onboarding.googleUser(call.string("token"))
            val other = backend.users.findByGoogleId(google["sub"] as String)
            if (other != null && other !== call.account) fail(400, "The Google account is linked to another user")
            call.account.profile["googleId"] = google["sub"]; Unit
        }
        // unlinking leaves the user a way in: their password, which the body must match
        router.on("POST", "$me/google/disconnect") { call ->
            val account = call.account
            if (account.password == null || account.password != call.string("password")) fail(400, "The password is wrong", 1)
            account.profile["googleId"] = null; Unit
        }
        router.on("GET", "$API/eightusersapi/influencers/influencer-paypal-email/{id}") { call ->
            if (call.param("id") != call.account.id) fail(403, "Not your payout email")
            mapOf("influencerId" to call.account.id, "payPalEmail" to call.account.profile["paypalEmail"])
        }
        // PayPal's OAuth return (the connect sheet's web view lands here): the state is the influencer's id
        router.on("GET", "$API/usersapi/influencers/update-paypal-oauth") { call ->
            val email = backend.payPal.email(call.query("code")) ?: fail(400, "The PayPal code is not valid")
            val account = backend.users.account(call.query("state").orEmpty()) ?: fail(404, "No such influencer")
            account.profile["paypalEmail"] = email; Unit
        }
        router.on("DELETE", "$me/remove-paypal-email") { call -> call.account.profile["paypalEmail"] = null; Unit }
        router.on("POST", "$API/eightusersapi/influencers/submit-support-ticket") { call ->
            call.account
            if (call.string("subject").isNullOrBlank() || call.string("body").isNullOrBlank()) fail(400, "subject and body are required")
            tickets += call.body; Unit
        }
        router.on("PATCH", "$me/love-meter-visibility") { call ->
            call.account.profile["velleRelVisibility"] = call.string("velleRelVisibility") ?: fail(400, "velleRelVisibility is required"); Unit
        }
        router.on("GET", "$API/charities/query/pay-forward-partners/categories/countries/{country}") { call ->
            charities.filter { it["country"] == call.param("country") }.map { it["category"] }.distinct()
        }
        router.on("POST", "$API/charities/query/pay-forward-partners") { call ->
            val category = call.string("Category")
            charities.filter { it["country"] == call.string("CountryCode") && (category == null || it["category"] == category) }
        }
        // gone with the account: its sessions, wallet and profile; a balance left needs a choice of where it goes
        router.on("POST", "$API/eightusersapi/v{version}/citizens/me/delete-account") { call ->
            val account = call.account
            if (call.body["userConsented"] != true) fail(400, "The user must consent")
            val balance = backend.wallet.of(account.id).let { it.available + it.pending }
            val option = call.string("settleBalanceOption")
            if (balance > 0 && option !in setOf("CharityDonation", "Paypal")) fail(400, "The balance must be settled")
            if (option == "CharityDonation" && charities.none { it["id"] == call.string("charityId") }) fail(400, "No such charity")
            backend.identity.revokeSessions(account.id)
            backend.users.delete(account.id)
            deleted[account.id] = call.body; Unit
        }
    }
}
