/*
 * The citizens' wallets on the backend stand-in (eightpaymentsapi): what each has earned from
 * sponsors' ads (pending until it clears, then available), pledged and donated, in cents; the wallet
 * overview of the main screen's header and the balance totals read them. The donate page pledges
 * from the pending balance or gives from the available one; a revoked pledge returns to pending.
 * Payouts to PayPal need the "paypal-payout" one-time code verified first, at least 1.00 and no
 * more than the available balance; PayPal's fees are looked up by the currency the app sends.
 * Phone-bill credit needs a GB phone number on the account and stays within 30.00 a month.
 */
package stubs.backend

import okhttp3.mockwebserver.MockResponse

class Wallet(private val backend: Backend) : Area {
    class Balances {
        var available = 0L
        var pending = 0L
        var pledged = 0L
        var earned = 0L
        var donated = 0L
        val transactions = ArrayList<Map<String, Any?>>()
        val pledges = ArrayList<MutableMap<String, Any?>>()
        val donations = ArrayList<Map<String, Any?>>()
    }

    /** PayPal's payout fee per currency: a percentage up to a cap, or a fixed fee. */
    private val payPalFees = mapOf(
        "GBP" to mapOf("currencyCode" to "GBP", "percentage" to 2, "cap" to 10.0, "fee" to 0.0, "isFixed" to false),
        "EUR" to mapOf("currencyCode" to "EUR", "percentage" to 2, "cap" to 12.0, "fee" to 0.0, "isFixed" to false),
        "USD" to mapOf("currencyCode" to "USD", "percentage" to 0, "cap" to 0.0, "fee" to 0.25, "isFixed" to true),
    )

    private val wallets = HashMap<String, Balances>()

    fun of(accountId: String): Balances = synchronized(backend) { wallets.getOrPut(accountId, ::Balances) }

    /** An ad's reward: earned now, pending until it clears. */
    fun earn(accountId: String, cents: Long) = of(accountId).run {
        pending += cents
        earned += cents
        record(this, "deposit", cents, "pending")
    }

    /** The ad rewards clear: what was pending becomes available. */
    fun clear(accountId: String) = of(accountId).run {
        available += pending
        pending = 0
        transactions.replaceAll { if (it["operationType"] == "deposit") it + ("status" to "completed") else it }
    }

    /** A transaction as the history reads it: where it went as "donationName", the status by its enum name, an ISO date and time. */
    private fun record(wallet: Balances, type: String, cents: Long, status: String, to: String? = null) =
        wallet.transactions.add(0, mapOf("operationType" to type, "amount" to mapOf("value" to money(cents)), "status" to status,
            "donationName" to to, "transactionId" to "${wallet.transactions.size + 1}", "date" to java.time.Instant.now().toString()))

    override fun routes(router: Router) {
        val citizens = "$API/eightpaymentsapi/v{version}/citizens"
        router.on("GET", "$citizens/wallet-overview") { call ->
            val wallet = of(call.account.id)
            mapOf("availableBalance" to money(wallet.available), "pendingBalance" to money(wallet.pending), "pledgeBalance" to money(wallet.pledged))
        }
        for ((path, balance) in listOf("available-funds" to Balances::available, "total-earned" to Balances::earned, "total-donated" to Balances::donated)) {
            router.on("GET", "$citizens/payments/$path") { call -> mapOf("amount" to mapOf("value" to money(balance(of(call.account.id))))) }
        }
        // The newest first, one page of limit rows from offset.
        router.on("GET", "$citizens/payments/transaction-history") { call ->
            val all = of(call.account.id).transactions
            val offset = (call.query("offset")?.toIntOrNull() ?: 0).coerceIn(0, all.size)
            all.subList(offset, (offset + (call.query("limit")?.toIntOrNull() ?: 20)).coerceIn(offset, all.size)).toList()
        }
        router.on("GET", "$citizens/payments/donation-history") { call ->
            val all = of(call.account.id).donations
            all.drop(call.query("offset")?.toIntOrNull() ?: 0).take(call.query("limit")?.toIntOrNull() ?: 20)
        }
        router.on("GET", "$citizens/payments/incoming-funds") { call -> mapOf("amount" to mapOf("value" to money(of(call.account.id).pending))) }
        // The active pledges, newest first, a page of limit from offset.
        router.on("GET", "$citizens/pledges") { call ->
            val active = of(call.account.id).pledges.filter { it["status"] == "Active" }
            val limit = (call.query("limit")?.toIntOrNull() ?: 20).coerceAtLeast(1)
            mapOf("data" to active.drop(call.query("offset")?.toIntOrNull() ?: 0).take(limit), "total" to active.size,
                "pages" to (active.size + limit - 1) / limit)
        }
        router.on("DELETE", "$citizens/pledges/{id}") { call ->
            val wallet = of(call.account.id)
            val pledge = wallet.pledges.firstOrNull { it["id"] == call.param("id") && it["status"] == "Active" } ?: fail(404, "No such active pledge")
            pledge["status"] = "Revoked"
            val cents = cents(pledge["pledgeAmount"] as String)
            wallet.pledged -= cents
            wallet.pending += cents
            Unit
        }
        router.on("GET", "$API/eightpaymentsapi/paypal/fees/{country}") { call ->
            payPalFees[call.param("country").uppercase()] ?: fail(400, "PayPal payouts are not supported in this currency", 186)
        }
        router.on("POST", "$API/eightpaymentsapi/v{version}/payouts/paypal") { call ->
            val wallet = of(call.account.id)
            val cents = cents(call.string("amount"))
            if (!backend.onboarding.consumeVerification(call.account.id, "paypal-payout")) fail(400, "Verify the one-time code first", 189)
            if (cents < 100) fail(400, "The amount is below the minimum payout", 184)
            if (cents > wallet.available) fail(400, "Insufficient funds", 188)
            wallet.available -= cents
            record(wallet, "withdrawal", cents, "pay_pal_payout", "PayPal")
            Unit
        }
        // Credit towards the phone bill of a GB number, up to 30.00 a month.
        router.on("POST", "$API/eightpaymentsapi/v{version}/payouts/pmc") { call ->
            val wallet = of(call.account.id)
            val cents = cents(call.string("amount"))
            val phone = call.account.profile["phoneNumber"] as? Map<*, *> ?: fail(400, "The citizen has no phone number", 192)
            if ((phone["regionCode"] as? String)?.uppercase() != "GB") fail(400, "Bill payments are not available in this region", 193)
            if (cents < 100) fail(400, "The amount is below the minimum payout", 184)
            if (cents > wallet.available) fail(400, "Insufficient funds", 188)
            val month = java.time.YearMonth.now().toString()
            val paid = wallet.transactions.filter { it["donationName"] == BILL && (it["date"] as String).startsWith(month) }
                .sumOf { cents((it["amount"] as Map<*, *>)["value"] as String) }
            if (paid + cents > 3000) fail(400, "The monthly bill payment limit is reached", 196)
            wallet.available -= cents
            record(wallet, "withdrawal", cents, "completed", BILL)
            Unit
        }
        // The donate page of the wallet's donate and pledge buttons, and the form it sends.
        router.on("GET", "app.example/donate") { call ->
            val action = call.query("action") ?: "give"
            MockResponse().setHeader("Content-Type", "text/html").setBody(
                "<html><body><h1>${if (action == "pledge") "Pledge" else "Give"} up to ${call.query("currencySymbol").orEmpty()}${call.query("availableBalance").orEmpty()}</h1>" +
                    "<form method=\"post\"><input name=\"charityName\"/><input name=\"amount\"/></form></body></html>")
        }
        router.on("POST", "app.example/donate") { call ->
            val wallet = of(call.account.id)
            val cents = cents(call.string("amount"))
            val charity = call.string("charityName") ?: fail(400, "charityName is required")
            if (call.query("action") == "pledge") {
                if (cents <= 0 || cents > wallet.pending) fail(400, "The pledge exceeds the pending balance")
                wallet.pending -= cents
                wallet.pledged += cents
                wallet.pledges.add(0, mutableMapOf("id" to "pledge-${wallet.pledges.size + 1}", "charityName" to charity, "charityLogoUri" to null,
                    "citizenId" to call.account.id, "pledgeAmount" to money(cents), "status" to "Active", "createdDate" to java.time.Instant.now().toString()))
            } else {
                if (cents <= 0 || cents > wallet.available) fail(400, "The gift exceeds the available balance")
                wallet.available -= cents
                wallet.donated += cents
                record(wallet, "donate", cents, "completed", charity)
                wallet.donations.add(0, wallet.transactions.first())
            }
            Unit
        }
    }

    /** An amount as the app sends it ("12.50") in cents. */
    private fun cents(amount: String?): Long =
        amount?.toBigDecimalOrNull()?.movePointRight(2)?.toLong() ?: fail(400, "amount is required")

    /** Cents as the app reads amounts: 1250 is "12.50". */
    private fun money(cents: Long) = "%d.%02d".format(cents / 100, cents % 100)

    private companion object {
        /** Where a phone-bill payment goes, as the history names it. */
        const val BILL = "EE Mobile Bill Credit"
    }
}
