/*
 * Maps BalanceDTO to a JSON object whose "amount" key holds a nested AmountDto object. The nested
 * value is delegated to whatever AmountDto adapter the Moshi instance supplies. That adapter reads
 * and writes the inner object, while this one handles only the outer braces and the key.
 */
package com.selvatec.android.data.money

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BalanceDTOJsonAdapter(moshi: Moshi) : JsonAdapter<BalanceDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("amount")
    private val nullableAmountDtoAdapter: JsonAdapter<AmountDto?> = moshi.adapter(
        AmountDto::class.java,
        emptySet(), "amount")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("BalanceDTO").append(')')
    }

    override fun fromJson(reader: JsonReader): BalanceDTO {
        return reader.run {
            beginObject()
            var amount_: AmountDto? = null
            while (hasNext()) {
                when (selectName(options)) {
                    // The delegate must consume the whole inner object so the loop resumes at the
                    // next outer key. Unknown outer keys are skipped whole, including any nested
                    // content.
                    0 -> amount_ = nullableAmountDtoAdapter.fromJson(this)
                    -1 -> {
                        // Unknown name, skip it.
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()
            BalanceDTO(
                amount = amount_
            )
        }
    }

    override fun toJson(writer: JsonWriter, dto: BalanceDTO?) {
        writer.apply {
            if (dto == null) {
                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            }
            beginObject()
            name("amount")
            nullableAmountDtoAdapter.toJson(writer, dto.amount)
            endObject()
        }
    }
}
