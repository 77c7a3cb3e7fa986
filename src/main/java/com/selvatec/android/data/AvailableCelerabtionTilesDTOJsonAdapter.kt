/*
 * Reads and writes AvailableCelerabtionTilesDTO as a JSON object with a single optional "count"
 * key. Reading leaves count null when the key is absent or null, and skips every other key.
 * Writing always emits the key, as null when count is unset.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class AvailableCelerabtionTilesDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AvailableCelerabtionTilesDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("count")

    /**
     * javaObjectType requests the boxed Integer, whose adapter accepts JSON null instead of
     * failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "count")

    /**
     * The capacity of 50 is the exact length of the built text: 21 + 28 + 1 characters.
     */
    public override fun toString(): String = buildString(50) {
            append("GeneratedJsonAdapter(").append("AvailableCelerabtionTilesDTO").append(')') }

    public override fun fromJson(reader: JsonReader): AvailableCelerabtionTilesDTO {
        var count: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated count key overwrites the earlier value, so the last one wins.
                0 -> count = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AvailableCelerabtionTilesDTO(
                count = count
                )
    }

    public override fun toJson(writer: JsonWriter, value_: AvailableCelerabtionTilesDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        nullableIntAdapter.toJson(writer, value_.count)
        writer.endObject()
    }
}
