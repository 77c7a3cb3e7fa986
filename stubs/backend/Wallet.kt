/*
 * The citizens' wallets on the backend stand-in (eightpaymentsapi): what each has earned from
 * sponsors' ads (pending until it clears, then available), pledged and donated, in cents; the wallet
 * overview of the main screen's header and the balance totals read them.
 */
package stubs.backend

class Wallet(private val backend: Backend) : Area {
    class Balances {
        var available = 0L
        var pending = 0L
        var pledged = 0L
        var earned = 0L
        var donated = 0L
        val transactions = ArrayList<Map<String, Any?>>()
    }

    private val wallets = HashMap<String, Balances>()

    fun of(accountId: String): Balances = synchronized(backend) { wallets.getOrPut(accountId, ::Balances) }

    /** An ad's reward: earned now, pending until it clears. */
    fun earn(accountId: String, cents: Long) = of(accountId).run {
        pending += cents
        earned += cents
        transactions.add(0, mapOf("operationType" to "deposit", "amount" to mapOf("value" to money(cents)), "status" to "pending",
            "transactionId" to "${transactions.size + 1}", "date" to java.time.LocalDate.now().toString()))
    }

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
    }

    /** Cents as the app reads amounts: 1250 is "12.50". */
    private fun money(cents: Long) = "%d.%02d".format(cents / 100, cents % 100)
}
