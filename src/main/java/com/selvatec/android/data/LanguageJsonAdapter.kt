/*
 * Reads and writes Language objects as JSON with keys "code", "name" and "native", all optional
 * strings sharing one String adapter. fromJson skips unknown keys and leaves missing ones null.
 * toJson always emits the three names in the same order.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LanguageJsonAdapter(moshi: Moshi) : JsonAdapter<Language>() {
    /**
     * Positions 0 to 2 must line up with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code",
        "name",
        "native")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "code")

    override fun toString(): String {
        return buildString(30) {
            append("GeneratedJsonAdapter(").append("Language").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): Language {
        var code: String? = null
        var name: String? = null
        var native: String? = null

        // A non-object token, such as a top-level null, makes beginObject throw.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = nullableStringAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> native = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"code":"en"} the result is Language("en", null, null).
        return Language(code = code, name = name, native = native)
    }

    override fun toJson(writer: JsonWriter, language: Language?) {
        // A null Language is refused with an exception instead of being written as JSON null.
        if (language == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        nullableStringAdapter.toJson(writer, language.code)
        writer.name("name")
        nullableStringAdapter.toJson(writer, language.name)
        writer.name("native")
        nullableStringAdapter.toJson(writer, language.native)
        writer.endObject()
    }
}
