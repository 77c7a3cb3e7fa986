/*
 * Converts between JSON objects and CoverDto, with six optional fields. fromJson matches each
 * field name against an options table and reads the value with one of two shared nullable
 * adapters, an Int one for the sizes and a String one for the rest. Unknown fields are skipped,
 * and nothing is required, so {} reads as a CoverDto with every field null. toJson always writes
 * the same six names in a fixed order.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CoverDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CoverDto>() {
    /**
     * The order of these names fixes the indices that selectName returns, so "width" is 0 and
     * "blurHash" is 5. Reordering this list without changing the when branches would put values
     * into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("width", "height", "uri", "uriMedium", "uriSmall", "blurHash")

    /**
     * The object type (Integer) is used so the adapter can read and write a JSON null. Width and
     * height share this one adapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "width")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "uri")

    override fun toString(): String = "GeneratedJsonAdapter(CoverDto)"

    override fun fromJson(reader: JsonReader): CoverDto {
        // Every field starts as null, so any field missing from the JSON stays null in the result
        // rather than causing an error.
        var width: Int? = null
        var height: Int? = null
        var uri: String? = null
        var medium: String? = null
        var small: String? = null
        var blur: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> width = nullableIntAdapter.fromJson(reader)
                1 -> height = nullableIntAdapter.fromJson(reader)
                2 -> uri = nullableStringAdapter.fromJson(reader)
                3 -> medium = nullableStringAdapter.fromJson(reader)
                4 -> small = nullableStringAdapter.fromJson(reader)
                5 -> blur = nullableStringAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return CoverDto(width = width, height = height, uri = uri, uriMedium = medium, uriSmall = small, blurHash = blur)
    }

    /**
     * Each null field goes through writer.name followed by a null value. Whether it shows up as
     * null or is left out depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: CoverDto?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("width")
        nullableIntAdapter.toJson(writer, value_.width)
        writer.name("height")
        nullableIntAdapter.toJson(writer, value_.height)
        writer.name("uri")
        nullableStringAdapter.toJson(writer, value_.uri)
        writer.name("uriMedium")
        nullableStringAdapter.toJson(writer, value_.uriMedium)
        writer.name("uriSmall")
        nullableStringAdapter.toJson(writer, value_.uriSmall)
        writer.name("blurHash")
        nullableStringAdapter.toJson(writer, value_.blurHash)
        writer.endObject()
    }
}
