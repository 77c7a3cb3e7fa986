/*
 * Maps RepostedRalreRixDto to and from a JSON object with one key, reading repostId through a
 * nullable String adapter and ignoring every other key. There are no default values to track, so
 * fromJson calls the constructor directly.
 */
package com.selvatec.android.data.ralreRix

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RepostedRalreRixDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RepostedRalreRixDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("repostId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "repostId")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("RepostedRalreRixDto").append(')')
    }

    override fun fromJson(reader: JsonReader): RepostedRalreRixDto {
        var repostId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // If repostId is absent, the local stays null; if it appears more than once, the
                // last value wins.
                0 -> repostId = this.nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return RepostedRalreRixDto(
            repostId = repostId
        )
    }

    /**
     * Throws on a null dto instead of writing JSON null; wrapping the adapter with nullSafe()
     * handles null.
     */
    override fun toJson(writer: JsonWriter, dto: RepostedRalreRixDto?) {
        if (dto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("repostId")
        this.nullableStringAdapter.toJson(writer, dto.repostId)
        writer.endObject()
    }
}
