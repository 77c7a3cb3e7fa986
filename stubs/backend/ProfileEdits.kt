/*
 * The signed-in user's profile edits on the backend stand-in (eightusersapi/influencers/me): the
 * personal statement with the citizens it mentions, the passions, the wave, the external links, the
 * birthday and who sees it, the anthem (a song of the music catalogue), and a new email address or
 * phone number, each set once the code sent to it ("emailed" into sentEmails, "texted" into sentSms,
 * kept in emailCodes and phoneCodes) comes back.
 * Each edit is written into the profile the app reads back (InfluencerProfileDto's names).
 */
package stubs.backend

import kotlin.random.Random

class ProfileEdits(private val backend: Backend) : Area {
    /** The code sent for each account's new email address or phone number: (address or number, code). */
    val emailCodes = HashMap<String, Pair<String, String>>()
    val phoneCodes = HashMap<String, Pair<Map<*, *>, String>>()

    private fun newCode() = (1..6).joinToString("") { Random.nextInt(10).toString() }

    private fun anthem(song: Music.Song) = mapOf("id" to song.id, "thumbnailUrl" to "", "title" to song.title,
        "artist" to song.artist, "externalUrl" to song.audioFile, "previewUrl" to song.audioFile)

    private fun songs(call: Call, songs: List<Music.Song>): Map<String, Any?> {
        val limit = call.query("limit")?.toIntOrNull() ?: 20
        val found = songs.drop(call.query("offset")?.toIntOrNull() ?: 0).take(limit)
        return mapOf("total" to songs.size, "pages" to (songs.size + limit - 1) / limit, "data" to found.map(::anthem))
    }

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
            val passions = (call.body["passions"] as? List<*>).orEmpty().filterIsInstance<String>().distinct()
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
        router.on("POST", "$me/birthday") { call ->
            val date = call.string("date")?.takeIf { Regex("\\d{4}-\\d{2}-\\d{2}").matches(it) } ?: fail(400, "date is required as yyyy-MM-dd")
            call.account.profile["birthDate"] = date
            Unit
        }
        router.on("POST", "$me/birthday-privacy-preference") { call ->
            call.account.profile["birthdayPrivacyPreference"] = call.string("birthdayPrivacyPreference") ?: fail(400, "birthdayPrivacyPreference is required")
            Unit
        }
        router.on("GET", "$API/eightusersapi/influencers/anthem/popular-songs") { call -> call.account; songs(call, backend.music.songs) }
        router.on("GET", "$API/eightusersapi/influencers/anthem/search/{keyword}") { call ->
            call.account
            val keyword = call.param("keyword")
            songs(call, backend.music.songs.filter { it.title.contains(keyword, ignoreCase = true) || it.artist.contains(keyword, ignoreCase = true) })
        }
        router.on("POST", "$me/anthem") { call ->
            val song = backend.music.songs.firstOrNull { it.id == call.string("anthemId") } ?: fail(404, "No such song")
            call.account.profile["anthem"] = mapOf("anthemId" to song.id, "thumbnailUrl" to "", "title" to song.title,
                "artist" to song.artist, "openAnthemUrl" to song.audioFile, "previewUrl" to song.audioFile)
            Unit
        }
        router.on("DELETE", "$me/anthem") { call -> call.account.profile["anthem"] = null; Unit }
        // a new email address: a code is emailed to it, and the address is set once the code comes back
        router.on("POST", "$me/email-verification-code") { call ->
            val email = call.string("emailAddress")?.trim()?.ifEmpty { null } ?: fail(400, "emailAddress is required")
            val holder = backend.users.findByLogin(email)
            if (holder != null && holder != call.account) fail(400, "The email address is already in use", 50)
            val code = newCode()
            emailCodes[call.account.id] = email to code
            backend.onboarding.sentEmails[email] = "Your verification code is $code"
        }
        router.on("POST", "$me/email") { call ->
            val (email, code) = emailCodes[call.account.id] ?: fail(400, "No code was sent", 4)
            if (email != call.string("emailAddress") || code != call.string("totpCode")) fail(400, "The code is wrong", 4)
            emailCodes.remove(call.account.id)
            call.account.profile += mapOf("emailAddress" to email, "isEmailVerified" to true)
            Unit
        }
        // a new phone number: a code is texted to it, and the number is set once the code comes back
        router.on("POST", "$me/phone-verification-code") { call ->
            val digits = "${call.body["countryCode"] ?: ""}${call.body["number"] ?: ""}".filter(Char::isDigit)
            if ((call.body["number"] as? String).orEmpty().none(Char::isDigit)) fail(400, "number is required", 6)
            val holder = backend.users.findByLogin(digits)
            if (holder != null && holder != call.account) fail(400, "The phone number is already in use", 70)
            val code = newCode()
            phoneCodes[call.account.id] = call.body to code
            backend.onboarding.sentSms[digits] = "<#> Your verification code is $code"
        }
        router.on("POST", "$me/phone-verify") { call ->
            val (phone, code) = phoneCodes[call.account.id] ?: fail(400, "No code was sent", 4)
            if (phone != call.body["phoneNumber"] || code != call.string("totpCode")) fail(400, "The code is wrong", 4)
            phoneCodes.remove(call.account.id)
            call.account.profile += mapOf("phoneNumber" to phone, "isPhoneNumberVerified" to true)
            Unit
        }
    }

    companion object {
        val WAVES = setOf("rainbow", "yellow", "skin1", "skin2", "skin3", "skin4", "tiedye", "peace", "green", "heart", "purple8", "emoji4")
    }
}
