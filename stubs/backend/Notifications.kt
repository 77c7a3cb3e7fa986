/*
 * The notification inbox of the backend stand-in (eightusersapi): what other calls raise for a
 * citizen (a follow, a friend request, a celebration, a thanks) lands in their inbox and goes out
 * on the live socket. The inbox is listed newest first for the All tab and per tab (me, friends,
 * impact: each type lands in at most one), paged by offset and limit; celebrations that arrive
 * within a day of the group's first are shown as one aggregate, whose members the aggregation
 * list returns. Reading marks notifications read, opening the screen marks them viewed (the
 * unread count is of those not viewed). Celebration stickers are Lottie animations grouped in
 * themes, a catalogue that tests fill (addLottie).
 */
package stubs.backend

import java.time.Instant

class Notifications(private val backend: Backend) : Area {
    class Notification(
        val id: String, val toId: String, val type: String, val fromId: String?, val body: String,
        val created: Long, val stickerId: String? = null,
    ) {
        var isRead = false
        var viewed = false
        /** notReacted until the citizen thanks (saidThanks) or celebrates (celebrated) the sender, for the types one answers. */
        var reaction: String? = null
    }

    class Lottie(val id: String, val themeId: String, val name: String, val uri: String)

    private val inbox = ArrayList<Notification>()
    private val themes = LinkedHashMap<String, String>()
    private val lotties = ArrayList<Lottie>()

    /** Adds an animation to the sticker catalogue under the theme's name; returns the animation's id. */
    fun addLottie(theme: String, name: String, uri: String): String = synchronized(backend) {
        val themeId = themes.entries.firstOrNull { it.value == theme }?.key ?: newId().also { themes[it] = theme }
        Lottie(newId(), themeId, name, uri).also { lotties += it }.id
    }

    /** Puts a notification in the citizen's inbox and sends it on their live socket; returns its id. */
    fun raise(toId: String, type: String, fromId: String?, body: String, stickerId: String? = null, at: Long = System.currentTimeMillis()): String {
        val notification = Notification(newId(), toId, type, fromId, body, at, stickerId)
        if (type in IMPACT) notification.reaction = "notReacted"
        inbox += notification
        backend.live.push(toId, type, mapOf("title" to sender(fromId), "body" to body))
        return notification.id
    }

    fun of(accountId: String): List<Notification> = inbox.filter { it.toId == accountId }

    override fun routes(router: Router) {
        val me = "$API/eightusersapi/influencers/me"
        router.on("GET", "$me/inbox-notifications") { call -> page(call, null) }
        router.on("GET", "$API/eightusersapi/v{version}/citizens/me/inbox-notifications/{tab}") { call -> page(call, call.param("tab")) }
        router.on("GET", "$API/eightusersapi/v{version}/citizens/me/aggregated-inbox-notifications/{type}") { call ->
            val member = call.param("type").removeSuffix("Aggregate")
            val from = call.query("fromTime")?.let { Instant.parse(it).toEpochMilli() } ?: 0
            val to = call.query("toTime")?.let { Instant.parse(it).toEpochMilli() } ?: Long.MAX_VALUE
            paged(call, of(call.account.id).filter { it.type == member && it.created in from..to }.sortedByDescending { it.created }) { tile(it) }
        }
        router.on("GET", "$me/not-viewed-notifications-count") { call -> mapOf("notViewedCount" to of(call.account.id).count { !it.viewed }) }
        router.on("POST", "$me/notifications-viewed") { call -> of(call.account.id).forEach { it.viewed = true } }
        for (aggregate in listOf("celebration", "paidForward", "positiveImpact")) {
            router.on("POST", "$me/notifications-viewed/${aggregate}Aggregate") { call ->
                of(call.account.id).filter { it.type.equals(aggregate, ignoreCase = true) }.forEach { it.viewed = true }
            }
        }
        router.on("POST", "$me/inbox/read-notifications") { call ->
            val ids = (call.body["notificationsIds"] as? List<*>).orEmpty()
            of(call.account.id).filter { it.id in ids }.forEach { it.isRead = true }
        }
        router.on("POST", "$me/celebratefriend") { call ->
            val received = received(call)
            val sticker = call.string("animatedStickerId")
            if (sticker != null && lotties.none { it.id == sticker }) fail(400, "No such sticker")
            raise(received.fromId ?: fail(400, "Nobody to celebrate"), "celebration", call.account.id, "celebrated you", sticker)
            received.reaction = "celebrated"
            Unit
        }
        router.on("POST", "$me/thankfriend") { call ->
            val received = received(call)
            raise(received.fromId ?: fail(400, "Nobody to thank"), "celebrationThanked", call.account.id, "thanked you")
            received.reaction = "saidThanks"
            Unit
        }
        router.on("GET", "$API/eightusersapi/lotties/themes") { call ->
            call.account
            themes.map { (id, name) -> mapOf("id" to id, "name" to name, "uri" to null, "iconUri" to lotties.firstOrNull { it.themeId == id }?.uri) }
        }
        router.on("GET", "$API/eightusersapi/lotties/theme-lotties") { call ->
            call.account
            lotties.filter { it.themeId == call.query("lottieThemeId") }.map { mapOf("id" to it.id, "name" to it.name, "uri" to it.uri, "iconUri" to it.uri) }
        }
    }

    /** The tab a type lands in; types of no tab show only under All. */
    fun tabOf(type: String): String? = when {
        type in FRIENDS -> "friends"
        type in IMPACT || type.endsWith("Payment") -> "impact"
        type.startsWith("post") || type.startsWith("comment") || type.startsWith("reply") || type.startsWith("ralreRix") ||
            type.startsWith("content") || type.startsWith("citizen") || type.startsWith("creatorsContent") || type == "appealSuccessful" -> "me"
        else -> null
    }

    /** A page of the inbox, with each run of celebrations within a day of its first folded into one aggregate. */
    private fun page(call: Call, tab: String?): Map<String, Any?> {
        val tiles = ArrayList<Map<String, Any?>>()
        val mine = of(call.account.id).filter { tab == null || tabOf(it.type) == tab }.sortedBy { it.created }
        val groups = ArrayList<MutableList<Notification>>()
        for (notification in mine) {
            val group = groups.lastOrNull { it[0].type == notification.type }
            if (notification.type in AGGREGATED && group != null && notification.created - group[0].created < DAY) group += notification
            else groups += mutableListOf(notification)
        }
        for (group in groups.asReversed()) {
            tiles += if (group.size == 1) tile(group[0]) else tile(group.last()) + mapOf(
                "id" to group.last().id + "-aggregate", "notificationType" to group[0].type + "Aggregate", "count" to group.size,
                "fromTime" to Instant.ofEpochMilli(group[0].created).toString(), "toTime" to Instant.ofEpochMilli(group.last().created).toString(),
                "isRead" to group.all { it.isRead },
            )
        }
        return paged(call, tiles) { it }
    }

    private fun <T> paged(call: Call, items: List<T>, item: (T) -> Any?): Map<String, Any?> {
        val offset = call.query("offset")?.toIntOrNull() ?: 0
        val limit = call.query("limit")?.toIntOrNull() ?: 20
        return mapOf("count" to items.size, "pages" to (items.size + limit - 1) / limit, "data" to items.drop(offset).take(limit).map(item))
    }

    private fun tile(n: Notification): Map<String, Any?> {
        val from = n.fromId?.let { backend.users.account(it) }
        val sticker = lotties.firstOrNull { it.id == n.stickerId }
        return mapOf(
            "id" to n.id, "influencerId" to n.toId, "notificationType" to n.type, "title" to sender(n.fromId), "body" to n.body,
            "fromInfluencerId" to n.fromId, "fromInfluencerUsername" to from?.username, "profilePictureUri" to from?.profile?.get("profilePictureUri"),
            "createdDate" to Instant.ofEpochMilli(n.created).toString(), "createdTimestampEpochInMilliseconds" to n.created,
            "updatedTimestampEpochInMilliseconds" to n.created, "isRead" to n.isRead, "isVerifiedCreator" to false,
            "animatedStickerId" to n.stickerId, "reactionType" to n.reaction, "lottie" to sticker?.let { mapOf("id" to it.id, "uri" to it.uri) }, "count" to 1,
        )
    }

    /** The notification of the signed-in user that the body names. */
    private fun received(call: Call): Notification {
        val id = call.string("notificationId")
        return of(call.account.id).firstOrNull { it.id == id } ?: fail(404, "No such notification")
    }

    private fun sender(fromId: String?): String = fromId?.let { backend.users.account(it) }?.let { it.username ?: it.profile["firstName"] as String? }.orEmpty()

    private companion object {
        const val DAY = 24 * 60 * 60 * 1000L
        val FRIENDS = setOf("friendRequest", "followedByCitizen", "referredUser", "referrerUser", "celebrationThanked", "celebrateBirthday", "birthdayCelebration")
        val IMPACT = setOf("celebration", "positiveImpact", "paidForward", "noAmountPaymentReceived", "donateForBirthday", "birthdayDonation")
        val AGGREGATED = setOf("celebration", "positiveImpact", "paidForward")
    }
}
