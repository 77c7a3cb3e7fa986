/*
 * Converts between a JSON object with a single "count" field and a CountResponse holding an Int.
 * fromJson reads "count" through an Int adapter taken from Moshi and skips every other field.
 * toJson writes the same single field. Reading fails if the value is null or the field is absent,
 * so a CountResponse never comes from an object like {"total": 3}.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CountResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CountResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("count")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "count")

    override fun toString(): String = "GeneratedJsonAdapter(CountResponse)"

    override fun fromJson(reader: JsonReader): CountResponse {
        // Null here means "not seen yet", so after the loop an absent field can be told apart from
        // one that was read.
        var count: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 matches "count", the only name in options. For example, in {"x": 1, "count":
            // 5} the "x" field is skipped and the count is 5.
            when (reader.selectName(options)) {
                0 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return CountResponse(count = count ?: throw Util.missingProperty("count", "count", reader))
    }

    override fun toJson(writer: JsonWriter, value_: CountResponse?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("count")
        intAdapter.toJson(writer, value_.count)
        writer.endObject()
    }
}
