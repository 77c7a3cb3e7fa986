/*
 * Converts CitizenIdDto to and from a JSON object with a single citizenId key, and hands the
 * string itself to a String adapter taken from Moshi. Reading fills a local variable and builds
 * the object only at the end, and writing always emits the key.
 */
package com.selvatec.android.data.eightSocial

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CitizenIdDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CitizenIdDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("citizenId")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "citizenId")

    override fun fromJson(reader: JsonReader): CitizenIdDto {
        var citizenId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for citizenId and -1 for any other key, whose name and value are
            // then skipped; if the key repeats, its last value wins.
            when (reader.selectName(options)) {
                0 -> citizenId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CitizenIdDto(citizenId)
    }

    override fun toJson(writer: JsonWriter, value: CitizenIdDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("citizenId")
        nullableStringAdapter.toJson(writer, value.citizenId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CitizenIdDto)"
}
