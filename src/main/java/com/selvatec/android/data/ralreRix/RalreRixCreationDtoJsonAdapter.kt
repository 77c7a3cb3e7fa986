/*
 * Converts RalreRixCreationDto to and from JSON using delegate adapters that are built once from
 * the Moshi instance. fromJson matches each key against a fixed options table and passes its value
 * to the delegate for that key. toJson writes the keys in the same order. No key is required, so
 * an absent key leaves null in the result.
 */
package com.selvatec.android.data.ralreRix

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RalreRixCreationDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RalreRixCreationDto>() {
    /**
     * The index order here must match the when branches in fromJson: text is 0, mentionUsernames
     * is 1 and includePreview is 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text",
            "mentionUsernames", "includePreview")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "text")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "mentionUsernames")

    /**
     * javaObjectType gives the boxed Boolean, so this delegate can return null instead of a
     * primitive.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "includePreview")

    /**
     * The capacity of 41 is exactly the result's length: 21 characters of prefix, 19 of class name
     * and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("RalreRixCreationDto").append(')') }

    override fun fromJson(reader: JsonReader): RalreRixCreationDto {
        var text: String? = null
        var mentionUsernames: List<String>? = null
        var includePreview: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one, so the last
            // occurrence wins.
            when (reader.selectName(this.options)) {
                0 -> text = this.nullableStringAdapter.fromJson(reader)
                1 -> mentionUsernames = this.nullableListOfStringAdapter.fromJson(reader)
                2 -> includePreview = this.nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unmatched keys are skipped along with their values, so extra fields in the
                    // input are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RalreRixCreationDto(
            text = text,
            mentionUsernames = mentionUsernames,
            includePreview = includePreview
        )
    }

    override fun toJson(writer: JsonWriter, dto: RalreRixCreationDto?) {
        // Throws on a null object instead of writing JSON null; a nullSafe wrapper is needed for
        // nullable values.
        if (dto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is named even when its value is null, so the writer's null handling decides
        // whether that key appears.
        writer.name("text")
        this.nullableStringAdapter.toJson(writer, dto.text)
        writer.name("mentionUsernames")
        this.nullableListOfStringAdapter.toJson(writer, dto.mentionUsernames)
        writer.name("includePreview")
        this.nullableBooleanAdapter.toJson(writer, dto.includePreview)
        writer.endObject()
    }
}
