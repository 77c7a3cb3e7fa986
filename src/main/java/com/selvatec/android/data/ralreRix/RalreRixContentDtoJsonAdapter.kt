/*
 * Reads and writes RalreRixContentDto as a JSON object holding text and a mentions array. The
 * mentions value is handed whole to a list adapter that Moshi builds for List<FlowMentionDto>.
 * That list adapter delegates each element to the adapter resolved for FlowMentionDto, so nested
 * objects are handled there rather than here.
 */
package com.selvatec.android.data.ralreRix

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RalreRixContentDtoJsonAdapter(moshi: Moshi) : JsonAdapter<RalreRixContentDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("text", "mentions")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "text"
    )
    /**
     * Types.newParameterizedType keeps the element type, which a raw List class would lose, so
     * elements decode as FlowMentionDto rather than as generic maps.
     */
    private val nullableListOfNullableTypeAdapter: JsonAdapter<List<FlowMentionDto>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                FlowMentionDto::class.java
            ),
            emptySet(),
            "mentions"
        )

    override fun fromJson(reader: JsonReader): RalreRixContentDto {
        var text: String? = null
        var mentions: List<FlowMentionDto>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> text = nullableStringAdapter.fromJson(reader)
                // An absent mentions name leaves the list null, while an empty JSON array gives an
                // empty list.
                1 -> mentions = nullableListOfNullableTypeAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RalreRixContentDto(
            text = text,
            mentions = mentions
        )
    }

    override fun toJson(writer: JsonWriter, dto: RalreRixContentDto?) {
        if (dto == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        nullableStringAdapter.toJson(writer, dto.text)
        writer.name("mentions")
        // The list is written through the same parameterized adapter, so each mention is written
        // by the FlowMentionDto adapter.
        nullableListOfNullableTypeAdapter.toJson(writer, dto.mentions)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("RalreRixContentDto").append(')')
    }
}
