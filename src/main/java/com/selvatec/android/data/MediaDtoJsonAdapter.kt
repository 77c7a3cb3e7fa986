/*
 * Reads and writes MediaDto as a JSON object for Moshi. The nullable Int, String and CoverDto
 * sub-adapters are fetched once from Moshi at construction and reused on every call. fromJson
 * collects each recognised key into a local and then builds the DTO, while toJson writes all nine
 * keys in a fixed order. No property has a default, so a missing key and an explicit JSON null
 * both end up as null.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MediaDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MediaDto>() {
    /**
     * selectName returns the index of the matched name in this list, so the order here must match
     * the branches in fromJson: index 0 is width and 8 is blurHash.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("width", "height", "aspectRatio", "uri", "type",
        "cover", "uriMedium", "uriSmall", "blurHash")

    /**
     * The boxed Integer type is requested so that this adapter can yield null for width and
     * height.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "width")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "aspectRatio")

    private val nullableCoverDtoAdapter: JsonAdapter<CoverDto?> = moshi.adapter(CoverDto::class.java, emptySet(),
        "cover")

    /**
     * Capacity 30 is the exact length of the result "GeneratedJsonAdapter(MediaDto)": 21 + 8 + 1.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("MediaDto").append(')')
    }

    override fun fromJson(reader: JsonReader): MediaDto {
        var width: Int? = null
        var height: Int? = null
        var aspectRatio: String? = null
        var uri: String? = null
        var type: String? = null
        var cover: CoverDto? = null
        var uriMedium: String? = null
        var uriSmall: String? = null
        var blurHash: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value is skipped as well, so nested content under an unknown key is
                    // consumed and the loop resumes at the next name.
                    reader.skipValue()
                }
                0 -> width = nullableIntAdapter.fromJson(reader)
                1 -> height = nullableIntAdapter.fromJson(reader)
                2 -> aspectRatio = nullableStringAdapter.fromJson(reader)
                3 -> uri = nullableStringAdapter.fromJson(reader)
                4 -> type = nullableStringAdapter.fromJson(reader)
                5 -> cover = nullableCoverDtoAdapter.fromJson(reader)
                6 -> uriMedium = nullableStringAdapter.fromJson(reader)
                7 -> uriSmall = nullableStringAdapter.fromJson(reader)
                8 -> blurHash = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return MediaDto(
            width = width,
            height = height,
            aspectRatio = aspectRatio,
            uri = uri,
            type = type,
            cover = cover,
            uriMedium = uriMedium,
            uriSmall = uriSmall,
            blurHash = blurHash,
        )
    }

    /**
     * Only a null MediaDto itself is rejected. Null properties are passed on to the sub-adapters,
     * so the writer's null handling decides whether those keys appear in the output.
     */
    override fun toJson(writer: JsonWriter, value: MediaDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("width")
        nullableIntAdapter.toJson(writer, value.width)
        writer.name("height")
        nullableIntAdapter.toJson(writer, value.height)
        writer.name("aspectRatio")
        nullableStringAdapter.toJson(writer, value.aspectRatio)
        writer.name("uri")
        nullableStringAdapter.toJson(writer, value.uri)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("cover")
        nullableCoverDtoAdapter.toJson(writer, value.cover)
        writer.name("uriMedium")
        nullableStringAdapter.toJson(writer, value.uriMedium)
        writer.name("uriSmall")
        nullableStringAdapter.toJson(writer, value.uriSmall)
        writer.name("blurHash")
        nullableStringAdapter.toJson(writer, value.blurHash)
        writer.endObject()
    }
}
