/*
 * Becoming a creator on the backend stand-in: the signed-in user connects Instagram (trusting the
 * Instagram sign-in stand-in's unsigned token "instagram:<account>"; an account that another user
 * holds is refused with 400), TikTok (trusting the TikTok stand-in's token "tiktok:<open id>") and
 * Twitter (by profile link), disconnects them, and submits for
 * moderation, which needs a connected account or a website link and leaves the profile "pending".
 */
package stubs.backend

class Creators(private val backend: Backend) : Area {
    /** The submissions for moderation by account id, each with its website link (or null). */
    val submissions = LinkedHashMap<String, String?>()

    override fun routes(router: Router) {
        val me = "$API/eightusersapi/influencers/me"
        router.on("POST", "$me/instagram") { call ->
            val name = call.string("accessToken")?.takeIf { it.startsWith("instagram:") }?.removePrefix("instagram:")
                ?: fail(401, "The Instagram token is not valid")
            if (backend.users.all.any { it !== call.account && it.profile["instagramAccount"] == name }) fail(400, "The Instagram account is linked to another user")
            call.account.profile.also { it["instagramAccount"] = name; it["isInstagramConnected"] = true }
        }
        router.on("DELETE", "$me/instagram") { call ->
            call.account.profile.also { it["instagramAccount"] = null; it["isInstagramConnected"] = false }
        }
        router.on("POST", "$me/tiktok") { call ->
            val openId = call.string("openId")?.takeIf { call.string("accessToken") == "tiktok:$it" } ?: fail(401, "The TikTok token is not valid")
            call.account.profile.also { it["tikTokAccount"] = openId; it["isTikTokConnected"] = true }
        }
        router.on("DELETE", "$me/tiktok") { call ->
            call.account.profile.also { it["tikTokAccount"] = null; it["isTikTokConnected"] = false }
        }
        router.on("POST", "$me/twitter") { call ->
            val link = call.string("twitterProfileUri") ?: fail(400, "twitterProfileUri is required")
            call.account.profile.also { it["twitterProfileUri"] = link; it["isTwitterConnected"] = true }; Unit
        }
        router.on("DELETE", "$me/twitter") { call ->
            call.account.profile.also { it["twitterProfileUri"] = null; it["isTwitterConnected"] = false }; Unit
        }
        router.on("POST", "$me/submit-for-moderation") { call ->
            val profile = call.account.profile
            val website = call.string("websiteUrl")?.takeIf { it.isNotBlank() }
            if (website == null && listOf("isInstagramConnected", "isTwitterConnected", "isTikTokConnected").none { profile[it] == true })
                fail(400, "Connect an account or give a website first")
            profile["moderationStatus"] = "pending"
            submissions[call.account.id] = website; Unit
        }
    }
}
