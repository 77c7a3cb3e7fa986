/*
 * Converts GetAggregationResponse to and from a JSON object with count, pages and data keys. Both
 * integers go through one shared nullable Int adapter, and the list goes through a
 * List<AggregationNotification> adapter. fromJson matches each key against the prepared options,
 * keeps the values in local variables, then builds the object. toJson always writes the same three
 * keys in fixed order.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GetAggregationResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetAggregationResponse>() {
    /**
     * The index order here must match the when branches in fromJson: 0 is count, 1 is pages and 2
     * is data.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("count", "pages", "data")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "count")

    private val nullableListOfAggregationNotificationAdapter: JsonAdapter<List<AggregationNotification>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, AggregationNotification::class.java),
            emptySet(),
            "data",
        )

    /**
     * The capacity of 44 is the exact length of the result: 21 characters of prefix, 22 of class
     * name and one closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("GetAggregationResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): GetAggregationResponse {
        var count: Int? = null
        var pages: Int? = null
        var data: List<AggregationNotification>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> count = nullableIntAdapter.fromJson(reader)
                1 -> pages = nullableIntAdapter.fromJson(reader)
                2 -> data = nullableListOfAggregationNotificationAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys return -1, and both the name and its whole value are skipped so
                    // the reader stays lined up on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key and a key whose value is JSON null both leave the field null.
        return GetAggregationResponse(
            count = count,
            pages = pages,
            data = data,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: GetAggregationResponse?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        nullableIntAdapter.toJson(writer, value_.count)
        writer.name("pages")
        nullableIntAdapter.toJson(writer, value_.pages)
        writer.name("data")
        nullableListOfAggregationNotificationAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
