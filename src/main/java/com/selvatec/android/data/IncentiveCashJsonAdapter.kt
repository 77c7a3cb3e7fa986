/*
 * Converts IncentiveCash to and from a JSON object holding one required numeric key, amount,
 * through a Float adapter obtained from Moshi. toJson refuses a null value and writes only that
 * key. fromJson walks the object, skips unknown keys, and fails if amount is null or never
 * appears.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * {@code non-null} {@link JsonAdapter} for
 * [IncentiveCash].
 */
class IncentiveCashJsonAdapter(moshi: Moshi) : JsonAdapter<IncentiveCash>() {
    private val options: JsonReader.Options = JsonReader.Options.of("amount")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java,
            emptySet(), "amount")

    override fun toJson(writer: JsonWriter, value_: IncentiveCash?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        floatAdapter.toJson(writer, value_.amount)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): IncentiveCash {
        var amount: Float? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If amount appears twice, the later value replaces the earlier one.
                    amount = floatAdapter.fromJson(reader)
                    if (amount == null) {
                        throw Util.unexpectedNull("amount", "amount", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key leaves amount null, which throws missingProperty. For example, an empty
        // object {} fails here, after endObject has already consumed it.
        return IncentiveCash(
                amount = amount ?: throw Util.missingProperty("amount", "amount", reader)
        )
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("IncentiveCash").append(')')
    }
}
