/*
 * Converts RalreRixParentDto to and from a JSON object, using per-field adapters resolved once
 * from the given Moshi. Reading fills in whichever of the two names appear and builds the DTO
 * last. Writing always emits both names in the same order.
 */
package com.selvatec.android.data.ralreRix

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RalreRixParentDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RalreRixParentDto>() {
    /**
     * The index order here must match the when branches in fromJson: 0 is id and 1 is citizen.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "citizen")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableRalreRixCitizenDtoAdapter: JsonAdapter<RalreRixCitizenDto?> =
        moshi.adapter(RalreRixCitizenDto::class.java, emptySet(), "citizen")

    override fun toJson(writer: JsonWriter, `value_`: RalreRixParentDto?) {
        if (`value_` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, `value_`.id)
        writer.name("citizen")
        nullableRalreRixCitizenDtoAdapter.toJson(writer, `value_`.citizen)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): RalreRixParentDto {
        var id: String? = null
        var citizen: RalreRixCitizenDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> citizen = nullableRalreRixCitizenDtoAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RalreRixParentDto(
            id = id,
            citizen = citizen
        )
    }

    /**
     * The capacity 39 is the exact result length: 21 for the prefix, 17 for the type name and 1
     * for the closing bracket.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("RalreRixParentDto").append(')')
    }
}
