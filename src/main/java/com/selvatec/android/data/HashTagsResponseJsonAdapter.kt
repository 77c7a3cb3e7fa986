/*
 * Converts HashTagsResponse to and from a JSON object with keys total, pages and data. It uses one
 * Int adapter for both counts and a List<HashTag> adapter obtained from Moshi for the list.
 * Writing emits the three keys in a fixed order. Reading accepts them in any order, skips unknown
 * keys, and rejects a JSON null or an absent key for any of the three with a Moshi exception. A
 * null value passed to toJson is refused, so callers that need nullability must wrap the adapter
 * with nullSafe.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * {@code non-null} {@link JsonAdapter} for {@link HashTagsResponse}.
 */
class HashTagsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<HashTagsResponse>() {
    /**
     * The indexes 0, 1 and 2 that selectName returns in fromJson follow this key order, so
     * reordering these names means updating the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("total", "pages", "data")

    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.java, emptySet(), "totalHashTags")

    private val listOfHashTagAdapter: JsonAdapter<List<HashTag>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, HashTag::class.java),
                    emptySet(), "data")

    override fun toJson(writer: JsonWriter, value_: HashTagsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total")
        intAdapter.toJson(writer, value_.totalHashTags)
        writer.name("pages")
        intAdapter.toJson(writer, value_.pages)
        writer.name("data")
        listOfHashTagAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): HashTagsResponse {
        var totalHashTags: Int? = null
        var pages: Int? = null
        var data: List<HashTag>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, the later value overwrites the earlier one, because each branch
            // only reassigns its local variable.
            when (reader.selectName(options)) {
                0 -> {
                    totalHashTags = intAdapter.fromJson(reader)
                    if (totalHashTags == null) {
                        throw Util.unexpectedNull("totalHashTags", "total", reader)
                    }
                }
                1 -> {
                    pages = intAdapter.fromJson(reader)
                    if (pages == null) {
                        throw Util.unexpectedNull("pages", "pages", reader)
                    }
                }
                2 -> {
                    data = listOfHashTagAdapter.fromJson(reader)
                    if (data == null) {
                        throw Util.unexpectedNull("data_", "data", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field is required: a key absent from the object leaves its local null here, which
        // throws missingProperty naming both the Kotlin property and the JSON key.
        return HashTagsResponse(
                totalHashTags ?: throw Util.missingProperty("totalHashTags", "total", reader),
                pages ?: throw Util.missingProperty("pages", "pages", reader),
                data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("HashTagsResponse").append(')')
    }
}
