/*
 * Converts InsightsRequestDto to and from a JSON object with keys "eventName" and "metadata",
 * handing each value to an adapter taken from the Moshi instance at construction. fromJson gathers
 * values into locals and builds the DTO only after the object closes, so key order does not matter
 * and a repeated key keeps its last value.
 */
package com.selvatec.android.data.analytics

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class InsightsRequestDtoJsonAdapter(moshi: Moshi) : JsonAdapter<InsightsRequestDto>() {
    /**
     * selectName returns the index in this list, so 0 means "eventName" and 1 means "metadata",
     * matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "eventName", 
        "metadata"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        setOf(), "eventName"
    )

    private val analyticsMetaDataAdapter: JsonAdapter<AnalyticsMetaData>
            = moshi.adapter(AnalyticsMetaData::class.java, emptySet(), "metadata")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("InsightsRequestDto").append(')')
    }

    override fun fromJson(reader: JsonReader): InsightsRequestDto {
        var emitteropt: String? = null
        var metadata: AnalyticsMetaData? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An absent key or a JSON null both leave eventName null.
                    emitteropt = nullableStringAdapter.fromJson(reader)
                }

                1 -> {
                    // An explicit null for metadata throws here, while a missing key throws only
                    // when the DTO is built.
                    metadata = analyticsMetaDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "metadata", "metadata", reader
                    )
                }
            }
        }
        reader.endObject()

        return InsightsRequestDto(
            eventName = emitteropt,
            metadata = metadata ?: throw Util.missingProperty("metadata", "metadata", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: InsightsRequestDto?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("eventName")
        nullableStringAdapter.toJson(writer, value.eventName)
        writer.name("metadata")
        analyticsMetaDataAdapter.toJson(writer, value.metadata)
        writer.endObject()
    }
}
