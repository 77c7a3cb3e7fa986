/*
 * Converts SingleRalreRixAndParentDto to and from JSON with Moshi. fromJson walks the object once,
 * maps each key to an index through the options table and hands the value to the matching nullable
 * adapter. Keys may come in any order, missing ones stay null and unknown ones are skipped.
 * parents and replies share one list adapter, because both are lists of SingleRalreRixDTO. toJson
 * writes all five keys in a fixed order, writes null values explicitly and throws on a null DTO.
 */
package com.selvatec.android.data.ralreRix

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SingleRalreRixAndParentDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SingleRalreRixAndParentDto>() {
    /**
     * Indices 0 to 4 in fromJson follow this order; for example, continuationToken is 3. Inserting
     * a name here shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("parents",
        "ralreRix", "replies", "continuationToken", "links")

    /**
     * Types.newParameterizedType lets Moshi see List<SingleRalreRixDTO> instead of a raw List, so
     * each element is decoded by the DTO's own adapter.
     */
    private val nullableListOfSingleRalreRixDTOAdapter: JsonAdapter<List<SingleRalreRixDTO>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                SingleRalreRixDTO::class.java), emptySet(), "parents")

    private val nullableSingleRalreRixDTOAdapter: JsonAdapter<SingleRalreRixDTO?> =
            moshi.adapter(SingleRalreRixDTO::class.java, emptySet(), "ralreRix")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "continuationToken")

    private val nullableListOfLinkAdapter: JsonAdapter<List<Link>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Link::class.java), emptySet(), "links")

    /**
     * 48 is the exact length: 21 characters of GeneratedJsonAdapter(, 26 of the class name and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("SingleRalreRixAndParentDto").append(')')
    }

    override fun fromJson(reader: JsonReader): SingleRalreRixAndParentDto {
        var parents: List<SingleRalreRixDTO>? = null
        var ralreRix: SingleRalreRixDTO? = null
        var replies: List<SingleRalreRixDTO>? = null
        var continuationToken: String? = null
        var links: List<Link>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> parents = nullableListOfSingleRalreRixDTOAdapter.fromJson(reader)
                1 -> ralreRix = nullableSingleRalreRixDTOAdapter.fromJson(reader)
                2 -> replies = nullableListOfSingleRalreRixDTOAdapter.fromJson(reader)
                3 -> continuationToken = nullableStringAdapter.fromJson(reader)
                4 -> links = nullableListOfLinkAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consuming the unknown value keeps the reader on the next key, so extra
                    // fields in the payload do not break decoding.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SingleRalreRixAndParentDto(
                parents = parents,
                ralreRix = ralreRix,
                replies = replies,
                continuationToken = continuationToken,
                links = links
        )
    }

    override fun toJson(writer: JsonWriter, value: SingleRalreRixAndParentDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("parents")
        nullableListOfSingleRalreRixDTOAdapter.toJson(writer, value.parents)
        writer.name("ralreRix")
        nullableSingleRalreRixDTOAdapter.toJson(writer, value.ralreRix)
        writer.name("replies")
        nullableListOfSingleRalreRixDTOAdapter.toJson(writer, value.replies)
        writer.name("continuationToken")
        nullableStringAdapter.toJson(writer, value.continuationToken)
        writer.name("links")
        nullableListOfLinkAdapter.toJson(writer, value.links)
        writer.endObject()
    }
}
