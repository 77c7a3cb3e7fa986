/*
 * Maps PreferencesDto to and from a JSON object holding the single boolean disableInstagram. The
 * boolean adapter is requested for the primitive type, so reading either yields a real true or
 * false or throws. Unrelated keys are skipped while reading.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PreferencesDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PreferencesDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("disableInstagram")

    /**
     * javaPrimitiveType is always non-null for Boolean, so the !! cannot throw here.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(kotlin.Boolean::class.javaPrimitiveType!!, emptySet(), "disableInstagram")

    override fun toJson(writer: JsonWriter, dto: PreferencesDto?) {
        if (dto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("disableInstagram")
        this.booleanAdapter.toJson(writer, dto.disableInstagram)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): PreferencesDto {
        var disableInstagram: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) when (reader.selectName(this.options)) {
            0 -> {
                // A JSON null for the flag throws instead of being read as false.
                disableInstagram = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "disableInstagram", "disableInstagram", reader
                )
            }
            -1 -> {
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // An absent key throws rather than defaulting to false, so every input object must carry
        // the flag.
        return PreferencesDto(disableInstagram ?: throw Util.missingProperty(
            "disableInstagram", "disableInstagram", reader
        ))
    }

    override fun toString(): String {
        val sb = StringBuilder(36)
        sb.append("GeneratedJsonAdapter(").append("PreferencesDto").append(')')
        return sb.toString()
    }
}
