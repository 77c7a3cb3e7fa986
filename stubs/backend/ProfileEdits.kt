/*
 * The signed-in user's profile edits on the backend stand-in (eightusersapi/influencers/me): the
 * personal statement with the citizens it mentions, the passions, the wave and the external links.
 * Each edit is written into the profile the app reads back (InfluencerProfileDto's names).
 */
package stubs.backend

class ProfileEdits(private val backend: Backend) : Area {

    override fun routes(router: Router) {
        val me = "$API/eightusersapi/influencers/me"
        router.on("POST", "$me/bio") { call ->
            val bio = call.string("bio").orEmpty()
            if (bio.length > 280) fail(400, "The personal statement can be up to 280 characters")
            // only the citizens the statement still names stay linked
            val links = (call.body["citizenProfileLinks"] as? List<*>).orEmpty().filterIsInstance<Map<*, *>>()
                .filter { link -> (link["username"] as? String)?.let { "@$it" in bio } == true }
            call.account.profile.apply {
                this["bio"] = bio
                this["bioProfileLinks"] = links
            }
            Unit
        }
        router.on("POST", "$me/passions") { call ->
            val passions = (call.body["passions"] as? List<*>).orEmpty().filterIsInstance<String>().map { it.lowercase() }.distinct()
            call.account.profile["passions"] = passions
            Unit
        }
        router.on("POST", "$me/eight-wave/{eightWave}") { call ->
            val wave = call.param("eightWave")
            if (wave !in WAVES) fail(400, "Unknown wave $wave")
            call.account.profile["eightWave"] = wave
            Unit
        }
        router.on("POST", "$me/update-external-links") { call ->
            val links = (call.body["externalLinks"] as? List<*>).orEmpty().filterIsInstance<Map<*, *>>()
            if (links.size > 5) fail(400, "A profile has at most 5 links")
            if (links.any { (it["title"] as? String).isNullOrBlank() || (it["url"] as? String).isNullOrBlank() }) {
                fail(400, "A link needs a title and a URL")
            }
            call.account.profile["externalLinks"] = links.map { mapOf("title" to it["title"], "url" to it["url"]) }
            Unit
        }
    }

    companion object {
        val WAVES = setOf("rainbow", "yellow", "skin1", "skin2", "skin3", "skin4", "tiedye", "peace", "green", "heart", "purple8", "emoji4")
    }
}
