/*
 * Converts WebPagePreview to and from JSON by hand, mapping each JSON key to a fixed index and
 * reading or writing every value through one shared nullable String adapter. fromJson gathers
 * values into locals while walking the object, then builds the model once the object closes.
 * toJson writes the same six keys in a fixed order, so its output can be read back by fromJson. No
 * field is required, so any subset of keys is accepted.
 */
package com.selvatec.android.data.ralreRix

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WebPagePreviewJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WebPagePreview>() {
    /**
     * selectName returns an index into this list, so the order here must match the numbered
     * branches in fromJson; swapping two names would swap the fields they fill.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("description", "domain", "faviconKey", "imageUri",
            "title", "url")

    /**
     * All six fields share this adapter because all are nullable strings; the last argument is the
     * field name Moshi uses in its error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "description")

    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("WebPagePreview").append(')')
        }

    /**
     * A missing key leaves its local at null, and if a key appears twice the later value
     * overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): WebPagePreview {
        var description: String? = null
        var domain: String? = null
        var faviconKey: String? = null
        var imageUri: String? = null
        var title: String? = null
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> description = nullableStringAdapter.fromJson(reader)
                1 -> domain = nullableStringAdapter.fromJson(reader)
                2 -> faviconKey = nullableStringAdapter.fromJson(reader)
                3 -> imageUri = nullableStringAdapter.fromJson(reader)
                4 -> title = nullableStringAdapter.fromJson(reader)
                5 -> url = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // A key not in options returns -1; both the name and its value must be skipped
                    // so the reader stays on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The local imageUri feeds the property imageKey, mirroring the key rename on the data
        // class.
        return WebPagePreview(
            description = description,
            domain = domain,
            faviconKey = faviconKey,
            imageKey = imageUri,
            title = title,
            url = url
        )
    }

    override fun toJson(writer: JsonWriter, value_: WebPagePreview?) {
        if (value_ == null) {
            // A null top-level value is rejected here; callers wanting null must use the nullSafe
            // wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("domain")
        nullableStringAdapter.toJson(writer, value_.domain)
        writer.name("faviconKey")
        nullableStringAdapter.toJson(writer, value_.faviconKey)
        // imageKey is written back under "imageUri" so the output matches what fromJson expects.
        writer.name("imageUri")
        nullableStringAdapter.toJson(writer, value_.imageKey)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
