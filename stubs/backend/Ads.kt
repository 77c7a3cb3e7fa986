/*
 * A plain stand-in for the ad service (eightcampaigndeliveryapi), not a rebuilt one: sponsors'
 * campaigns, which a test or the start adds, each paying a reward for each of a number of views; a
 * citizen's ad feed (how many campaigns they can still watch, a delivery token for the ad page and
 * whether delivery is open, blocked or has nothing); a view on the ad page, which pays the reward
 * into the citizen's wallet; and the texts of the main feed's ad tiles (eightusersapi/ad-tiles).
 */
package stubs.backend

class Ads(private val backend: Backend) : Area {
    class Campaign(val id: String, val tileText: String, val rewardCents: Long, var viewsLeft: Int) {
        val viewers = HashSet<String>()
    }

    private val campaigns = LinkedHashMap<String, Campaign>()
    /** Delivery token to the account it was given to. */
    private val deliveries = HashMap<String, String>()
    /** Accounts whose ad delivery is blocked; a test may add one. */
    val blocked = HashSet<String>()
    /** Texts of the tiles shown when no campaign has an ad left; a test or the start may add some. */
    val noAdsTiles = ArrayList<String>()

    fun addCampaign(tileText: String, rewardCents: Long, views: Int): String = synchronized(backend) {
        Campaign(newId(), tileText, rewardCents, views).also { campaigns[it.id] = it }.id
    }

    /**
     * The ad page shows an ad for the delivery token: the first campaign the citizen has not seen
     * pays its reward. False when the token is unknown or no campaign is left for them.
     */
    fun watch(adToken: String): Boolean = synchronized(backend) {
        val accountId = deliveries[adToken]?.takeIf { it !in blocked } ?: return false
        val campaign = unseen(accountId).firstOrNull() ?: return false
        campaign.viewers += accountId
        campaign.viewsLeft--
        backend.wallet.earn(accountId, campaign.rewardCents)
        true
    }

    private fun unseen(accountId: String) = campaigns.values.filter { it.viewsLeft > 0 && accountId !in it.viewers }

    override fun routes(router: Router) {
        router.on("GET", "$API/eightcampaigndeliveryapi/v{version}/citizen/feed") { call ->
            val me = call.account.id
            val count = if (me in blocked) 0 else unseen(me).size
            val token = newId().also { deliveries[it] = me }
            val status = if (me in blocked) "Blocked" else if (count > 0) "Open" else "None"
            mapOf("adCount" to count, "adToken" to token, "deliveryStatus" to status)
        }
        router.on("GET", "$API/eightusersapi/ad-tiles") { call ->
            call.account
            mapOf(
                "adsAvailableAdTiles" to campaigns.values.filter { it.viewsLeft > 0 }.map { mapOf("tileId" to it.id, "text" to it.tileText) },
                "noAdsAvailableAdTiles" to noAdsTiles.mapIndexed { i, text -> mapOf("tileId" to "no-ads-$i", "text" to text) },
            )
        }
    }
}
