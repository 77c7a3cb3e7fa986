/*
 * Moshi adapter for PhoneDTO that reads "regionCode" and "number" into two nullable strings and
 * writes them back under the same keys. An absent key and a JSON null both end up as null, so
 * fromJson never fails over a missing field. Unknown keys are skipped.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PhoneDTOJsonAdapter(moshi: Moshi) : JsonAdapter<PhoneDTO>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("regionCode", "number")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    override fun toString(): String {
        // 30 is the exact length of "GeneratedJsonAdapter(PhoneDTO)": 21 + 8 + 1.
        return buildString(30) {
            append("GeneratedJsonAdapter(")
            append("PhoneDTO")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): PhoneDTO {
        var name: String? = null
        var phone: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = nullableStringAdapter.fromJson(reader)
                // The "number" value is held in phone and becomes the second constructor argument,
                // birthDate.
                1 -> phone = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Positional call, so the argument order must match the constructor's (name, birthDate).
        return PhoneDTO(name, phone)
    }

    override fun toJson(writer: JsonWriter, dto: PhoneDTO?) {
        if (dto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("regionCode")
        nullableStringAdapter.toJson(writer, dto.name)
        writer.name("number")
        nullableStringAdapter.toJson(writer, dto.birthDate)
        writer.endObject()
    }
}
