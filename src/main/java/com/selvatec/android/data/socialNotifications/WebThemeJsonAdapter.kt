/*
 * Reads and writes WebTheme as a JSON object with the keys id, name and iconUri, where the last
 * one maps to the property uri. A single String adapter from the Moshi instance handles all three
 * values. fromJson waits until the closing brace before building the object, so that missing keys
 * can be detected.
 */
package com.selvatec.android.data.socialNotifications

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * [WebTheme] 의 JSON 어댑터.
 * 세 필드 모두 필수이며, 알 수 없는 이름은 건너뛴다.
 */
class WebThemeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WebTheme>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "iconUri")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun toString(): String = "GeneratedJsonAdapter(WebTheme)"

    override fun fromJson(reader: JsonReader): WebTheme {
        var id: String? = null
        var name: String? = null
        var uri: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }
                2 -> {
                    // The key is iconUri but the variable is uri, and both names are passed along.
                    // A JSON null value fails here.
                    uri = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uri", "iconUri", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"id":"t","name":"n"}, the loop ends with uri still null, so construction fails on
        // the iconUri check.
        return WebTheme(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            uri = uri ?: throw Util.missingProperty("uri", "iconUri", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: WebTheme?,
    ) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        // Output uses the key iconUri again, so the JSON written here and read back by fromJson
        // fills uri.
        writer.name("iconUri")
        stringAdapter.toJson(writer, value_.uri)
        writer.endObject()
    }
}
