/*
 * Phone contacts on the backend stand-in (eightusersapi): the signed-in user's contacts file, asked
 * for by name and uploaded to the presigned URL on the media host, one `"name",number` line a
 * contact as the app writes it; the last upload is kept per user. A citizen whose phone number is
 * among a user's contacts is suggested to that user for that reason (Profiles).
 */
package stubs.backend

class Contacts(private val backend: Backend) : Area {
    class Contact(val name: String, val number: String)

    private val uploaded = HashMap<String, List<Contact>>()

    /** The contacts [userId] uploaded last. */
    fun of(userId: String): List<Contact> = synchronized(backend) { uploaded[userId].orEmpty() }

    /** Whether [citizen]'s phone number, with or without its country code, is among [userId]'s contacts. */
    fun knows(userId: String, citizen: Account): Boolean =
        uploaded[userId].orEmpty().any { it.number.filter(Char::isDigit) in citizen.phoneDigits }

    override fun routes(router: Router) {
        router.on("POST", "$API/eightusersapi/influencers/me/influencer-phone-contacts-pre-signed-url") { call ->
            val me = call.account.id
            backend.media.presign(call.string("originalFilename") ?: fail(400, "originalFilename is required")) { url ->
                uploaded[me] = backend.media.file(url)!!.bytes.decodeToString().lines().filter { it.isNotBlank() }.map { line ->
                    val comma = line.lastIndexOf(',')
                    Contact(line.substring(0, comma).removeSurrounding("\"").replace("\"\"", "\""), line.substring(comma + 1))
                }
            }
        }
    }
}
