/*
 * Reads and writes MyRelevantCreatorsDto as a JSON object with a single "data" key. fromJson walks
 * the object once and hands the "data" value to a list adapter obtained from the Moshi instance,
 * which decodes each DomainRelevantCreator by whatever adapter Moshi holds for that type. toJson
 * writes the same key back through that same list adapter, so both directions share one element
 * format.
 */
package com.selvatec.android.data.profile.relevantUsers.relevantCitizens

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.selvatec.android.data.domain.relevantUsers.relevantCreators.DomainRelevantCreator

/**
 * Moshi JsonAdapter for MyRelevantCreatorsDto
 *
 * Maps the "data" key in JSON to the "citizens" property.
 */
class MyRelevantCreatorsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<MyRelevantCreatorsDto>() {
    /**
     * selectName returns index 0 for "data" and -1 for any other name, which is why fromJson
     * branches on exactly those two values.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val nullableListOfDomainRelevantCreatorAdapter: JsonAdapter<List<DomainRelevantCreator>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DomainRelevantCreator::class.java), emptySet(), "citizens")

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("MyRelevantCreatorsDto").append(')')
    }

    override fun fromJson(reader: JsonReader): MyRelevantCreatorsDto {
        var citizens: List<DomainRelevantCreator>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> citizens = nullableListOfDomainRelevantCreatorAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If "data" is missing or null, citizens stays null; if "data" appears more than once, the
        // last value wins.
        return MyRelevantCreatorsDto(citizens = citizens)
    }

    override fun toJson(writer: JsonWriter, value_: MyRelevantCreatorsDto?) {
        // A null value is rejected instead of written as JSON null; callers that need null output
        // must wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableListOfDomainRelevantCreatorAdapter.toJson(writer, value_.citizens)
        writer.endObject()
    }
}
