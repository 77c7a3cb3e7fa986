/*
 * Converts MutedCitizensDTO to and from a JSON object with total, pages and data keys. Parsing
 * walks the object's keys and sends each to a per-type adapter built once from the given Moshi.
 * The DTO is built only after endObject. Writing emits all three keys in a fixed order, even when
 * their values are null.
 */
package com.selvatec.android.data.eightSocial

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MutedCitizensDTOJsonAdapter(moshi: Moshi) : JsonAdapter<MutedCitizensDTO>() {
    /**
     * selectName returns a key's index in this list, 0 to 2, which the when in fromJson maps to a
     * field, or -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("total", "pages", "data")

    /**
     * One Int adapter serves both total and pages.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(
        Int::class.javaObjectType, emptySet(),
        "total"
    )

    /**
     * The list adapter is requested for the parameterized type List<MutedCitizensListDTO>, so each
     * entry is parsed as that DTO type.
     */
    private val nullableListOfMutedCitizensListDTOAdapter: JsonAdapter<List<MutedCitizensListDTO>?> =
        moshi.adapter<List<MutedCitizensListDTO>?>(
            Types.newParameterizedType(
                List::class.java,
                MutedCitizensListDTO::class.java
            ), emptySet(), "mutedCitizensList"
        )

    override fun toString(): String {
        return buildString(38) {
            append("GeneratedJsonAdapter(").append("MutedCitizensDTO").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): MutedCitizensDTO {
        var total: Int? = null
        var pages: Int? = null
        var mutedCitizensList: List<MutedCitizensListDTO>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> total = nullableIntAdapter.fromJson(reader)
                1 -> pages = nullableIntAdapter.fromJson(reader)
                2 -> mutedCitizensList = nullableListOfMutedCitizensListDTOAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped together with their values, and keys missing from
                    // the input leave their field null.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MutedCitizensDTO(
            total = total,
            pages = pages,
            mutedCitizensList = mutedCitizensList
        )
    }

    override fun toJson(writer: JsonWriter, value: MutedCitizensDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total")
        nullableIntAdapter.toJson(writer, value.total)
        writer.name("pages")
        nullableIntAdapter.toJson(writer, value.pages)
        writer.name("data")
        nullableListOfMutedCitizensListDTOAdapter.toJson(writer, value.mutedCitizensList)
        writer.endObject()
    }
}
