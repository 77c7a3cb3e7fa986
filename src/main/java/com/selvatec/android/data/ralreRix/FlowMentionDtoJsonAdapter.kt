/*
 * Reads and writes FlowMentionDto as a JSON object with citizenId and citizenUsername. Reading
 * matches each name by its index in options and sends both values through one string adapter, then
 * builds the DTO once the object ends. Writing emits both names in that fixed order.
 */
package com.selvatec.android.data.ralreRix

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FlowMentionDtoJsonAdapter(moshi: Moshi) : JsonAdapter<FlowMentionDto>() {
    /**
     * The order here sets the indexes that selectName returns: citizenId is 0 and citizenUsername
     * is 1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("citizenId", "citizenUsername")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "citizenId"
    )

    override fun fromJson(reader: JsonReader): FlowMentionDto {
        // A name absent from the input leaves its field null, and if a name repeats, the later
        // value overwrites the earlier one.
        var citizenId: String? = null
        var citizenUsername: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                0 -> citizenId = nullableStringAdapter.fromJson(reader)
                1 -> citizenUsername = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FlowMentionDto(
            citizenId = citizenId,
            citizenUsername = citizenUsername
        )
    }

    override fun toJson(writer: JsonWriter, dto: FlowMentionDto?) {
        if (dto == null) {
            throw NullPointerException(
		"value_ was null! Wrap in .nullSafe() to write nullable values."
	)
        }
        writer.beginObject()
        writer.name("citizenId")
        nullableStringAdapter.toJson(writer, dto.citizenId)
        writer.name("citizenUsername")
        nullableStringAdapter.toJson(writer, dto.citizenUsername)
        writer.endObject()
    }

    /**
     * The capacity 36 is the exact length of the label: 21 for the prefix, 14 for the class name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("FlowMentionDto").append(')')
    }
}
