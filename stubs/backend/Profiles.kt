/*
 * Other citizens' profiles on the backend stand-in (eightusersapi, eightsocialapi, eightgraphsapi):
 * a profile by id or by username as the signed-in user sees it (follow, friendship, friend request
 * and mute; hidden with 423 between citizens where one blocked the other), a citizen's social overview with counts from Follows, the
 * followers of a citizen and the signed-in user's following, each searchable by keyword and paged
 * by offset and limit (each row with its friendship relation to the user), and profile suggestions
 * (the citizens the user neither follows nor has dismissed by the citizen's id, those among the
 * user's uploaded contacts for that reason), paged by offset and limit;
 * the signed-in user's edits of their full name and their username (a username another citizen
 * holds is refused).
 */
package stubs.backend

class Profiles(private val backend: Backend) : Area {
    /** Citizen id to the ids of the citizens they dismissed from their profile suggestions. */
    val dismissed = HashMap<String, MutableSet<String>>()

    override fun routes(router: Router) {
        router.on("PUT", "$API/eightusersapi/v{version}/citizens/me/name") { call ->
            val firstName = call.string("firstname")?.trim().orEmpty()
            val lastName = call.string("lastName")?.trim().orEmpty()
            if (firstName.length !in 2..50 || lastName.length !in 2..50) fail(400, "First and last name must be 2 to 50 characters")
            call.account.profile.apply {
                this["firstName"] = firstName
                this["lastName"] = lastName
                this["name"] = "$firstName $lastName"
            }
        }
        router.on("POST", "$API/eightusersapi/influencers/me/username") { call ->
            val account = call.account
            val username = call.string("username")?.trim().orEmpty()
            if (!Regex("^[A-Za-z0-9._]{2,50}$").matches(username)) fail(400, "Usernames use 2 to 50 letters, numbers, dots and underscores")
            val holder = backend.users.findByUsername(username)
            if (holder != null && holder.id != account.id) {
                fail(409, "We're sorry, this username is already in use. Please enter a different username.")
            }
            account.profile["username"] = username
            Unit
        }
        router.on("GET", "$API/eightusersapi/influencers/me/profile-suggestions") { call ->
            val me = call.account.id
            val suggested = backend.users.all.filter {
                it.id != me && !backend.follows.follows(me, it.id) && it.id !in dismissed[me].orEmpty()
            }
            page(call, suggested) { account ->
                mapOf(
                    "id" to account.id, "citizenId" to account.id, "username" to account.username,
                    "firstName" to account.profile["firstName"], "lastName" to account.profile["lastName"],
                    "name" to account.profile["name"], "profilePictureUri" to account.profile["profilePictureUri"],
                    "isVerifiedCreator" to (account.profile["isVerifiedCreator"] == true), "isFollowing" to false,
                    "suggestionReason" to "Contacts".takeIf { backend.contacts.knows(me, account) },
                )
            }
        }
        router.on("POST", "$API/eightusersapi/influencers/me/dismiss-profile-suggestion") { call ->
            val me = call.account.id
            // the app dismisses a suggestion by its citizen's id
            val citizenId = call.string("suggestionId") ?: fail(400, "suggestionId is required")
            backend.users.account(citizenId) ?: fail(404, "No such suggestion")
            dismissed.getOrPut(me, ::HashSet) += citizenId
            Unit
        }
        router.on("GET", "$API/eightusersapi/influencers/me/{influencerId}/with-profile-pic") { call ->
            seenBy(call.account.id, backend.users.account(call.param("influencerId")) ?: fail(404, "No such citizen"))
        }
        router.on("GET", "$API/eightusersapi/influencers/profile/{username}") { call ->
            seenBy(call.account.id, backend.users.findByUsername(call.param("username")) ?: fail(404, "No such citizen"))
        }
        router.on("GET", "$API/eightsocialapi/citizens/{citizenId}/social-overview") { call ->
            call.account
            val id = call.param("citizenId")
            backend.users.account(id) ?: fail(404, "No such citizen")
            mapOf(
                "followersCount" to backend.follows.followersOf(id).size,
                "followingCount" to backend.follows.followingOf(id).size,
                "friendsCount" to backend.friends.friendsOf(id).size, "velleRelCount" to 0,
            )
        }
        router.on("GET", "$API/eightgraphsapi/influencers/search-followers/{influencerId}") { call ->
            val me = call.account.id
            users(call, me, backend.follows.followersOf(call.param("influencerId")))
        }
        router.on("GET", "$API/eightgraphsapi/influencers/me/search-following") { call ->
            val me = call.account.id
            users(call, me, backend.follows.followingOf(me))
        }
    }

    /** The citizen's profile as [me] sees it (follow, friendship, friend request, mute); 423 when either blocked the other. */
    private fun seenBy(me: String, citizen: Account): Map<String, Any?> {
        if (backend.blocks.between(me, citizen.id)) fail(423, "This profile is not available")
        val request = backend.follows.friendRequests.values.firstOrNull {
            (it.fromId == me && it.toId == citizen.id) || (it.fromId == citizen.id && it.toId == me)
        }
        val isFriends = citizen.id in backend.friends.friendsOf(me)
        val status = if (isFriends) "friends" else if (request != null) "requested" else "not_requested"
        return citizen.profile + mapOf(
            "amIFollowing" to backend.follows.follows(me, citizen.id), "isFriends" to isFriends,
            "hasFriendRequest" to (request != null), "friendRequestStatus" to status,
            "friendRequestDetails" to mapOf("id" to request?.id, "status" to status, "isOutFriendRequest" to (request?.fromId == me)),
            "isMuted" to (citizen.id in backend.mutes.mutedBy(me)),
        )
    }

    /** The ids' accounts whose name or username holds the keyword, as a page of SocialUser rows seen by [me]. */
    fun users(call: Call, me: String, ids: Collection<String>): Map<String, Any?> {
        val keyword = call.query("keyword").orEmpty().lowercase()
        val found = ids.mapNotNull { backend.users.account(it) }.filter { account ->
            listOfNotNull(account.username, account.profile["name"] as String?).any { keyword in it.lowercase() }
        }
        return page(call, found) { account ->
            mapOf(
                "citizenId" to account.id, "name" to account.profile["name"], "username" to account.username,
                "isVerifiedCreator" to (account.profile["isVerifiedCreator"] == true),
                "profilePictureUri" to account.profile["profilePictureUri"],
                "isFollowing" to backend.follows.follows(me, account.id),
                "wave" to account.profile["wave"], "friendshipRelation" to backend.search.relation(me, account.id),
            )
        }
    }

    /** One page of [items] by the offset and limit query parameters, with the total and the count of pages. */
    fun <T> page(call: Call, items: List<T>, item: (T) -> Any?): Map<String, Any?> {
        val offset = call.query("offset")?.toIntOrNull() ?: 0
        val limit = call.query("limit")?.toIntOrNull()?.coerceAtLeast(1) ?: 20
        return mapOf("total" to items.size, "pages" to (items.size + limit - 1) / limit, "data" to items.drop(offset).take(limit).map(item))
    }
}
