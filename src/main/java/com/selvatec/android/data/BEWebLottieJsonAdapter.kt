/*
 * Converts BEWebLottie to and from a JSON object with two required string fields, id and uri,
 * sharing one String adapter for both. Reading fills local holders while scanning names, then
 * checks them and builds the value after endObject; writing emits id then uri.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BEWebLottieJsonAdapter(moshi: Moshi) : JsonAdapter<BEWebLottie>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "uri")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun toString(): String = "GeneratedJsonAdapter(BEWebLottie)"

    override fun fromJson(reader: JsonReader): BEWebLottie {
        var id: String? = null
        var uri: String? = null

        reader.beginObject() // required initial token for object
        while (reader.hasNext()) {
            // selectName returns the position in options, so 0 is id and 1 is uri; any other name
            // gives -1 and is skipped together with its value.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> uri = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uri", "uri", reader)
                -1 -> {
                    reader.skipName(); reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key missing from the input leaves its holder null and throws missingProperty here,
        // while an explicit JSON null was already rejected as unexpectedNull inside the loop.
        requireNotNull(id) { throw Util.missingProperty("id", "id", reader) }
        requireNotNull(uri) { throw Util.missingProperty("uri", "uri", reader) }
        return BEWebLottie(id = id, uri = uri)
    }

    override fun toJson(writer: JsonWriter, value: BEWebLottie?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("uri")
        stringAdapter.toJson(writer, value.uri)
        writer.endObject()
    }
}
