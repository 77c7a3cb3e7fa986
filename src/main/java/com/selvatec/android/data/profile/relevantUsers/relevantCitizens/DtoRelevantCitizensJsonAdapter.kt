/*
 * Reads and writes DtoRelevantCitizens as a JSON object with the keys total, pages and data.
 * Reading matches keys by index and skips unknown ones. The data value goes to a Moshi list
 * adapter, which decodes each element with the DataRelevantCitizen adapter. Writing emits the
 * three keys in a fixed order.
 */
package com.selvatec.android.data.profile.relevantUsers.relevantCitizens

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DtoRelevantCitizensJsonAdapter(moshi: Moshi) : JsonAdapter<DtoRelevantCitizens>() {
    /**
     * Indices 0, 1 and 2 here are the cases in fromJson; reordering the names would swap fields.
     */
    private val options = JsonReader.Options.of("total", "pages", "data")

    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType,
        emptySet(), "total")

    /**
     * newParameterizedType keeps the element type that List::class.java alone would lose. The JSON
     * key is "data" while the property is citizens.
     */
    private val nullableListOfDataRelevantCitizenAdapter =
        moshi.adapter<List<DataRelevantCitizen>?>(Types.newParameterizedType(List::class.java, DataRelevantCitizen::class.java),
            emptySet(), "citizens")

    /**
     * Missing keys leave their property null, so a response without data gives citizens = null,
     * not an empty list.
     */
    override fun fromJson(reader: JsonReader): DtoRelevantCitizens {
        var total: Int? = null
        var pages: Int? = null
        var citizens: List<DataRelevantCitizen>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> total = nullableIntAdapter.fromJson(reader)
                1 -> pages = nullableIntAdapter.fromJson(reader)
                2 -> citizens = nullableListOfDataRelevantCitizenAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key is skipped together with its whole value, including any
                    // nested objects or arrays.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DtoRelevantCitizens(
            total = total,
            pages = pages,
            citizens = citizens)
    }


    /**
     * Writing a null value throws. citizens goes back out under the server's "data" key.
     */
    override fun toJson(writer: JsonWriter, value_: DtoRelevantCitizens?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total")
        nullableIntAdapter.toJson(writer, value_.total)
        writer.name("pages")
        nullableIntAdapter.toJson(writer, value_.pages)
        writer.name("data")
        nullableListOfDataRelevantCitizenAdapter.toJson(writer, value_.citizens)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("DtoRelevantCitizens").append(')')
    }
}
