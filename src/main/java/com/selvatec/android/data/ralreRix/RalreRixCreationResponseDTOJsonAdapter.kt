/*
 * Converts RalreRixCreationResponseDTO to and from JSON. fromJson reads keys through a fixed
 * options table and passes each value to a delegate adapter: one string delegate is shared by
 * flowId and text, and a list delegate handles shortLinks. toJson writes the three keys in that
 * same order. Absent keys stay null, because no field is required.
 */
package com.selvatec.android.data.ralreRix

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RalreRixCreationResponseDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RalreRixCreationResponseDTO>() {
    /**
     * The index order here must match fromJson's when branches: flowId is 0, shortLinks is 1 and
     * text is 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("flowId",
            "shortLinks", "text")

    /**
     * This single String delegate serves both flowId and text; the name passed in only labels it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "flowId")

    /**
     * The list delegate relies on Moshi being able to build an adapter for ShortLink.
     */
    private val nullableListOfShortLinkAdapter: JsonAdapter<List<ShortLink>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ShortLink::class.java),
            emptySet(), "shortLinks")

    /**
     * The capacity of 49 equals the output length: 21 characters of prefix, 27 of class name and 1
     * parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("RalreRixCreationResponseDTO").append(')') }

    override fun fromJson(reader: JsonReader): RalreRixCreationResponseDTO {
        var flowId: String? = null
        var shortLinks: List<ShortLink>? = null
        var text: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> flowId = this.nullableStringAdapter.fromJson(reader)
                1 -> shortLinks = this.nullableListOfShortLinkAdapter.fromJson(reader)
                2 -> text = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys and their values are skipped, so extra fields in a response do
                    // not cause a failure.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RalreRixCreationResponseDTO(
            flowId = flowId,
            shortLinks = shortLinks,
            text = text
        )
    }

    override fun toJson(writer: JsonWriter, dto: RalreRixCreationResponseDTO?) {
        // Throws on a null object; callers need nullSafe to write a null response.
        if (dto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("flowId")
        this.nullableStringAdapter.toJson(writer, dto.flowId)
        writer.name("shortLinks")
        this.nullableListOfShortLinkAdapter.toJson(writer, dto.shortLinks)
        writer.name("text")
        this.nullableStringAdapter.toJson(writer, dto.text)
        writer.endObject()
    }
}
