/*
 * Converts between a JSON object with a single "count" field and a Count built from a Long.
 * fromJson scans the object's fields, reads "count" through a Long adapter taken from Moshi and
 * skips every other field. toJson writes that one field back. A null or missing count makes
 * reading fail instead of producing a default.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CountJsonAdapter(moshi: Moshi) : JsonAdapter<Count>() {
    private val options: JsonReader.Options = JsonReader.Options.of("count")

    /**
     * Taken from the Moshi instance passed in, so a Long adapter registered there is the one used
     * for both reading and writing.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "count")

    override fun toString(): String = "GeneratedJsonAdapter(Count)"

    override fun fromJson(reader: JsonReader): Count {
        var count: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For any name other than "count", selectName returns -1, and that name and its value
            // are skipped.
            when (reader.selectName(options)) {
                // If "count" appears more than once, the last value read is kept.
                0 -> count = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return Count(count = count ?: throw Util.missingProperty("count", "count", reader))
    }

    override fun toJson(writer: JsonWriter, value_: Count?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("count")
        longAdapter.toJson(writer, value_.count)
        writer.endObject()
    }
}
