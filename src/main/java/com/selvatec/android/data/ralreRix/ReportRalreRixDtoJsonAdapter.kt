/*
 * Converts ReportRalreRixDto to and from a JSON object with the keys postId, reason and details,
 * using one shared nullable String adapter. The constructor has no default values, so fromJson
 * needs no bitmask or reflection. A key that is absent simply stays null, and an empty object
 * yields a DTO with three nulls.
 */
package com.selvatec.android.data.ralreRix

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ReportRalreRixDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReportRalreRixDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("postId", "reason", "details")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "postId")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ReportRalreRixDto").append(')')
    }

    override fun fromJson(reader: JsonReader): ReportRalreRixDto {
        var postId: String? = null
        var reason: String? = null
        var details: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0, 1 or 2 follows the order of options; a repeated key keeps its last value,
            // and unknown keys are skipped.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> postId = this.nullableStringAdapter.fromJson(reader)
                1 -> reason = this.nullableStringAdapter.fromJson(reader)
                2 -> details = this.nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ReportRalreRixDto(
            postId = postId,
            reason = reason,
            details = details
        )
    }

    /**
     * Writes all three names in a fixed order. A null dto is rejected, so callers that may pass
     * null need nullSafe().
     */
    override fun toJson(writer: JsonWriter, dto: ReportRalreRixDto?) {
        if (dto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("postId")
        this.nullableStringAdapter.toJson(writer, dto.postId)
        writer.name("reason")
        this.nullableStringAdapter.toJson(writer, dto.reason)
        writer.name("details")
        this.nullableStringAdapter.toJson(writer, dto.details)
        writer.endObject()
    }
}
