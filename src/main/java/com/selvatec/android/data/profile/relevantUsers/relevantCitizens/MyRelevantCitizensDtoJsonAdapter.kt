/*
 * Reads and writes MyRelevantCitizensDto as an object whose only known key is data. Reading skips
 * every other key and passes the data value to a list adapter taken from the Moshi instance. Moshi
 * must therefore be able to supply an adapter for DomainRelevantCitizen, or building this adapter
 * throws.
 */
package com.selvatec.android.data.profile.relevantUsers.relevantCitizens

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.selvatec.android.data.domain.relevantUsers.relevantCitizens.DomainRelevantCitizen

class MyRelevantCitizensDtoJsonAdapter(moshi: Moshi) : JsonAdapter<MyRelevantCitizensDto>() {
    /**
     * With one option, selectName returns 0 for "data" and -1 for any other key.
     */
    private val options = JsonReader.Options.of("data")
    /**
     * The parameterized List type lets Moshi decode each element as DomainRelevantCitizen.
     */
    private val nullableListOfDomainRelevantCitizenAdapter =
        moshi.adapter<List<DomainRelevantCitizen>?>(Types.newParameterizedType(List::class.java, DomainRelevantCitizen::class.java),
            emptySet(), "citizens")

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("MyRelevantCitizensDto").append(')')
    }

    /**
     * If no data key arrives, citizens stays null and the result holds a null list.
     */
    override fun fromJson(reader: JsonReader): MyRelevantCitizensDto {
        var citizens: List<DomainRelevantCitizen>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated data key replaces the earlier list instead of merging with it.
                0 -> citizens = nullableListOfDomainRelevantCitizenAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MyRelevantCitizensDto(
            citizens = citizens)
    }

    /**
     * A null value throws; otherwise the data key is always named, followed by whatever the list
     * adapter writes for the list or for null.
     */
    override fun toJson(writer: JsonWriter, value_: MyRelevantCitizensDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableListOfDomainRelevantCitizenAdapter.toJson(writer, value_.citizens)
        writer.endObject()
    }
}
