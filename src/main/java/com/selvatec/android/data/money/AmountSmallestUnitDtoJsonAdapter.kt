/*
 * Reads and writes AmountSmallestUnitDto as a JSON object with a single "amount" key. fromJson
 * collects that key through a nullable String adapter from Moshi and ignores every other key. It
 * builds the DTO only after endObject. toJson writes the same one-key shape.
 */
package com.selvatec.android.data.money

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AmountSmallestUnitDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AmountSmallestUnitDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("amount")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "amount"
    )

    /**
     * The capacity of 43 equals the built text: 21 prefix characters, 21 for the class name and
     * one closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("AmountSmallestUnitDto").append(')')
    }

    override fun fromJson(reader: JsonReader): AmountSmallestUnitDto {
        return reader.run {
            beginObject()
            var amount_: String? = null
            while (hasNext()) {
                when (selectName(options)) {
                    0 -> amount_ = nullableStringAdapter.fromJson(this)
                    -1 -> {
                        // Unknown name, skip it.
                        skipName()
                        skipValue()
                    }
                }
            }
            // Consuming the closing brace leaves the reader just past this object, so an enclosing
            // adapter can go on to its next key.
            endObject()
            AmountSmallestUnitDto(
                amount = amount_
            )
        }
    }

    override fun toJson(writer: JsonWriter, dto: AmountSmallestUnitDto?) {
        writer.apply {
            if (dto == null) {
                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            }
            beginObject()
            name("amount")
            nullableStringAdapter.toJson(writer, dto.amount)
            endObject()
        }
    }
}
