/*
 * Reads and writes WebLottie as a flat JSON object whose keys match the property names. One String
 * adapter serves the two required fields and a nullable one serves uri and iconUri. Both adapters
 * are taken from the Moshi instance at construction. fromJson fills local variables while scanning
 * and constructs the value only after the object has been closed.
 */
package com.selvatec.android.data.socialNotifications

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * [WebLottie] 의 JSON 어댑터.
 * id 와 name 은 필수이며, 알 수 없는 이름은 건너뛴다.
 */
class WebLottieJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WebLottie>() {
    /**
     * The order here decides which index, and so which branch, handles each key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "uri", "iconUri")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "uri")

    override fun toString(): String = "GeneratedJsonAdapter(WebLottie)"

    override fun fromJson(reader: JsonReader): WebLottie {
        var id: String? = null
        var name: String? = null
        var uri: String? = null
        var iconUri: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A required key with an explicit null is rejected immediately. A repeated key
                    // overwrites, so the last occurrence wins.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }
                2 -> {
                    // A null value is accepted here, and an absent key also leaves the variable
                    // null.
                    uri = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    iconUri = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // For {"id":"a","name":"b","extra":1}, "extra" gives -1 and is skipped along
                    // with its value, so uri and iconUri stay null.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return WebLottie(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            uri = uri,
            iconUri = iconUri,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: WebLottie?,
    ) {
        // Null input is refused. uri and iconUri are always named, even when their values are
        // null.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("uri")
        nullableStringAdapter.toJson(writer, value_.uri)
        writer.name("iconUri")
        nullableStringAdapter.toJson(writer, value_.iconUri)
        writer.endObject()
    }
}
