/*
 * Converts a HashTagsPostsRequest to and from a JSON object with the keys hashtag,
 * creatorsContentOffset and creatorsContentLimit. fromJson matches each key against the options
 * table and fills local holders. The request is built only after the object closes, so keys may
 * come in any order. toJson writes all three keys in that same fixed order. The Moshi instance is
 * used only during construction, to fetch the String and Int adapters.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HashTagsPostsRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HashTagsPostsRequest>() {
    /**
     * selectName returns a key's position in this list, 0 to 2, or -1 for any other key, so the
     * when branches below depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("hashtag", "creatorsContentOffset", "creatorsContentLimit")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "hashtag")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "creatorsContentOffset")

    /**
     * 42 is the exact length of GeneratedJsonAdapter(HashTagsPostsRequest), so the builder never
     * has to grow.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("HashTagsPostsRequest").append(')') 
    }

    override fun fromJson(reader: JsonReader): HashTagsPostsRequest {
        var hashtag: String? = null
        var creatorsContentOffset: Int? = null
        var creatorsContentLimit: Int? = null
        reader.beginObject()
        // A repeated key overwrites the earlier value, and an explicit JSON null throws at once
        // instead of being stored.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> hashtag = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hashtag", "hashtag", reader)
                1 -> creatorsContentOffset = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("creatorsContentOffset", "creatorsContentOffset", 
                    reader)
                2 -> creatorsContentLimit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("creatorsContentLimit", "creatorsContentLimit",
                    reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its holder null, which throws here rather than building
        // a partial request.
        return HashTagsPostsRequest(
            hashtag = hashtag ?: throw Util.missingProperty("hashtag", "hashtag", reader),
            creatorsContentOffset = creatorsContentOffset ?: throw Util.missingProperty("creatorsContentOffset", "creatorsContentOffset", reader),
            creatorsContentLimit = creatorsContentLimit ?: throw Util.missingProperty("creatorsContentLimit", "creatorsContentLimit", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: HashTagsPostsRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hashtag")
        stringAdapter.toJson(writer, value_.hashtag)
        writer.name("creatorsContentOffset")
        intAdapter.toJson(writer, value_.creatorsContentOffset)
        writer.name("creatorsContentLimit")
        intAdapter.toJson(writer, value_.creatorsContentLimit)
        writer.endObject()
    }
}
