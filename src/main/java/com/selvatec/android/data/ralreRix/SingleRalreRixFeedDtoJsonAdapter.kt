/*
 * Reads and writes SingleRalreRixFeedDto for Moshi, passing the token to a String adapter and the
 * item list to the adapter Moshi supplies for List<SingleRalreRixDTO>. That list adapter applies
 * SingleRalreRixDTO's own adapter to each element. Neither constructor parameter has a default, so
 * no mask or reflection is needed. Keys absent from the JSON simply leave null. Writing always
 * emits both keys in a fixed order.
 */
package com.selvatec.android.data.ralreRix

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SingleRalreRixFeedDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SingleRalreRixFeedDto>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "continuationToken",
            "items",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "continuationToken",
        )

    /**
     * Uses a parameterized type so that Moshi can find an adapter for the list's element type,
     * which is erased at runtime.
     */
    private val nullableListOfNullableSingleRalreRixDTOAdapter: JsonAdapter<List<SingleRalreRixDTO>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                SingleRalreRixDTO::class.java,
            ),
            emptySet(),
            "items",
        )

    override fun toString(): String =
        buildString {
            append("GeneratedJsonAdapter(").append("SingleRalreRixFeedDto").append(')')
        }

    /**
     * An empty object or one with only unknown keys still succeeds and yields both fields as null.
     */
    override fun fromJson(reader: JsonReader): SingleRalreRixFeedDto {
        var continuationToken: String? = null
        var items: List<SingleRalreRixDTO>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The indices follow the order in options: 0 is continuationToken and 1 is items,
            // while -1 means an unknown key whose value is skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    continuationToken = nullableStringAdapter.fromJson(reader)
                }

                1 -> {
                    items = nullableListOfNullableSingleRalreRixDTOAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return SingleRalreRixFeedDto(
            continuationToken = continuationToken,
            items = items,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: SingleRalreRixFeedDto?,
    ) {
        // A null feed is rejected here; to write null, wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("continuationToken")
        nullableStringAdapter.toJson(
            writer,
            value_.continuationToken,
        )
        writer.name("items")
        nullableListOfNullableSingleRalreRixDTOAdapter.toJson(
            writer,
            value_.items,
        )
        writer.endObject()
    }
}
