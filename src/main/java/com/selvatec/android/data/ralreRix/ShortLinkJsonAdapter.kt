/*
 * Converts a ShortLink to and from a JSON object with Moshi, matching keys through a fixed options
 * table and handing each value to a nullable adapter taken from the Moshi instance. Reading
 * accepts keys in any order, leaves absent keys null and drops unknown ones. Writing always emits
 * all three keys, with nulls written out.
 */
package com.selvatec.android.data.ralreRix

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ShortLinkJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShortLink>() {
    /**
     * The order of these names fixes the indices 0, 1 and 2 that fromJson switches on, so
     * reordering them means changing the when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("originalUrl",
        "shortUrl", "webPagePreview")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "originalUrl")

    private val nullableWebPagePreviewAdapter: JsonAdapter<WebPagePreview?> =
            moshi.adapter(WebPagePreview::class.java, emptySet(), "webPagePreview")

    /**
     * The capacity 31 is the exact length: 21 characters of GeneratedJsonAdapter(, 9 of ShortLink
     * and the closing parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("ShortLink").append(')')
    }

    override fun fromJson(reader: JsonReader): ShortLink {
        var originalUrl: String? = null
        var shortUrl: String? = null
        var webPagePreview: WebPagePreview? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> originalUrl = nullableStringAdapter.fromJson(reader)
                1 -> shortUrl = nullableStringAdapter.fromJson(reader)
                2 -> webPagePreview = nullableWebPagePreviewAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well keeps the reader on the next key. A known key
                    // that appears twice keeps its last value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ShortLink(
                originalUrl = originalUrl,
                shortUrl = shortUrl,
                webPagePreview = webPagePreview
        )
    }

    /**
     * Null is rejected rather than written as JSON null, so callers needing that must use
     * nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: ShortLink?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("originalUrl")
        nullableStringAdapter.toJson(writer, value.originalUrl)
        writer.name("shortUrl")
        nullableStringAdapter.toJson(writer, value.shortUrl)
        writer.name("webPagePreview")
        nullableWebPagePreviewAdapter.toJson(writer, value.webPagePreview)
        writer.endObject()
    }
}
