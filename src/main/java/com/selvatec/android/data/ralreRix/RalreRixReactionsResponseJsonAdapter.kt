/*
 * Converts RalreRixReactionsResponse to and from a JSON object, reading the token as a string and
 * the items as a list whose element adapter Moshi resolves for RalreRixReactionItemDTO. The
 * adapters are built once per instance, and fromJson collects whichever names appear before
 * constructing the response.
 */
package com.selvatec.android.data.ralreRix

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RalreRixReactionsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RalreRixReactionsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("continuationToken", "items")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "continuationToken")

    /**
     * The parameterized List<RalreRixReactionItemDTO> type lets Moshi compose a list adapter from
     * its adapter for the element class, which has no generated-adapter annotation of its own.
     */
    private val nullableListOfNullableRalreRixReactionItemDTOAdapter:
            JsonAdapter<List<RalreRixReactionItemDTO>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                RalreRixReactionItemDTO::class.java
            ),
            emptySet(),
            "items"
        )

    override fun toJson(writer: JsonWriter, `value_`: RalreRixReactionsResponse?) {
        if (`value_` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("continuationToken")
        nullableStringAdapter.toJson(writer, `value_`.continuationToken)
        writer.name("items")
        nullableListOfNullableRalreRixReactionItemDTOAdapter.toJson(writer, `value_`.items)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): RalreRixReactionsResponse {
        var continuationToken: String? = null
        var items: List<RalreRixReactionItemDTO>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> continuationToken = nullableStringAdapter.fromJson(reader)
                1 -> items = nullableListOfNullableRalreRixReactionItemDTOAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RalreRixReactionsResponse(
            continuationToken = continuationToken,
            items = items
        )
    }

    /**
     * The capacity 47 is the exact result length: 21 for the prefix, 25 for the type name and 1
     * for the closing bracket.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("RalreRixReactionsResponse").append(')')
    }
}
