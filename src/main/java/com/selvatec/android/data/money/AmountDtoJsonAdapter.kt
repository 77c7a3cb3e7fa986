/*
 * Converts AmountDto to and from a JSON object with one "value" key. fromJson scans the object's
 * keys, passes the matching one to a nullable String adapter taken from Moshi, and skips all
 * others. toJson writes the same key back through that adapter.
 */
package com.selvatec.android.data.money

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AmountDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AmountDto>() {
    /**
     * selectName returns a position in this list, so 0 means "value" and any other key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("value")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "value")

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("AmountDto").append(')')
    }

    override fun fromJson(reader: JsonReader): AmountDto {
        return reader.run {
            beginObject()
            var value_: String? = null
            while (hasNext()) {
                when (selectName(options)) {
                    // If "value" appears twice, the later one overwrites the earlier one. If the
                    // key is missing, value_ stays null.
                    0 -> value_ = nullableStringAdapter.fromJson(this)
                    -1 -> {
                        // Unknown name, skip it.
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()
            AmountDto(
                value = value_,
            )
        }
    }

    override fun toJson(writer: JsonWriter, dto: AmountDto?) {
        writer.apply {
            if (dto == null) {
                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            }
            beginObject()
            name("value")
            nullableStringAdapter.toJson(writer, dto.value)
            endObject()
        }
    }
}
