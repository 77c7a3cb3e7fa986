/*
 * Media storage of the backend stand-in: presigned upload URLs on the media host, the uploads
 * themselves (PUT of the file, or a multipart POST) and the stored files; a full storage gives no upload URL.
 */
package stubs.backend

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartReader
import okhttp3.mockwebserver.MockResponse
import okio.Buffer

class Media(private val backend: Backend) : Area {
    private class Slot(val signature: String, val expiresAt: Long, val done: (String) -> Unit)

    class File(val contentType: String?, val bytes: ByteArray)

    private val slots = HashMap<String, Slot>()
    private val files = HashMap<String, File>()

    /** The storage's size in bytes: once it is full, no upload URL is given. */
    var capacity = Long.MAX_VALUE

    /** A presigned URL for one upload of fileName within 15 minutes; done gets the stored file's URL. */
    fun presign(fileName: String, done: (String) -> Unit): Map<String, Any?> {
        if (files.values.sumOf { it.bytes.size.toLong() } >= capacity) fail(507, "The storage is full")
        val id = newId()
        val signature = newId()
        slots["$id/$fileName"] = Slot(signature, System.currentTimeMillis() + 15 * 60_000, done)
        return mapOf("preSignedUrl" to url("uploads", id, fileName).newBuilder().addQueryParameter("signature", signature).build().toString())
    }

    /** A stored file by its URL (https://media.example/files/<id>/<name>). */
    fun file(url: String): File? = synchronized(backend) {
        url.toHttpUrlOrNull()?.pathSegments?.let { files[it.drop(1).joinToString("/")] }
    }

    override fun routes(router: Router) {
        router.on("PUT", "$HOST/uploads/{id}/{name}") { call -> store(call, call.header("Content-Type"), call.bytes) }
        router.on("POST", "$HOST/uploads/{id}/{name}") { call ->
            val boundary = call.header("Content-Type")?.toMediaTypeOrNull()?.parameter("boundary")
                ?: fail(400, "A multipart body is required")
            MultipartReader(Buffer().write(call.bytes), boundary).use { reader ->
                val part = reader.nextPart() ?: fail(400, "The multipart body has no part")
                store(call, part.headers["Content-Type"], part.body.readByteArray())
            }
        }
        router.on("GET", "$HOST/files/{id}/{name}") { call ->
            val file = files["${call.param("id")}/${call.param("name")}"] ?: fail(404, "No such file")
            MockResponse().setHeader("Content-Type", file.contentType ?: "application/octet-stream")
                .setBody(Buffer().write(file.bytes))
        }
    }

    private fun store(call: Call, contentType: String?, bytes: ByteArray) {
        val key = "${call.param("id")}/${call.param("name")}"
        val slot = slots[key]
        if (slot == null || slot.signature != call.request.requestUrl?.queryParameter("signature") ||
            slot.expiresAt < System.currentTimeMillis()
        ) {
            fail(403, "The upload URL is not valid")
        }
        slots.remove(key)
        files[key] = File(contentType, bytes)
        slot.done(url("files", call.param("id"), call.param("name")).toString())
    }

    private fun url(kind: String, id: String, name: String) =
        HttpUrl.Builder().scheme("https").host(HOST).addPathSegment(kind).addPathSegment(id).addPathSegment(name).build()

    companion object {
        const val HOST = "media.example"
    }
}
