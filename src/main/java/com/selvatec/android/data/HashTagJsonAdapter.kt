/*
 * Converts HashTag to and from a JSON object with a required hashtag string and a required count
 * integer. fromJson loops over keys, skipping unknown ones, and keeps both values in nullable
 * locals. After the object ends it throws for either value still missing before building the
 * HashTag. toJson writes both keys in a fixed order.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HashTagJsonAdapter(moshi: Moshi) : JsonAdapter<HashTag>() {

    private val options: JsonReader.Options = JsonReader.Options.of("hashtag", "count")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "hashtag")

    /**
     * Built from the primitive int type, matching the non-null count property.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "count")

    override fun toString(): String {
        // Capacity 29 equals the result's length: 21 for the prefix, 7 for HashTag and 1 for the
        // parenthesis.
        val builder = StringBuilder(29)
        builder.append("GeneratedJsonAdapter(")
        builder.append("HashTag")
        builder.append(')')
        return builder.toString()
    }

    override fun fromJson(reader: JsonReader): HashTag {
        reader.beginObject()
        var hashtag: String? = null
        var count: Int? = null
        while (reader.hasNext()) {
            val index = reader.selectName(this.options)
            // Index -1 means an unknown key, which is skipped below with its value; 0 is hashtag
            // and 1 is count, in options order.
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        continue
                    }
                    count = this.intAdapter.fromJson(reader)
                    // An explicit JSON null fails at once rather than being reported as missing.
                    if (count == null) {
                        throw Util.unexpectedNull("count", "count", reader)
                    }
                    continue
                }
                hashtag = this.stringAdapter.fromJson(reader)
                if (hashtag == null) {
                    throw Util.unexpectedNull("hashtag", "hashtag", reader)
                }
                continue
            }
            reader.skipName()
            reader.skipValue()
        }
        reader.endObject()
        // hashtag is checked first, so an object lacking both keys reports hashtag as the missing
        // property.
        if (hashtag == null) {
            val error: JsonDataException = Util.missingProperty("hashtag", "hashtag", reader)
            throw error
        } else if (count == null) {
            val error: JsonDataException = Util.missingProperty("count", "count", reader)
            throw error
        } else {
            return HashTag(hashtag, count)
        }
    }

    override fun toJson(writer: JsonWriter, value: HashTag?) {
        if (value != null) {
            writer.beginObject()
            writer.name("hashtag")
            this.stringAdapter.toJson(writer, value.hashtag)
            writer.name("count")
            this.intAdapter.toJson(writer, value.count)
            writer.endObject()
        } else {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
    }

}
